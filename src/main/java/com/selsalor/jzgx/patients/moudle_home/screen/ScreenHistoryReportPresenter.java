/*
 * Loads the paged history of screening reports for ScreenHistoryReportActivity and handles picking
 * a date range. screenHistoryReport builds a query from the page numbers, the startDate/endDate
 * strings and currentType. It sends the query through ScreenHistoryReportModel with HttpReqHelper
 * and feeds the result into ScreenHistoryReportAdapter, moving the activity's shared currentPage
 * forward after each full page. setDateTime must run before the first request so that both dates
 * are filled; showSelectTimePop later overwrites one of them. Tapping an item opens that report in
 * a web view.
 */
package com.selsalor.jzgx.patients.moudle_home.screen;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvoza.picker.Utils.PickerUtils;
import com.velvoza.picker.picker.pickerview.listener.OnTimeSelectListener;
import com.velvoza.picker.picker.pickerview.view.TimePickerView;
import com.selsalor.jzgx.patients.common.http.HttpInterface;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.mvp.BasePresenter;
import com.selsalor.jzgx.patients.common.route.module.CommonIntent;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.DateUtils;
import com.selsalor.jzgx.patients.common.utils.TimeUtils;
import com.selsalor.jzgx.patients.common.utils.ToastUtils;
import com.selsalor.jzgx.patients.moudle_home.R;
import com.selsalor.jzgx.patients.moudle_home.adapter.ScreenHistoryReportAdapter;
import com.selsalor.jzgx.patients.moudle_home.entity.HistoryScreenRecordVo;
import com.selsalor.jzgx.patients.moudle_home.entity.ScreenHistoryReportVo;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScreenHistoryReportPresenter extends BasePresenter<ScreenHistoryReportModel, IScreenHistoryReportView> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * This is the concrete activity rather than the view interface, because the presenter reads
     * and increments its currentPage and pageSize and drives its loading dialogs.
     */
    private ScreenHistoryReportActivity mContext;
    private IScreenHistoryReportView mView;
    private ScreenHistoryReportModel mModel;
    private ScreenHistoryReportAdapter mAdapter;

    private String startDate;
    private String endDate;

    /**
     * Only values 0 to 3 map to query values in screenHistoryReport; any other value leaves out
     * both timeInterval and offset. The value is changed through setCurrentType and read on the
     * next request.
     */
    private int currentType = 0;//查询时间类型，1为近7天，2为近30天
    /**
     * Six flags passed unchanged to the picker builder in showSelectTimePop; only the first three
     * are set.
     */
    private boolean[] dateType = {true, true, true, false, false, false};
    /**
     * Kept in a field so the submit and cancel listeners inside the picker's custom layout can
     * reach the picker built around them.
     */
    private TimePickerView timePickerView;

    public ScreenHistoryReportPresenter(IScreenHistoryReportView mView, ScreenHistoryReportActivity mContext) {
        super(mView);
        this.mView = mView;
        this.mContext = mContext;
        this.mModel = new ScreenHistoryReportModel();
    }

    public void setAdapter(RecyclerView recyclerView) {
        // The adapter is created only once, so repeated calls keep the same adapter and its data.
        if (mAdapter == null) mAdapter = new ScreenHistoryReportAdapter(mContext);
        mAdapter.setEmptyView(mContext.getEmptyView("", R.drawable.ic_null_history_report));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //加载更多
                screenHistoryReport(false, mContext.currentPage, mContext.pageSize, true, false);
            }
        }, recyclerView);
    }

    /**
     * 初筛报告历史
     *
     * @param pageNumber
     * @param pageSize
     */
    public void screenHistoryReport(boolean hasDialog, int pageNumber, int pageSize, boolean loadMore, boolean isRefresh) {
        // Turns off adapter load-more for a refresh request so that paging does not fire while the
        // first page is being fetched.
        if (isRefresh) mAdapter.setEnableLoadMore(false);
        Map<String, Object> map = new HashMap<>();
        map.put("currentPage", pageNumber);
        map.put("pageSize", pageSize);
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        map.put("typeScreenStr", "301,302");
        // currentType picks the timeInterval and offset pair: 0 gives 0 and 0, 1 gives 1 and -7, 2
        // gives 1 and -30, and 3 gives 2 and 0.
        if (currentType == 0) {
            map.put("timeInterval", 0);
            map.put("offset", 0);
        } else if (currentType == 1) {
            map.put("timeInterval", 1);
            map.put("offset", -7);
        } else if (currentType == 2) {
            map.put("timeInterval", 1);
            map.put("offset", -30);
        } else if (currentType == 3) {
            map.put("timeInterval", 2);
            map.put("offset", 0);
        }
        // hasDialog chooses which loading dialog onStart shows, and onSuccess and onFailure
        // dismiss that same kind, so each show is matched by its dismiss.
        HttpReqHelper.reqHttpResBean(mContext, mModel.screenHistoryReport(map),
                new HttpReqCallback<ScreenHistoryReportVo>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        if (hasDialog) {
                            mContext.showDelayCloseDialog();
                        } else {
                            mContext.showDialog();
                        }
                    }

                    @Override
                    public void onSuccess(ScreenHistoryReportVo record) {
                        if (hasDialog) {
                            mContext.dismissDelayCloseDialog();
                        } else {
                            mContext.dismissDialog();
                        }
                        // A null body still ends the refresh animation and the pending load-more,
                        // whatever isRefresh was.
                        if (record == null) {
                            mView.refreshFinished();
                            mAdapter.loadMoreComplete();
                            return;
                        }
                        if (isRefresh) mView.refreshFinished();
                        List<HistoryScreenRecordVo> data = record.getRecords();
                        if (data != null) {
                            // Page 1 replaces the list, and any later page appends to it.
                            if (pageNumber == 1) mAdapter.setNewData(data);
                            else mAdapter.addData(data);
                            // A short page ends paging. With pageSize 10, a page of 10 rows calls
                            // loadMoreComplete and moves currentPage from 1 to 2 for the next
                            // load-more. A page of 7 rows calls loadMoreEnd and leaves currentPage
                            // unchanged.
                            if (data.size() < pageSize) {
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.loadMoreComplete();
                                mContext.currentPage++;
                            }
                        } else {
                            // A null record list is treated like a short page and ends paging.
                            mAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onFailure(String code, String code2, boolean isHiddenMsg) {
                        if (hasDialog) {
                            mContext.dismissDelayCloseDialog();
                        } else {
                            mContext.dismissDialog();
                        }
                        // The second code string is the text shown to the user; isHiddenMsg is not
                        // checked.
                        mView.showToast(code2);
                        // A failed load-more is marked with loadMoreFail so the adapter can offer
                        // it again; otherwise only a refresh request needs its header closed.
                        if (loadMore) {
                            mAdapter.loadMoreFail();
                        } else {
                            if (isRefresh) mView.refreshFinished();
                        }
                    }
                });
    }

    @Override
    public void onDetachedView() {
        // Drops both references so the activity and model are no longer held after onDestroy.
        mView = null;
        mModel = null;
    }

    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }

    /**
     * Sets the default range from the date 365 days before now up to today. The view receives each
     * date without a time part, while the stored startDate and endDate get " 23:50:00" appended,
     * giving yyyy-MM-dd 23:50:00.
     */
    public void setDateTime() {
        StringBuilder builder = new StringBuilder();
        String startTime = TimeUtils.getOldDate(-365, "yyyy-MM-dd");
        mView.updateTime(0, startTime);
        String startD = builder.append(startTime)
                .append(" ")
                .append("23:50:00")
                .toString();
        startDate = startD;
        // Clears the shared builder so the end date is not appended after the start date.
        builder.delete(0, builder.length());
        String endTime = DateUtils.getNowDate();
        mView.updateTime(1, endTime);
        String endD = builder.append(endTime)
                .append(" ")
                .append("23:50:00")
                .toString();
        endDate = endD;
    }

    public void showSelectTimePop(final int type) {
        timePickerView = PickerUtils.getInstance().getTimePickerBuilder(mContext,
                new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(String year, String month, String day, String hour, String minute, String second, View v) {
                        // Joins the picked year, month and day with a fixed time suffix. Type 0
                        // replaces startDate, any other type replaces endDate, and the view
                        // receives the same string.
                        StringBuilder builder = new StringBuilder().append(year)
                                .append("-")
                                .append(month)
                                .append("-")
                                .append(day)
                                .append("- 23:50:00");
                        if (type == 0) {
                            startDate = builder.toString();
                        } else {
                            endDate = builder.toString();
                        }
                        mView.updateTime(type, builder.toString());
                    }

                    @Override
                    public void onTimeSelect(Date date, View v) {

                    }
                }, null, null, null, R.layout.lib_picker_simple_pickerview_custom_time, (view) -> {
                    final TextView tvSubmit;
                    final TextView tvCancel;
                    final View viewStart;
                    final View viewEnd;
                    LinearLayout.LayoutParams layoutParams;

                    tvSubmit = (TextView) view.findViewById(R.id.tv_finish);
                    tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
                    viewStart = (View) view.findViewById(R.id.view_start);
                    viewEnd = (View) view.findViewById(R.id.view_end);
                    // Both spacer views share one LayoutParams object with weight 1.5. If the
                    // start view has none, a new one is made with width 0 and height 1.
                    layoutParams = (LinearLayout.LayoutParams) viewStart.getLayoutParams();
                    if (layoutParams == null)
                        layoutParams = new LinearLayout.LayoutParams(0,
                                1,
                                1.5f);
                    else
                        layoutParams.weight = 1.5f;
                    viewStart.setLayoutParams(layoutParams);
                    viewEnd.setLayoutParams(layoutParams);

                    // Submit asks the picker to return its current selection and then closes it;
                    // cancel closes it without returning anything.
                    tvSubmit.setOnClickListener(v2 -> {
                        if (timePickerView != null) {
                            timePickerView.returnData();
                            timePickerView.dismiss();
                        }
                    });
                    tvCancel.setOnClickListener(v1 -> {
                        if (timePickerView != null) {
                            timePickerView.dismiss();
                        }
                    });
                }, dateType)
                .isDialog(true)
                .build();
        // Removes the side margins of the dialog container, then makes the window full width,
        // anchored at the bottom with a slide animation.
        ViewGroup dialogView = timePickerView.getDialogContainerLayout();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) dialogView.getLayoutParams();
        layoutParams.leftMargin = 0;
        layoutParams.rightMargin = 0;
        dialogView.setLayoutParams(layoutParams);
        Dialog dialog = timePickerView.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setWindowAnimations(com.velvoza.picker.R.style.lib_picker_picker_view_slide_anim);
                window.setGravity(Gravity.BOTTOM);
            }
        }
        if (!timePickerView.isShowing()) {
            timePickerView.show();
        }
    }

    /**
     * Compares two yyyy-MM-dd strings with TimeUtils.dateDiff. A difference of 0 shows the
     * start-after-end message and returns, and more than 365 shows the maximum-days message.
     * Nothing is stored or returned.
     */
    public void selectTimeClick(String startTime, String endTime) {
        long l = TimeUtils.dateDiff(startTime, endTime, "yyyy-MM-dd");
        if (l == 0) {
            ToastUtils.showShort(mContext, "开始时间不能大于结束时间");
            return;
        }
        if (l > 365) {
            ToastUtils.showShort(mContext, R.string.blood_pressure_max_days);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //友盟事件上报
        AppUtils.mobclickAgent("hmtc_hzapp_24015");
        // The tapped row's record id goes to the web view together with the screen report URL and
        // a fixed title.
        HistoryScreenRecordVo item = mAdapter.getItem(position);
        CommonIntent.openBaseWebViewActivity(HttpInterface.getScreenReportUrl(),
                "继发性高血压初筛报告", item.getIdScreenRecord());
    }
}
