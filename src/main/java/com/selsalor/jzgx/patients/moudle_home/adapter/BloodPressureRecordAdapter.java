/*
 * Drives a two-level expandable list of blood pressure records. Type 0 rows are day summaries with
 * three averages (all day, daytime, night) and an expand toggle, and type 1 rows are single
 * measurements. Tapping the toggle calls the base adapter's expand or collapse, which inserts or
 * removes the day's measurement rows below it. After every bind, the optional SwipeRecyclerView is
 * told whether that position may open its swipe menu: measurement rows may, summary rows may not.
 * The list starts empty (super(null)) and is filled later through the base adapter.
 */
package com.selsalor.jzgx.patients.moudle_home.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selsalor.jzgx.patients.common.utils.TimeUtils;
import com.selsalor.jzgx.patients.moudle_home.R;
import com.selsalor.jzgx.patients.moudle_home.entity.BloodPressureRecordListEntity;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.Date;

public class BloodPressureRecordAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * View-type keys: type 0 uses the "level_1" layout and type 1 the "level_2" layout. The type
     * each item reports must match these numbers, or it gets the wrong layout and the cast in
     * convert fails.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    /**
     * May be null, in which case the swipe-menu state is never touched.
     */
    private SwipeRecyclerView recyclerView;

    public BloodPressureRecordAdapter(SwipeRecyclerView recyclerView) {
        super(null);
        this.recyclerView = recyclerView;
        addItemType(TYPE_LEVEL_0, R.layout.item_recy_blood_record_layout_level_1);
        addItemType(TYPE_LEVEL_1, R.layout.item_recy_blood_record_layout_level_2);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                // Safe only if every type 0 item is a BloodPressureRecordListEntity; any other
                // type 0 entity throws ClassCastException here.
                final BloodPressureRecordListEntity bloodRecord = (BloodPressureRecordListEntity) item;

                LinearLayout ll_1 = helper.getView(R.id.ll_img1);
                LinearLayout ll_2 = helper.getView(R.id.ll_img2);
                LinearLayout ll_3 = helper.getView(R.id.ll_img3);
                TextView tvDate = helper.getView(R.id.tv_date);
                TextView tvPressAll = helper.getView(R.id.tv_pressAll);
                TextView tvPressWhite = helper.getView(R.id.tv_pressWhite);
                TextView tvPressNight = helper.getView(R.id.tv_pressNight);
                TextView tvAllStates = helper.getView(R.id.tv_allStates);
                TextView tvWhiteStates = helper.getView(R.id.tv_whiteStates);
                TextView tvNightStates = helper.getView(R.id.tv_nightStates);
                FrameLayout flShow = helper.getView(R.id.fl_show);
                TextView cbShow = helper.getView(R.id.cb_show);

                tvDate.setText(bloodRecord.getFormatDate());
                if (bloodRecord.getJsonAvg() != null) {
                    BloodPressureRecordListEntity.JsonDayAvgBean jsonAvg = bloodRecord.getJsonAvg();
                    // On the no-data path the background and pressure text go back to the
                    // layout's own look (no circle, "-/-"), so a recycled view does not keep
                    // values from another day.
                    ll_1.setBackgroundResource(jsonAvg.getBgImage());
                    tvPressAll.setText(jsonAvg.getBloodPressureText());
                    // An average object that exists but is empty still supplies its background and
                    // pressure text; only the state line falls back to the no-data text.
                    if (jsonAvg.isEmpty()) {
                        setItemTextNoData(tvAllStates);
                    } else {
                        setItemText(tvAllStates, jsonAvg.getRemind(), jsonAvg.getLogoImage());
                    }
                } else {
                    ll_1.setBackgroundResource(0);
                    tvPressAll.setText("-/-");
                    setItemTextNoData(tvAllStates);
                }
                if (bloodRecord.getJsonDayAvg() != null) {
                    BloodPressureRecordListEntity.JsonDayAvgBean jsonDayAvg = bloodRecord.getJsonDayAvg();
                    ll_2.setBackgroundResource(jsonDayAvg.getBgImage());
                    tvPressWhite.setText(jsonDayAvg.getBloodPressureText());
                    if (jsonDayAvg.isEmpty()) {
                        setItemTextNoData(tvWhiteStates);
                    } else {
                        setItemText(tvWhiteStates, jsonDayAvg.getRemind(), jsonDayAvg.getLogoImage());
                    }
                } else {
                    ll_2.setBackgroundResource(0);
                    tvPressWhite.setText("-/-");
                    setItemTextNoData(tvWhiteStates);
                }
                if (bloodRecord.getJsonNightAvg() != null) {
                    BloodPressureRecordListEntity.JsonDayAvgBean jsonNightAvg = bloodRecord.getJsonNightAvg();
                    ll_3.setBackgroundResource(jsonNightAvg.getBgImage());
                    tvPressNight.setText(jsonNightAvg.getBloodPressureText());
                    if (jsonNightAvg.isEmpty()) {
                        setItemTextNoData(tvNightStates);
                    } else {
                        setItemText(tvNightStates, jsonNightAvg.getRemind(), jsonNightAvg.getLogoImage());
                    }
                } else {
                    ll_3.setBackgroundResource(0);
                    tvPressNight.setText("-/-");
                    setItemTextNoData(tvNightStates);
                }
                // The arrow shows the expanded state at bind time, so it changes only when this
                // row is bound again.
                if (bloodRecord.isExpanded()) {
                    cbShow.setBackgroundResource(R.drawable.ic_blood_up);
                } else {
                    cbShow.setBackgroundResource(R.drawable.ic_blood_down);
                }

                flShow.setOnClickListener((View v) -> {
                    // The position is read at click time rather than captured at bind time,
                    // because expanding or collapsing rows above can shift this row after it was
                    // bound.
                    int pos = helper.getAdapterPosition();
                    if (bloodRecord.isExpanded()) {
                        collapse(pos, false);
                    } else {
                        expand(pos, false);
                    }
                });
                break;
            case TYPE_LEVEL_1:
                // Type 1 items must be ListBean, the children that expand inserts under a summary.
                BloodPressureRecordListEntity.ListBean listBean = (BloodPressureRecordListEntity.ListBean) item;
                TextView tvBlood = helper.getView(R.id.tv_blood);
                TextView tvWay = helper.getView(R.id.tv_way);
                TextView tvBloodNum = helper.getView(R.id.tv_bloodNum);
                TextView tvHeartRate = helper.getView(R.id.tv_heartRate);
                TextView tvTime = helper.getView(R.id.tv_time);

                tvBloodNum.setText(listBean.getBloodPressureText());
                tvHeartRate.setText(listBean.getRate());
                // getMeasureTime is taken as epoch milliseconds and printed with the shared
                // hour-minute formatter.
                tvTime.setText(TimeUtils.HMFormat.format(new Date(listBean.getMeasureTime())));
                tvWay.setText(listBean.getResourceScrName());
                int logoImage = listBean.getLogoImage();
                // An id of 0 clears the icon explicitly, so a recycled view does not keep one from
                // an earlier measurement.
                if (logoImage != 0) {
                    Drawable drawable = mContext.getResources().getDrawable(logoImage);
                    tvBlood.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                } else {
                    tvBlood.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
                break;
        }

        if (recyclerView != null) {
            // Reset on every bind because expand and collapse move rows between positions. A
            // summary now at position 3 must lose the swipe menu a measurement row had there
            // before.
            recyclerView.setSwipeItemMenuEnabled(helper.getAdapterPosition(), helper.getItemViewType() != TYPE_LEVEL_0);
        }



    }

    /**
     * Shows the fixed placeholder text with no icon. Used both when an average is missing and when
     * it is present but empty.
     */
    public void setItemTextNoData(TextView textView) {
        textView.setText("暂无数据");
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    /**
     * Sets the state text with its icon on the left, or with no icon when logoImage is 0, so
     * recycled rows never show a stale icon.
     */
    public void setItemText(TextView textView, String text, int logoImage) {
        textView.setText(text);
        if (logoImage != 0) {
            Drawable drawable = mContext.getResources().getDrawable(logoImage);
            textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

}
