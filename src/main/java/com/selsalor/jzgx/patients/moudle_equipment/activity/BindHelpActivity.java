/*
 * Static help screen: shows the bind-help layout with the help string as title, with no views,
 * listeners or data of its own.
 */
package com.selsalor.jzgx.patients.moudle_equipment.activity;

import android.os.Bundle;
import android.view.View;

import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.moudle_equipment.R;

public class BindHelpActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_help;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void loadData() {
        setPageTitle(getString(R.string.help));
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View v) {

    }
}
