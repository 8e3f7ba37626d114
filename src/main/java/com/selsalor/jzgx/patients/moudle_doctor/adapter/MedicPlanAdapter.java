/*
 * Shows current medication plans with modify and stop actions. Rows whose fgAllowUpdate is 1 show
 * the modify link and its divider and get their SwipeRecyclerView menu enabled. Modify turns the
 * bound plan into JSON with Gson and opens the edit screen through DoctorIntent. Stop hands the
 * plan and its position to the MedicPlanCallback set through setMedicPlanCallback. Name, dosage,
 * time and adder fields are cleared or hidden when empty, so recycled rows show no earlier values.
 */
package com.selsalor.jzgx.patients.moudle_doctor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.selsalor.jzgx.patients.common.route.module.DoctorIntent;
import com.selsalor.jzgx.patients.moudle_doctor.R;
import com.selsalor.jzgx.patients.moudle_doctor.callback.MedicPlanCallback;
import com.selsalor.jzgx.patients.moudle_doctor.entity.MedicPlanBean;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class MedicPlanAdapter extends BaseQuickAdapter<MedicPlanBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Optional; while it is null, tapping stop does nothing.
     */
    private MedicPlanCallback medicPlanCallback;
    private SwipeRecyclerView mRecyclerView;

    public MedicPlanAdapter(Context context, SwipeRecyclerView mRecyclerView) {
        super(R.layout.item_medic_plan, null);
        mContext = context;
        this.mRecyclerView = mRecyclerView;

    }

    @Override
    protected void convert(BaseViewHolder helper, final MedicPlanBean item) {
        // Captured at bind time and passed to stopPlan, so it is the position as of this row's
        // last bind.
        int position = helper.getAdapterPosition();
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_dosage = helper.getView(R.id.tv_dosage);
        TextView tv_medic_time = helper.getView(R.id.tv_medic_time);
        TextView tv_modify = helper.getView(R.id.tvModify);
        TextView tv_line = helper.getView(R.id.tvLine);
        TextView tv_stop_plan = helper.getView(R.id.tv_stop_plan);
        TextView tvPlanBy = helper.getView(R.id.tvPlanBy);

        String medicName = item.getMedicName();
        if (!TextUtils.isEmpty(medicName))
            tv_name.setText(medicName);
        else
            tv_name.setText("");
        // The modify link, its divider and the swipe menu share one rule: each is shown or enabled
        // only when the flag equals 1.
        int fgAllowUpdate = item.getFgAllowUpdate();
        tv_modify.setVisibility(fgAllowUpdate == 1 ? View.VISIBLE : View.GONE);
        tv_line.setVisibility(fgAllowUpdate == 1 ? View.VISIBLE : View.GONE);
        if (mRecyclerView != null) {
            mRecyclerView.setSwipeItemMenuEnabled(position, fgAllowUpdate == 1);
        }
        String howLong = item.getHowLong();
        // Dosage reads as the amount, then the optional unit, then the shared unit suffix. An
        // empty amount clears the text, so a recycled view shows no earlier dosage.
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
        // An empty time clears the field, as with the name.
        String rTime = item.getRtime();
        if (!TextUtils.isEmpty(rTime))
            tv_medic_time.setText(rTime);
        else
            tv_medic_time.setText("");
        // The adder line is hidden when empty and otherwise fills the plan_add_by format.
        String planBy = item.getPlanAddBy();
        if (!TextUtils.isEmpty(planBy)) {
            tvPlanBy.setVisibility(View.VISIBLE);
            tvPlanBy.setText(String.format(mContext.getString(R.string.plan_add_by), planBy));
        } else
            tvPlanBy.setVisibility(View.GONE);
        // Listeners are set on each bind, so they capture this row's item. Sending JSON gives the
        // edit screen its own copy of the plan rather than this object.
        tv_modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String json = new Gson().toJson(item);
                DoctorIntent.openEditMecidPlanActivity(json);
            }
        });
        // Stop passes the item and the bind-time position; what happens to the list is up to the
        // callback.
        tv_stop_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (medicPlanCallback != null)
                    medicPlanCallback.stopPlan(item, position);
            }
        });
    }

    /**
     * Without this call, the stop link does nothing.
     */
    public void setMedicPlanCallback(MedicPlanCallback medicPlanCallback) {
        this.medicPlanCallback = medicPlanCallback;
    }
}
