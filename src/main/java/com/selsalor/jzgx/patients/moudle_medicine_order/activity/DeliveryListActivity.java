/*
 * Lists every package shipped for one order. The order id from the "idOrder" extra is posted to
 * the delivery service on first load and again on each pull-to-refresh. The returned list drives
 * both the package-count header and a horizontal RecyclerView of package cards, and each card
 * nests its own horizontal list of product icons. Tapping a card's icon strip or its card area
 * opens the detail page for that package's shipment number, found by looking up the tapped
 * position in mMedOrderDeliveryEntities. Load-more does nothing, so the whole list comes from one
 * response.
 */
package com.selsalor.jzgx.patients.moudle_medicine_order.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvoza.http.helper.RxPartMapUtils;
import com.selsalor.jzgx.patients.common.base.BaseRefreshFrameActivity;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.route.module.MedOrderIntent;
import com.selsalor.jzgx.patients.common.utils.GlideUtils;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.common.utils.TextViewUtils;
import com.selsalor.jzgx.patients.moudle_medicine_order.R;
import com.selsalor.jzgx.patients.moudle_medicine_order.api.MedOrderServiceUtils;
import com.selsalor.jzgx.patients.moudle_medicine_order.bean.MedOrderDeliveryEntity;
import com.selsalor.jzgx.patients.moudle_medicine_order.utils.MedOrderEnum;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class DeliveryListActivity extends BaseRefreshFrameActivity {

    private RecyclerView moRvDelivery;
    private TextView moTvCount;

    /**
     * Raw-typed adapter whose items are replaced on every successful load.
     */
    private BaseQuickAdapter mAdapter;
    /**
     * The same list object handed to the adapter, kept so the child-click listener can map a
     * position back to its entity.
     */
    private List<MedOrderDeliveryEntity> mMedOrderDeliveryEntities;
    private MedOrderDeliveryEntity mMedOrderDeliveryEntity;

    /**
     * Order id that the ARouter injector fills from the "idOrder" extra; it is package-private so
     * that injector can assign it.
     */
    String idOrder;

    @Override
    public int getLayoutId() {
        return R.layout.mo_activity_delivery_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle("物流详情");
        moRvDelivery = findViewById(R.id.mo_rv_delivery);
        moTvCount = findViewById(R.id.mo_tv_count);
        TextViewUtils.setTextViewBold(moTvCount);
        initRv();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void loadData() {
        getDeliveryList(idOrder);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onRefresh() {
        // A refresh repeats the full request for the same order; the callback's onComplete then
        // stops the refresh indicator.
        getDeliveryList(idOrder);
    }

    @Override
    protected void onLoadMore() {

    }

    private void getDeliveryList(String idOrder) {
        Map<String, String> map = new HashMap<>();
        map.put("idOrder", idOrder);
        RequestBody body = RxPartMapUtils.toRequestBodyOfMap(map);
        HttpReqHelper.reqHttpResBean(this, MedOrderServiceUtils.createService().getDelivery(body), new HttpReqCallback<List<MedOrderDeliveryEntity>>() {

            @Override
            public void onStart() {
                super.onStart();
                showDialog();
            }

            @Override
            public void onSuccess(List<MedOrderDeliveryEntity> medOrderDeliveryEntities) {
                mMedOrderDeliveryEntities = medOrderDeliveryEntities;
                // Header is the package count plus a fixed suffix, e.g. three packages give
                // "3个包裹已发出".
                moTvCount.setText(mMedOrderDeliveryEntities.size() + "个包裹已发出");
                // The adapter gets the very list stored above, so positions in the click listener
                // line up with mMedOrderDeliveryEntities.
                mAdapter.setNewData(mMedOrderDeliveryEntities);
            }

            @Override
            public void onFailure(String code, String msg, boolean isNetworkError) {
                showToast(msg);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Both closers run on completion, because the same request serves the first load
                // with its dialog and pull-to-refresh with its indicator.
                finishRefresh();
                dismissDialog();
            }
        });
    }

    private void initRv() {
        RecyclerViewUtils.initLinearH(this, moRvDelivery);
        mAdapter = new BaseQuickAdapter<MedOrderDeliveryEntity, BaseViewHolder>(R.layout.mo_item_delivery) {

            @Override
            protected void convert(BaseViewHolder helper, MedOrderDeliveryEntity item) {
                ConstraintLayout clDel = helper.getView(R.id.mo_cl_del);
                TextView tvNo = helper.getView(R.id.mo_tv_no);
                TextView tvState = helper.getView(R.id.mo_tv_state);
                TextView tvDeliveryDetail = helper.getView(R.id.mo_tv_delivery_detail);
                TextView tvCount = helper.getView(R.id.mo_tv_count);
                RecyclerView rvImgs = helper.getView(R.id.mo_rv_imgs);
                TextView tvNoLabel = helper.getView(R.id.mo_tv_no_label);

                tvNo.setText(item.getNoLog());
                // The numeric delivery state is turned into display text by MedOrderEnum rather
                // than shown raw.
                tvState.setText(MedOrderEnum.getDeleverStatus(item.getDeleverState()));
                tvDeliveryDetail.setText(item.getContext());
                // Label is the carrier name followed by a colon, shown before the shipment number.
                tvNoLabel.setText(item.getNmLog() + ":");
                // Counts the package's goods entries, e.g. two entries give "共有2件商品".
                tvCount.setText("共有" + item.getOrderGoodListVO().size() + "件商品");

                // On every bind the inner RecyclerView gets its horizontal layout and a new inner
                // adapter, so a recycled card shows only the current package's icons.
                RecyclerViewUtils.initLinearH(mContext, rvImgs);
                // Registering both child ids sends taps on the icon strip and on the card body to
                // the single item-child listener set below.
                helper.addOnClickListener(R.id.mo_rv_imgs);
                helper.addOnClickListener(R.id.mo_cl_del);
                BaseQuickAdapter<MedOrderDeliveryEntity.OrderGoodListVOBean, BaseViewHolder> adapter = new BaseQuickAdapter<MedOrderDeliveryEntity.OrderGoodListVOBean, BaseViewHolder>(R.layout.mo_item_goods) {

                    @Override
                    protected void convert(BaseViewHolder helper, MedOrderDeliveryEntity.OrderGoodListVOBean item) {
                        ImageView ivGood = helper.getView(R.id.mo_iv_good);
                        // Loads the product icon URL into the image view, passing ic_default_good
                        // as the default image.
                        GlideUtils.loadImg(mContext, item.getGoodIconUrl(), ivGood, R.drawable.ic_default_good);
                    }
                };

                adapter.setNewData(item.getOrderGoodListVO());
                rvImgs.setAdapter(adapter);
            }
        };
        moRvDelivery.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the activity's stored list, which matches the adapter's data
                // because both come from the same response.
                MedOrderDeliveryEntity medOrderDeliveryEntity = mMedOrderDeliveryEntities.get(position);
                // Opens the delivery detail route with this package's shipment number.
                MedOrderIntent.openMedDeliveryDetail(medOrderDeliveryEntity.getNoLog());
            }
        });
    }
}
