/*
 * Confirm-order screen that displays order data and forwards user choices to a
 * MedOrderConfirmPresenter, built in loadData from the plan JSON in the medPlanEntity extra. The
 * presenter updates the screen through the IMedOrderConfirmView methods for address, goods
 * adapter, freight, delivery type and total. Clicks, the invoice toggle and each remark edit are
 * passed to the presenter. An address returned from the address page through onActivityResult goes
 * through the same updateAddress. A CancelPayEvent received on the main thread opens the order
 * detail and closes this screen. The remark watcher and the click handlers all call mPresenter, so
 * they rely on loadData having created it.
 */
package com.selsalor.jzgx.patients.moudle_medicine_order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.entity.AddressUpdateEntity;
import com.selsalor.jzgx.patients.common.entity.CancelPayEvent;
import com.selsalor.jzgx.patients.common.utils.GsonUtils;
import com.selsalor.jzgx.patients.common.utils.KeyBoardUtils;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.common.utils.TextViewUtils;
import com.selsalor.jzgx.patients.moudle_medicine_order.R;
import com.selsalor.jzgx.patients.moudle_medicine_order.adapter.MedConfirmAdapter;
import com.selsalor.jzgx.patients.moudle_medicine_order.bean.MedPlanEntity;
import com.selsalor.jzgx.patients.moudle_medicine_order.presenter.MedOrderConfirmPresenter;
import com.selsalor.jzgx.patients.moudle_medicine_order.view.IMedOrderConfirmView;
import com.selsalor.jzgx.patients.moudle_medicine_order.widget.dialog.RefundRuleDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 确认订单页
 */
public class MedOrderConfirmActivity extends BaseActivity implements IMedOrderConfirmView {

    private ConstraintLayout moCsContainer;
    private ConstraintLayout moLlShowAddress;
    private TextView tvDeliveryName;
    private TextView tvDeliveryPhone;
    private TextView tvDeliveryDefault;
    private ImageView moIvAddressArrow;
    private TextView tvDeliveryAddress;
    private ConstraintLayout moLytProduct;
    private RecyclerView moRvProducts;
    private View moVLine;
    private TextView moTvDeliveryLabel;
    private TextView moTvDeliveryRule;
    private TextView moTvDeliveryAmount;
    private TextView moTvDeliveryTypeLabel;
    private TextView moTvDeliveryType;
    private TextView moTvOrderAmountLabel;
    private TextView moTvOrderAmount;
    private ConstraintLayout moCosRemark;
    private TextView moTvRemarkLabel;
    private EditText moEdRemark;
    private ConstraintLayout moCosBill;
    private TextView moTvBillLabel;
    private ImageView moTvBill;
    private ConstraintLayout moCosPrescription;
    private TextView moTvPrescriptionLabel;
    private ImageView moTvPrescription;
    private TextView moBtnReturnRules;
    private ConstraintLayout moCosBottom;
    private TextView moBtnPayNow;
    /**
     * Assigned only in loadData; every handler and subscriber that uses it depends on that call
     * having run.
     */
    private MedOrderConfirmPresenter mPresenter;
    /**
     * gpHasData and gpEmpty are toggled as a pair by updateAddress: one holds the address details,
     * the other the no-address state.
     */
    private Group gpHasData;
    private Group gpEmpty;
    private TextView tvTipContent;

    /**
     * Created on the first tap of the return-rules button and reused afterwards.
     */
    private RefundRuleDialog mRefundRuleDialog;

    /**
     * Raw JSON of the plan, parsed into a MedPlanEntity in loadData; it is package-private so the
     * ARouter injector in this package can set it.
     */
    String medPlanEntity;

    /**
     * dtmExpiry, urlPres and noPres are not read here except to be passed to the presenter when
     * the prescription row is tapped.
     */
    String dtmExpiry;

    String urlPres;

    String noPres;

    public static final int UPDATE_ADDRESS_SUCCESS_RESULT_CODE = 3;


