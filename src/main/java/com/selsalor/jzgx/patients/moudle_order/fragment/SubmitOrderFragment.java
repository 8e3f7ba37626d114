/*
 * Screen that confirms a service package order. initView binds the views and hides every optional
 * section, and loadData fills the price, package, doctor card, equity block and item list from the
 * injected fields, then asks the presenter for addresses. The presenter answers through
 * updateAddressLayoutStatus, which also stores the address that paying needs. Tapping pay builds a
 * CreateServicePackageRequestEntity from goodsDetails, the spec picked by idSvsetSpec and that
 * address, then hands it to the presenter. The address views open a list whose result comes back
 * in onActivityResult, and setListener and loadData both use views that initView must bind first.
 */
package com.selsalor.jzgx.patients.moudle_order.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.selsalor.jzgx.patients.common.base.LazyLoadFragment;
import com.selsalor.jzgx.patients.common.bean.ServicePackageDetailsEntity;
import com.selsalor.jzgx.patients.common.entity.AddressUpdateEntity;
import com.selsalor.jzgx.patients.common.route.module.MeIntent;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.DoubleUtils;
import com.selsalor.jzgx.patients.common.utils.FormatUtils;
import com.selsalor.jzgx.patients.common.utils.GlideUtils;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.common.utils.TextViewUtils;
import com.selsalor.jzgx.patients.moudle_order.R;
import com.selsalor.jzgx.patients.moudle_order.adapter.SubmitOrderGoodsListAdapter;
import com.selsalor.jzgx.patients.moudle_order.bean.CreateServicePackageRequestEntity;
import com.selsalor.jzgx.patients.moudle_order.presenter.SubmitOrderPresenter;
import com.selsalor.jzgx.patients.moudle_order.view.ISubmitOrderView;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     des   : 创建订单
 * </pre>
 */

public class SubmitOrderFragment extends LazyLoadFragment implements ISubmitOrderView, View.OnClickListener {
    private TextView tv_price, tv_pay, tv_addAddress;
    private LinearLayout ll_address_details, ll_goods_msg, ll_doctorInfo, ll_equity;
    private TextView tv_name, tv_phone, tv_defaultAddressTag, tv_address;
    private TextView tv_orderType;
    private ImageView iv_orderType;
    private ImageView iv_doc_head;
    private TextView tv_docName, tv_docTitleDepartment, tv_docHospital, tv_patName;
    private RecyclerView recycler_view;
    private TextView tv_goods_details_title;
    private View view_line;
    /**
     * Both the item list in loadData and the order lines in onClick keep only the spec whose
     * getIdSvsetSpec equals this; TextUtils.equals also treats two nulls as a match.
     */
    @Autowired(name = "idSvsetSpec")
    String idSvsetSpec;/*规格*/

    private SubmitOrderPresenter submitOrderPresenter;

    private static final int SELECT_ADDRESS_ITEM_REQUEST_CODE = 1;

    /**
     * Set only by updateAddressLayoutStatus; null means no address is chosen, which blocks paying,
     * and getAddressFormat must only run while it is non-null.
     */
    private AddressUpdateEntity addressUpdateEntity; /*收货地址*/

    /**
     * Null when the Bundle lacks it; loadData then only shows an error toast, and onClick refuses
     * to pay.
     */
    @Autowired(name = "goodsDetails")
    ServicePackageDetailsEntity goodsDetails;

    @Autowired(name = "idEmp")
    String idEmp;

    @Autowired(name = "headerUrl")
    String headerUrl;
    @Autowired(name = "doctorName")
    String doctorName;
    @Autowired(name = "title")
    String title;
    @Autowired(name = "dept")
    String dept;
    @Autowired(name = "hospital")
    String hospital;
    /**
     * Only displayed after a yuan sign; the total sent with the order comes from the matched
     * spec's getPriceDiscount instead.
     */
    @Autowired(name = "priceDiscount")
    String priceDiscount;/*价钱*/

    @Override
    public int getLayoutId() {
        // Records this event key through AppUtils each time the layout id is requested.
        AppUtils.mobclickAgent("hmtc_hzapp_80006");
        return R.layout.fragment_submit_order;
    }

