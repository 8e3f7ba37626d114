/*
 * Binding screen that scans for Bluetooth peripherals through the shared AustrieeBleManager
 * singleton, lists them, and on a tap connects to one and stores its address in the incoming
 * EquipmentVo. A scan starts from scan(), which turns on scan-only mode and hands off to the
 * manager's checkPermission. The manager then drives the ScanCallback registered in setListener,
 * which fills the adapter and toggles the refresh animation and the list or empty panels. Tapping
 * a row stops the scan, sets isOmron and calls startConnect. On success, the ConnectCallback calls
 * saveDevice, which persists the device, closes this screen and EquipmentListActivity, and posts
 * BindingSuccessEvent.
 */
package com.selsalor.jzgx.patients.moudle_equipment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.selsalor.jzgx.patients.common.utils.event.MessageEvent;
import com.selsalor.jzgx.patients.common.widget.BleRefreshHeaderView;
import com.selsalor.jzgx.patients.moudle_equipment.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 欧姆龙绑定页
 */
public class BluetoothOmronActivity extends BaseActivity {

    private NestedScrollView mScrollView;
    private TextView tv_pair;

    /**
     * Holds scanned peripherals in the order they are reported. Header and footer views are added
     * only when a scan finishes with at least one device.
     */
    private BaseQuickAdapter<BluetoothPeripheral, BaseViewHolder> adapter;

    private RecyclerView rv_record;
    private SmartRefreshLayout refreshLayout;
    private TextView tv_notEquipment1;
    private TextView tv_notEquipment2;
    private TextView tv_refresh2;

    private ImageView ivBlueTooth;
    private TextView tvBlueToothOpened;
    private TextView tvNoneOpen;
    private TextView tvOpen;
    private RelativeLayout rlBlueTooth;//原始蓝牙页

    private LinearLayout ll_notList;//无数据
    private LinearLayout ll_haveList;//有数据 有刷新时表示正在扫描

    /**
     * Set to 1 by the pairing button and 0 by the open-Bluetooth button. onResume refreshes the
     * Bluetooth status views only when it is 0, and a 256 activity result restarts the scan only
     * when it is 1.
     */
    private int toOpen = 0;//点击去打开蓝牙

    /**
     * Filled by ARouter from the route extras; when sourceFrom is "step", loadData replaces
     * equipmentVo with the one parsed from sourceData.
     */
    @Autowired(name = "sourceFrom")
    String sourceFrom;

    @Autowired(name = "sourceData")
    String sourceData;

    /**
     * Target of the binding; if it is still null when a connection succeeds, nothing is saved and
     * the screen stays open.
     */
    @Autowired(name = "equipmentVo")
    EquipmentVo equipmentVo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pin_bluetooth;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle("绑定设备");
        setRightVisiable(View.VISIBLE);
        setRightText("如何绑定");

        mScrollView = findViewById(R.id.mScrollView);
        tv_pair = findViewById(R.id.tv_pair);
        ivBlueTooth = findViewById(R.id.ivBlueTooth);
        tvBlueToothOpened = findViewById(R.id.tvBlueToothOpened);
        tvNoneOpen = findViewById(R.id.tvNoneOpen);
        tvOpen = findViewById(R.id.tvOpen);
        rlBlueTooth = findViewById(R.id.rlBlueTooth);
        tv_notEquipment1 = findViewById(R.id.tv_notEquipment1);
        tv_notEquipment2 = findViewById(R.id.tv_notEquipment2);
        tv_refresh2 = findViewById(R.id.tv_refresh2);
        ll_notList = findViewById(R.id.ll_notList);
        ll_haveList = findViewById(R.id.ll_haveList);
        rv_record = findViewById(R.id.rv_record);

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setRefreshHeader(new BleRefreshHeaderView(this));

