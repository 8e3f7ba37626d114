/*
 * Shows the report list. loadData sets the title, gives the RecyclerView a vertical
 * LinearLayoutManager, lets CheckReportPresenter attach its adapter and then starts checkReport.
 * The presenter drives the empty state through updateShowEmpty, which passes its value straight to
 * llEmpty's visibility. onDestroy detaches the presenter if it was created.
 */
package com.selsalor.jzgx.patients.moudle_me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.moudle_me.R;
import com.selsalor.jzgx.patients.moudle_me.presenter.CheckReportPresenter;
import com.selsalor.jzgx.patients.moudle_me.view.ICheckReportView;

/*
 * 报告查询
 */
public class CheckReportActivity extends BaseActivity implements ICheckReportView {
    private LinearLayout llEmpty;
    private RecyclerView mRecyclerView;
    private CheckReportPresenter mPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_report;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        llEmpty = findViewById(R.id.llEmpty);
        mRecyclerView = findViewById(R.id.mRecyclerView);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void loadData() {
        setPageTitle(getString(R.string.reports));
        mPresenter = new CheckReportPresenter(this, this);
        // The layout manager is set before the presenter attaches its adapter and starts the
        // query.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPresenter.setAdapter(mRecyclerView);
        mPresenter.checkReport();
    }

    @Override
    public void onClick(View v) {
        if (OneClickUtils.isFastClick()) {
            return;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null)
            mPresenter.onDetachedView();
    }

    @Override
    public void updateShowEmpty(int visible) {
        // visible is a View visibility value such as View.VISIBLE or View.GONE, applied unchanged.
        llEmpty.setVisibility(visible);
    }
}
