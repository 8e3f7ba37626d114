/*
 * Loads the user's feedback history from the server in pages of 20 and shows it in a vertical list
 * with load-more paging and a custom empty view. initRecyclerView must run before getHistoryList,
 * because the request callbacks write to the adapter it creates. Scrolling to the end calls
 * getHistoryList(false, true), which appends the next page. currentPage is the state shared across
 * calls, and it moves on only when a page arrives. Tapping a row serializes that record to JSON
 * and opens the details screen with it.
 */
package com.selsalor.jzgx.patients.moudle_me.presenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.mvp.BasePresenter;
import com.selsalor.jzgx.patients.common.route.module.MeIntent;
import com.selsalor.jzgx.patients.common.utils.GsonUtils;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.common.utils.ScreenUtils;
import com.selsalor.jzgx.patients.common.widget.CustomLoadMoreView;
import com.selsalor.jzgx.patients.moudle_me.R;
import com.selsalor.jzgx.patients.moudle_me.adapter.FeedbackHistoryAdapter;
import com.selsalor.jzgx.patients.moudle_me.entity.FeedbackListEntity;
import com.selsalor.jzgx.patients.moudle_me.model.FeedbackHistoryModel;
import com.selsalor.jzgx.patients.moudle_me.view.IFeedbackHistoryView;

import java.util.List;

public class FeedbackHistoryPresenter extends BasePresenter<FeedbackHistoryModel, IFeedbackHistoryView>
    implements BaseQuickAdapter.OnItemClickListener {

    private IFeedbackHistoryView iFeedbackHistoryView;
    private BaseActivity baseActivity;
    private FeedbackHistoryModel feedbackHistoryModel;
    private FeedbackHistoryAdapter feedbackHistoryAdapter;
    /**
     * One-based page number sent with each query; it is read when the request is built and
     * incremented in onSuccess.
     */
    private int currentPage = 1;

    public FeedbackHistoryPresenter(IFeedbackHistoryView iFeedbackHistoryView, BaseActivity baseActivity) {
        super(iFeedbackHistoryView);
        this.iFeedbackHistoryView = iFeedbackHistoryView;
        this.baseActivity = baseActivity;
        feedbackHistoryModel = new FeedbackHistoryModel();
    }

    public void initRecyclerView(RecyclerView recyclerView) {
        RecyclerViewUtils.initLinearNotLineV(baseActivity, recyclerView);
        feedbackHistoryAdapter = new FeedbackHistoryAdapter();
        feedbackHistoryAdapter.setLoadMoreView(CustomLoadMoreView.getDefaultLoadMoreView(feedbackHistoryAdapter, baseActivity));
        // Paging starts switched off; after that, the adapter's load-more state is driven by
        // loadMoreComplete, loadMoreEnd and loadMoreFail in the request callbacks.
        feedbackHistoryAdapter.setEnableLoadMore(false);
        View inflate = baseActivity.getEmptyView("暂无投诉/建议", R.drawable.ic_empty_feedback);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) inflate.getLayoutParams();
        // getEmptyView may return a view without layout params, in which case
        // match-parent/wrap-content FrameLayout params are made. Either way the height is forced
        // to wrap content, with a 115 dp top margin converted to pixels for the screen density.
        if (layoutParams == null) {
            layoutParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.topMargin = ScreenUtils.dp2px(baseActivity, 115);
        inflate.setLayoutParams(layoutParams);
        TextView tvEmpty = inflate.findViewById(R.id.tv_empty);
        // The cast assumes tv_empty sits in a LinearLayout; the margin is changed on the params
        // object in place, without another setLayoutParams call.
        LinearLayout.LayoutParams textParm = (LinearLayout.LayoutParams)tvEmpty.getLayoutParams();
        textParm.topMargin = ScreenUtils.dp2px(baseActivity, 20);
        feedbackHistoryAdapter.setEmptyView(inflate);

        recyclerView.setAdapter(feedbackHistoryAdapter);
        feedbackHistoryAdapter.setOnItemClickListener(this);
        feedbackHistoryAdapter.setOnLoadMoreListener(
            () -> getHistoryList(false, true), recyclerView);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's current data list; the cast is needed because the
        // adapter type is raw.
        FeedbackListEntity.RecordsBean recordsBean =
            (FeedbackListEntity.RecordsBean)feedbackHistoryAdapter.getData().get(position);
        MeIntent.openFeedbackDetailsActivity(GsonUtils.getInstance().toJson(recordsBean));
    }

    /**
     * showDialog controls the delay-close dialog; isLoadMore chooses between replacing the list
     * and appending to it.
     */
    public void getHistoryList(boolean showDialog, boolean isLoadMore) {
        HttpReqHelper.reqHttpResBean(baseActivity,
            feedbackHistoryModel.queryFeedback(baseActivity.getIdPern(), currentPage, 20), new HttpReqCallback<FeedbackListEntity>() {
                @Override
                public void onStart() {
                    super.onStart();
                    if (showDialog) {
                        baseActivity.showDelayCloseDialog();
                    }
                }

                @Override
                public void onSuccess(FeedbackListEntity feedbackListEntity) {
                    if (showDialog) {
                        baseActivity.dismissDelayCloseDialog();
                    }
                    if (feedbackListEntity != null) {
                        List<FeedbackListEntity.RecordsBean> records = feedbackListEntity.getRecords();
                        if (!isLoadMore) {
                            feedbackHistoryAdapter.setNewData(records);
                        } else {
                            feedbackHistoryAdapter.addData(records);
                        }

                        // A short page means there is no more data. For example, 7 records end
                        // paging, while exactly 20 mark the load complete so the next scroll asks
                        // for another page.
                        if (feedbackListEntity.getRecords().size() < 20) {
                            feedbackHistoryAdapter.loadMoreEnd();
                        } else {
                            feedbackHistoryAdapter.loadMoreComplete();
                        }
                        // Only a page that arrived moves the counter on; after a null body the
                        // retry asks for the same page.
                        currentPage++;
                    } else {
                        // A successful call with no body keeps the list as it is and flags the
                        // load-more row as failed.
                        feedbackHistoryAdapter.loadMoreFail();
                    }
                }

                @Override
                public void onFailure(String code, String message, boolean isNetError) {
                    if (showDialog) {
                        baseActivity.dismissDelayCloseDialog();
                    }
                    // Only a paging request touches the load-more state; a first load that fails
                    // just shows the message.
                    if (isLoadMore) {
                        feedbackHistoryAdapter.loadMoreFail();
                    }
                    baseActivity.showToast(message);
                }
            });
    }

    @Override
    public void onDetachedView() {
        super.onDetachedView();
        this.iFeedbackHistoryView = null;
        this.baseActivity = null;
        this.feedbackHistoryModel = null;
    }
}
