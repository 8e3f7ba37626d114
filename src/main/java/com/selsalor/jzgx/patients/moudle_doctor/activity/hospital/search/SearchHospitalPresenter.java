/*
 * Runs the paged hospital search and handles the user's choice of a result. setAdapter must run
 * before loadData, because the response callback writes into the adapter that setAdapter creates.
 * loadData sends the search text with the activity's pageSize and currentPage. It replaces the
 * list on page one, appends on later pages, and advances currentPage only after a full page. The
 * adapter's load-more callback repeats the last text to fetch the next page. Choosing a row posts
 * the hospital's code and name on the event bus and closes the activity with a result code.
 */
package com.selsalor.jzgx.patients.moudle_doctor.activity.hospital.search;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.mvp.BasePresenter;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.common.utils.event.EventBusUtils;
import com.selsalor.jzgx.patients.common.utils.event.MessageEvent;
import com.selsalor.jzgx.patients.common.widget.CustomLoadMoreView;
import com.selsalor.jzgx.patients.moudle_doctor.R;
import com.selsalor.jzgx.patients.moudle_doctor.entity.SearchHospitalEntity;

import java.util.HashMap;
import java.util.List;

class SearchHospitalPresenter extends BasePresenter<SearchHospitalModel, ISearchHospitalView> implements BaseQuickAdapter.OnItemClickListener {
    private final SearchHospitalModel searchHospitalModel;

    private SearchHospitalAdapter searchHospitalAdapter;
    private ISearchHospitalView iSearchHospitalView;
    private SearchHospitalActivity context;
    /**
     * Last searched text. Load-more requests reuse it, and a new value resets paging to page one.
     */
    private String name;

    public SearchHospitalPresenter(ISearchHospitalView iSearchHospitalView, SearchHospitalActivity activity) {
        super(iSearchHospitalView);
        this.iSearchHospitalView = iSearchHospitalView;
        this.context = activity;
        searchHospitalModel = new SearchHospitalModel();
    }

    public void setAdapter(RecyclerView recyclerView) {
        RecyclerViewUtils.initLinearNotLineV(context, recyclerView);

        searchHospitalAdapter = new SearchHospitalAdapter();
        // This view shows whenever the adapter holds no records, including after an empty first
        // page.
        View emptyView = context.getEmptyView("", R.drawable.ic_empty);
        searchHospitalAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(searchHospitalAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        searchHospitalAdapter.setEnableLoadMore(false);
        searchHospitalAdapter.setLoadMoreView(CustomLoadMoreView.getDefaultLoadMoreView(searchHospitalAdapter,context));
        searchHospitalAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more passes the stored name, so TextUtils.equals matches, currentPage is
                // kept, and the next page is requested.
                loadData(name);
            }
        }, recyclerView);
        searchHospitalAdapter.setOnItemClickListener(this);
    }

    public void loadData(String name) {
        // A search with a different text starts again from page one.
        if (!TextUtils.equals(name, this.name)) {
            context.currentPage = 1;
        }
        this.name = name;
        HashMap<String, Object> params = new HashMap<>();
        params.put("name",name);
        params.put("pageSize", context.pageSize);
        params.put("currentPage", context.currentPage);
        HttpReqHelper.reqHttpResBean(context, searchHospitalModel.getHospitalByName(params), new HttpReqCallback<SearchHospitalEntity>() {
            @Override
            public void onSuccess(SearchHospitalEntity data) {
                if (data != null) {
                    List<SearchHospitalEntity.RecordsBean> records = data.getRecords();
                    // Page one replaces the list. An empty first page also reports a failure
                    // message, but it still sets the empty list so the empty view can appear.
                    if (context.currentPage == 1) {
                        if (records.size() == 0) {
                            iSearchHospitalView.onFail("未查到该医院信息");
                        }
                        searchHospitalAdapter.setNewData(records);
                    } else {
                        searchHospitalAdapter.addData(records);
                    }
                    // A short page means no more data. With pageSize 10, a page of 7 records calls
                    // loadMoreEnd and currentPage stays put. A page of 10 calls loadMoreComplete
                    // and moves currentPage from 1 to 2 for the next request.
                    if (records.size() < context.pageSize) {
                        searchHospitalAdapter.loadMoreEnd();
                    } else {
                        searchHospitalAdapter.loadMoreComplete();
                        context.currentPage++;
                    }
                } else {
                    // A null body stops further load-more requests and reports a data error.
                    searchHospitalAdapter.loadMoreEnd();
                    iSearchHospitalView.onFail("数据异常");
                }
            }

            @Override
            public void onFailure(String errorCode, String message, boolean isReqFrequently) {
                iSearchHospitalView.onError(message);
                // A failed later page tells the adapter, so the footer can be tapped to retry.
                if (context.currentPage > 1) {
                    searchHospitalAdapter.loadMoreFail();
                }
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The record is read from the adapter's own data list at the clicked position.
        SearchHospitalEntity.RecordsBean recordsBean = searchHospitalAdapter.getData().get(position);
        String nmHospital = recordsBean.getNmHospital();
        String cdHospital = recordsBean.getCdHospital();
        // The keyboard is hidden before the activity finishes.
        context.hideKeyboard();
        // The selected hospital's code and name travel on the event bus with event code 1002. The
        // numeric result code set next is the only other output of the selection.
        EventBusUtils.post(new MessageEvent(1002,cdHospital,nmHospital));
        context.setResult(2001);
        context.finish();
    }
}
