/*
 * Binds one medication reminder entry per row. The medicine name and a dose string are styled into
 * a single text, and the row takes one of two looks depending on the entry's status. When status
 * is false, the row gets bold text, a 12dp top margin, a tinted background and visible answer
 * buttons; taps on those buttons go to the registered OnActionClickListener together with the row
 * position. Otherwise the row gets plain text, a 5dp margin, a white background and a result
 * label. Margin, background and visibility are set in both branches, so a recycled row never keeps
 * the other state's look.
 */
package com.selsalor.jzgx.patients.moudle_doctor.adapter;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.common.entity.MedicationRemindEntity;
import com.selsalor.jzgx.patients.common.utils.ScreenUtils;
import com.selsalor.jzgx.patients.common.widget.textBold.FakeBoldSpan;
import com.selsalor.jzgx.patients.moudle_doctor.R;

public class MedicationRemindChildAdapter extends BaseQuickAdapter<MedicationRemindEntity.DateBean.TimeBean.ListBean, BaseViewHolder> {

    /**
     * Optional. The click lambdas read this field at click time, so taps are dropped while it is
     * null, and it can be set after rows are bound.
     */
    private OnActionClickListener onActionClickListener;

    public MedicationRemindChildAdapter() {
        super(R.layout.item_recy_medication_remind_child_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, MedicationRemindEntity.DateBean.TimeBean.ListBean item) {
        TextView tvMedicationName = helper.getView(R.id.tv_medication_name);

        LinearLayout llRoot = helper.getView(R.id.ll_root);
        // The cast requires ll_root to be the item's top-level view inside the RecyclerView. The
        // margin changed below only takes effect through the setLayoutParams call at the end of
        // convert.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) llRoot.getLayoutParams();

        LinearLayout llContent = helper.getView(R.id.ll_content);

        LinearLayout llAction = helper.getView(R.id.ll_action);

        TextView tvResult = helper.getView(R.id.tv_result);


        // Captured once at bind time, and both click lambdas report this value. It is therefore
        // the row's adapter position as of its last bind.
        int pos = helper.getAdapterPosition();

        SpannableStringBuilder medication = new SpannableStringBuilder();
        StringBuilder sb = new StringBuilder();
        // The leading space separates the dose from the medicine name once both are appended. For
        // example, howLong 2 and unit "mg" give " 2mg/次".
        sb.append(" ");

        // 服用 X单位/次
        sb.append(item.getHowLong()).append(item.getNaMedicUnit()).append("/次");

        // A false status shows the two answer buttons. A true status hides them and shows the
        // result label instead.
        if (!item.getStatus()) {
            medication.append(getMedicationDesc(item.getMedicName(), R.color.COLOR_BLACK_333333, 18, true));
            medication.append(getMedicationDesc(sb.toString(), R.color.COLOR_BLACK_343434, 16, true));

            layoutParams.topMargin = ScreenUtils.dp2px(mContext, 12);
            llContent.setBackground(getDrawableId(R.drawable.bg_color_f2f7ff_radius_4));
            llAction.setVisibility(View.VISIBLE);
            tvResult.setVisibility(View.GONE);
            helper.getView(R.id.tv_no).setOnClickListener(v -> {
                if (onActionClickListener != null) {
                    onActionClickListener.onMedicineStatus(pos, false);
                }
            });

            helper.getView(R.id.tv_ok).setOnClickListener(v -> {
                if (onActionClickListener != null) {
                    onActionClickListener.onMedicineStatus(pos, true);
                }
            });
        } else {
            medication.append(getMedicationDesc(item.getMedicName(), R.color.COLOR_BLACK_333333, 18, false));
            medication.append(getMedicationDesc(sb.toString(), R.color.COLOR_BLACK_121212, 16, false));

            layoutParams.topMargin = ScreenUtils.dp2px(mContext, 5);
            llContent.setBackground(getDrawableId(R.drawable.bg_color_ffffff_radius_4));

            llAction.setVisibility(View.GONE);
            tvResult.setVisibility(View.VISIBLE);
            // resultStatus 1 and 2 select the two result texts. Any other value leaves tvResult's
            // text as it already was.
            if (item.getResultStatus() == 1) {
                tvResult.setText("已确认服药");
            } else if (item.getResultStatus() == 2) {
                tvResult.setText("已确认未服药");
            }
        }

        tvMedicationName.setText(medication);
        llRoot.setLayoutParams(layoutParams);
    }


    /**
     * Resolves a drawable resource through the adapter's context.
     */
    private Drawable getDrawableId(int id) {
        return mContext.getResources().getDrawable(id);
    }

    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
    }

    /**
     * pos is the position captured at the row's last bind. isOk is true when tv_ok was tapped and
     * false when tv_no was tapped.
     */
    public interface OnActionClickListener {
        void onMedicineStatus(int pos, boolean isOk);
    }

    /**
     * 药品状态 用法用量
     */
    private SpannableStringBuilder getMedicationDesc(String str, int colorId, int textSize, boolean isBold) {
        // Each span covers the whole string, from 0 to str.length(), with exclusive bounds. The
        // size goes through sp2px because AbsoluteSizeSpan with one int argument takes pixels.
        // convert calls this twice per row: the name at 18 and the dose at 16.
        SpannableStringBuilder message = new SpannableStringBuilder(str);
        message.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(colorId)), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        message.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(mContext, textSize)), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (isBold) {
            message.setSpan(new FakeBoldSpan(), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return message;
    }
}
