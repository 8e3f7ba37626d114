/*
 * Screen listing the user's past feedback. initView binds the list and creates the presenter,
 * which sets the list up, and loadData asks it for the history. All list behaviour lives in the
 * presenter; this class only hands it the view and detaches it on destroy.
 */
package com.selsalor.jzgx.patients.moudle_me.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.moudle_me.R;
import com.selsalor.jzgx.patients.moudle_me.presenter.FeedbackHistoryPresenter;
import com.selsalor.jzgx.patients.moudle_me.view.IFeedbackHistoryView;

/**
 * @Description: 历史投诉/建议
 */
public class FeedbackHistoryActivity extends BaseActivity implements IFeedbackHistoryView {

    private RecyclerView mRecyclerView;

    private FeedbackHistoryPresenter feedbackHistoryPresenter;

    @Override
    public void setListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_history;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle("历史投诉/建议");
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        feedbackHistoryPresenter = new FeedbackHistoryPresenter(this, this);
        feedbackHistoryPresenter.initRecyclerView(mRecyclerView);
    }

    @Override
    public void loadData() {
        // Relies on initView having created the presenter; called before that, there would be no
        // presenter to ask.
        feedbackHistoryPresenter.getHistoryList(true,false);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (feedbackHistoryPresenter != null) {
            feedbackHistoryPresenter.onDetachedView();
            feedbackHistoryPresenter = null;
        }
    }
}
