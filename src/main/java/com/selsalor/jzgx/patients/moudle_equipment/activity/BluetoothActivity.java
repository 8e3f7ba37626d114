/*
 * Scans for Bluetooth peripherals through the AustrieeBleManager singleton, lists them in a
 * pull-to-refresh RecyclerView, and binds the one the user taps to the injected EquipmentVo.
 * setListener registers the scan, connect and Bluetooth/GPS action callbacks on the shared
 * manager. Scans start from the pair button, the pull gesture, the refresh text or request code
 * 257 returning, and each goes through scan(). Scan callbacks fill the adapter and switch between
 * the list and empty layouts. A successful connection stores the address, closes this page and
 * EquipmentListActivity, and posts a BindingSuccessEvent.
 */
package com.selsalor.jzgx.patients.moudle_equipment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.ble.callback.BleActionListener;
import com.selsalor.jzgx.patients.common.ble.callback.ConnectCallback;
import com.selsalor.jzgx.patients.common.ble.callback.ScanCallback;
import com.selsalor.jzgx.patients.common.ble.enums.HciStatus;
import com.selsalor.jzgx.patients.common.ble.manager.AustrieeBleManager;
import com.selsalor.jzgx.patients.common.ble.utils.BluetoothPeripheral;
import com.selsalor.jzgx.patients.common.bluetooth.BindingSuccessEvent;
import com.selsalor.jzgx.patients.common.bluetooth.EquipmentVo;
import com.selsalor.jzgx.patients.common.route.module.EquipmentIntent;
import com.selsalor.jzgx.patients.common.utils.ActivityUtils;
import com.selsalor.jzgx.patients.common.utils.EmptyUtils;
import com.selsalor.jzgx.patients.common.utils.GsonUtils;
import com.selsalor.jzgx.patients.common.utils.Loger;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.common.utils.SharedPreferenceUtils;
import com.selsalor.jzgx.patients.common.widget.BleRefreshHeaderView;
import com.selsalor.jzgx.patients.moudle_equipment.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述 ：蓝牙 扫描列表页面
 */

public class BluetoothActivity extends BaseActivity {

    /**
     * Its header animation also serves as the scanning indicator, started by refresh() and stopped
     * by finishRefresh().
     */
    private SmartRefreshLayout refreshLayout;
    private TextView tv_pair;//配对设备
    /**
     * Built once in initAdapter; onScanning appends devices as they arrive and nothing here
     * filters repeats, so every rescan path clears the list first.
     */
    private BaseQuickAdapter<BluetoothPeripheral, BaseViewHolder> adapter;
    private RelativeLayout rlBlueTooth;
    private TextView tv_refresh2;
    /**
     * ll_notList and ll_haveList are always switched together so that exactly one of them is
     * visible, chosen by whether the adapter holds any data.
     */
    private LinearLayout ll_notList;
    private LinearLayout ll_haveList;
    /**
     * Set from the device name on each tap, before connecting, and read by the connect callbacks
     * to decide whether a progress dialog is shown.
     */
    private boolean isOmron = false;

    /**
     * Marked for ARouter injection; if it is null, onConnectSuccess returns without saving or
     * closing the page.
     */
    @Autowired
    EquipmentVo equipmentVo;
    private TextView tv_notEquipment1;
    private TextView tv_notEquipment2;
    private NestedScrollView mScrollView;
    private RecyclerView rv_record;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bluetooth;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle("绑定设备");

        mScrollView = findViewById(R.id.mScrollView);
        tv_pair = findViewById(R.id.tv_pair);
        rlBlueTooth = findViewById(R.id.rlBlueTooth);
        tv_notEquipment1 = findViewById(R.id.tv_notEquipment1);
        tv_notEquipment2 = findViewById(R.id.tv_notEquipment2);
        tv_refresh2 = findViewById(R.id.tv_refresh2);

        ll_notList = findViewById(R.id.ll_notList);
        ll_haveList = findViewById(R.id.ll_haveList);
        rv_record = findViewById(R.id.rv_record);

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setRefreshHeader(new BleRefreshHeaderView(this));

