/*
 * Binds a device with no position choice: searching and clearing do nothing, and binding reports
 * an analytics event, then calls the inherited taskBinding().
 */
package com.selsalor.jzgx.patients.moudle_equipment.activity;

import com.selsalor.jzgx.patients.common.utils.AppUtils;

public class BSBindingActivity extends BaseBindingActivity {

    @Override
    protected void isSearch(String content) {
    }

    @Override
    protected void isCleanData() {
    }

    @Override
    protected void binding() {
        AppUtils.mobclickAgent("hmtc_hzapp_50005");
        taskBinding();
    }


}
