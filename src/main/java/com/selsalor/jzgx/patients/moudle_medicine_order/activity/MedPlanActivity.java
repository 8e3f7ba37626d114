/*
 * Shows the purchase plans for one prescription and leads on to order confirmation. loadData
 * creates MedPlanListPresenter with this activity as its IMedPlanView, sets up the plan list and
 * requests the plans for the injected idMedpres. The view callbacks attach the plan adapter and
 * show the selected plan's total and label. The buy button passes dtmExpiry and urlPres to the
 * presenter, and a MedExpiredEvent closes the page.
 */
package com.selsalor.jzgx.patients.moudle_medicine_order.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.entity.MedExpiredEvent;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.common.utils.TextViewUtils;
import com.selsalor.jzgx.patients.moudle_medicine_order.R;
import com.selsalor.jzgx.patients.moudle_medicine_order.adapter.MedicinePlanAdapter;
import com.selsalor.jzgx.patients.moudle_medicine_order.presenter.MedPlanListPresenter;
import com.selsalor.jzgx.patients.moudle_medicine_order.view.IMedPlanView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购药方案
 */
public class MedPlanActivity extends BaseActivity implements IMedPlanView {

    /**
     * Prescription id, expiry text and prescription URL, set from intent extras by the ARouter
     * injector. Each is null if its extra was not sent.
     */
    String idMedpres;
    String dtmExpiry;
    String urlPres;

    private MedPlanListPresenter mPresenter;

    private TextView moTvTopLabel;
    private TextView moTvTotalLabel;
    private TextView moTvTotal;
    private TextView moBtnBuy;
    private RecyclerView moRvMedicinePlay;

    @Override
    public int getLayoutId() {
        return R.layout.mo_activity_buy_medicine_plan;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle(getResources().getString(R.string.buy_medicine_play));
        moRvMedicinePlay = (RecyclerView) findViewById(R.id.mo_rv_medicine_play);
        moTvTotal = (TextView) findViewById(R.id.mo_tv_total);
        moBtnBuy = (TextView) findViewById(R.id.mo_btn_buy);
        moTvTotalLabel = (TextView) findViewById(R.id.mo_tv_total_label);
        moTvTopLabel = (TextView) findViewById(R.id.mo_tv_top_label);

        TextViewUtils.setTextViewBold(moTvTopLabel);
        TextViewUtils.setTextViewBold(moTvTotal);

        // The default animator crossfades an item whose content changes, so a zero change duration
        // redraws it in place.
        moRvMedicinePlay.getItemAnimator().setChangeDuration(0); // 保证refreshItem不会闪光

    }

    @Override
    protected boolean eventBusEnable() {
        return true;
    }

    @Override
    public void setListener() {

        // The buy button is the only view wired to onClick, which is why onClick checks only that
        // id.
        moBtnBuy.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        mPresenter = new MedPlanListPresenter(this, this);
        mPresenter.initMedPlanList();

        mPresenter.getMedicineSellPlans(idMedpres);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mo_btn_buy) {
            mPresenter.openMedOrderConfirmPage(dtmExpiry,urlPres);
        }
    }

    /**
     * 初始化药品方案列表
     */
    @Override
    public void initMedicineSellPlans(MedicinePlanAdapter medicinePlanAdapter) {
        RecyclerViewUtils.initLinearV(mContext, moRvMedicinePlay, R.color.COLOR_WHITE_F2F2F2, R.dimen.dip1);
        moRvMedicinePlay.setAdapter(medicinePlanAdapter);
    }

    /**
     * 更新选中的方案
     */
    @Override
    public void switchSelectedPlan(String total, String totalLabel) {
        // Both strings arrive ready for display from the caller; this method only puts them on
        // screen.
        moTvTotal.setText(total);
        moTvTotalLabel.setText(totalLabel);
    }




    /**
     * MAIN thread mode makes finish run on the UI thread, whichever thread posts the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pageExpire(MedExpiredEvent obj) {
        finish();
    }

}
