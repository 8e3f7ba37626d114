/*
 * Hosts one of three order screens, pay result, order details or submit order, in a single
 * container under a shared title bar with a back button. The order and doctor fields must be
 * filled before initView runs. initView finds the title views, lets showFragment pick the fragment
 * and title, then attaches that fragment at once.
 */
package com.selsalor.jzgx.patients.moudle_order.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.bean.ServicePackageDetailsEntity;
import com.selsalor.jzgx.patients.common.route.module.OrderIntent;
import com.selsalor.jzgx.patients.moudle_order.R;
import com.selsalor.jzgx.patients.moudle_order.fragment.OrderDetailsFragment;
import com.selsalor.jzgx.patients.moudle_order.fragment.PayResultFragment;

public class BaseOrderActivity extends BaseActivity {
    /**
     * Compared case-sensitively against "PayResult", "OrderDetails" and "submitOrder".
     */
    String showFragment;
    String idOrder;
    String idEmp;
    ServicePackageDetailsEntity goodsDetails;
    String headerUrl;
    String doctorName;
    String title;
    String dept;
    String hospital;
    String priceDiscount;
    String idSvsetSpec;
    String empIdentifier;
    String nmEmp;
    String jobTitle;
    String naCdHospital;
    String docAvator;
    String shopType;

    protected ImageView iv_back;
    protected TextView tv_title1;
    protected Fragment fragment;

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_order_title;
    }
    @Override
    public void initView(Bundle savedInstanceState) {
        hiddenTitleBar();
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title1 = (TextView) findViewById(R.id.tv_title1);
        setTransStatusBar(findViewById(R.id.view_bar));
        // Must run after tv_title1 is found, since each branch sets the title, and before the
        // transaction, which needs the fragment chosen here.
        showFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.fl_order, fragment);
        // Commits at once instead of queuing, so the fragment is attached when initView returns;
        // state loss is tolerated if the activity state was already saved.
        transaction.commitNowAllowingStateLoss();
    }

    @Override
    public void loadData() {
    }

    @Override
    public void setListener() {
        iv_back.setOnClickListener(v -> finish());
    }


    /**
     * 根据传输区分显示哪个fragment
     */
    private void showFragment() {
        // The pay result screen gets the order id and the doctor's id, name, identifier, job
        // title, hospital and avatar, plus shopType, as bundle strings.
        if ("PayResult".equals(showFragment)) {
            tv_title1.setText("支付成功");
            fragment = new PayResultFragment();
            Bundle bundle = new Bundle();
            bundle.putString("idOrder", idOrder);
            bundle.putString("idEmp", idEmp);
            bundle.putString("nmEmp", nmEmp);
            bundle.putString("empIdentifier", empIdentifier);
            bundle.putString("jobTitle", jobTitle);
            bundle.putString("naCdHospital", naCdHospital);
            bundle.putString("docAvator", docAvator);
            bundle.putString("shopType", shopType);
            fragment.setArguments(bundle);
        } else if ("OrderDetails".equals(showFragment)) {
            tv_title1.setText("订单详情");
            fragment = new OrderDetailsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("idOrder", idOrder);
            fragment.setArguments(bundle);
        } else if ("submitOrder".equals(showFragment)) {
            tv_title1.setText("提交订单");
            // Submit order takes its fragment and arguments from
            // OrderIntent.createSubmitOrderFragment, built from the package details and the
            // discount, spec and doctor fields.
            fragment = OrderIntent.createSubmitOrderFragment(goodsDetails,priceDiscount, idSvsetSpec, idEmp, doctorName, title, headerUrl, dept, hospital);
        }
    }
}