        // Runs last because initAdapter needs rv_record to have been looked up already.
        initAdapter();
    }

    @Override
    public void setListener() {
        // Uses adapter and refreshLayout, so it must run after initView has created them.
        backRootLayout.setOnClickListener(this);
        tv_pair.setOnClickListener(this);
        tv_notEquipment1.setOnClickListener(this);
        tv_notEquipment2.setOnClickListener(this);
        tv_refresh2.setOnClickListener(this);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stopping the scan first keeps onScanning from adding rows while the connection
                // is made; finishRefresh ends the header animation and resets the layouts.
                AustrieeBleManager.getInstance().stopScan();
                finishRefresh();
                BluetoothPeripheral device = (BluetoothPeripheral) adapter.getData().get(position);
                // Must be set before startConnect, because onStartConnect reads it.
                isOmron = AustrieeBleManager.getInstance().isOmronBPM(device.getName());
                AustrieeBleManager.getInstance().startConnect(device);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                ll_notList.setVisibility(View.GONE);
                // Clearing the header as well lets onScanFinished add it again once the new scan
                // has found devices.
                adapter.removeAllHeaderView();
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                scan(2);
            }
        });

        //扫描回调结果
        AustrieeBleManager.getInstance().setScanCallback(new ScanCallback() {
            @Override
            public void onScanStarted() {
                Loger.i("BluetoothActivity onScanStarted");
                // The manager is a singleton, so its callbacks can arrive after this page has
                // finished; isRunning guards every view change.
                if (!isRunning()) return;
                isScanning(true);
                refresh();
            }

            @Override
            public void onScanning(BluetoothPeripheral device) {
                Loger.i("BluetoothActivity onScanning");
                if (adapter != null && isRunning()) {
                    adapter.addData(device);
                }
            }

            @Override
            public void onScanFinished(int count) {
                if (!isRunning()) return;
                isScanning(false);
                finishRefresh();

                // A count of zero needs no branch here: finishRefresh has already shown the empty
                // layout if the adapter holds no data.
                if (adapter != null && count > 0) {
                    ll_haveList.setVisibility(View.VISIBLE);
                    ll_notList.setVisibility(View.GONE);
                    // Keeps one header per filled list; both clearing paths remove it before
                    // rescanning.
                    if (adapter.getHeaderLayoutCount() == 0) {
                        addHeader();
                    }
                    refreshNullView();
                }
            }
        });

        AustrieeBleManager.getInstance().setConnectCallback(new ConnectCallback() {
            @Override
            public void onStartConnect() {
                Loger.i("BluetoothActivity==" + isRunning());
                // The dialog appears only for devices not flagged by isOmronBPM, and onConnectFail
                // dismisses it under the same condition.
                if (!isOmron && isRunning()) showDialog();
            }

            @Override
            public void onConnectFail(BluetoothPeripheral device, HciStatus status) {
                if (!isOmron && isRunning()) dismissDialog();
            }

            @Override
            public void onConnectSuccess(BluetoothPeripheral device) {
                // Unlike the other callbacks, the save and close path does not check isRunning.
                if (equipmentVo == null) return;
                if (isOmron) {// 直接连接成功后跳转页面
                    showToast("绑定成功");
                    saveDevice(device.getAddress());
                } else {
                    if (isRunning()) dismissDialog();
                    showToast("配对成功");
                    saveDevice(device.getAddress());
                }
            }
        });

        // Lets the manager send requests to enable Bluetooth or location back to this activity's
        // openBlueTooth and openGps.
        AustrieeBleManager.getInstance().setBleActionListener(new BleActionListener() {
            @Override
            public void openBle() {
                openBlueTooth();
            }

            @Override
            public void openGps() {
                BluetoothActivity.this.openGps();
            }
        });
    }

    private void initAdapter() {
        if (adapter == null) {
            RecyclerViewUtils.initLinearHaveLineV(mContext, rv_record);
            adapter = new BaseQuickAdapter<BluetoothPeripheral, BaseViewHolder>(R.layout.item_rv_bluetooth_list) {
                @Override
                protected void convert(BaseViewHolder holder, BluetoothPeripheral item) {
                    TextView tv_name = holder.getView(R.id.tv_name);
                    String name = item.getName();
                    // A null or empty name shows as blank; a name containing either token, for
                    // example "HEM-9200T 01", is shown as the fixed label instead.
                    if (!TextUtils.isEmpty(name)) {
                        if (name.contains("BLEsmart_00000116") || name.contains("HEM-9200T") ) name = "欧姆龙 HEM-9200T";
                    } else name = "";
                    tv_name.setText(name);
                }
            };
            rv_record.setAdapter(adapter);
            ll_haveList.setVisibility(View.VISIBLE);
            ll_notList.setVisibility(View.GONE);
            // With true, isScanning changes nothing, so the list layout stays visible until the
            // first scan finishes.
            isScanning(true);
        }
    }

    /**
     * Type 1, from the pair button or a returning result, swaps the scroll view for the
     * rlBlueTooth panel; type 2 keeps the current layout. Both set only-search mode and pass this
     * activity to the manager's permission check.
     */
    private void scan(int scanType) {
        if (scanType == 1) {
            mScrollView.setVisibility(View.GONE);
            rlBlueTooth.setVisibility(View.VISIBLE);
        }
        AustrieeBleManager.getInstance().setOnlySearch(true);
        AustrieeBleManager.getInstance().checkPermission(this);
    }

    /**
     * Only false changes anything, showing the empty layout when the adapter has no data and the
     * list otherwise.
     */
    public void isScanning(boolean isScanning) {
        if (!isScanning) {
            if (EmptyUtils.isEmpty(adapter.getData())) {
                ll_haveList.setVisibility(View.GONE);
                ll_notList.setVisibility(View.VISIBLE);
            } else {
                ll_haveList.setVisibility(View.VISIBLE);
                ll_notList.setVisibility(View.GONE);
            }
        }
    }

    public void addHeader() {
        // Inflated with no parent; the adapter places it above the device rows.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_bluetooth_header, null);
        adapter.addHeaderView(view);
    }

    public void refresh() {
        // autoRefreshAnimationOnly plays the header animation without firing onRefresh, so a scan
        // that is already running does not start a second scan(2).
        if (refreshLayout != null && !refreshLayout.isRefreshing()) {
            refreshLayout.autoRefreshAnimationOnly();
            ll_notList.setVisibility(View.GONE);
        }
    }

    public void finishRefresh() {
        // Ends only an animation that is actually running, then sets the layouts from the
        // adapter's data, as isScanning(false) does.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        if (adapter != null) {
            if (EmptyUtils.isEmpty(adapter.getData())) {
                ll_haveList.setVisibility(View.GONE);
                ll_notList.setVisibility(View.VISIBLE);
            } else {
                ll_haveList.setVisibility(View.VISIBLE);
                ll_notList.setVisibility(View.GONE);
            }
        }
    }

    public void refreshNullView() {
        // Hides only the empty layout; ll_haveList is left as it is.
        if (ll_notList != null) {
            ll_notList.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View view) {
        // Taps that OneClickUtils treats as too quick are dropped, which keeps rapid taps from
        // starting scans one after another.
        if (OneClickUtils.isFastClick()) return;
        int id = view.getId();
        if (id == R.id.rl_back_icon) {
            onBackPressed();
        } else if (id == R.id.tv_pair) {//点击配对
            scan(1);
        } else if (id == R.id.tv_notEquipment1 || id == R.id.tv_notEquipment2) {//配对不了怎么办
            EquipmentIntent.openEquipmentHelpActivity();
        } else if (id == R.id.tv_refresh2) {
            // The same reset as the pull-to-refresh gesture, started from the text link instead of
            // a swipe.
            adapter.removeAllHeaderView();
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            scan(2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 257 starts the type 1 scan again; other results are ignored.
        if (requestCode == 257) {
            scan(1);
        }
    }

    /**
     * Writes the address into cdSph, stores the serialized EquipmentVo under that address, and
     * then closes this page through onBackPressed, which stops the scan and unregisters. It also
     * finishes EquipmentListActivity and posts the event last.
     */
    private void saveDevice(String address) {
        equipmentVo.cdSph = address;
        SharedPreferenceUtils.putBindingEquipments(address, GsonUtils.getInstance().toJson(equipmentVo));

        onBackPressed();
        ActivityUtils.finishActivity(EquipmentListActivity.class);

        EventBus.getDefault().post(new BindingSuccessEvent());// 通知绑定成功
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onBackPressed() {
        // Stops and unregisters with the manager before finishing, so the shared manager stops
        // driving a closing page.
        AustrieeBleManager.getInstance().stopScan();
        AustrieeBleManager.getInstance().unRegister();
        super.onBackPressed();

    }

    /**
     * True only while the activity is neither finishing nor destroyed, so callbacks do not touch
     * views or dialogs of a closed page.
     */
    private boolean isRunning() {
        return !isDestroyed() && !isFinishing();
    }
}