    @Override
    public int getLayoutId() {
        return R.layout.mo_activity_order_confirm;

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle("确认订单");
        moCsContainer = findViewById(R.id.mo_cs_container);
        moLlShowAddress = findViewById(R.id.mo_layout_address);
        tvDeliveryName = findViewById(R.id.mo_tv_deliveryName);
        tvDeliveryPhone = findViewById(R.id.mo_tv_deliveryPhone);
        tvDeliveryDefault = findViewById(R.id.mo_tv_deliveryDefault);
        moIvAddressArrow = findViewById(R.id.mo_iv_address_arrow);
        tvDeliveryAddress = findViewById(R.id.mo_tv_deliveryAddress);
        moLytProduct = findViewById(R.id.mo_lyt_product);
        moRvProducts = findViewById(R.id.mo_rv_products);
        moVLine = findViewById(R.id.mo_v_line);
        moTvDeliveryLabel = findViewById(R.id.mo_tv_delivery_label);
        moTvDeliveryRule = findViewById(R.id.mo_tv_delivery_rule);
        moTvDeliveryAmount = findViewById(R.id.mo_tv_delivery_amount);
        moTvDeliveryTypeLabel = findViewById(R.id.mo_tv_delivery_type_label);
        moTvDeliveryType = findViewById(R.id.mo_tv_delivery_type);
        moTvOrderAmountLabel = findViewById(R.id.mo_tv_order_amount_label);
        moTvOrderAmount = findViewById(R.id.mo_tv_order_amount);
        moCosRemark = findViewById(R.id.mo_cos_remark);
        moTvRemarkLabel = findViewById(R.id.mo_tv_remark_label);
        moEdRemark = findViewById(R.id.mo_ed_remark);
        moCosBill = findViewById(R.id.mo_cos_bill);
        moTvBillLabel = findViewById(R.id.mo_tv_bill_label);
        moTvBill = findViewById(R.id.mo_tv_bill);
        moCosPrescription = findViewById(R.id.mo_cos_prescription);
        moTvPrescriptionLabel = findViewById(R.id.mo_tv_prescription_label);
        moTvPrescription = findViewById(R.id.mo_tv_prescription);
        moBtnReturnRules = findViewById(R.id.mo_btn_return_rules);
        moCosBottom = findViewById(R.id.mo_cos_bottom);
        moBtnPayNow = findViewById(R.id.mo_btn_pay_now);
        gpHasData = findViewById(R.id.gp_has_data);
        gpEmpty = findViewById(R.id.gp_empty);
        tvTipContent = findViewById(R.id.tv_tip_content);

        // Name and phone are set bold once here; later text updates in updateAddress keep that
        // style.
        TextViewUtils.setTextViewBold(tvDeliveryName);
        TextViewUtils.setTextViewBold(tvDeliveryPhone);

        initGoodsRv();
    }

    @Override
    protected boolean eventBusEnable() {
        return true;
    }

