/*
 * Shows past medication plan rows: name, dosage, time, who added the plan and the stop date. Each
 * bind turns that row's swipe menu in the given SwipeRecyclerView on only when fgAllowUpdate is 1.
 * If the list view passed in is null, the swipe step is skipped.
 */
package com.selsalor.jzgx.patients.moudle_doctor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.common.utils.DateUtils;
import com.selsalor.jzgx.patients.moudle_doctor.R;
import com.selsalor.jzgx.patients.moudle_doctor.entity.MedicPlanBean;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class MedicHistoryPlanAdapter extends BaseQuickAdapter<MedicPlanBean, BaseViewHolder> {

    /**
     * Shadows the base adapter's context with the one passed in; strings and format resources are
     * read from it.
     */
    private Context mContext;

    private SwipeRecyclerView mRecyclerView;

    public MedicHistoryPlanAdapter(Context context, SwipeRecyclerView mRecyclerView) {
        // Passing null starts the adapter with no data.
        super(R.layout.item_medic_history_plan, null);
        mContext = context;
        this.mRecyclerView = mRecyclerView;
    }

    @Override
    protected void convert(BaseViewHolder helper, MedicPlanBean item) {
        // The raw adapter position, with no header offset, is the index given to the swipe menu
        // toggle.
        int position = helper.getAdapterPosition();
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_dosage = helper.getView(R.id.tv_dosage);
        TextView tv_medic_time = helper.getView(R.id.tv_medic_time);
        TextView tv_stop_time = helper.getView(R.id.tv_stop_time);
        TextView tvPlanBy = helper.getView(R.id.tvPlanBy);

        String medicName = item.getMedicName();
        // Empty fields clear the earlier text, so a recycled holder does not show the
        // previous item's values.
        if (!TextUtils.isEmpty(medicName))
            tv_name.setText(medicName);
        else
            tv_name.setText("");
        // Dosage reads as amount, optional unit, then the medic_unit string. For example, amount 2
        // with unit mg gives 2mg followed by that string. An empty amount clears the field.
        String howLong = item.getHowLong();
        if (!TextUtils.isEmpty(howLong)) {
            StringBuilder builder = new StringBuilder();
            builder.append(howLong);
            String unit = item.getNaMedicUnit();
            if (!TextUtils.isEmpty(unit))
                builder.append(unit);
            builder.append(mContext.getResources().getString(R.string.medic_unit));
            tv_dosage.setText(builder.toString());
        } else
            tv_dosage.setText("");
        String rTime = item.getRtime();
        if (!TextUtils.isEmpty(rTime))
            tv_medic_time.setText(rTime);
        else
            tv_medic_time.setText("");
        // The adder line is hidden when empty. Otherwise the adder's name fills the plan_add_by
        // format string.
        String planBy = item.getPlanAddBy();
        if (!TextUtils.isEmpty(planBy)) {
            tvPlanBy.setVisibility(View.VISIBLE);
            tvPlanBy.setText(String.format(mContext.getString(R.string.plan_add_by), planBy));
        } else
            tvPlanBy.setVisibility(View.GONE);
        // A stop time of 0 or less means none and clears the field. Positive values are formatted
        // by DateUtils.getDateToString.
        long endTime = item.getDtmEdt();
        if (endTime > 0)
            tv_stop_time.setText(DateUtils.getDateToString(endTime));
        else
            tv_stop_time.setText("");
        // Only a flag of 1 enables swiping, and any other value disables it. The call runs on each
        // bind, so a reused position gets its current state.
        int fgAllowUpdate = item.getFgAllowUpdate();
        if (mRecyclerView != null) {
            mRecyclerView.setSwipeItemMenuEnabled(position, fgAllowUpdate == 1);
        }
    }
}
