/*
 * Lists the user's course records with pull-to-refresh and no load-more. The presenter owns the
 * adapter and the requests. This screen reloads from page 1 when the user pulls down or when an
 * EventBus event of type 206 arrives, and the add button opens the add-course screen. The
 * presenter reports back through refreshFinished and loadMoreFinished. currentPage and pageSize
 * come from BaseActivity.
 */
package com.selsalor.jzgx.patients.moudle_me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.route.module.MeIntent;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.common.utils.event.MessageEvent;
import com.selsalor.jzgx.patients.common.widget.CustomRefreshHeaderView;
import com.selsalor.jzgx.patients.common.widget.ParentRecyclerView;
import com.selsalor.jzgx.patients.moudle_me.R;
import com.selsalor.jzgx.patients.moudle_me.presenter.CourseRecordPresenter;
import com.selsalor.jzgx.patients.moudle_me.view.ICourseRecordView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseRecordActivity extends BaseActivity implements ICourseRecordView {

	private SmartRefreshLayout mRefreshLayout;
	private ParentRecyclerView mRecyclerView;
	private Button btnAdd;
	private CourseRecordPresenter mPresenter;

	@Override
	public int getLayoutId() {
		return R.layout.activity_course_record;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		mRefreshLayout = findViewById(R.id.refreshLayout);
		mRecyclerView = findViewById(R.id.rv_course_record);
		btnAdd = findViewById(R.id.btnAdd);
		// Refresh is on and load-more is off, so the pull handler in setListener is the only way
		// the user can ask for data again.
		mRefreshLayout.setEnableRefresh(true);
		mRefreshLayout.setRefreshHeader(new CustomRefreshHeaderView(this));
		mRefreshLayout.setEnableLoadMore(false);
	}

	@Override
	public void setListener() {
		btnAdd.setOnClickListener(this);
		mRefreshLayout.finishRefresh();
		mRefreshLayout.finishLoadMore();
		mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				// Resetting to page 1 makes a pull replace the list from its start instead of
				// continuing from a later page.
				currentPage = 1;
				if (mPresenter != null) {
					// Same flags as the first request in loadData except the last, which is false
					// here and true there.
					mPresenter.courseRecord(currentPage, pageSize, false, true, false);
				}
			}
		});
	}

	@Override
	public void loadData() {
		setPageTitle(getString(R.string.course_record));
		mPresenter = new CourseRecordPresenter(this, this);
		// The layout manager is set before the presenter attaches its adapter and empty view.
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		View emptyView = getEmptyView(getString(R.string.null_course_report), R.drawable.ic_null_record);
		mPresenter.setAdapter(mRecyclerView, emptyView);
		// The first request uses whatever currentPage BaseActivity starts with.
		mPresenter.courseRecord(currentPage, pageSize, false, true, true);
	}

	@Override
	public void onClick(View v) {
		if (OneClickUtils.isFastClick()) {
			return;
		}

		int viewId = v.getId();
		if (viewId == R.id.btnAdd) {
			// Opens the add-course screen with the add title and null and false for its other two
			// arguments.
			MeIntent.openAddCourseActivity(getString(R.string.add_course), null, false);
		}
	}

	@Override
	public void refreshFinished() {
		// Stops the pull-down header once the presenter reports the reload is done.
		mRefreshLayout.finishRefresh();
	}

	@Override
	public void loadMoreFinished() {
		// Only clears the no-more-data state; it does not end a load-more, which initView has
		// disabled anyway.
		mRefreshLayout.setNoMoreData(false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// mPresenter is created in loadData, so the null check covers a destroy that happens
		// before loadData ran.
		if (mPresenter != null)
			mPresenter.onDetachedView();
	}

	@Override
	protected boolean eventBusEnable() {
		// Opts this screen into the base activity's EventBus handling, which onReceiveEvent below
		// depends on.
		return true;
	}

	/**
	 * 收到类型为 206 的事件时从第一页重新加载列表
	 *
	 * @param event event事件
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onReceiveEvent(MessageEvent event) {
		// Other event types are ignored. The reload uses the same page reset and flags as a
		// pull-to-refresh, and it runs on the main thread.
		if (event.getType() == 206) {
			currentPage = 1;
			if (mPresenter != null) {
				mPresenter.courseRecord(currentPage, pageSize, false, true, false);
			}
		}
	}

}
