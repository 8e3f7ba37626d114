/*
 * Lists a patient's home blood pressure reports and lets the user start a 7-day or 30-day report.
 * Injected extras seed the first page of records and decide whether report creation is allowed.
 * BloodPressureReportPresenter fetches later pages and reports back through getBPReportListSuccess
 * or getBPReportListFailure. Those callbacks replace or extend the adapter data and advance
 * currentPage. Returning from a creation screen reloads the list from page 1.
 */
package com.selsalor.jzgx.patients.moudle_home.bloodPressureReport;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.bean.BloodPressureReportListEntity;
import com.selsalor.jzgx.patients.common.mvp.bloodPressureReport.BloodPressureReportPresenter;
import com.selsalor.jzgx.patients.common.mvp.bloodPressureReport.IBloodPressureReportView;
import com.selsalor.jzgx.patients.common.route.module.CommonIntent;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.common.widget.CustomLoadMoreView;
import com.selsalor.jzgx.patients.common.widget.dialog.CommonDialog;
import com.selsalor.jzgx.patients.moudle_home.R;
import com.selsalor.jzgx.patients.moudle_home.adapter.BpReportAdapter;

import java.util.ArrayList;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 首页-血压历史报告
 */
public class BPReportActivity extends BaseActivity implements IBloodPressureReportView, CancelAdapt {
	/**
	 * Results for this request code do not reload the list in onActivityResult, unlike
	 * REQUEST_CODE_CREATE.
	 */
	private static final int REQUEST_CODE_DEFAULT = 1;//查看报告
	private static final int REQUEST_CODE_CREATE = 2;//生成报告
	private LinearLayout ll_report_root;
	RelativeLayout rl_7day;
	RelativeLayout rl_30day;
	RecyclerView recyclerView;

	private BloodPressureReportPresenter bloodPressurePresenter;
	private BpReportAdapter bpReportAdapter;
	private View createHintEmptyView;
	private View defaultEmptyView;

	/**
	 * These fields are filled from Intent extras by BPReportActivity$$ARouter$$Autowired.
	 */
	@Autowired
	boolean isValidity;
	@Autowired
	ArrayList<BloodPressureReportListEntity.DhmtcPressureReportPagesBean.RecordsBean> records;
	@Autowired
	boolean isCreatingReport;
	@Autowired
	String idEmp;
	@Autowired
	int serviceDays;
	@Autowired
	String bpReportContent;
	@Autowired
	boolean openFun;
	@Autowired
	String idPern;

	@Override
	public int getLayoutId() {
		return R.layout.activity_blood_pressure_report;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		setPageTitle("家庭血压监测分析报告");
		bloodPressurePresenter = new BloodPressureReportPresenter(this, this);
		bottomLineView.setVisibility(View.GONE);

		ll_report_root = findViewById(R.id.ll_report_root);
		rl_7day = findViewById(R.id.rl_7day);
		rl_30day = findViewById(R.id.rl_30day);
		recyclerView = findViewById(R.id.recycler_view);

	}

	@Override
	public void setListener() {
		rl_7day.setOnClickListener(this);
		rl_30day.setOnClickListener(this);
	}

