/*
 * Turns a medication plan into a medicine-order request, shows the plan's goods and amounts, and
 * sends the order. The constructor builds one request object, mMedOrderCrtReq, and the later calls
 * change it in place. getAddressList picks the default address and writes it into the request as
 * the receive block. switchInvoice and updateRemark also edit the request before createMedOrder
 * sends it. A successful createMedOrder opens payment and stores the created order, which
 * openMedOrderDetail needs before it can run.
 */
package com.selsalor.jzgx.patients.moudle_medicine_order.presenter;

import android.text.TextUtils;

import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.entity.AddressUpdateEntity;
import com.selsalor.jzgx.patients.common.entity.MedExpiredEvent;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.mvp.BasePresenter;
import com.selsalor.jzgx.patients.common.route.module.MeIntent;
import com.selsalor.jzgx.patients.common.route.module.MedOrderIntent;
import com.selsalor.jzgx.patients.common.route.module.OrderIntent;
import com.selsalor.jzgx.patients.moudle_medicine_order.adapter.MedConfirmAdapter;
import com.selsalor.jzgx.patients.moudle_medicine_order.bean.MedOrderCrtEntity;
import com.selsalor.jzgx.patients.moudle_medicine_order.bean.MedOrderCrtReq;
import com.selsalor.jzgx.patients.moudle_medicine_order.bean.MedPlanEntity;
import com.selsalor.jzgx.patients.moudle_medicine_order.model.MedOrderConfirmModel;
import com.selsalor.jzgx.patients.moudle_medicine_order.view.IMedOrderConfirmView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MedOrderConfirmPresenter extends BasePresenter<MedOrderConfirmModel, IMedOrderConfirmView> {

    /**
     * Passed to startActivityForResult in openAddressPage, so the result arrives in the hosting
     * activity's onActivityResult and not in this presenter.
     */
    public static final int SELECT_ADDRESS_ITEM_REQUEST_CODE = 1;
    public static final int UPDATE_ADDRESS_REQUEST_CODE = 1;
    private final static int LOCATION_REQUEST_CODE = 2;
    /**
     * Goods type written into the request by initRequestParams.
     */
    private static final String DEFAULT_GOODS_TY = "00";

    /**
     * Built once in the constructor. switchInvoice, updateRemark and getAddressList change it in
     * place until createMedOrder sends it as it stands.
     */
    private MedOrderCrtReq mMedOrderCrtReq;
    /**
     * Null until getAddressList finds an entry flagged as default. transReceiveData reads it to
     * build the receive block.
     */
    private AddressUpdateEntity currentAddressUpdateEntity;
    private MedPlanEntity mMedPlanEntity;
    private MedOrderConfirmModel mMedOrderConfirmModel;
    private MedConfirmAdapter mMedConfirmAdapter;
    /**
     * Set only by a successful createMedOrder; openMedOrderDetail reads it.
     */
    private MedOrderCrtEntity mMedOrderCrtEntity;

    private BaseActivity baseActivity;

    public MedOrderConfirmPresenter(IMedOrderConfirmView iView, BaseActivity activity, MedPlanEntity medPlanEntity) {
        super(iView);
        mMedOrderConfirmModel = new MedOrderConfirmModel();
        this.baseActivity = activity;
        // Must be assigned before initRequestParams runs, because that method and initGoodsData
        // read the plan for the prescription id, the total fee and the goods.
        this.mMedPlanEntity = medPlanEntity;
        initRequestParams();
        initGoodList();// 商品列表适配
        initEntityData();// 更新金额数据
    }

    // 配送方式及金额
    public void initEntityData() {
        // The delivery labels are fixed strings. The amounts come straight from the plan with a
        // currency sign in front, so a plan price of 12.5 shows as "￥12.5".
        mView.updateDeliveryType("线上配送", "国药");
        mView.updateTotalAmount("￥" + mMedPlanEntity.getPriceAll());
        mView.updateFreight("￥" + mMedPlanEntity.getCfee());
    }

    public void getAddressList() {
        HttpReqHelper.reqHttpResBean(baseActivity, mMedOrderConfirmModel.getAddressList(), new HttpReqCallback<List<AddressUpdateEntity>>() {
            @Override
            public void onStart() {
                super.onStart();
                baseActivity.showDelayCloseDialog();
            }

            @Override
            public void onSuccess(List<AddressUpdateEntity> addressUpdateEntities) {
                baseActivity.dismissDelayCloseDialog();
                // If several entries are flagged as default, the last one wins. If none is,
                // currentAddressUpdateEntity keeps its earlier value, which may be null, and
                // updateAddress receives that value.
                for (AddressUpdateEntity addressUpdateEntity : addressUpdateEntities) {
                    if (addressUpdateEntity.isDefaultAddress()) currentAddressUpdateEntity = addressUpdateEntity;
                }
                mView.updateAddress(currentAddressUpdateEntity);
                // Without a default address, transReceiveData returns an empty receive block
                // rather than null. After this call updateRemark no longer dereferences null. A
                // remark typed before the list arrived is carried over to the new block.
                MedOrderCrtReq.DhmtcOrderReceiveVOBean receiveVOBean = transReceiveData();
                if (null != mMedOrderCrtReq.getDhmtcOrderReceiveVO())
                    receiveVOBean.setRemark(mMedOrderCrtReq.getDhmtcOrderReceiveVO().getRemark());
                setRequestAddressParams(receiveVOBean);
            }

            @Override
            public void onFailure(String errCode, String errMsg, boolean b) {
                // On failure the loading dialog is closed and the request keeps whatever receive
                // block it already had.
                baseActivity.dismissDelayCloseDialog();
            }
        });
    }

    /**
     * Sends the request as it stands when called. The receive block stays null until
     * getAddressList succeeds or updateRemark fills it, so call order matters.
     */
    public void createMedOrder() {
        HttpReqHelper.reqHttpResBean(baseActivity, mMedOrderConfirmModel.createMedOrder(mMedOrderCrtReq), new HttpReqCallback<MedOrderCrtEntity>() {
            @Override
            public void onStart() {
                super.onStart();
                baseActivity.showDialog();
            }

            @Override
            public void onSuccess(MedOrderCrtEntity orderCrtEntity) {
                // Stored so that openMedOrderDetail can open this order later.
                mMedOrderCrtEntity = orderCrtEntity;
                // The pay fee is passed to the payment screen in its toString form.
                OrderIntent.openPayOrderActivity(orderCrtEntity.getIdOrder(), orderCrtEntity.getNoOrder(), orderCrtEntity.getCdSvs(), orderCrtEntity.getPayFee().toString(), "", "在线购药", 1);// 跳转支付界面

                // A bare MedExpiredEvent is posted on the default EventBus after the payment
                // screen is opened.
                MedExpiredEvent event = new MedExpiredEvent();
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFailure(String errCode, String errMsg, boolean b) {
                baseActivity.showToast(errMsg);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                baseActivity.dismissDialog();
            }
        });
    }

    public void switchInvoice(boolean switchStatus) {
        // Turning the switch on attaches a new invoice block whose only field set is the
        // electronic-invoice flag 1. Turning it off sets the block back to null, so the order is
        // sent without invoice data.
        if (switchStatus) {
            MedOrderCrtReq.DhmtcOrderInvoiceVOBean dhmtcOrderInvoiceVOBean = new MedOrderCrtReq.DhmtcOrderInvoiceVOBean();
            dhmtcOrderInvoiceVOBean.setFgEleInvoice(1);
            mMedOrderCrtReq.setDhmtcOrderInvoiceVO(dhmtcOrderInvoiceVOBean);
        } else {
            mMedOrderCrtReq.setDhmtcOrderInvoiceVO(null);
        }
    }

    public void openPres(String cdPres, String idMed, String idSvs) {
        MeIntent.openElecPrescriptionActivity(1, 0, cdPres, idMed, 2, idSvs);
    }

    public void updateRemark(String remark) {
        // Until getAddressList succeeds the receive block is the null set in initRequestParams,
        // so one is built from the current address first.
        if (null == mMedOrderCrtReq.getDhmtcOrderReceiveVO())
            setRequestAddressParams(transReceiveData());
        // After the check above the block is never null here. A later successful getAddressList
        // replaces the block, but it copies this remark across.
        mMedOrderCrtReq.getDhmtcOrderReceiveVO().setRemark(remark);
    }

    public void openAddressPage() {
        baseActivity.startActivityForResult(MeIntent.openAddressListActivityForCreateIntent(baseActivity, true), SELECT_ADDRESS_ITEM_REQUEST_CODE);
    }

    private void initRequestParams() {
        // The receive and invoice blocks start as null. getAddressList or updateRemark fill the
        // receive block later, and switchInvoice fills the invoice block.
        mMedOrderCrtReq = new MedOrderCrtReq();
        mMedOrderCrtReq.setCdProtocol("");
        mMedOrderCrtReq.setCdSvs("netGyOrder");
        mMedOrderCrtReq.setGoodsTy(DEFAULT_GOODS_TY);
        mMedOrderCrtReq.setIdSvsetSpec(mMedPlanEntity.getIdMedpres());// 处方编号
        mMedOrderCrtReq.setDhmtcOrderInvoiceVO(null);// 开发票信息
        mMedOrderCrtReq.setDhmtcOrderReceiveVO(null);// 配送信息
        mMedOrderCrtReq.setTotalFee(mMedPlanEntity.getPriceAll());// 总价格
        mMedOrderCrtReq.setDhmtcOrderGoodsList(initGoodsData());
    }

    private void setRequestAddressParams(MedOrderCrtReq.DhmtcOrderReceiveVOBean receiveVOBean) {
        // The request is always set in the constructor before any caller reaches this point, so
        // the guard only applies if that order changes.
        if (null == mMedOrderCrtReq)
            return;
        mMedOrderCrtReq.setDhmtcOrderReceiveVO(receiveVOBean);
    }

    private List<MedOrderCrtReq.DhmtcOrderGoodsListBean> initGoodsData() {
        List<MedOrderCrtReq.DhmtcOrderGoodsListBean> goodsList = new ArrayList<>();
        // This check runs after the list is created, so a null plan gives null and not an empty
        // list. A non-null plan gives one bean per detail item, in the same order.
        if (null == mMedPlanEntity)
            return null;

        // Each detail item is copied field by field. The count becomes noGoods, the fee price
        // becomes totalPrice and the medicine channel id becomes cdGoods.
        for (MedPlanEntity.PayMedcinelDetailVosBean goodsItem : mMedPlanEntity.getPayMedcinelDetailVos()) {
            MedOrderCrtReq.DhmtcOrderGoodsListBean goodsListBean = new MedOrderCrtReq.DhmtcOrderGoodsListBean();
            goodsListBean.setCdUint(goodsItem.getDrunit());
            goodsListBean.setIconGoods(goodsItem.getIcon());
            goodsListBean.setNmSv(goodsItem.getDrname());
            goodsListBean.setNoGoods(goodsItem.getCount());
            goodsListBean.setUintPrice(goodsItem.getPrice());
            goodsListBean.setNmOrgFac(goodsItem.getOrgName());
            goodsListBean.setTotalPrice(goodsItem.getFeePrice());
            goodsListBean.setCdGoods(goodsItem.getIdMedicineChannel());
            goodsListBean.setCdSpec(goodsItem.getStandardDesc());
            goodsList.add(goodsListBean);
        }
        return goodsList;
    }

    /**
     * Joins province, city, county, community and street with no separator and skips any empty
     * part. For example, "A" + "" + "C" gives "AC".
     */
    private MedOrderCrtReq.DhmtcOrderReceiveVOBean transReceiveData() {
        MedOrderCrtReq.DhmtcOrderReceiveVOBean addressInfo = new MedOrderCrtReq.DhmtcOrderReceiveVOBean();
        // With no address chosen, every field of the returned block is left unset.
        if (null == currentAddressUpdateEntity)
            return addressInfo;

        StringBuilder addrUsr = new StringBuilder();
        if (!TextUtils.isEmpty(currentAddressUpdateEntity.getNmProvince()))
            addrUsr.append(currentAddressUpdateEntity.getNmProvince());
        if (!TextUtils.isEmpty(currentAddressUpdateEntity.getNmCity()))
            addrUsr.append(currentAddressUpdateEntity.getNmCity());
        if (!TextUtils.isEmpty(currentAddressUpdateEntity.getNmCounty()))
            addrUsr.append(currentAddressUpdateEntity.getNmCounty());
        if (!TextUtils.isEmpty(currentAddressUpdateEntity.getCommunity()))
            addrUsr.append(currentAddressUpdateEntity.getCommunity());
        if (!TextUtils.isEmpty(currentAddressUpdateEntity.getAddress()))
            addrUsr.append(currentAddressUpdateEntity.getAddress());

        // The joined address string goes into the request. Name, phone, postcode and landline are
        // copied from the address entry unchanged.
        addressInfo.setAddrUsr(addrUsr.toString());// 被购药人通信地址
        addressInfo.setNmUsr(currentAddressUpdateEntity.getNmPern());// 被购药人姓名
        addressInfo.setPhoneUsr(currentAddressUpdateEntity.getPhone());// 被购药人手机号
        addressInfo.setPostcode(currentAddressUpdateEntity.getPostcode());// 被购药人邮政编码
        addressInfo.setTelUsr(currentAddressUpdateEntity.getTel());// 被购药人固定电话
        return addressInfo;
    }

    private void initGoodList() {
        mMedConfirmAdapter = new MedConfirmAdapter();
        // The adapter shows the plan's own detail items, while the request carries the converted
        // beans from initGoodsData.
        mMedConfirmAdapter.setNewData(mMedPlanEntity.getPayMedcinelDetailVos());
        mView.updateGoodsList(mMedConfirmAdapter);
    }

    public void openMedOrderDetail() {
        // Needs mMedOrderCrtEntity from a successful createMedOrder. Calling it before then
        // dereferences null. The confirm screen is finished after the detail page is opened.
        MedOrderIntent.openMedOrderDetail(mMedOrderCrtEntity.getIdOrder());// 跳转到订单详情
        baseActivity.finish();
    }
}
