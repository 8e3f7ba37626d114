/*
 * The doctor-ordered medication plans for idPern. loadData creates MedicPlanPresenter, binds it to
 * a linear SwipeRecyclerView and loads the list. The add button opens AddMedicPlanActivity, and
 * the title's right button opens the history screen, both with idPern. When an event of type 207,
 * 208 or 209 arrives, the whole list reloads through the same medicPlanList call.
 */
package com.selsalor.jzgx.patients.moudle_doctor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.route.module.DoctorIntent;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.common.utils.event.MessageEvent;
import com.selsalor.jzgx.patients.moudle_doctor.R;
import com.selsalor.jzgx.patients.moudle_doctor.presenter.MedicPlanPresenter;
import com.selsalor.jzgx.patients.moudle_doctor.view.IMedicPlanView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 医嘱用药
 */
public class MedicPlanActivity extends BaseActivity implements IMedicPlanView {

    private SwipeRecyclerView mRecyclerView;
    private ImageView ivNullData;
    private TextView tvAddPlan;

    private MedicPlanPresenter medicPlanPresenter;
    /**
     * The same idPern goes to the presenter, the add screen and the history screen.
     */
    String idPern;

    @Override
    protected boolean eventBusEnable() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_medic_plan;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mRecyclerView = this.findViewById(R.id.rv_medicplan);
        tvAddPlan = this.findViewById(R.id.tv_add_plan);
        ivNullData = this.findViewById(R.id.iv_null_data);
    }

    @Override
    public void setListener() {

        tvAddPlan.setOnClickListener(this);
        // This anonymous listener does not go through onClick, so the fast-click guard there does
        // not apply to the history button.
        setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoctorIntent.openMecidHistoryPlanActivity(idPern);
            }
        });
    }

    @Override
    public void loadData() {
        setPageTitle(getString(R.string.medic_plan));
        setRightText(R.string.history_plan);
        medicPlanPresenter = new MedicPlanPresenter(this, this, idPern);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        medicPlanPresenter.setAdapter(mRecyclerView);

        medicPlanPresenter.medicPlanList();
    }

    @Override
    public void onClick(View v) {
        // Only the add button is routed through this method, so the guard protects only that
        // button.
        if (OneClickUtils.isFastClick()){
            return;
        }

        if (v.getId() == R.id.tv_add_plan) {
            DoctorIntent.openAddMecidPlanActivity(idPern);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(MessageEvent event) {
        // Any of the three types triggers a full reload. The null check covers events that arrive
        // before loadData has created the presenter.
        if (event.getType() == 207 || event.getType() == 208 || event.getType() == 209) {
            if (medicPlanPresenter != null) medicPlanPresenter.medicPlanList();
        }
    }

    @Override
    public void updateNullView(int resId) {
        // As on the history screen, the value is used as a View visibility constant, and it is
        // skipped if the view was not found.
        if (ivNullData != null)
            ivNullData.setVisibility(resId);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached only if loadData created it.
        if (medicPlanPresenter != null) {
            medicPlanPresenter.onDetachedView();
        }
    }
}
