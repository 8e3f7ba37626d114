/*
 * Shows one course record in detail. ARouter injects the content value, and loadData hands it to
 * the presenter, which binds the photo RecyclerView. The presenter then calls back uploadLayout
 * with a CourseVo to fill the text views. loadData relies on initView having already looked up
 * mRecyclerView.
 */
package com.selsalor.jzgx.patients.moudle_me.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.utils.DateUtils;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.common.utils.TextViewUtils;
import com.selsalor.jzgx.patients.moudle_me.R;
import com.selsalor.jzgx.patients.moudle_me.entity.CourseVo;
import com.selsalor.jzgx.patients.moudle_me.presenter.CourseDetailPresenter;
import com.selsalor.jzgx.patients.moudle_me.view.ICourseDetailView;

public class CourseDetailActivity extends BaseActivity implements ICourseDetailView {

	/**
	 * Filled by ARouter field injection from the route's extras and passed to the presenter
	 * unchanged.
	 */
	@Autowired
	String content;
	private RecyclerView mRecyclerView;
	private TextView tvReportDate;
	private TextView tvCourseType;
	private TextView tvConditionDesc;
	private TextView tvUploadTip;
	private CourseDetailPresenter mPresenter;

	@Override
	public int getLayoutId() {
		return R.layout.activity_course_detail;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		mRecyclerView = findViewById(R.id.rvCoursePhoto);
		tvReportDate = findViewById(R.id.tvReportDate);
		tvCourseType = findViewById(R.id.tvCourseType);
		tvConditionDesc = findViewById(R.id.tvConditionDesc);
		tvUploadTip = findViewById(R.id.tvUploadTip);
	}

	@Override
	public void loadData() {
		setPageTitle(getString(R.string.course_detail));
		// The activity is passed twice, once as the context and once as the ICourseDetailView that
		// receives uploadLayout.
		mPresenter = new CourseDetailPresenter(this, this, content);
		mPresenter.setAdapter(mRecyclerView);
	}

	@Override
	public void setListener() {

	}

	@Override
	public void onClick(View v) {
		// Drops rapid repeat taps; no view here registers for clicks beyond this guard.
		if (OneClickUtils.isFastClick()) {
			return;
		}

	}

	/**
	 * Each field is written only when it is non-empty, so a missing value leaves the layout's
	 * default text in place.
	 */
	@Override
	public void uploadLayout(CourseVo courseVo) {
		String caseType = courseVo.getNaSdTpDisease();
		if (!TextUtils.isEmpty(caseType))
			tvCourseType.setText(caseType);

		String dtmVisiting = courseVo.getDtmVisiting();
		// The visit time must be a plain decimal number string: Long.parseLong throws
		// NumberFormatException on anything else, including a string with spaces or separators.
		if (!TextUtils.isEmpty(dtmVisiting))
			tvReportDate.setText(DateUtils.getDateYMD(Long.parseLong(dtmVisiting), "yyyy-MM-dd"));

		String descDisease = courseVo.getDescDisease();
		if (!TextUtils.isEmpty(descDisease)) {
			TextViewUtils.setTextViewBold(tvConditionDesc);
			tvConditionDesc.setText(descDisease);
		}

		// Only a null picture list swaps the photo list for the upload tip. An empty but non-null
		// list keeps the RecyclerView visible.
		if (courseVo.getCasePicturesStyle() == null) {
			mRecyclerView.setVisibility(View.GONE);
			tvUploadTip.setVisibility(View.VISIBLE);
		}
	}
}
