/*
 * Shows the user's bound devices by merging two sources: device records stored locally as JSON in
 * shared preferences, read in loadData and again when a BindingSuccessEvent arrives, and the list
 * returned by the server request in taskBloodList. Locally stored entries go into the adapter
 * first, followed by the server entries. Tapping a row asks for confirmation and then unbinds it.
 * Devices with isBluetooth() true are removed only from local storage and the adapter, and an
 * event-bus message is posted. Other devices are unbound through the server and removed from the
 * adapter on success.
 */
package com.selsalor.jzgx.patients.moudle_equipment.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.bluetooth.BindingSuccessEvent;
import com.selsalor.jzgx.patients.common.bluetooth.EquipmentVo;
import com.selsalor.jzgx.patients.common.bluetooth.SPUtil;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.route.module.EquipmentIntent;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.EmptyUtils;
import com.selsalor.jzgx.patients.common.utils.GlideUtils;
import com.selsalor.jzgx.patients.common.utils.GsonUtils;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.common.utils.RxViewUtils;
import com.selsalor.jzgx.patients.common.utils.SharedPreferenceUtils;
import com.selsalor.jzgx.patients.common.utils.event.EventBusUtils;
import com.selsalor.jzgx.patients.common.utils.event.MessageEvent;
import com.selsalor.jzgx.patients.moudle_equipment.R;
import com.selsalor.jzgx.patients.moudle_equipment.api.EquipmentApiServiceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyEquipmentActivity extends BaseActivity {

    private RecyclerView rv_record;
    private TextView tv_addEquipment;
    /**
     * Devices parsed from local storage. It stays null until at least one stored entry is found,
     * and taskBloodList treats null and empty the same way.
     */
    private List<EquipmentVo> voList;
    /**
     * Reused buffer holding local entries followed by server entries. It is cleared and refilled
     * on each successful load and then handed to the adapter.
     */
    private List<EquipmentVo> allVoList;
    private BaseQuickAdapter<EquipmentVo, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_equipment;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle("我的设备");
        AppUtils.mobclickAgent("hmtc_hzapp_50003");
        rv_record = findViewById(R.id.rv_record);
        tv_addEquipment = findViewById(R.id.tv_addEquipment);
        RecyclerViewUtils.initLinearHaveLineV(mContext, rv_record);
        adapter = new BaseQuickAdapter<EquipmentVo, BaseViewHolder>(R.layout.item_rv_equipment_my) {
            @Override
            protected void convert(BaseViewHolder helper, EquipmentVo item) {
                ImageView iv_pic = helper.getView(R.id.iv_pic);
                TextView tv_name = helper.getView(R.id.tv_name);
                TextView tv_unbind = helper.getView(R.id.tv_unbind);
                tv_name.setText(item.getTitle());
                if (item.isPressure()) {
                    GlideUtils.loadImg(mContext, item.headUrlDevice, iv_pic, R.drawable.icon_choose_blood_p);
                } else if (item.isSugar()) {
                    GlideUtils.loadImg(mContext, item.headUrlDevice, iv_pic, R.drawable.icon_choose_blood_s);
                } else {
                    GlideUtils.loadImg(mContext, item.headUrlDevice, iv_pic, R.drawable.icon_choose_blood_p);
                }
                tv_unbind.setVisibility(View.VISIBLE);
                tv_unbind.setText(item.getCdSph());
            }
        };
        // Clicking the empty view leads to the device list screen, the same target as the add
        // button. The add button is hidden whenever the list is empty.
        adapter.setEmptyView(getEmptyView("您还没有绑定任何设备哦~", R.drawable.ic_equipment_null, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxViewUtils.setOnClickListener(v, () -> EquipmentIntent.openEquipmentListActivity());
            }
        }));
        rv_record.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        RxViewUtils.setRxOnClickListener(tv_addEquipment, () -> EquipmentIntent.openEquipmentListActivity());
        //解绑
        adapter.setOnItemClickListener((adapter, view, position) -> {
            RxViewUtils.setOnClickListener(view, () -> {
                // The element is looked up by the position passed to the click, and the dialog
                // callbacks below reuse that same position to remove the row.
                EquipmentVo element = (EquipmentVo) adapter.getData().get(position);
                AppUtils.mobclickAgent("hmtc_hzapp_50006");
                if (element.isBluetooth()) {
                    showAlertDialog("", "确认解绑该设备吗？", (dialog, which) -> {
                        dialog.dismiss();
                        // Writes an empty value under this device's cdSph key in the local binding
                        // storage, so it no longer holds this device's JSON.
                        SharedPreferenceUtils.putBindingEquipments(element.cdSph, "");
                        // For devices where isOmron() is true, the extra info kept by SPUtil is
                        // cleared as well.
                        if (element.isOmron()) {
                            SPUtil.getOtherInfo(mContext).clear();
                        }
                        adapter.remove(position);
                        adapter.notifyDataSetChanged();
                        // Hides the add button once the last row is gone, the same rule
                        // taskBloodList applies when both sources are empty.
                        if ((adapter.getData().size()) <= 0) {
                            tv_addEquipment.setVisibility(View.GONE);
                        }
                        // Posts a MessageEvent with code 224 on the event bus after the local
                        // removal.
                        EventBusUtils.post(new MessageEvent(224));
                    });
                } else {
                    showAlertDialog("", "确认解绑该设备吗？", (dialog, which) -> {
                        dialog.dismiss();
                        // Non-Bluetooth devices are unbound on the server by idUserSph. The row is
                        // removed only in the success callback of that request.
                        taskUnbinding(element.idUserSph, position);
                    });
                }
            });
        });
    }

    @Override
    public void loadData() {
        // Only entries from local storage are parsed here. If storage is empty, voList keeps its
        // current value (null on the first load) and the server list alone fills the adapter.
        HashMap<String, String> reportHashMap = SharedPreferenceUtils.getBindingEquipments();
        if (reportHashMap.size() > 0) {
            voList = new ArrayList<>();
            Iterator<Map.Entry<String, String>> entries = reportHashMap.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<String, String> entry = entries.next();
                String json = entry.getValue();
                // Each stored value is an EquipmentVo in JSON form, and the map keys are not used
                // here.
                EquipmentVo equipmentVo = GsonUtils.getInstance().formJson(json, EquipmentVo.class);
                voList.add(equipmentVo);
            }
        }
        // The server request always runs, even with no local entries, because the two sources are
        // merged in its success callback.
        taskBloodList();
    }

    /**
     * 解绑
     */
    private void taskUnbinding(String id, final int position) {
        // Shows a progress dialog while the request runs. On success it shows a toast, removes the
        // row at position and hides the add button if no rows remain.
        HttpReqHelper.reqHttpResBean(
                this,
                EquipmentApiServiceUtils.createService().getBloodUnBinding(id),
                new HttpReqCallback<Object>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        showDialog();
                    }

                    @Override
                    public void onSuccess(Object response) {
                        dismissDialog();
                        showToast("解绑成功");
                        adapter.remove(position);
                        adapter.notifyDataSetChanged();
                        if ((adapter.getData().size()) == 0) {
                            tv_addEquipment.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg, boolean isCodeBad) {
                        dismissDialog();
                        tv_addEquipment.setVisibility(View.GONE);
                    }
                }
        );
    }

    /**
     * 血压计数据
     */
    private void taskBloodList() {
        HttpReqHelper.reqHttpResBean(
                this,
                EquipmentApiServiceUtils.createService().getMyBloodList(),
                new HttpReqCallback<List<EquipmentVo>>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        showDialog();
                    }

                    @Override
                    public void onSuccess(List<EquipmentVo> response) {
                        dismissDialog();
                        // When both sources are empty, the add button is hidden and setNewData is
                        // not called.
                        if (EmptyUtils.isEmpty(response) && EmptyUtils.isEmpty(voList)) {
                            tv_addEquipment.setVisibility(View.GONE);
                            return;
                        }
                        tv_addEquipment.setVisibility(View.VISIBLE);
                        // When local entries exist, the merged list puts local entries first. For
                        // example, 2 stored devices and 3 from the server give 5 rows, with the 2
                        // local ones at the top.
                        if (!EmptyUtils.isEmpty(voList)) {
                            if (allVoList == null) {
                                allVoList = new ArrayList<>();
                            }
                            allVoList.clear();
                            allVoList.addAll(voList);
                            allVoList.addAll(response);
                            adapter.setNewData(allVoList);
                        } else {
                            // With no local entries, the server list goes to the adapter directly.
                            adapter.setNewData(response);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg, boolean isCodeBad) {
                        dismissDialog();
                        // On failure the server message is shown and the adapter keeps whatever
                        // data it already had.
                        showToast(msg);
                    }
                }
        );
    }

    /**
     * 添加设备回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindingEvent(BindingSuccessEvent event) {
        // Called on the main thread after a binding succeeds. When storage has entries, voList is
        // cleared before refilling so the same entries are not added twice, and then the server
        // list is reloaded to rebuild the merged rows.
        HashMap<String, String> reportHashMap = SharedPreferenceUtils.getBindingEquipments();
        if (reportHashMap != null && reportHashMap.size() > 0) {
            if (voList == null) {
                voList = new ArrayList<>();
            }
            voList.clear();
            Iterator<Map.Entry<String, String>> entries = reportHashMap.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<String, String> entry = entries.next();
                String json = entry.getValue();
                EquipmentVo equipmentVo = GsonUtils.getInstance().formJson(json, EquipmentVo.class);
                voList.add(equipmentVo);
            }
        }
        taskBloodList();
    }

    @Override
    protected boolean eventBusEnable() {
        // Turns on event-bus delivery for this activity, which bindingEvent depends on.
        return true;
    }
}
