/*
 * Lists past consultation records for the service code cdSv, which its router injector fills from
 * the "cdSv" intent extra. Initial loadData, pull-to-refresh and load-more all run taskData with
 * the base class's pageNo and pageSize. Each row shows the record's time, patient text and
 * mainChief. Tapping a row prepares it with setPeople and setPatientListVo. The row is then
 * returned as the extra imgTextServiceDTOVo with RESULT_OK, and the activity finishes.
 */
package com.selsalor.jzgx.patients.moudle_home.twconsult;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.common.base.BaseRefreshFrameActivity;
import com.selsalor.jzgx.patients.common.entity.PagingOuterLayerVo;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.utils.EmptyUtils;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.moudle_home.R;
import com.selsalor.jzgx.patients.moudle_home.api.HomeApiServiceUtils;
import com.selsalor.jzgx.patients.moudle_home.entity.ImgTextServiceDTOVo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @类功能描述：历史医嘱
 */
public class HistoryWriteActivity extends BaseRefreshFrameActivity {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private BaseQuickAdapter<ImgTextServiceDTOVo, BaseViewHolder> adapter;

    /**
     * Kept package-private because the injector in this package assigns it directly.
     */
    @Autowired(name = "cdSv")
    String cdSv;

    @Override
    protected void onRefresh() {
        taskData();
    }

    @Override
    protected void onLoadMore() {
        taskData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_write;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle("历史咨询");
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        RecyclerViewUtils.initLinearV(mContext, recyclerView, R.color.COLOR_GRAY_F9F9F9, R.dimen.dip10);

        initAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(getEmptyView("暂无记录", R.drawable.ic_empty));

        // Gives the refresh layout, adapter and list to the base class, whose paging calls
        // onRefresh and onLoadMore.
        initRefreshView(refreshLayout, adapter, recyclerView);
    }

    @Override
    public void setListener() {
        // adapter1 is unused; adapter inside the body refers to the field.
        adapter.setOnItemClickListener((adapter1, view, i) -> {
            Intent intent = new Intent();
            ImgTextServiceDTOVo item = adapter.getData().get(i);
            // Both setters run on the item before it goes into the intent, so the returned object
            // carries whatever they fill in. An object extra must be Serializable or Parcelable
            // for putExtra.
            item.setPeople();
            item.setPatientListVo();
            intent.putExtra("imgTextServiceDTOVo", item);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void loadData() {
        taskData();
    }

    private void initAdapter() {
        adapter = new BaseQuickAdapter<ImgTextServiceDTOVo, BaseViewHolder>(R.layout.item_rv_history_write) {
            @Override
            protected void convert(BaseViewHolder helper, ImgTextServiceDTOVo item) {
                TextView tv_time = helper.getView(R.id.tv_time);
                TextView tv_patInfo = helper.getView(R.id.tv_patInfo);
                TextView tv_describe = helper.getView(R.id.tv_describe);

                tv_time.setText(item.getTime());
                tv_patInfo.setText(item.getPeople());
                tv_describe.setText(item.mainChief);
            }
        };
    }

    /**
     * The query uses the keys currentPage and pageSize, which differ from the disease search's
     * current and size.
     */
    private void taskData() {
        Map<String, Object> map = new HashMap<>();
        map.put("cdSv", cdSv);
        map.put("currentPage", pageNo);
        map.put("pageSize", pageSize);

        HttpReqHelper.reqHttpResBean(this, HomeApiServiceUtils.createService().historyWriteList(map), new HttpReqCallback<PagingOuterLayerVo<ImgTextServiceDTOVo>>() {
            @Override
            public void onStart() {
                super.onStart();
                // Unlike the disease search, the dialog is shown for every page, including
                // load-more.
                showDialog();
            }

            @Override
            public void onSuccess(PagingOuterLayerVo<ImgTextServiceDTOVo> vo) {
                // finishRefresh runs before the empty check, so the refresh indicator stops even
                // when no records arrive.
                finishRefresh();
                dismissDialog();
                // A null response or empty records returns without touching the adapter or the
                // load-more state.
                if (vo == null || EmptyUtils.isEmpty(vo.records)) {
                    return;
                }
                List<ImgTextServiceDTOVo> list = vo.records;
                setAdapterData(list);

                boolean isMoreThan = vo.isMoreThan(adapter.getData().size());
                // Passes the negation of vo.isMoreThan, evaluated against the row count held after
                // appending.
                loadMoreStates(!isMoreThan);
            }

            @Override
            public void onFailure(String code, String msg, boolean isFromCache) {
                finishRefresh();
                // Only pages past the first report a load-more failure; a first-page failure ends
                // with finishRefresh and the toast.
                if (pageNo > 1) {
                    loadMoreFailed();
                }
                dismissDialog();
                showToast(msg);
            }
        });
    }

}
