/*
 * Shows the user's saved doctors as a paged list that can be searched by keyword, and opens a
 * doctor's profile on tap. initRecyclerView must run before any load because the request callbacks
 * write into the adapter it creates. getCollectDoctorList sends the stored page number, the page
 * size and the keyword. The first page replaces the list and later pages are appended. The
 * load-more listener and updateCollectDoctorList both go back through getCollectDoctorList using
 * the stored keyword. currentPage and keyWord are shared by all three paths.
 */
package com.selsalor.jzgx.patients.moudle_me.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalor.jzgx.patients.common.adapter.DoctorAdviceAdapter;
import com.selsalor.jzgx.patients.common.entity.DoctorAdviceEntity;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.mvp.BasePresenter;
import com.selsalor.jzgx.patients.common.route.module.DoctorIntent;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.common.utils.ScreenUtils;
import com.selsalor.jzgx.patients.common.widget.CustomLoadMoreView;
import com.selsalor.jzgx.patients.moudle_me.R;
import com.selsalor.jzgx.patients.moudle_me.fragment.collect.CollectDoctorFragment;
import com.selsalor.jzgx.patients.moudle_me.model.CollectDoctorListModel;
import com.selsalor.jzgx.patients.moudle_me.view.ICollectDoctorListView;

import java.util.List;

public class CollectDoctorListPresenter extends BasePresenter<CollectDoctorListModel, ICollectDoctorListView> {
    /**
     * One-based page index. Load-more raises it before a request and failure lowers it, so it
     * always names the page that should be fetched next or retried.
     */
    private int currentPage = 1;
    /**
     * Also the threshold for the last page: a reply with fewer than this many rows ends load-more.
     */
    private int pageSize = 20;
    private CollectDoctorFragment collectDoctorFragment;
    private DoctorAdviceAdapter doctorAdviceAdapter;
    private final CollectDoctorListModel collectDoctorListModel;
    /**
     * The keyword of the last request. A call with a different keyword resets paging to page 1.
     */
    private String keyWord;//查询关键词
    private ICollectDoctorListView iCollectDoctorListView;

    public CollectDoctorListPresenter(CollectDoctorFragment collectDoctorFragment, ICollectDoctorListView collectDoctorListView) {
        super(collectDoctorListView);
        this.collectDoctorFragment = collectDoctorFragment;
        this.iCollectDoctorListView = collectDoctorListView;
        collectDoctorListModel = new CollectDoctorListModel();
    }

    @SuppressLint("CheckResult")
    public void initRecyclerView(RecyclerView recyclerview) {
        // The empty view's layout params are cast to FrameLayout params and built fresh if
        // missing, so the 115dp top margin and wrap-content height apply however the view was
        // inflated.
        RecyclerViewUtils.initLinearNotLineV(collectDoctorFragment.mContext, recyclerview);
        doctorAdviceAdapter = new DoctorAdviceAdapter(false);
        //空数据时显示的界面
        View emptyView = collectDoctorFragment.getEmptyView("暂无医生", R.drawable.ic_collect_empty_doc);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) emptyView.getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.topMargin = ScreenUtils.dp2px(collectDoctorFragment.mContext, 115);
        emptyView.setLayoutParams(params);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        // The cast assumes the empty text sits in a LinearLayout; the extra 20dp separates it from
        // the icon above.
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) tvEmpty.getLayoutParams();
        params1.topMargin = ScreenUtils.dp2px(collectDoctorFragment.mContext, 20);
        tvEmpty.setLayoutParams(params1);
        doctorAdviceAdapter.setEmptyView(emptyView);

        //分页
        doctorAdviceAdapter.setLoadMoreView(CustomLoadMoreView.getDefaultLoadMoreView(doctorAdviceAdapter, collectDoctorFragment.mContext));
        // The page number goes up before the request and comes back down on failure, so a retry
        // asks for the same page.
        doctorAdviceAdapter.setOnLoadMoreListener(() -> {
            currentPage++;
            getCollectDoctorList(false, keyWord);
        }, recyclerview);
        //点击跳转
        doctorAdviceAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Rapid repeat taps are dropped so one tap opens the profile screen only once.
            if (OneClickUtils.isFastClick()) {
                return;
            }
            // The row's idEmp and its list position are passed to the profile screen.
            DoctorIntent.openDoctorInfoActivity(doctorAdviceAdapter.getData().get(position).getIdEmp(), position);
        });
        recyclerview.setAdapter(doctorAdviceAdapter);
    }

    @SuppressLint("CheckResult")
    public void getCollectDoctorList(boolean showLoading, String keyWord) {
        if (!TextUtils.equals(this.keyWord, keyWord)) {
            currentPage = 1;
        }
        this.keyWord = keyWord;
        HttpReqHelper.reqHttpResBean(collectDoctorFragment,
                collectDoctorListModel.getCollectDoctorList("0", currentPage, pageSize, keyWord), new HttpReqCallback<DoctorAdviceEntity>() {
                    @Override
                    public void onStart() {
                        // The dialog shows only for user-started loads; load-more and silent
                        // reloads pass false, so their callbacks also skip the dismiss.
                        if (showLoading) {
                            collectDoctorFragment.showDelayCloseDialog();
                        }
                    }

                    @Override
                    public void onSuccess(DoctorAdviceEntity entity) {
                        if (showLoading) {
                            collectDoctorFragment.dismissDelayCloseDialog();
                        }
                        // A null body counts as a failure: the page number goes back (never below
                        // 1) and load-more is marked failed so the footer offers a retry.
                        if (entity == null) {
                            iCollectDoctorListView.showToast("获取专家咨询失败");
                            if (currentPage > 1) {
                                currentPage--;
                            }
                            doctorAdviceAdapter.loadMoreFail();
                            return;
                        }

                        List<DoctorAdviceEntity.RecordsBean> recordList = entity.getRecords();
                        // Page 1 replaces the whole list, so a new search or reload drops old
                        // rows. Later pages append.
                        if (currentPage == 1) {
                            // The "nothing found" toast appears only for a search. An empty list
                            // without a keyword just shows the empty view.
                            if (recordList.size() == 0 && !TextUtils.isEmpty(keyWord)) {
                                iCollectDoctorListView.showToast("未搜索到相关信息");
                            }
                            doctorAdviceAdapter.setNewData(recordList);
                        } else {
                            doctorAdviceAdapter.addData(recordList);
                        }

                        // Example with pageSize 20: 20 rows keep load-more on for page +1; 7 rows,
                        // or 0, mark the end so no further page is requested.
                        if (recordList.size() < pageSize) {
                            doctorAdviceAdapter.loadMoreEnd();
                        } else {
                            doctorAdviceAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onFailure(String reason, String desc, boolean isShowFailureTip) {
                        if (showLoading) {
                            collectDoctorFragment.dismissDelayCloseDialog();
                        }
                        // On failure the adapter's load-more state is marked as failed, and the
                        // page number goes back so a retry asks for the same page.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        doctorAdviceAdapter.loadMoreFail();
                        iCollectDoctorListView.showToast(desc);
                    }
                });
    }

    /**
     * 按当前关键词重新请求数据
     */
    public void updateCollectDoctorList(boolean showLoading, int currentpager) {
        // Both arguments are ignored (currentpager is the doctor's row position from
        // AttentionUpdateEvent, not a page); it reloads from page 1 silently with the stored
        // keyword.
        currentPage = 1;
        // currentPage is already 1 and the keyword is unchanged, so the request fetches page 1 and
        // the success path replaces the whole list.
        getCollectDoctorList(false, keyWord);
    }

}
