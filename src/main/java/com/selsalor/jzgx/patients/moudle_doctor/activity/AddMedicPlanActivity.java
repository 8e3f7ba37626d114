/*
 * The screen for building a new medication plan. loadData sets the title and a blue save button,
 * creates SaveMedicPresenter, gives it the RecyclerView and asks it to seed the first entry from
 * recordList. Taps on add and save go to the presenter, and save passes idPern. To pick a
 * medicine, searchMedicClick remembers the row and opens the search screen. When a type 210 event
 * returns the chosen RecordsBean, its name and code are copied into that row and the presenter
 * refreshes.
 */
package com.selsalor.jzgx.patients.moudle_doctor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.route.module.DoctorIntent;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.common.utils.event.MessageEvent;
import com.selsalor.jzgx.patients.moudle_doctor.R;
import com.selsalor.jzgx.patients.moudle_doctor.entity.MedicPlanBean;
import com.selsalor.jzgx.patients.moudle_doctor.entity.RecordsBean;
import com.selsalor.jzgx.patients.moudle_doctor.presenter.SaveMedicPresenter;
import com.selsalor.jzgx.patients.moudle_doctor.view.ISaveMedicView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 新增药方界面
 */
public class AddMedicPlanActivity extends BaseActivity implements ISaveMedicView {

    private RecyclerView mRecyclerView;
    private TextView tvAddMedic;
    private SaveMedicPresenter mPresenter;
    /**
     * idPern is only passed to savePlanClick, and recordList is only passed to addFirstPlan, both
     * without being checked.
     */
    String idPern;
    String recordList;

    /**
     * This stays null until searchMedicClick runs, and in that case a 210 event skips the copy but
     * still calls update.
     */
    private MedicPlanBean clickBean;

    @Override
    protected boolean eventBusEnable() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_medic_plan;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mRecyclerView = this.findViewById(R.id.rv_medicplan);
        tvAddMedic = this.findViewById(R.id.tv_add_medic);
    }

    @Override
    public void setListener() {
        tvAddMedic.setOnClickListener(this);
        // tvRight comes from BaseActivity, and onClick matches it by the id tv_right.
        tvRight.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        setPageTitle(getString(R.string.add_plan));
        setRightText(R.string.save_text);
        setRightTextColor(R.color.COLOR_BLUE_4A8EF4);

        mPresenter = new SaveMedicPresenter(this,this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPresenter.setAdapter(mRecyclerView);
        showDelayCloseDialog();
        mPresenter.addFirstPlan(recordList);
    }

    @Override
    public void onClick(View v) {
        // Repeated fast taps are dropped before either action is routed.
        if (OneClickUtils.isFastClick()){
            return;
        }
        if (v.getId() == R.id.tv_add_medic) {
            //新增药品
            if (mPresenter != null) {
                mPresenter.addPlanClick();
            }

        } else if (v.getId() == R.id.tv_right) {
            //保存方案
            if (mPresenter != null) {
                mPresenter.savePlanClick(idPern);
            }
        }
    }

    /**
     * 接收Eventbus消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(MessageEvent event) {
        if (event.getType() == 210) {
            // The cast assumes every type 210 event carries a RecordsBean, so any other payload
            // would throw ClassCastException.
            RecordsBean bean = (RecordsBean) event.getMsg();
            if (clickBean != null) {
                clickBean.setMedicName(bean.getNmMedicine());
                clickBean.setSdMedic(bean.getCdMedicine());
            }
            // The refresh runs after the fields of clickBean are set, so the list shows the new
            // medicine name.
            if (mPresenter != null) mPresenter.update();
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

    public void searchMedicClick(MedicPlanBean clickBean) {
        this.clickBean = clickBean;
        // The row is stored before the search screen opens, so the reply event can find it. The
        // request code 10086 is passed along with it.
        DoctorIntent.openSearchMecidActivity(this,10086);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is null if loadData never ran, which is why the check is needed.
        if (mPresenter != null) {
            mPresenter.onDetachedView();
        }
    }
}
