/*
 * Shows the tracking steps of one shipment. initView binds the RecyclerView and attaches a
 * MedDeliveryDetailAdapter. loadData then posts the shipment number held in noLog to the
 * delivery-detail service and hands the returned express detail list to that adapter. A progress
 * dialog is shown when the request starts and dismissed when it completes, and a failure only
 * shows the server message as a toast. noLog is read when the request is built, so it must already
 * hold the Intent value at that point, or the request carries null.
 */
package com.selsalor.jzgx.patients.moudle_medicine_order.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velvoza.http.helper.RxPartMapUtils;
import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.moudle_medicine_order.R;
import com.selsalor.jzgx.patients.moudle_medicine_order.adapter.MedDeliveryDetailAdapter;
import com.selsalor.jzgx.patients.moudle_medicine_order.api.MedOrderServiceUtils;
import com.selsalor.jzgx.patients.moudle_medicine_order.bean.MedDeliveryDetailEntity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class DeliveryDetailActivity extends BaseActivity {

    private RecyclerView moTvDeliveryDetail;
    private MedDeliveryDetailAdapter mAdapter;
    /**
     * Last successful response; in this class it is only read to pass its express detail list to
     * the adapter.
     */
    private MedDeliveryDetailEntity mMedDeliveryDetailEntity;
    /**
     * Shipment number that the ARouter injector fills from the "noLog" extra; it is
     * package-private so that injector, in the same package, can assign it.
     */
    String noLog;

    @Override
    public int getLayoutId() {
        return R.layout.mo_activity_delivery_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle("物流详情");
        moTvDeliveryDetail = findViewById(R.id.mo_rv_delivery_detail);
        initRv();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void loadData() {
        getDeliveryDetailData();
    }

    @Override
    public void onClick(View view) {

    }

    private void initRv() {

        RecyclerViewUtils.initLinearV(this, moTvDeliveryDetail, R.color.TRANSPARENT, R.dimen.dip0);
        // Keeps an existing adapter if there is one, so a repeated call attaches the same adapter
        // instead of replacing it and its data.
        if(mAdapter == null){
            mAdapter = new MedDeliveryDetailAdapter();
        }
        moTvDeliveryDetail.setAdapter(mAdapter);
    }

    private void getDeliveryDetailData() {
        Map<String, String> map = new HashMap<>();
        map.put("noLog", noLog);
        // The service call takes a RequestBody, so the one-entry map is converted into a body here
        // instead of being sent as separate parameters.
        RequestBody body = RxPartMapUtils.toRequestBodyOfMap(map);
        HttpReqHelper.reqHttpResBean(this, MedOrderServiceUtils.createService().getDeliveryDetail(body), new HttpReqCallback<MedDeliveryDetailEntity>() {

            @Override
            public void onStart() {
                super.onStart();
                showDialog();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                dismissDialog();
            }

            @Override
            public void onSuccess(MedDeliveryDetailEntity medDeliveryDetailEntity) {
                mMedDeliveryDetailEntity = medDeliveryDetailEntity;
                // setNewData replaces the adapter's whole list with the response's express detail,
                // so a reload shows fresh steps rather than appending to old ones.
                mAdapter.setNewData(mMedDeliveryDetailEntity.getExpressDetail());
            }

            @Override
            public void onFailure(String code, String msg, boolean isNetworkError) {
                // Only the message is used; the code and network flag are ignored, and the list
                // keeps whatever it showed before.
                showToast(msg);
            }
        });
    }
}
