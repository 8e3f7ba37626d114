/*
 * Device picker with two tabs, blood pressure and blood sugar, each hosting one fragment inside
 * fl_equipment. loadData opens tab 0, and the tab taps call initTitle with 0 or 1. initTitle hides
 * any fragment already added, recolors the labels and underlines, and then adds the chosen
 * fragment on its first visit or shows it later. All of this happens in one transaction that is
 * committed immediately. BluetoothOmronActivity closes this screen after a successful binding.
 */
package com.selsalor.jzgx.patients.moudle_equipment.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.RxViewUtils;
import com.selsalor.jzgx.patients.moudle_equipment.R;
import com.selsalor.jzgx.patients.moudle_equipment.fragment.BloodPressureFragment;
import com.selsalor.jzgx.patients.moudle_equipment.fragment.BloodSugarFragment;

/**
 * 选择设备
 */
public class EquipmentListActivity extends BaseActivity {

    private LinearLayout ll_press;
    private TextView tv_press;
    private View v_press;

    private LinearLayout ll_sugar;
    private TextView tv_sugar;
    private View v_sugar;

    /**
     * Each fragment is created on its first visit and kept, so switching tabs hides and shows it
     * instead of recreating it.
     */
    private BloodPressureFragment pressureFragment;
    private BloodSugarFragment sugarFragment;
    private FragmentManager manager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_equipment_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setPageTitle("选择设备");
        AppUtils.mobclickAgent("hmtc_hzapp_50001");
        manager = getSupportFragmentManager();
        ll_press = findViewById(R.id.ll_press);
        ll_sugar = findViewById(R.id.ll_sugar);
        tv_press = findViewById(R.id.tv_press);
        tv_sugar = findViewById(R.id.tv_sugar);
        v_press = findViewById(R.id.v_press);
        v_sugar = findViewById(R.id.v_sugar);
    }

    @Override
    public void setListener() {
        // The tab rows use RxViewUtils listeners, which is why onClick below stays empty.
        RxViewUtils.setRxOnClickListener(ll_press, () -> initTitle(0));
        RxViewUtils.setRxOnClickListener(ll_sugar, () -> initTitle(1));
    }

    @Override
    public void loadData() {
        initTitle(0);
    }

    /**
     * 切换fragment
     */
    private void initTitle(int type) {
        // Hiding and showing go into one transaction so the old fragment disappears in the same
        // step as the new one appears.
        final FragmentTransaction ft = manager.beginTransaction();
        hideFragment(ft);
        // A type other than 0 or 1 only hides both fragments and shows nothing.
        if (type == 0) {
            tv_press.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_BLUE_4A8EF4));
            tv_sugar.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_GRAY_AAAAAA));
            v_press.setVisibility(View.VISIBLE);
            v_sugar.setVisibility(View.GONE);
            if (pressureFragment == null) {
                pressureFragment = new BloodPressureFragment();
                ft.add(R.id.fl_equipment, pressureFragment, "pressureFragment");
            } else {//先隐藏当前的Fragment再显示目标的
                ft.show(pressureFragment);
            }
        } else if (1 == type) {
            tv_press.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_GRAY_AAAAAA));
            tv_sugar.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_BLUE_4A8EF4));
            v_press.setVisibility(View.GONE);
            v_sugar.setVisibility(View.VISIBLE);
            if (sugarFragment == null) {
                sugarFragment = new BloodSugarFragment();
                ft.add(R.id.fl_equipment, sugarFragment, "sugarFragment");
            } else {
                ft.show(sugarFragment);
            }
        }
        // The commit runs synchronously and does not throw when the activity state was already
        // saved; a change made then can be lost if the state is restored.
        ft.commitNowAllowingStateLoss();
    }

    /**
     * 每次切换时都隐藏当前已经显示的Fragment
     */
    private void hideFragment(FragmentTransaction ft) {
        // Only fragments that were already added can be hidden; a tab never visited has a null
        // field and is skipped.
        if (pressureFragment != null) {
            ft.hide(pressureFragment);
        }
        if (sugarFragment != null) {
            ft.hide(sugarFragment);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
