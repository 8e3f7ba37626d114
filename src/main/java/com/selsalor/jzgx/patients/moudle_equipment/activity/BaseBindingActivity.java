/*
 * Shared screen for binding a device by its code. initView reads the "equipmentVo" extra and the
 * views. setListener watches the code field: it calls the subclass hook isSearch at 14 or more
 * trimmed characters and isCleanData below that. It also forwards the bind button to the subclass
 * binding() once the field is non-empty. taskBinding() posts the code, patient id, idUserSphList
 * and nmPosition, and on success opens the success screen. A QR scan fills the code field and so
 * goes through the same watcher.
 */
package com.selsalor.jzgx.patients.moudle_equipment.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velvoza.qrcode.QrCodeUtils;
import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.bluetooth.BindingSuccessEvent;
import com.selsalor.jzgx.patients.common.bluetooth.EquipmentVo;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.utils.ActivityUtils;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.EmptyUtils;
import com.selsalor.jzgx.patients.common.utils.RxViewUtils;
import com.selsalor.jzgx.patients.moudle_equipment.R;
import com.selsalor.jzgx.patients.moudle_equipment.adapter.BindingStepsAdapter;
import com.selsalor.jzgx.patients.moudle_equipment.api.EquipmentApiServiceUtils;

import java.util.HashMap;
import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseBindingActivity extends BaseActivity {
    /**
     * Sent as-is by taskBinding; stays "0" unless a subclass changes it.
     */
    protected String nmPosition = "0";
    protected EditText et_number;
    protected TextView tv_binding;
    protected TextView tv_clues;
    protected ViewPager vp_steps;
    protected ImageView iv_qrCode;
    protected BindingStepsAdapter stepsAdapter;
    protected EquipmentVo equipmentVo;
    /**
     * Codes appended by the text watcher whenever they reach 14 characters; subclasses remove from
     * the front when a request finishes.
     */
    protected LinkedList list = new LinkedList<>();
    /**
     * Sent as idPern by taskBinding; subclasses assign it.
     */
    String baseIdPern;

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_binding;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        AppUtils.mobclickAgent("hmtc_hzapp_50004");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        setPageTitle("绑定设备");

        // Every later method dereferences equipmentVo, so the starting intent must carry this
        // serializable extra.
        equipmentVo = (EquipmentVo) getIntent().getSerializableExtra("equipmentVo");
        iv_qrCode = findViewById(R.id.iv_qrCode);
        tv_binding = findViewById(R.id.tv_binding);
        tv_clues = findViewById(R.id.tv_clues);
        et_number = findViewById(R.id.et_number);
        vp_steps = findViewById(R.id.vp_steps);

        if (equipmentVo.isNotAutomatic()) {
            iv_qrCode.setVisibility(View.GONE);
        }
        if (equipmentVo.isBarCode()) {
            iv_qrCode.setImageResource(R.drawable.icon_bar_code_black);
        }

        // The pager is filled only when step data exists; otherwise stepsAdapter stays null, which
        // subclasses check. It opens on page 2 when there are at least three pages.
        if (!EmptyUtils.isEmpty(equipmentVo.getAddStepDevice())) {
            stepsAdapter = new BindingStepsAdapter(mContext, equipmentVo.getAddStepDevice());
            vp_steps.setAdapter(stepsAdapter);
            if (stepsAdapter.getCount() > 2) {
                vp_steps.setCurrentItem(2);
            }
        }

    }

    @Override
    public void setListener() {
        et_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit at or above 14 characters queues and searches again, so typing a 15th
                // character triggers a second query.
                String content = s.toString().trim();
                if (content.length() >= 14) {
                    list.addLast(content);
                    isSearch(content);
                } else {
                    isCleanData();
                }
            }
        });

        RxViewUtils.setRxOnClickListener(iv_qrCode, () -> openQrCode());
        // Only emptiness is checked here; subclass binding() adds its own checks.
        RxViewUtils.setRxOnClickListener(tv_binding, () -> {
            if (EmptyUtils.isEmpty(et_number.getText().toString().trim())) {
                showToast("请输入设备编码");
                return;
            }
            binding();
        });
    }

    @Override
    public void loadData() {

        tv_clues.setText(equipmentVo.desDevice);

        if (equipmentVo.isNotAutomatic()) {
            iv_qrCode.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the queued codes when the screen is destroyed.
        list.clear();
        list = null;
    }

    private void openQrCode() {
        QrCodeUtils.scan(this, new QrCodeUtils.CustomQrCodeRecognitionListener() {
            @Override
            public void onSuccess(String result) {
                // For isMBB devices the result is split on spaces, or on "-" when it has one, and
                // the second part is used only if there are exactly two. For example, "X-123"
                // becomes "123", while "A-B-C" is kept whole.
                if (equipmentVo.isMBB()) {
                    String[] split = result.split(" ");
                    if (result.contains("-")) {
                        split = result.split("-");
                    }
                    if (split.length == 2) {
                        result = split[1];
                    }
                }
                // Setting the text fires the text watcher, which starts the same search as typing.
                et_number.setText(result);
            }

            @Override
            public void onFail(Context mContext, String cause) {
            }
        });
    }

    protected void taskBinding() {
        if (equipmentVo.isMBB()) {
            AppUtils.mobclickAgent("hmtc_hzapp_50002");
        }
        // HashMap accepts the null idPern or position values as they are.
        HashMap<String, String> params = new HashMap<>();
        params.put("cdSph", et_number.getText().toString().trim());
        params.put("idPern", baseIdPern);
        params.put("idUserSphList", equipmentVo.idUserSphList);
        params.put("nmPosition", nmPosition);
        HttpReqHelper.reqHttpResBean(this, EquipmentApiServiceUtils.createService().getBloodBinding(params), new HttpReqCallback<Object>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialog();
            }

            // Closes this screen and the equipment list, notifies EventBus subscribers, then opens
            // the success screen.
            @Override
            public void onSuccess(Object o) {
                dismissDialog();
                showToast("绑定成功");
                finish();
                ActivityUtils.finishActivity(EquipmentListActivity.class);
                EventBus.getDefault().post(new BindingSuccessEvent());
                startActivity(BindingSuccessfulActivity.class);
            }

            @Override
            public void onFailure(String code, String cause, boolean showLoad) {
                dismissDialog();
                // This failure code shows a "bound by someone else" alert that the user dismisses;
                // any other code shows the server's cause as a toast.
                if ("0203010001".equals(code)) {
                    showAlertDialog("", "该设备已被他人绑定", "", "我知道了", (dialog, which) -> dialog.dismiss());
                } else {
                    showToast(cause);
                }
            }
        });
    }

    protected abstract void isSearch(String content);

    protected abstract void isCleanData();

    protected abstract void binding();
}
