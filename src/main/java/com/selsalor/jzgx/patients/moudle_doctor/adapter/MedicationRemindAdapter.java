/*
 * Draws a timeline of medication reminder time slots, each with a nested list of medicines bound
 * by MedicationRemindChildAdapter. The first row can label its date as today or yesterday, rows
 * flagged by isShowDate show month and day, and isStatus switches the time text and marker between
 * two styles. A status change in a child list reaches OnActionClickListener as the status, the
 * parent row position and the child position.
 */
package com.selsalor.jzgx.patients.moudle_doctor.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.common.entity.MedicationRemindEntity;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.common.utils.ScreenUtils;
import com.selsalor.jzgx.patients.common.utils.TimeUtils;
import com.selsalor.jzgx.patients.common.widget.TimelineView;
import com.selsalor.jzgx.patients.moudle_doctor.R;

public class MedicationRemindAdapter extends BaseQuickAdapter<MedicationRemindEntity.DateBean.TimeBean, BaseViewHolder> {

    public MedicationRemindAdapter() {
        super(R.layout.item_recy_medication_remind_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, MedicationRemindEntity.DateBean.TimeBean item) {
        TimelineView timeline = helper.getView(R.id.timeline);

        final int position = helper.getAdapterPosition();
        // The line type is computed from the row's position and the data size, so it depends on
        // where the row sits in the list.
        timeline.initLine(TimelineView.getTimeLineViewType(position, getData().size()));

        TextView tvDateTitle = helper.getView(R.id.tv_date_title);
        TextView tvDate = helper.getView(R.id.tv_date);
        // Only the first row can carry the 今天 or 昨天 label, and with a label its date text drops to
        // 14sp. Every other case sets 16sp and hides the label, so recycled holders do not keep a
        // label.
        if (position == 0) {
            if (TimeUtils.isToday(item.getDateTitle())) {
                tvDateTitle.setVisibility(View.VISIBLE);
                tvDateTitle.setText("今天");
                tvDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else if (TimeUtils.isYesterday(item.getDateTitle())) {
                tvDateTitle.setVisibility(View.VISIBLE);
                tvDateTitle.setText("昨天");
                tvDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else {
                tvDateTitle.setVisibility(View.GONE);
                tvDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
        } else {
            tvDateTitle.setVisibility(View.GONE);
            tvDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }

        String date = item.getDateTitle();
        // Hidden dates use INVISIBLE rather than GONE, so the date view keeps its space in the
        // layout.
        if (item.isShowDate()) {
            tvDate.setVisibility(View.VISIBLE);
            // An empty date string shows nothing instead of being passed to
            // TimeUtils.getMonthAndDay.
            tvDate.setText(TextUtils.isEmpty(date) ? "" : TimeUtils.getMonthAndDay(date));
        } else {
            tvDate.setVisibility(View.INVISIBLE);
        }
        TextView tvTime = helper.getView(R.id.tv_time);
        tvTime.setText(item.getDate());
        // When isStatus is true, the time is 16sp and uses the plain marker at 9dp with 11dp top
        // padding. When it is false, the time is 21sp and uses the clock marker at 15dp with 8dp
        // top padding. ScreenUtils.dp2px converts each dp value for the screen.
        if (item.isStatus()) {
            tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvTime.setTextColor(getColorId(R.color.COLOR_BLACK_121212));
            timeline.setMarker(getDrawableId(R.drawable.marker));
            timeline.setMarkerSize(ScreenUtils.dp2px(mContext, 9));
            timeline.setMarkerPaddingTop(ScreenUtils.dp2px(mContext, 11));
        } else {
            tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            tvTime.setTextColor(getColorId(R.color.COLOR_BLACK_343434));
            timeline.setMarker(getDrawableId(R.drawable.ic_remand_clock_marker));
            timeline.setMarkerSize(ScreenUtils.dp2px(mContext, 15));
            timeline.setMarkerPaddingTop(ScreenUtils.dp2px(mContext, 8));
        }
        //----------------------------------------------嵌套recyclerView----------------------------------------------
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // Each bind sets up the nested list's layout and a fresh child adapter fed with this
        // slot's medicines.
        RecyclerViewUtils.initLinearNotLineV(mContext, recyclerView);
        MedicationRemindChildAdapter childAdapter = new MedicationRemindChildAdapter();
        recyclerView.setAdapter(childAdapter);
        childAdapter.setNewData(item.getList());
        // The child callback gets the child position and status, then forwards status, the
        // captured parent position and the child position, in that order.
        childAdapter.setOnActionClickListener(new MedicationRemindChildAdapter.OnActionClickListener() {
            @Override
            public void onMedicineStatus(int childPosition, boolean status) {
                if (onActionClickListener != null) {
                    onActionClickListener.onMedicineStatus(status, position, childPosition);
                }
            }
        });
    }

    /**
     * Looks up a color through the base adapter's context.
     */
    private int getColorId(int id) {
        return mContext.getResources().getColor(id);
    }

    /**
     * Looks up a drawable through the base adapter's context, used for the timeline marker.
     */
    private Drawable getDrawableId(int id) {
        return mContext.getResources().getDrawable(id);
    }

    //----------------------------------------事件点击----------------------------------------------

    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
    }

    /**
     * Null until set; child status changes are then not forwarded.
     */
    private OnActionClickListener onActionClickListener;

    public interface OnActionClickListener {
        void onMedicineStatus(boolean status, int parentPosition, int childPosition);
    }
}