    @Override
    public void setListener() {
        moLlShowAddress.setOnClickListener(this);
        moTvBill.setOnClickListener(this);
        moBtnPayNow.setOnClickListener(this);
        moCsContainer.setOnClickListener(this);
        moCosPrescription.setOnClickListener(this);
        moBtnReturnRules.setOnClickListener(this);
        moEdRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke sends the trimmed remark, e.g. "  note " is sent as "note".
                mPresenter.updateRemark(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void loadData() {
        // The local variable shadows the String field of the same name, so this.medPlanEntity is
        // needed to reach the raw JSON.
        MedPlanEntity medPlanEntity = GsonUtils.getInstance().getGson().fromJson(this.medPlanEntity, MedPlanEntity.class);
        mPresenter = new MedOrderConfirmPresenter(this, this, medPlanEntity);
        // The first presenter request made after it is built is for the address list.
        mPresenter.getAddressList();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.mo_layout_address) {
            mPresenter.openAddressPage();
        } else if (view.getId() == R.id.mo_tv_bill) {
            // Flips the selected state, then shows the tip only while selected and passes the new
            // state on, e.g. going from unselected to selected shows the tip and sends true.
            moTvBill.setSelected(!moTvBill.isSelected());
            tvTipContent.setVisibility(moTvBill.isSelected() ? View.VISIBLE : View.GONE);
            mPresenter.switchInvoice(moTvBill.isSelected());
        } else if (view.getId() == R.id.mo_btn_pay_now) {
            mPresenter.createMedOrder();
        } else if (view.getId() == R.id.mo_cs_container) {
            // Tapping the background hides the keyboard and takes focus off the remark field.
            KeyBoardUtils.hideKeyboard(this);
            moEdRemark.clearFocus();
        } else if (view.getId() == R.id.mo_cos_prescription) {
            mPresenter.openPres(dtmExpiry, urlPres, noPres);
        } else if (view.getId() == R.id.mo_btn_return_rules) {
            showRefundDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 2 and non-null data is handled; any other result
        // leaves the shown address unchanged.
        if (requestCode == 1 && resultCode == 2 && data != null) {
            AddressUpdateEntity addressUpdateEntity = data.getParcelableExtra("addressUpdateEntity");
            updateAddress(addressUpdateEntity);
        }
    }

    @Override
    public void updateAddress(AddressUpdateEntity addressUpdateEntity) {
        // A null address switches to the empty state; the detail views are hidden with gpHasData
        // and keep their old text.
        if (addressUpdateEntity == null) {
            gpEmpty.setVisibility(View.VISIBLE);
            gpHasData.setVisibility(View.GONE);
        } else {
            gpEmpty.setVisibility(View.GONE);
            gpHasData.setVisibility(View.VISIBLE);
            tvDeliveryName.setText(addressUpdateEntity.getNmPern());
            tvDeliveryPhone.setText(addressUpdateEntity.getPhone());

            // Builds the region line by joining province, city and county with no separator,
            // skipping null or empty parts, e.g. "A", null, "C" gives "AC".
            StringBuilder sb = new StringBuilder();
            String nmProvince = addressUpdateEntity.getNmProvince();
            if (!TextUtils.isEmpty(nmProvince)) {
                sb.append(nmProvince);
            }
            String nmCity = addressUpdateEntity.getNmCity();
            if (!TextUtils.isEmpty(nmCity)) {
                sb.append(nmCity);
            }
            String nmCounty = addressUpdateEntity.getNmCounty();
            if (!TextUtils.isEmpty(nmCounty)) {
                sb.append(nmCounty);
            }


            tvDeliveryAddress.setText(sb.toString());


            // The default tag is visible only when the address is flagged as default and is hidden
            // otherwise.
            tvDeliveryDefault.setVisibility(addressUpdateEntity.isDefaultAddress() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void updateGoodsList(MedConfirmAdapter adapter) {
        // The presenter supplies the adapter itself; this only attaches it to the list whose
        // layout was set in initGoodsRv.
        moRvProducts.setAdapter(adapter);
    }

    @Override
    public void updateFreight(String text) {
        moTvDeliveryAmount.setText(text);
    }

    @Override
    public void updateDeliveryType(String leftText, String rightText) {
        moTvDeliveryTypeLabel.setText(leftText);
        moTvDeliveryType.setText(rightText);
    }

    @Override
    public void updateTotalAmount(String totalAmount) {
        moTvOrderAmount.setText(totalAmount);
    }


    private void initGoodsRv() {
        RecyclerViewUtils.initLinearV(this, moRvProducts, R.color.COLOR_GRAY_F0F0F0, R.dimen.dip0);
    }

    private void showRefundDialog() {
        if (mRefundRuleDialog == null) {
            mRefundRuleDialog = new RefundRuleDialog(this);
        }
        // Skips show when the dialog is already visible, so a repeated tap does not show it twice.
        if (!mRefundRuleDialog.isShowing()) {
            mRefundRuleDialog.show();
        }
    }

    /**
     * Runs on the main thread because it starts navigation and finishes the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancelOrder(CancelPayEvent event) {
        // The order detail is requested first, then this screen is finished.
        mPresenter.openMedOrderDetail();
        finish();
    }
}
