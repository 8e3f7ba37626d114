/*
 * Drives the medicine purchase plan list: it builds one MedicinePlanAdapter, fetches plans through
 * MedOrderPlanModel, tracks which plan is chosen and opens the order confirmation page for it. The
 * fetched plans in mMedPlanEntities and the selectedIndex field are shared by the click listener,
 * the request callback and the confirm checks, so all of them read the same selection.
 * initMedPlanList must run before getMedicineSellPlans succeeds, because the success callback
 * writes into the adapter it creates. Each successful load resets the selection to the first plan
 * and tells the view its price and label.
 */
package com.selsalor.jzgx.patients.moudle_medicine_order.presenter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.mvp.BasePresenter;
import com.selsalor.jzgx.patients.common.route.module.MedOrderIntent;
import com.selsalor.jzgx.patients.common.utils.GsonUtils;
import com.selsalor.jzgx.patients.moudle_medicine_order.R;
import com.selsalor.jzgx.patients.moudle_medicine_order.adapter.MedicinePlanAdapter;
import com.selsalor.jzgx.patients.moudle_medicine_order.bean.MedPlanEntity;
import com.selsalor.jzgx.patients.moudle_medicine_order.model.MedOrderPlanModel;
import com.selsalor.jzgx.patients.moudle_medicine_order.utils.NumberToChineseUtil;
import com.selsalor.jzgx.patients.moudle_medicine_order.view.IMedPlanView;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MedPlanListPresenter extends BasePresenter<MedOrderPlanModel, IMedPlanView> {

    private BaseActivity mBaseActivity;

    private MedOrderPlanModel mMedPlanListModel;

    private MedicinePlanAdapter mMedicinePlanAdapter;

    private List<MedPlanEntity> mMedPlanEntities;

    /**
     * Position of the chosen plan in both mMedPlanEntities and the adapter; set back to 0 on every
     * successful load.
     */
    private int selectedIndex = 0;//索引跟随点击改变

    public MedPlanListPresenter(IMedPlanView view, BaseActivity baseActivity) {
        super(view);
        this.mBaseActivity = baseActivity;
        mMedPlanListModel = new MedOrderPlanModel();
        mMedPlanEntities = new ArrayList<>();
    }

    public void initMedPlanList(){
        // The adapter, its click listener and its empty view are built only once; later calls just
        // hand the same adapter to the view again.
        if (mMedicinePlanAdapter==null){
            mMedicinePlanAdapter = new MedicinePlanAdapter();
            mMedicinePlanAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    int id = view.getId();
                    if (id == R.id.mo_rb_plan) {
                        // Tapping the plan that is already selected changes nothing, so the view
                        // is not refreshed.
                        if (selectedIndex == position){
                            return;
                        }
                        selectedIndex = position;
                        mMedicinePlanAdapter.setSelectedIndex(selectedIndex);

                        String price = "¥"+ mMedPlanEntities.get(selectedIndex).getPriceAll();
                        // The label numbers plans from one in Chinese: position 2 gives
                        // intToChinese(3), which is 三, so the label reads 已选方案三:.
                        mView.switchSelectedPlan(price, "已选方案" + NumberToChineseUtil.intToChinese(position + 1) + ":");

                    }
                }
            });
            // Shown by the adapter whenever it holds no plans.
            mMedicinePlanAdapter.setEmptyView(mBaseActivity.getEmptyView("暂无购药方案",R.drawable.icon_med_plan_empty));
        }
        mView.initMedicineSellPlans(mMedicinePlanAdapter);
    }

    public void getMedicineSellPlans(String medicineParam) {
        // The request passes an empty first argument plus the caller's medicine parameter; the
        // loading dialog opened in onStart is closed in onComplete.
        HttpReqHelper.reqHttpResBean(mBaseActivity, mMedPlanListModel.getMedicineSellPlans("",medicineParam), new HttpReqCallback<List<MedPlanEntity>>() {
            @Override
            public void onStart() {
                super.onStart();
                mBaseActivity.showDialog();
            }

            @Override
            public void onSuccess(List<MedPlanEntity> entity) {
                // Old plans and selection are dropped before the new ones are stored, so the index
                // always refers to the latest result.
                mMedPlanEntities.clear();
                selectedIndex = 0;
                if (entity!=null){
                    mMedPlanEntities.addAll(entity);
                    mMedicinePlanAdapter.setNewData(entity);
                    mMedicinePlanAdapter.setSelectedIndex(selectedIndex);
                }

                //一开始默认选中第一个
                if (entity!=null && entity.size()>0){
                    // With at least one plan, the first is reported as selected: the currency sign
                    // plus its total price, and the label 已选方案一:.
                    mView.switchSelectedPlan("¥"+mMedPlanEntities.get(0).getPriceAll(), "已选方案" + NumberToChineseUtil.intToChinese(1) + ":");
                }
            }

            @Override
            public void onFailure(String msg, String code, boolean isSystem) {
                // The failure message is shown as it is; the stored plans and selection keep their
                // earlier values.
                mView.showToast(msg);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mBaseActivity.dismissDialog();
            }
        });
    }

    /**
     * 去确认购药订单
     * @param hospCode
     * @param hospName
     */
    public void openMedOrderConfirmPage(String hospCode,String hospName){
        // Nothing happens when no plan is loaded or the index lies past the end of the list.
        if (mMedPlanEntities == null || selectedIndex >= mMedPlanEntities.size()) {
            return;
        }
        // A plan holding an out-of-stock item blocks confirmation and shows a toast instead.
        if (checkDisappear()) {
            ToastUtil.toastShortMessage("存在无库存商品,请选择其他方案");
            return;
        }

        //前置处方
        String preDisId = "";
        // The first plan's presNo is sent as the preceding prescription only when more than one
        // plan exists; with a single plan an empty string is sent.
        if (mMedPlanEntities!=null && mMedPlanEntities.size()>1){
            preDisId = mMedPlanEntities.get(0).getPresNo();
        }

        // The selected plan reaches the confirm page as a JSON string, together with the hospital
        // code and name.
        MedOrderIntent.openMedOrderConfirm(GsonUtils.getInstance().toJson(mMedPlanEntities.get(selectedIndex)), hospCode, hospName,preDisId);
    }

    /**
     * Returns true when any detail item of the selected plan has ifDisappear equal to 01, and
     * false when the index does not point at a loaded plan.
     */
    public boolean checkDisappear() {
        if (mMedPlanEntities != null && selectedIndex < mMedPlanEntities.size()) {
            MedPlanEntity medPlanEntity = mMedPlanEntities.get(selectedIndex);
            for (MedPlanEntity.PayMedcinelDetailVosBean item : medPlanEntity.getPayMedcinelDetailVos()) {
                //是否出现无库存的药品
                if (item.getIfDisappear().equals("01")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns a fixed two-element list holding 0 and 1, independent of any loaded plan.
     */
    public List<Object> makeTestData(){
        List<Object> list = new ArrayList<>();
        list.add(0);
        list.add(1);

        return list;
    }

}
