/*
 * Confirmation screen shown after a successful bind, titled with the bind-device text. Its one
 * button closes this screen and MyEquipmentActivity, then posts a MessageEvent with code 225
 * through EventBusUtils.
 */
package com.selsalor.jzgx.patients.moudle_equipment.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.utils.ActivityUtils;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.common.utils.event.EventBusUtils;
import com.selsalor.jzgx.patients.common.utils.event.MessageEvent;
import com.selsalor.jzgx.patients.moudle_equipment.R;

public class BindingSuccessfulActivity extends BaseActivity {

    private TextView tv_examine;

    @Override
    public int getLayoutId() {
        return R.layout.activity_binding_successful;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle("绑定设备");

        tv_examine = findViewById(R.id.tv_examine);
    }

    @Override
    public void setListener() {
        tv_examine.setOnClickListener(v -> {
            // A tap that OneClickUtils.isFastClick() flags as too quick is dropped, so a fast
            // second tap does not finish or post again.
            if (OneClickUtils.isFastClick()) return;
            finish();
            ActivityUtils.finishActivity(MyEquipmentActivity.class);
            EventBusUtils.post(new MessageEvent(225));
        });
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onClick(View v) {

    }
}
