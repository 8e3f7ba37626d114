/*
 * Shows the equipment catalogue filtered to one device kind, chosen by the subclass through
 * getType(). loadData() fetches with a progress dialog and onRefresh() fetches without one. Both
 * go through taskBloodList, which requests the whole catalogue, keeps the items whose linkTypeSph
 * equals getType() and whose isShow() is true, and replaces the adapter data. A tapped row's
 * EquipmentVo is put in a ModuleBundle under "equipmentVo" and handed to the subclass, which
 * decides where to navigate.
 */
package com.selsalor.jzgx.patients.moudle_equipment.fragment;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvoza.router.config.ModuleBundle;
import com.selsalor.jzgx.patients.common.base.BaseRefreshFrameFragment;
import com.selsalor.jzgx.patients.common.bluetooth.EquipmentVo;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.utils.EmptyUtils;
import com.selsalor.jzgx.patients.common.utils.GlideUtils;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.common.utils.RxViewUtils;
import com.selsalor.jzgx.patients.moudle_equipment.R;
import com.selsalor.jzgx.patients.moudle_equipment.api.EquipmentApiServiceUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBloodFragment extends BaseRefreshFrameFragment {

    private SmartRefreshLayout refreshLayout;

    private RecyclerView rv_record;

    private BaseQuickAdapter<EquipmentVo, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_blood;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        refreshLayout = findViewById(R.id.refreshLayout);
        rv_record = findViewById(R.id.rv_record);

        RecyclerViewUtils.initLinearHaveLineV(getContext(), rv_record);
        // Each row shows the title, a device image and an optional badge. Holders are recycled, so
        // every branch below sets its views explicitly.
        adapter = new BaseQuickAdapter<EquipmentVo, BaseViewHolder>(R.layout.item_rv_equipment) {
            @Override
            protected void convert(BaseViewHolder holder, EquipmentVo equipmentVo) {
                ImageView iv_pic = holder.getView(R.id.iv_pic);
                TextView tv_name = holder.getView(R.id.tv_name);
                TextView tv_unbind = holder.getView(R.id.tv_unbind);

                tv_name.setText(equipmentVo.getTitle());

                // The placeholder drawable differs only for sugar devices; pressure devices and
                // any other kind both get icon_choose_blood_p.
                if (equipmentVo.isPressure()) {
                    GlideUtils.loadImg(mContext, equipmentVo.headUrlDevice, iv_pic, R.drawable.icon_choose_blood_p);
                } else if (equipmentVo.isSugar()) {
                    GlideUtils.loadImg(mContext, equipmentVo.headUrlDevice, iv_pic, R.drawable.icon_choose_blood_s);
                } else {
                    GlideUtils.loadImg(mContext, equipmentVo.headUrlDevice, iv_pic, R.drawable.icon_choose_blood_p);
                }

                // The pair supplies the badge text (first) and background resource (second); null
                // hides the badge.
                Pair<String, Integer> typeDevice = equipmentVo.getTypeDevice();
                if (typeDevice == null) {
                    tv_unbind.setVisibility(View.GONE);
                } else {
                    tv_unbind.setVisibility(View.VISIBLE);
                    tv_unbind.setText(typeDevice.first);
                    tv_unbind.setBackgroundResource(typeDevice.second);
                }
            }
        };

        initRefreshView(refreshLayout, adapter, null);

        // Shown whenever the adapter holds no rows, including after a filter that matches nothing.
        adapter.setEmptyView(getEmptyView("暂无设备列表", R.drawable.ic_empty));
        rv_record.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        // The lambda's adapter parameter shadows the field, so the row is read through
        // this.adapter at position i.
        adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, i) -> RxViewUtils.setOnClickListener(view, () -> {
            EquipmentVo equipmentVo = this.adapter.getData().get(i);
            ModuleBundle bundle = new ModuleBundle();
            bundle.put("equipmentVo", equipmentVo);
            setOnItemClickListener(equipmentVo, bundle);
        }));
    }

    /**
     * Receives the tapped item and a bundle that already holds it under "equipmentVo".
     */
    protected abstract void setOnItemClickListener(EquipmentVo equipmentVo, ModuleBundle bundle);

    @Override
    protected void onRefresh() {
        // Pull-to-refresh reloads without the progress dialog.
        taskBloodList(false);
    }

    /**
     * Left empty because taskBloodList fetches the whole list in one request, so there is no next
     * page.
     */
    @Override
    protected void onLoadMore() {

    }

    @Override
    public void loadData() {
        taskBloodList(true);
    }

    /**
     * Code compared with each item's linkTypeSph, e.g. "2" in BloodPressureFragment and "3" in
     * BloodSugarFragment.
     */
    protected abstract String getType();

    /**
     * 获取血压 血糖设备列表信息
     */
    private void taskBloodList(final boolean isShowDialog) {
        // Read once before the request, so the success callback filters with this value.
        final String type = getType();

        HttpReqHelper.reqHttpResBean(this, EquipmentApiServiceUtils.createService().getBloodList(),
                new HttpReqCallback<List<EquipmentVo>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (isShowDialog) {
                            showDialog();
                        }
                    }

                    @Override
                    public void onSuccess(List<EquipmentVo> result) {
                        // Both outcomes stop the refresh animation and dismiss the dialog if it
                        // was shown, so neither indicator is left running.
                        finishRefresh();
                        if (isShowDialog) {
                            dismissDialog();
                        }

                        // On an empty or null response the adapter is cleared, so the empty view
                        // is shown after refresh.
                        if (EmptyUtils.isEmpty(result)) {
                            adapter.setNewData(new ArrayList<>());
                            return;
                        }

                        // Trace: for items with linkTypeSph "2","3","2", where the third has
                        // isShow() false, type "2" keeps only the first. Calling equals on type
                        // rather than on the item field means an item with a null linkTypeSph is
                        // simply skipped.
                        List<EquipmentVo> list = new ArrayList<>();
                        for (EquipmentVo vo : result) {
                            if (type.equals(vo.linkTypeSph) && vo.isShow()) {
                                list.add(vo);
                            }
                        }

                        // Replaces all rows; an empty filtered list brings up the empty view.
                        adapter.setNewData(list);
                    }

                    @Override
                    public void onFailure(String errorEvent, String message, boolean canRetry) {
                        finishRefresh();
                        if (isShowDialog) {
                            dismissDialog();
                        }
                        // The previous rows stay in place, and only the server message is toasted.
                        showToast(message);
                    }
                });
    }

}
