/*
 * Shows a list of course types to choose from. ARouter injects lastType and content, and loadData
 * passes both to the presenter's getCourseType after the adapter is attached. Clicks here only go
 * through the fast-click guard.
 */
package com.selsalor.jzgx.patients.moudle_me.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.moudle_me.R;
import com.selsalor.jzgx.patients.moudle_me.presenter.CourseTypePresenter;
import com.selsalor.jzgx.patients.moudle_me.view.ICourseTypeView;

public class CourseTypeActivity extends BaseActivity implements ICourseTypeView {

	/**
	 * Both injected strings go to getCourseType unchanged; they stay null if the route does not
	 * supply them.
	 */
	@Autowired
	String lastType;
	@Autowired
	String content;
	private RecyclerView mRecyclerView;
	private CourseTypePresenter mPresenter;

	@Override
	public int getLayoutId() {
		return R.layout.activity_course_type;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		mRecyclerView = findViewById(R.id.rv_course_type);
	}


	@Override
	public void loadData() {
		setPageTitle(getString(R.string.select_course_type));
		mPresenter = new CourseTypePresenter(this, this);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		// The adapter is attached before the request, so the results have a list to land in.
		mPresenter.setAdapter(mRecyclerView);
		mPresenter.getCourseType(lastType, content);
	}

	@Override
	public void setListener() {

	}

	@Override
	public void onClick(View v) {
		if (OneClickUtils.isFastClick()) {
			return;
		}

	}

}
