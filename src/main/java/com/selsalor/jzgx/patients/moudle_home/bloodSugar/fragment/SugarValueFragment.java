/*
 * Shows the blood sugar card. getInstance stores whether data exists and a result code in the
 * fragment arguments. loadData sets the title and a placeholder in mmol/L, then colours the state
 * background from the result code when the arguments say data exists. setData reveals the hidden
 * views and fills in the latest value, state, time text and background.
 */
package com.selsalor.jzgx.patients.moudle_home.bloodSugar.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.selsalor.jzgx.patients.common.utils.MeasureUtils;

/**
 * 血糖
 */

public class SugarValueFragment extends BaseSugarFragment {

    /**
     * Both values travel as fragment arguments and are read back in initView; a hasData of false
     * leaves the layout's default background.
     */
    public static SugarValueFragment getInstance(boolean hasData, int cdResult) {
        SugarValueFragment sugarValueFragment = new SugarValueFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("hasData", hasData);
        bundle.putInt("cdResult", cdResult);
        sugarValueFragment.setArguments(bundle);
        return sugarValueFragment;
    }

    @Override
    public void loadData() {
        super.loadData();
        tv_1.setText("血糖");
        initView();
    }

    private void initView() {
        tv_latestTime.setText("暂无数据");
        tv_timeFrame.setVisibility(View.GONE);
        tv_numerical.setText("0.0");
        tv_state.setVisibility(View.GONE);
        tv_unit.setText("mmol/L");
        iv_1.setVisibility(View.GONE);


        Bundle bundle = getArguments();
        if (bundle != null) {
            boolean hasData = bundle.getBoolean("hasData");
            int cdResult = bundle.getInt("cdResult");
            if (hasData) {
                rl_state.setBackgroundResource(MeasureUtils.getSugarBackgroundByCdResult(cdResult));
            }
        }
    }

    public void setData(String tips, String unit, String sdHealthrIndex, String naSdHealthrIndex, String naSpecialTips, int bgSuc) {
        String units = unit;
        // TextUtils.isEmpty treats null and an empty string alike, so either one falls back to
        // mmol/L.
        if (TextUtils.isEmpty(unit)) units = "mmol/L";
        tv_timeFrame.setVisibility(View.VISIBLE);
        tv_state.setVisibility(View.VISIBLE);
        iv_1.setVisibility(View.VISIBLE);
        tv_latestTime.setText("最近一次更新数据：" + tips);
        tv_numerical.setText(sdHealthrIndex);
        tv_unit.setText(units);
        tv_state.setText(naSdHealthrIndex);
        tv_timeFrame.setText(naSpecialTips);
        rl_state.setBackgroundResource(bgSuc);
    }
}