	@Override
	public void loadData() {
		ll_report_root.setVisibility(View.VISIBLE);
		RecyclerViewUtils.initLinearNotLineV(mContext, recyclerView);
		bpReportAdapter = new BpReportAdapter();
		recyclerView.setAdapter(bpReportAdapter);
		recyclerView.setNestedScrollingEnabled(false);
		bpReportAdapter.setLoadMoreView(CustomLoadMoreView.getDefaultLoadMoreView(bpReportAdapter, mContext));
		// Tapping an item's child view opens the web view with that record's report type and
		// content.
		bpReportAdapter.setOnItemChildClickListener((adapter, view, position) -> {
			BloodPressureReportListEntity.DhmtcPressureReportPagesBean.RecordsBean recordsBean = bpReportAdapter.getData().get(position);
			CommonIntent.openBaseWebViewActivity(this, REQUEST_CODE_DEFAULT, idEmp,idPern, recordsBean.getTpReport(),recordsBean.getContent());
		});
		// Records passed in count as page 1, so the first load-more request asks for page 2. For
		// example, 20 passed records give currentPage 2, and null or an empty list gives 1.
		if (records != null && records.size() >= 1) {
			currentPage = 2;
		} else {
			currentPage = 1;
		}

		// This dialog only informs the user and triggers no reload.
		if (isCreatingReport) {
			CommonDialog.showIOSAlertDialogSingleBtn(this, "", "血压报告正在生成中，预计30秒后可查看", "好的", null, R.color.COLOR_BLUE_4A8EF4, 0);
		}

		// Both empty views are built once here, and getBPReportListSuccess swaps between them
		// depending on whether a report is still generating.
		createHintEmptyView = getEmptyView("正在生成首诊报告\n请5分钟后再来查看", R.drawable.ic_empty);
		defaultEmptyView = getEmptyView("", R.drawable.ic_empty);
		bpReportAdapter.setEmptyView(defaultEmptyView);
		bpReportAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				bloodPressurePresenter.getBloodPressureReportList(currentPage, idPern, true, idEmp);
			}
		}, recyclerView);
		bpReportAdapter.setEnableLoadMore(false);

		bpReportAdapter.setNewData(records);
		// A page holds 20 records, so 12 records call loadMoreEnd, while exactly 20 call
		// loadMoreComplete and leave room for another page. Null records call loadMoreEnd(true),
		// which hides the end footer.
		if (records != null) {
			if (records.size() < 20) {
				bpReportAdapter.loadMoreEnd();
			} else {
				bpReportAdapter.loadMoreComplete();
			}
		} else {
			bpReportAdapter.loadMoreEnd(true);
		}

	}


	@Override
	public void onClick(View v) {
		int id = v.getId();
		// openFun skips every check. Otherwise the package must be valid and serviceDays must
		// reach 7, so a serviceDays of 5 shows the hint formatted with "7".
		if (id == R.id.rl_7day) {
			if (openFun) {
				CommonIntent.openBaseWebViewActivity(this, REQUEST_CODE_CREATE, idEmp,idPern, 2, null);
			} else {
				if (isValidity) {
					if (serviceDays >= 7) {
						CommonIntent.openBaseWebViewActivity(this, REQUEST_CODE_CREATE,idEmp,idPern, 2,null);
					} else {
						showToast(String.format(getResources().getString(R.string.create_bp_report_days_hint),"7","7"));
					}
				} else {
					showToast("服务包过期");
				}
			}
		} else if (id == R.id.rl_30day) {
			// This branch follows the same rules as the 7-day branch, but with a 30-day threshold
			// and report type 3 instead of 2.
			if (openFun) {
				CommonIntent.openBaseWebViewActivity(this,REQUEST_CODE_CREATE, idEmp,idPern, 3, null);
			} else {
				if (isValidity) {
					if (serviceDays >= 30) {
						CommonIntent.openBaseWebViewActivity(this, REQUEST_CODE_CREATE,idEmp,idPern, 3, null);
					} else {
						showToast(String.format(getResources().getString(R.string.create_bp_report_days_hint),"30","30"));
					}
				} else {
					showToast("服务包过期");
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only creation results reload the list. Resetting currentPage to 1 makes the success
		// callback replace the data instead of appending to it.
		if (requestCode == REQUEST_CODE_CREATE) {
			currentPage = 1;
			bloodPressurePresenter.getBloodPressureReportList(currentPage, idPern, true, idEmp);
		}
	}

	@Override
	public void getBPReportListSuccess(ArrayList<BloodPressureReportListEntity.DhmtcPressureReportPagesBean.RecordsBean> data, boolean isCreatingReport) {
		this.isCreatingReport = isCreatingReport;
		// Page 1 replaces the list and later pages append to it. data must not be null, because
		// its size is read below.
		if (currentPage == 1) {
			bpReportAdapter.setNewData(data);
		} else {
			bpReportAdapter.addData(data);
		}
		if (data.size() < 20) {
			bpReportAdapter.loadMoreEnd();
		} else {
			bpReportAdapter.loadMoreComplete();
		}

		if (this.isCreatingReport) {
			bpReportAdapter.setEmptyView(createHintEmptyView);
		} else {
			bpReportAdapter.setEmptyView(defaultEmptyView);
		}

		// The page counter advances after each success, so after page 1 loads, the next load-more
		// asks for page 2.
		currentPage++;
	}

	@Override
	public void getBPReportListFailure() {
		// A failure leaves currentPage unchanged, so retrying load-more requests the same page
		// again.
		dismissDelayCloseDialog();
		bpReportAdapter.loadMoreFail();
	}
}