    @Override
    public void initView(Bundle state) {
        // Created before any view lookup so that loadData and onClick can use it; its address
        // result comes back through updateAddressLayoutStatus.
        submitOrderPresenter = new SubmitOrderPresenter(this, this);
        tv_price = findViewById(R.id.tv_price);
        tv_pay = findViewById(R.id.tv_pay);

        tv_addAddress = findViewById(R.id.tv_addAddress);
        ll_address_details = findViewById(R.id.ll_address_details);
        tv_name = findViewById(R.id.tv_name);
        tv_phone = findViewById(R.id.tv_phone);
        tv_defaultAddressTag = findViewById(R.id.tv_defaultAddressTag);
        tv_address = findViewById(R.id.tv_address);

        ll_goods_msg = findViewById(R.id.ll_goods_msg);
        iv_orderType = findViewById(R.id.iv_orderType);
        tv_orderType = findViewById(R.id.tv_orderType);

        ll_doctorInfo = findViewById(R.id.ll_doctorInfo);
        iv_doc_head = findViewById(R.id.iv_head);
        tv_docName = findViewById(R.id.tv_docName);
        tv_docTitleDepartment = findViewById(R.id.tv_docTitleDepartment);
        tv_docHospital = findViewById(R.id.tv_docHospital);

        ll_equity = findViewById(R.id.ll_equity);
        tv_patName = findViewById(R.id.tv_patName);

        view_line = findViewById(R.id.view_line);
        tv_goods_details_title = findViewById(R.id.tv_goods_details_title);

        recycler_view = findViewById(R.id.recycler_view);

        TextViewUtils.setTextViewBold(tv_name, tv_phone, tv_docName, tv_goods_details_title);

        // Both address views start hidden, so neither the card nor the add link shows until the
        // presenter or the address list reports whether an address exists.
        ll_address_details.setVisibility(View.GONE);
        tv_addAddress.setVisibility(View.GONE);

        ll_goods_msg.setVisibility(View.GONE);

        ll_doctorInfo.setVisibility(View.GONE);

        ll_equity.setVisibility(View.GONE);
        view_line.setVisibility(View.GONE);
        tv_goods_details_title.setVisibility(View.GONE);
        recycler_view.setVisibility(View.GONE);

    }

