/*
 * Loads one service package's details over HTTP and pushes them into the details view.
 * getServicePackageDetails sends the model's request through HttpReqHelper, and its callback does
 * the work. On a non-null response, the callback passes the whole entity plus its goods flag and
 * protocol code to the view. It then copies the fields needed for sharing into a
 * LoveRecommendEntity.RecordsBean and builds a price label from the first spec entry. A null
 * response or a failure shows a toast instead.
 */
package com.selsalor.jzgx.patients.moudle_doctor.presenter;

import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.bean.LoveRecommendEntity;
import com.selsalor.jzgx.patients.common.bean.ServicePackageDetailsEntity;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.mvp.BasePresenter;
import com.selsalor.jzgx.patients.moudle_doctor.model.ServicePackageDetailsModel;
import com.selsalor.jzgx.patients.moudle_doctor.view.IServicePackageDetailsView;

import java.util.List;

/**
 * 服务包详情页
 */
public class ServicePackageDetailsPresenter extends BasePresenter<ServicePackageDetailsModel, IServicePackageDetailsView> {
    /**
     * Created in the constructor and used only to build the request that getServicePackageDetails
     * sends.
     */
    private final ServicePackageDetailsModel servicePackageDetailsModel;
    private IServicePackageDetailsView iServicePackageDetailsView;
    private BaseActivity baseActivity;

    public ServicePackageDetailsPresenter(IServicePackageDetailsView iServicePackageDetailsView, BaseActivity baseActivity) {
        super(iServicePackageDetailsView);
        this.iServicePackageDetailsView = iServicePackageDetailsView;
        this.baseActivity = baseActivity;
        this.servicePackageDetailsModel = new ServicePackageDetailsModel();
    }

    /**
     * The result reaches the view only through the callback, so the view must be ready to accept
     * setter calls whenever the request completes. idSvs is handed to the model unchanged.
     */
    public void getServicePackageDetails(String idSvs) {
        HttpReqHelper.reqHttpResBean(baseActivity, servicePackageDetailsModel.getServicePackageDetails(idSvs), new HttpReqCallback<ServicePackageDetailsEntity>() {
            @Override
            public void onStart() {
                super.onStart();
                // The delay-close dialog opened here is dismissed explicitly on the null-data and
                // failure paths below.
                baseActivity.showDelayCloseDialog();
            }

            @Override
            public void onSuccess(ServicePackageDetailsEntity data) {
                // With a non-null entity, each view setter below runs in order: full details,
                // goods flag, protocol code, share data, spec list, then price.
                if (data != null) {
                    iServicePackageDetailsView.setServicePackageDetails(data);
                    iServicePackageDetailsView.setHasGroods(data.hasGoods());
                    iServicePackageDetailsView.setCdProtocol(data.getCdProtocol());

                    //分享数据
                    LoveRecommendEntity.RecordsBean recordsBean = new LoveRecommendEntity.RecordsBean();
                    // Each share field is copied one-to-one from the details entity, so the shared
                    // record carries the same ids, prices and links the page shows.
                    recordsBean.setGoodIconUrl(data.getGoodIconUrl());
                    recordsBean.setDes(data.getDes());
                    recordsBean.setNmSvs(data.getNmSvs());
                    recordsBean.setVcUrl(data.getVcUrl());
                    recordsBean.setIdSvsca(data.getIdSvsca());
                    recordsBean.setIdSvs(data.getIdSvs());
                    recordsBean.setCdSvs(data.getCdSvs());
                    recordsBean.setPriceDiscount(data.getPriceDiscount());
                    recordsBean.setPriceSvset(data.getPriceSvset());
                    iServicePackageDetailsView.setSharedData(recordsBean);

                    List<ServicePackageDetailsEntity.DhmtcSvsSpecVOListBean> dataDhmtcSvsSpecVOList = data.getDhmtcSvsSpecVOList();
                    // The spec list goes to the view even when it is null or empty; only the price
                    // label below depends on it having entries.
                    iServicePackageDetailsView.setSvsSpecList(dataDhmtcSvsSpecVOList);
                    if (dataDhmtcSvsSpecVOList != null && dataDhmtcSvsSpecVOList.size() > 0) {
                        // Only the first spec sets the price label; later specs are ignored here.
                        ServicePackageDetailsEntity.DhmtcSvsSpecVOListBean dhmtcSvsSpecVOListBean = dataDhmtcSvsSpecVOList.get(0);
                        String priceDiscountDesc = dhmtcSvsSpecVOListBean.getPriceDiscountDesc();
                        String periodTypeName = dhmtcSvsSpecVOListBean.getPeriodTypeName();
                        // Plain string concatenation with no separator, so a null discount text or
                        // period name shows up as the literal text "null".
                        iServicePackageDetailsView.setPrice(priceDiscountDesc + periodTypeName);
                    }
                } else {
                    // A successful call with no body is treated like a failure: the dialog closes
                    // and a fixed message appears.
                    baseActivity.dismissDelayCloseDialog();
                    baseActivity.showToast("获取服务包数据失败");
                }
            }

            @Override
            public void onFailure(String code, String msg, boolean empty) {
                // The server's message is shown as-is; the code and empty flag are not used.
                baseActivity.dismissDelayCloseDialog();
                baseActivity.showToast(msg);
            }
        });
    }
}
