/*
 * A list of past medication plans for idPern. loadData builds MedicHistoryPlanPresenter with
 * idPern, gives the SwipeRecyclerView a linear layout, binds it to the presenter and requests the
 * list. The presenter reports the empty state through updateNullView. The screen has no click
 * handling, since setListener and onClick are empty.
 */
package com.selsalor.jzgx.patients.moudle_doctor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.moudle_doctor.R;
import com.selsalor.jzgx.patients.moudle_doctor.presenter.MedicHistoryPlanPresenter;
import com.selsalor.jzgx.patients.moudle_doctor.view.IMedicHistoryPlanView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * @Description: 历史用药方案
 */
public class MedicHistoryPlanActivity extends BaseActivity implements IMedicHistoryPlanView {

    private SwipeRecyclerView mRecyclerView;
    private ImageView ivNullData;

    private MedicHistoryPlanPresenter medicPlanPresenter;
    /**
     * This is read only once, when loadData builds the presenter, so it must be set before then.
     */
    String idPern;

    @Override
    public int getLayoutId() {
        return R.layout.activity_medic_history_plan;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mRecyclerView = this.findViewById(R.id.rv_medicplan);
        ivNullData = this.findViewById(R.id.iv_null_data);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void loadData() {
        setPageTitle(getString(R.string.history_plan));
        medicPlanPresenter = new MedicHistoryPlanPresenter(this, this,idPern);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        medicPlanPresenter.setAdapter(mRecyclerView);

        medicPlanPresenter.medicPlanList();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void updateNullView(int resId) {
        // The argument goes straight to setVisibility, so the presenter passes a visibility
        // constant rather than a drawable id. The null check covers calls that arrive before
        // initView.
        if (ivNullData != null)
            ivNullData.setVisibility(resId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null presenter here means loadData never ran, so there is nothing to detach.
        if (medicPlanPresenter != null) {
            medicPlanPresenter.onDetachedView();
        }
    }
}
