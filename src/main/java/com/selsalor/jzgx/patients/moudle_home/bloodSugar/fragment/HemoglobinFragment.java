/*
 * Shows the glycated hemoglobin card. loadData sets the title and a no-data placeholder with a
 * value of 0.0 and the percent unit, hiding the time frame, the state text and the icon. setData
 * later reveals those views and fills them in.
 */
package com.selsalor.jzgx.patients.moudle_home.bloodSugar.fragment;

import android.view.View;

/**
 * 糖化血红蛋白
 */

public class HemoglobinFragment extends BaseSugarFragment {

    public static HemoglobinFragment getInstance() {
        return new HemoglobinFragment();
    }

    @Override
    public void loadData() {
        super.loadData();
        tv_1.setText("糖化血红蛋白");
        initView();
    }

    private void initView() {
        tv_latestTime.setText("暂无数据");
        tv_timeFrame.setVisibility(View.GONE);
        tv_numerical.setText("0.0");
        tv_state.setVisibility(View.GONE);
        tv_unit.setText("%");
        iv_1.setVisibility(View.GONE);
    }

    /**
     * bgSuc is a drawable resource id applied as the state background, and tips is appended after
     * the fixed latest-update prefix.
     */
    public void setData(String tips, String unit, String sdHealthrIndex, String naSdHealthrIndex, String naSpecialTips, int bgSuc) {
        tv_timeFrame.setVisibility(View.VISIBLE);
        tv_state.setVisibility(View.VISIBLE);
        iv_1.setVisibility(View.VISIBLE);
        tv_latestTime.setText("最近一次更新数据：" + tips);
        tv_numerical.setText(sdHealthrIndex);
        tv_unit.setText("%");
        tv_state.setText(naSdHealthrIndex);
        tv_timeFrame.setText(naSpecialTips);
        rl_state.setBackgroundResource(bgSuc);
    }
}
