/*
 * Loads the user's case request forms page by page and opens each one for viewing or editing. The
 * page number and page size live on the activity. Load-more reads them, and a full page of results
 * moves the activity's page forward. setAdapter must run before courseRecord, because courseRecord
 * and its callbacks use the adapter. Each request shows either a delay-close dialog or a plain
 * dialog and closes the same kind when it finishes. Success and failure both tell the view when a
 * pull-to-refresh is over.
 */
package com.selsalor.jzgx.patients.moudle_me.presenter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.mvp.BasePresenter;
import com.selsalor.jzgx.patients.common.route.module.MeIntent;
import com.selsalor.jzgx.patients.common.utils.GsonUtils;
import com.selsalor.jzgx.patients.common.widget.CustomLoadMoreView;
import com.selsalor.jzgx.patients.moudle_me.R;
import com.selsalor.jzgx.patients.moudle_me.activity.CourseRecordActivity;
import com.selsalor.jzgx.patients.moudle_me.adapter.CourseRecordAdapter;
import com.selsalor.jzgx.patients.moudle_me.entity.CourseRecordVo;
import com.selsalor.jzgx.patients.moudle_me.entity.CourseVo;
import com.selsalor.jzgx.patients.moudle_me.model.CourseRecordModel;
import com.selsalor.jzgx.patients.moudle_me.view.ICourseRecordView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 病例申请单列表
 */
public class CourseRecordPresenter extends BasePresenter<CourseRecordModel, ICourseRecordView> implements BaseQuickAdapter.OnItemClickListener {
    private CourseRecordActivity mContext;
    private ICourseRecordView mView;
    private CourseRecordModel mModel;

    public CourseRecordPresenter(ICourseRecordView view, CourseRecordActivity context) {
        super(view);
        mView = view;
        mContext = context;
        mModel = new CourseRecordModel();
    }

    private CourseRecordAdapter mAdapter;

    public void setAdapter(RecyclerView recyclerView, View emptyView) {
        if (mAdapter == null) {
            mAdapter = new CourseRecordAdapter(mContext);
        }
        mAdapter.setLoadMoreView(CustomLoadMoreView.getDefaultLoadMoreView(mAdapter, mContext));
        // Load-more starts off; the adapter has no data yet, and a refresh turns it off again
        // while it runs.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more uses the activity's current page, which the success path has already
                // moved to the next page.
                courseRecord(mContext.currentPage, mContext.pageSize, true, false, false);
            }
        }, recyclerView);
    }

    /**
     * isLoadMore and isRefresh decide what failure reports: a failed load-more footer, or a
     * finished refresh. showDelayDialog picks which dialog is shown and later closed.
     */
    public void courseRecord(int currentPage, int pageSize, boolean isLoadMore, boolean isRefresh, boolean showDelayDialog) {
        if (isRefresh) {
            mAdapter.setEnableLoadMore(false);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);

        HttpReqHelper.reqHttpResBean(mContext, mModel.courseRecord(params), new HttpReqCallback<CourseRecordVo>() {
            @Override
            public void onStart() {
                super.onStart();
                if (showDelayDialog) {
                    mContext.showDelayCloseDialog();
                } else {
                    mContext.showDialog();
                }
            }

            @Override
            public void onSuccess(CourseRecordVo bean) {
                List<CourseVo> records = bean.getRecords();
                if (records != null) {
                    // Page 1 replaces the list and later pages append; this checks the page that
                    // was requested, not the activity's page as it is now.
                    if (currentPage == 1) {
                        mAdapter.setNewData(records);
                    } else {
                        mAdapter.addData(records);
                    }
                    if (isRefresh) {
                        mView.refreshFinished();
                    }
                    // Example with pageSize 10: page 1 returning 10 rows keeps load-more on and
                    // moves the activity to page 2; 4 rows end load-more and the page stays.
                    if (records.size() < pageSize) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                        mContext.currentPage++;
                    }
                } else {
                    // A null record list is treated as the end of the data and leaves the shown
                    // rows unchanged.
                    mAdapter.loadMoreEnd();
                }
                if (showDelayDialog) {
                    mContext.dismissDelayCloseDialog();
                } else {
                    mContext.dismissDialog();
                }
            }

            @Override
            public void onFailure(String reason, String desc, boolean isShowFailureTip) {
                if (showDelayDialog) {
                    mContext.dismissDelayCloseDialog();
                } else {
                    mContext.dismissDialog();
                }
                // isLoadMore is checked first, so a call that sets both flags only marks load-more
                // as failed.
                if (isLoadMore) {
                    mAdapter.loadMoreFail();
                } else if (isRefresh) {
                    //获取数据失败
                    mView.refreshFinished();
                }
                mView.showToast(desc);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CourseVo vo = mAdapter.getItem(position);
        // The whole item goes to the next screen as JSON. fgModify picks the screen: 0 opens it
        // read-only, 1 opens the editor with a title. Any other value leads nowhere.
        int fgModify = vo.getFgModify();
        String json = GsonUtils.getInstance().toJson(vo);
        if (fgModify == 0) {
            //查看
            MeIntent.openCourseDetailActivity(json);
        } else if (fgModify == 1) {
            //编辑，带入数据
            MeIntent.openAddCourseActivity(mContext.getString(R.string.course_detail), json, true);
        }
    }
}