    @Override
    public void setListener() {
        tv_pay.setOnClickListener(this);

        tv_addAddress.setOnClickListener(this);
        ll_address_details.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // An empty or null price gives an empty label; for example "99" is shown as "¥99".
        tv_price.setText(TextUtils.isEmpty(priceDiscount) ? "" : "¥" + priceDiscount);

        if (null != goodsDetails) {
            // Addresses are requested only when there are package details to order, so without
            // them both address views stay hidden.
            submitOrderPresenter.getAddressList();
            ll_goods_msg.setVisibility(View.VISIBLE);
            String goodIconUrl = goodsDetails.getGoodIconUrl();
            GlideUtils.simpleLoadImg(mContext, FormatUtils.netImgFormat(goodIconUrl), iv_orderType);
            tv_orderType.setText(goodsDetails.getNmSvs());

            // An empty or null employee id means no doctor is shown; otherwise title and dept are
            // joined with one space, e.g. "Chief" and "Cardiology" give "Chief Cardiology".
            if (TextUtils.isEmpty(idEmp)) {
                ll_doctorInfo.setVisibility(View.GONE);
            } else {
                ll_doctorInfo.setVisibility(View.VISIBLE);
                GlideUtils.loadDoctorHeaderImg(mContext, headerUrl, iv_doc_head);
                tv_docName.setText(doctorName);
                tv_docTitleDepartment.setText(title + " " + dept);
                tv_docHospital.setText(hospital);

            }

            if (goodsDetails.hasEquity()) {
                ll_equity.setVisibility(View.VISIBLE);
                tv_patName.setText("");
            } else {
                ll_equity.setVisibility(View.GONE);
            }

            if (goodsDetails.hasGoods()) {
                view_line.setVisibility(View.VISIBLE);
                tv_goods_details_title.setVisibility(View.VISIBLE);
                recycler_view.setVisibility(View.VISIBLE);

                // Gathers the goods-bearing items of the matching spec only; with specs A and B
                // and idSvsetSpec equal to B's id, only B's items whose hasGoods is true are
                // listed.
                List<ServicePackageDetailsEntity.DhmtcSvsSpecVOListBean> dhmtcSvsSpecVOList = goodsDetails
                        .getDhmtcSvsSpecVOList();
                List<ServicePackageDetailsEntity.DhmtcSvsSpecVOListBean.DhmtcSvSetVOListBean>
                        tmpList = new ArrayList<>();
                for (ServicePackageDetailsEntity.DhmtcSvsSpecVOListBean listBean : dhmtcSvsSpecVOList) {
                    List<ServicePackageDetailsEntity.DhmtcSvsSpecVOListBean.DhmtcSvSetVOListBean>
                            dhmtcSvSetVOList = listBean.getDhmtcSvSetVOList();
                    if (TextUtils.equals(idSvsetSpec, listBean.getIdSvsetSpec())) {
                        for (ServicePackageDetailsEntity.DhmtcSvsSpecVOListBean.DhmtcSvSetVOListBean svSetVOListBean
                                : dhmtcSvSetVOList) {
                            if (svSetVOListBean.hasGoods()) {
                                tmpList.add(svSetVOListBean);
                            }
                        }
                    }
                }

                RecyclerViewUtils.initLinearHaveLineV(mContext, recycler_view);
                SubmitOrderGoodsListAdapter adapter = new SubmitOrderGoodsListAdapter();
                recycler_view.setAdapter(adapter);

                // When the chosen spec has no goods items, the heading and divider are hidden
                // again, but the empty list itself stays visible.
                if (tmpList.size() < 1) {
                    tv_goods_details_title.setVisibility(View.GONE);
                    view_line.setVisibility(View.GONE);
                }
                adapter.setNewData(tmpList);
            } else {
                view_line.setVisibility(View.GONE);
                tv_goods_details_title.setVisibility(View.GONE);
                recycler_view.setVisibility(View.GONE);
            }
        } else {
            // With no package details nothing else is filled in, and paying is refused later with
            // the same message.
            showToast(getResources().getString(R.string.get_order_msg_error));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view torn down before initView created the presenter.
        if (null != submitOrderPresenter)
            submitOrderPresenter.onDetachedView();
    }

    @Override
    public void onClick(View v) {
        // When isFastClick reports true the tap is dropped, so rapid taps never reach the pay or
        // address branches.
        if (OneClickUtils.isFastClick()) return;
        int i = v.getId();
        if (i == R.id.tv_pay) {
            if (null == goodsDetails) {
                showToast(getResources().getString(R.string.get_order_msg_error));
                return;
            }
            // An address is required because the receiver block of the request is built from it.
            if (null == addressUpdateEntity) {
                showToast("请填写收货地址");
                return;
            }
            CreateServicePackageRequestEntity requestEntity = new CreateServicePackageRequestEntity();
            requestEntity.setCdSvs(goodsDetails.getCdSvs());
            List<CreateServicePackageRequestEntity.DhmtcOrderGoodsListBean> goodsListBeans = new ArrayList<>();

            // Holds the matched spec; if several specs share the id, the last one wins because
            // each loop keeps reassigning it.
            ServicePackageDetailsEntity.DhmtcSvsSpecVOListBean detailsListBean = null;
            // With goods, each goods-bearing item of the matched spec becomes an order line;
            // without goods only the spec is looked up and the line list is sent empty.
            if (goodsDetails.hasGoods()) {
                for (ServicePackageDetailsEntity.DhmtcSvsSpecVOListBean listBean : goodsDetails
                        .getDhmtcSvsSpecVOList()) {
                    List<ServicePackageDetailsEntity.DhmtcSvsSpecVOListBean.DhmtcSvSetVOListBean>
                            dhmtcSvSetVOList = listBean.getDhmtcSvSetVOList();
                    if (TextUtils.equals(idSvsetSpec, listBean.getIdSvsetSpec())) {
                        detailsListBean = listBean;

                        for (ServicePackageDetailsEntity.DhmtcSvsSpecVOListBean.DhmtcSvSetVOListBean svSetVOListBean
                                : dhmtcSvSetVOList) {
                            if (svSetVOListBean.hasGoods()) {
                                CreateServicePackageRequestEntity.DhmtcOrderGoodsListBean goodsListBean = new
                                        CreateServicePackageRequestEntity.DhmtcOrderGoodsListBean();
                                goodsListBean.setCdGoods(svSetVOListBean.getCdSv());
                                goodsListBean.setDescOrderGoods(svSetVOListBean.getDesc()); //套餐内商品描述
                                goodsListBean.setGoodIconUrl(svSetVOListBean.getGoodIconUrl());
                                goodsListBean.setNmSv(svSetVOListBean.getNmSv());

                                int noCount = svSetVOListBean.getNoCount();
                                goodsListBean.setNoGoods(noCount);

                                // A price that fails to parse, including null, falls back to 0, so
                                // the line total is 0 while the raw string is still sent as unit
                                // price; "12.5" with count 3 sends
                                // String.valueOf(DoubleUtils.mul(12.5, 3)) as the total.
                                double price = 0;
                                try {
                                    price = Double.parseDouble(svSetVOListBean.getSvPrice());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                goodsListBean.setTotalPrice(String.valueOf(DoubleUtils.mul(price, noCount)));
                                goodsListBean.setUintPrice(svSetVOListBean.getSvPrice());
                                goodsListBeans.add(goodsListBean);
                            }
                        }

                    }
                }
            } else {
                for (ServicePackageDetailsEntity.DhmtcSvsSpecVOListBean listBean : goodsDetails
                        .getDhmtcSvsSpecVOList()) {
                    if (TextUtils.equals(idSvsetSpec, listBean.getIdSvsetSpec())) {
                        detailsListBean = listBean;
                    }
                }
            }

            requestEntity.setDhmtcOrderGoodsList(goodsListBeans);

            CreateServicePackageRequestEntity.DhmtcOrderReceiveVOBean orderReceiveVO =
                    new CreateServicePackageRequestEntity.DhmtcOrderReceiveVOBean();
            // Receiver name, phone and tel come from the stored address, and the address text is
            // the same joined string shown on the card.
            orderReceiveVO.setAddrUsr(getAddressFormat());
            orderReceiveVO.setNmUsr(addressUpdateEntity.getNmPern());
            orderReceiveVO.setPhoneUsr(addressUpdateEntity.getPhone());
            orderReceiveVO.setTelUsr(addressUpdateEntity.getTel());

            requestEntity.setDhmtcOrderReceiveVO(orderReceiveVO);
            requestEntity.setIdSvsetSpec(idSvsetSpec);
            requestEntity.setIdSvs(goodsDetails.getIdSvs());
            // If no spec matched idSvsetSpec, a toast is shown and the built request is dropped
            // without reaching the presenter.
            if (null == detailsListBean) {
                showToast("未查询到当前服务包规格");
                return;
            }
            // The order total is the matched spec's discount price, not the sum of the line
            // totals.
            requestEntity.setTotalFee(detailsListBean.getPriceDiscount());  //  是否是减免价格，在这里过滤   TODO

            submitOrderPresenter.submitOrder(requestEntity);

        } else if (i == R.id.tv_addAddress) {
            // Both the add link and the address card open the same list under the same request
            // code, so onActivityResult handles either tap; only the add link also logs an event.
            startActivityForResult(MeIntent.openAddressListActivityForCreateIntent(mContext, true), SELECT_ADDRESS_ITEM_REQUEST_CODE);
            AppUtils.mobclickAgent("hmtc_hzapp_80007");

        } else if (i == R.id.ll_address_details) {
            startActivityForResult(MeIntent.openAddressListActivityForCreateIntent(mContext, true), SELECT_ADDRESS_ITEM_REQUEST_CODE);
        }
    }

    @Override
    public void updateAddressLayoutStatus(AddressUpdateEntity addressEntity) {
        // Stored before the null branch so that a null report clears any earlier address, which
        // blocks paying again.
        addressUpdateEntity = addressEntity;
        if (null == addressEntity) {
            ll_address_details.setVisibility(View.GONE);
            tv_addAddress.setVisibility(View.VISIBLE);
        } else {
            ll_address_details.setVisibility(View.VISIBLE);
            tv_addAddress.setVisibility(View.GONE);

            tv_name.setText(addressEntity.getNmPern());
            tv_phone.setText(addressEntity.getPhone());
            // getAddressFormat reads the field assigned above, so the assignment must come first.
            tv_address.setText(getAddressFormat());

            tv_defaultAddressTag.setVisibility(addressEntity.isDefaultAddress() ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * Joins province, city, county, community and street in that order with no separators,
     * skipping empty parts; "A", "", "C", "", "D" gives "ACD".
     */
    private String getAddressFormat() {
        StringBuilder addressStr = new StringBuilder();
        String nmProvince = addressUpdateEntity.getNmProvince();
        if (!TextUtils.isEmpty(nmProvince))
            addressStr.append(nmProvince);
        String nmCity = addressUpdateEntity.getNmCity();
        if (!TextUtils.isEmpty(nmCity))
            addressStr.append(nmCity);
        String nmCounty = addressUpdateEntity.getNmCounty();
        if (!TextUtils.isEmpty(nmCounty))
            addressStr.append(nmCounty);
        String nmTown = addressUpdateEntity.getCommunity();
        if (!TextUtils.isEmpty(nmTown))
            addressStr.append(nmTown);
        String address = addressUpdateEntity.getAddress();
        if (!TextUtils.isEmpty(address))
            addressStr.append(address);
        return addressStr.toString();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result code 2: an address was picked from the address list
        if (requestCode == SELECT_ADDRESS_ITEM_REQUEST_CODE && resultCode == 2) {
            // A returned Intent without the extra yields null, which clears the current address
            // and shows the add link again.
            if (null != data) {
                AddressUpdateEntity addressUpdateEntity = data.getParcelableExtra("addressUpdateEntity");
                updateAddressLayoutStatus(addressUpdateEntity);
            }
        }
    }
}
