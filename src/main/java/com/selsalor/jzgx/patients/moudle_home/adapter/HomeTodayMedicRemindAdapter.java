/*
 * Shows one row per medicine in today's reminder list: a styled name-and-dose line, then either
 * the recorded result or a confirm button. Taps on the button are passed, as an adapter position,
 * to the one listener registered with setOnActionListener. The adapter itself changes no item
 * state.
 */
package com.selsalor.jzgx.patients.moudle_home.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.common.entity.MedicationRemindEntity;
import com.selsalor.jzgx.patients.common.utils.ScreenUtils;
import com.selsalor.jzgx.patients.common.widget.textBold.FakeBoldSpan;
import com.selsalor.jzgx.patients.moudle_home.R;

/**
 * 今日用药提醒Adapter
 */
public class HomeTodayMedicRemindAdapter extends BaseQuickAdapter<MedicationRemindEntity.DateBean.TimeBean.ListBean, BaseViewHolder> {
    public HomeTodayMedicRemindAdapter() {
        super(R.layout.layout_recy_home_today_medic_remind_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, MedicationRemindEntity.DateBean.TimeBean.ListBean item) {
        TextView tvDesc = helper.getView(R.id.tv_desc);
        String howLong = item.getHowLong();
        String naMedicUnit = item.getNaMedicUnit();
        // The line is the name in bold 17sp black, a plain space, then "<howLong><unit>/次" in 15sp
        // dark gray. Each part carries its own spans, so the sizes do not spill across parts.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(getMedicationDesc(item.getMedicName(), R.color.COLOR_BLACK_000000, 17, true));
        builder.append(" ");
        builder.append(getMedicationDesc(howLong + naMedicUnit + "/次", R.color.COLOR_BLACK_343434, 15, false));
        tvDesc.setText(builder);
        TextView tvOk = helper.getView(R.id.tv_ok);
        TextView tvResult = helper.getView(R.id.tv_result);
        // A true status means a result has been recorded, and the button is hidden. A resultStatus
        // of 1 shows the taken text in blue; any other value shows the not-taken text in gray.
        if (item.getStatus()) {
            tvResult.setVisibility(View.VISIBLE);
            if (item.getResultStatus() == 1) {
                tvResult.setText("已确认服药");
                tvResult.setTextColor(mContext.getResources().getColor(R.color.COLOR_BLUE_59A9FF));
            } else {
                tvResult.setText("已确认未服药");
                tvResult.setTextColor(mContext.getResources().getColor(R.color.COLOR_GRAY_666666));
            }
            tvOk.setVisibility(View.GONE);
        } else {
            tvResult.setVisibility(View.GONE);
            tvOk.setVisibility(View.VISIBLE);
            // The position is read when the button is tapped, not at bind time, so it reflects
            // later inserts or removals, and it counts any header rows.
            tvOk.setOnClickListener(view -> {
                if (null != onActionListener) {
                    onActionListener.onMedicStatus(helper.getAdapterPosition());
                }
            });
        }
    }

    /**
     * Null until set; taps are ignored while it is null.
     */
    private OnActionListener onActionListener;

    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    public interface OnActionListener {
        void onMedicStatus(int position);
    }

    /**
     * Returns the text with colour, size and optional fake-bold spans across its whole length. The
     * size is converted from sp to pixels because AbsoluteSizeSpan with one int argument takes
     * pixels. EXCLUSIVE_EXCLUSIVE keeps text appended later from picking up these styles.
     */
    private SpannableStringBuilder getMedicationDesc(String medic, int colorId, int textSize, boolean isBold) {
        SpannableStringBuilder builder = new SpannableStringBuilder(medic);
        builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(colorId)), 0, medic.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(mContext, textSize)), 0, medic.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //加粗
        if (isBold) {
            builder.setSpan(new FakeBoldSpan(), 0, medic.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