        // setListener dereferences adapter, so it depends on this call having created it.
        initAdapter();
    }

    /**
     * 设置监听
     */
    @Override
    public void setListener() {
        rightRootLayout.setOnClickListener(this);
        backRootLayout.setOnClickListener(this);

        tv_pair.setOnClickListener(this);
        tvOpen.setOnClickListener(this);

        tv_notEquipment1.setOnClickListener(this);
        tv_notEquipment2.setOnClickListener(this);
        tv_refresh2.setOnClickListener(this);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Scanning stops before connecting; finishRefresh ends the pull animation and
                // picks the list or empty panel from the current data.
                AustrieeBleManager.getInstance().stopScan();
                finishRefresh();
                BluetoothPeripheral bluetoothPeripheral = (BluetoothPeripheral) adapter.getData().get(position);
                // isOmron must be set before startConnect, because the connect callbacks read it
                // to decide whether to show or dismiss the progress dialog.
                isOmron = AustrieeBleManager.getInstance().isOmronBPM(bluetoothPeripheral.getName());
                AustrieeBleManager.getInstance().startConnect(bluetoothPeripheral);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh empties the list, header and footer so the next scan starts
                // clean; scan(2) leaves the panel visibility as it is, unlike scan(1).
                ll_notList.setVisibility(View.GONE);
                adapter.removeAllHeaderView();
                adapter.removeAllFooterView();
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                scan(2);
            }
        });

        AustrieeBleManager.getInstance().setScanCallback(new ScanCallback() {//扫描蓝牙的回调
            @Override
            public void onScanStarted() {
                Loger.i("BluetoothOmronActivity onScanStarted");
                // The callbacks live on a singleton and can fire after this screen is finishing,
                // so views are touched only while isRunning holds.
                if (!isRunning()) {
                    return;
                }
                isScanning(true);
                refresh();
            }

            @Override
            public void onScanning(BluetoothPeripheral bluetoothPeripheral) {
                Loger.i("BluetoothOmronActivity onScanStarted");
                // Each reported peripheral is appended as is; nothing here filters repeats of the
                // same device.
                if (adapter != null && isRunning()) {
                    adapter.addData(bluetoothPeripheral);
                }
            }

            @Override
            public void onScanFinished(int deviceCount) {
                if (!isRunning()) {
                    return;
                }
                isScanning(false);
                finishRefresh();
                // With zero devices only the empty panel set by finishRefresh remains; the header
                // count check keeps repeated scans from stacking headers.
                if (adapter != null && deviceCount > 0) {
                    ll_haveList.setVisibility(View.VISIBLE);
                    ll_notList.setVisibility(View.GONE);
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
                Loger.i("BluetoothOmronActivity==" + isRunning());
                if (!isOmron && isRunning()) {
                    showDialog();
                }
            }

            @Override
            public void onConnectFail(BluetoothPeripheral bluetoothPeripheral, HciStatus hciStatus) {
                if (!isOmron && isRunning()) {
                    dismissDialog();
                }
            }

            @Override
            public void onConnectSuccess(BluetoothPeripheral bluetoothPeripheral) {
                if (equipmentVo == null) {
                    return;
                }
                // Both paths save the device; only the non-Omron path dismisses a dialog, since
                // onStartConnect showed one only in that case.
                if (isOmron) {
                    showToast("绑定成功");
                    saveDevice(bluetoothPeripheral.getAddress());
                } else {
                    if (isRunning()) dismissDialog();
                    showToast("配对成功");
                    saveDevice(bluetoothPeripheral.getAddress());
                }
            }
        });

        // Hooks the manager calls when it needs Bluetooth or location turned on before scanning.
        AustrieeBleManager.getInstance().setBleActionListener(new BleActionListener() {
            @Override
            public void openBle() {
                openBlueTooth();
            }

            @Override
            public void openGps() {
                BluetoothOmronActivity.this.openGps();
            }
        });
    }

    /**
     * 获取传递过来的数据
     */
    @Override
    public void loadData() {
        // Only the "step" source carries equipment as a JSON string; other sources keep the
        // autowired object.
        if (!TextUtils.isEmpty(sourceFrom) && TextUtils.equals(sourceFrom, "step")) {
            equipmentVo = GsonUtils.getInstance().getBeanFromJsonString(sourceData, EquipmentVo.class);
        }
    }

    private void initAdapter() {
        if (adapter == null) {
            RecyclerViewUtils.initLinearHaveLineV(mContext, rv_record);
            adapter = new BaseQuickAdapter<BluetoothPeripheral, BaseViewHolder>(R.layout.item_rv_bluetooth_list) {
                @Override
                protected void convert(BaseViewHolder helper, BluetoothPeripheral item) {
                    TextView tv_name = helper.getView(R.id.tv_name);
                    String name = item.getName();
                    if (!TextUtils.isEmpty(name)) {
                        // Names containing either marker are shown as a fixed Omron model label; a
                        // null or empty name shows a blank row.
                        if (name.contains("BLEsmart_00000116") || name.contains("HEM-9200T")) {
                            name = "欧姆龙 HEM-9200T";
                        }
                    } else {
                        name = "";
                    }
                    tv_name.setText(name);
                }
            };
            rv_record.setAdapter(adapter);
            ll_haveList.setVisibility(View.VISIBLE);
            ll_notList.setVisibility(View.GONE);
            isScanning(true);
        }
    }

    /**
     * With i == 1 the scroll view is swapped for the rlBlueTooth panel, and any other value leaves
     * the panels unchanged. Both paths then switch to scan-only mode and call checkPermission,
     * which is what leads to the ScanCallback events.
     */
    private void scan(int i) {
        if (i == 1) {
            mScrollView.setVisibility(View.GONE);
            rlBlueTooth.setVisibility(View.VISIBLE);
        }

        AustrieeBleManager.getInstance().setOnlySearch(true);// 设置只扫描，不连接
        AustrieeBleManager.getInstance().checkPermission(this);
    }

    /**
     * Only false has an effect: it shows the list when the adapter has data and the empty panel
     * otherwise. Passing true leaves the views untouched.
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

    /**
     * 添加头和尾
     */
    public void addHeader() {
        // Each view is added only when none exists yet, so calling this again after another scan
        // adds no duplicates.
        if (adapter.getHeaderLayoutCount() == 0) {
            View header0 = LayoutInflater.from(this).inflate(R.layout.layout_bluetooth_header, null);
            adapter.addHeaderView(header0);
        }
        if (adapter.getFooterLayoutCount() == 0) {
            View footer = LayoutInflater.from(this).inflate(R.layout.layout_bluetooth_fotter, null);
            adapter.addFooterView(footer);
        }
    }

    /**
     * 刷新
     */
    public void refresh() {
        // autoRefreshAnimationOnly plays the header animation without firing onRefresh, so a scan
        // the manager started does not trigger a second scan through scan(2).
        if (refreshLayout != null && !refreshLayout.isRefreshing()) {
            refreshLayout.autoRefreshAnimationOnly();
            ll_notList.setVisibility(View.GONE);
        }
    }

    /**
     * 完成刷新
     */
    public void finishRefresh() {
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
        if (ll_notList != null) {
            ll_notList.setVisibility(View.GONE);
        }
    }

    /**
     * Set on each row tap from the manager's isOmronBPM check of the peripheral name.
     */
    private boolean isOmron = false;

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // Taps arriving too soon after the previous one are dropped, so a double tap cannot start
        // two scans or open help twice.
        if (OneClickUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.rl_back_icon) {//返回
            onBackPressed();
        } else if (id == R.id.rl_right
                ||
                id == R.id.tv_notEquipment1
                ||
                id == R.id.tv_notEquipment2) {//如何绑定，设备无法使用
            EquipmentIntent.openBindHelpActivity();
        } else if (id == R.id.tv_pair) {//开始配对
            toOpen = 1;
            scan(1);
        } else if (id == R.id.tvOpen) {//配对-去开启
            toOpen = 0;
            openBlueTooth();
        } else if (id == R.id.tv_refresh2) {//重新搜索
            adapter.removeAllHeaderView();
            adapter.removeAllFooterView();
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            scan(2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 256 restarts the scan only when the pairing button started the flow; result 257
        // always restarts it with the panel switch.
        if (requestCode == 256) {
            if (toOpen == 1) {
                scan(1);
            }
        } else if (requestCode == 257) {
            scan(1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean isOpenBle = AustrieeBleManager.getInstance().isBleEnable();
        // After the pairing button sets toOpen to 1, returning to the screen no longer refreshes
        // the status views here; the 213 and 214 events still do.
        if (toOpen == 0) {
            updateBlueStatus(isOpenBle);
        }
    }

    /**
     * 设置蓝牙是否打开状态
     */
    public void updateBlueStatus(boolean isEnable) {
        ivBlueTooth.setVisibility(isEnable ? View.VISIBLE : View.GONE);
        tvBlueToothOpened.setVisibility(isEnable ? View.VISIBLE : View.GONE);
        tvNoneOpen.setVisibility(isEnable ? View.GONE : View.VISIBLE);
        tvOpen.setVisibility(isEnable ? View.GONE : View.VISIBLE);
    }

    /**
     * 接收蓝牙广播
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(MessageEvent event) {
        // Types 213 and 214 arrive over EventBus on the main thread and switch the status views
        // between the enabled and disabled states.
        int what = event.getType();
        if (what == 213) {//蓝牙打开
            updateBlueStatus(true);
        } else if (what == 214) {//蓝牙关闭
            updateBlueStatus(false);
        }
    }

    /**
     * 保存设备
     *
     * @param bleId mac地址
     */
    private void saveDevice(String bleId) {
        // The address is written into cdSph and also passed as the first argument, so the stored
        // JSON already carries it.
        equipmentVo.cdSph = bleId;
        SharedPreferenceUtils.putBindingEquipments(bleId, GsonUtils.getInstance().toJson(equipmentVo));

        // onBackPressed stops the scan and unregisters before closing. The equipment list is then
        // closed, and the event is posted for any other subscribers.
        onBackPressed();
        ActivityUtils.finishActivity(EquipmentListActivity.class);
        EventBus.getDefault().post(new BindingSuccessEvent());
    }

    @Override
    public void onBackPressed() {
        // The manager is shared, so scanning is stopped and unregistered before leaving rather
        // than left running after this screen is gone.
        AustrieeBleManager.getInstance().stopScan();
        AustrieeBleManager.getInstance().unRegister();
        super.onBackPressed();
    }

    private boolean isRunning() {
        return !isDestroyed() && !isFinishing();
    }

    @Override
    protected boolean eventBusEnable() {
        return true;
    }
}
