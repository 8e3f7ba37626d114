/*
 * Base for the blood sugar summary cards. It inflates the shared card layout and binds the title,
 * value, unit, state, time text, icon and state background into protected fields that subclasses
 * fill in. loadData and setListener do nothing here, so subclasses add their own behaviour on top
 * of them.
 */
package com.selsalor.jzgx.patients.moudle_home.bloodSugar.fragment;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsalor.jzgx.patients.common.base.LazyLoadFragment;
import com.selsalor.jzgx.patients.moudle_home.R;

public class BaseSugarFragment extends LazyLoadFragment {

    protected TextView tv_latestTime;
    protected TextView tv_timeFrame;
    protected TextView tv_numerical;
    protected TextView tv_state;
    protected TextView tv_unit;
    protected TextView tv_1;
    protected ImageView iv_1;
    protected RelativeLayout rl_state;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sugar_title;
    }

    /**
     * The fields stay null until this runs, so subclasses can read them in loadData or setData
     * only after binding has happened.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        tv_latestTime = (TextView) findViewById(R.id.tv_latestTime);
        tv_timeFrame = (TextView) findViewById(R.id.tv_timeFrame);
        tv_numerical = (TextView) findViewById(R.id.tv_numerical);
        tv_state = (TextView) findViewById(R.id.tv_state);
        tv_unit = (TextView) findViewById(R.id.tv_unit);
        tv_1 = (TextView) findViewById(R.id.tv_1);
        iv_1 = (ImageView) findViewById(R.id.iv_1);
        rl_state = (RelativeLayout) findViewById(R.id.rl_state);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setListener() {

    }
}
