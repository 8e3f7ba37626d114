/*
 * Shows one person's blood pressure records as an expandable list, with date headers and record
 * rows under each, and lets the user delete a record by swiping it. loadData and pull-to-refresh
 * fetch the first page through getRecord and replace the list. Load-more fetches the next page,
 * keyed by the date of the last row, and appends it. A swipe delete asks for confirmation, then
 * calls deleteRecordById, which removes the row and any date header left empty. idPern must be set
 * before loadData runs, since every request sends it.
 */
package com.selsalor.jzgx.patients.moudle_home.bloodPressure;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.common.utils.ScreenUtils;
import com.selsalor.jzgx.patients.common.utils.ToastUtils;
import com.selsalor.jzgx.patients.common.widget.CustomLoadMoreView;
import com.selsalor.jzgx.patients.common.widget.CustomRefreshHeaderView;
import com.selsalor.jzgx.patients.common.widget.dialog.CommonDialog;
import com.selsalor.jzgx.patients.moudle_home.R;
import com.selsalor.jzgx.patients.moudle_home.adapter.BloodPressureRecordAdapter;
import com.selsalor.jzgx.patients.moudle_home.entity.BloodPressureRecordEntity;
import com.selsalor.jzgx.patients.moudle_home.entity.BloodPressureRecordListEntity;
import com.selsalor.jzgx.patients.moudle_home.entity.event.RefreshLateBloodRecordEvent;
import com.selsalor.jzgx.patients.moudle_home.home.HomeModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * <PRE>
 * 血压记录
 * </PRE>
 */
public class BloodPressureRecordActivity extends BaseActivity implements OnRefreshListener {
    private SmartRefreshLayout refreshLayout;
    private SwipeRecyclerView recyclerView;
    private BloodPressureRecordAdapter bloodPressureRecordAdapter;

    /**
     * Person id sent with every fetch and delete request, filled from the intent by the generated
     * injector.
     */
    String idPern;

    @Override
    public int getLayoutId() {
        return R.layout.activity_blood_pressure_record;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle("血压记录");
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshHeader(new CustomRefreshHeaderView(mContext));

        recyclerView = findViewById(R.id.recyclerView);
        RecyclerViewUtils.initLinearHaveLineV(mContext, recyclerView);
        // Each row gets a single red delete item on its right side, sized by the dip70 dimension.
        // The menu click handler treats menu position 0 as this item.
        recyclerView.setSwipeMenuCreator((swipeLeftMenu, swipeRightMenu, viewType) -> {
            int width = mContext.getResources().getDimensionPixelSize(R.dimen.dip70);
            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                    .setBackground(R.color.COLOR_RED_FF0000)
                    .setText("删除")
                    .setTextColor(mContext.getResources().getColor(R.color.COLOR_WHITE_FFFFFF))
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(deleteItem);
        });
        recyclerView.setOnItemMenuClickListener((swipeMenuBridge, position) -> {
            // The menu is closed before the fast-click check, so a repeat tap that gets ignored
            // still leaves the row collapsed.
            swipeMenuBridge.closeMenu();
            if (OneClickUtils.isFastClick()) {
                return;
            }
            int direction = swipeMenuBridge.getPosition();
            if (direction == 0) {//删除
                // position indexes the adapter's flat data, which mixes date headers and record
                // beans. Only record beans can be deleted, so a swipe on a header does nothing.
                MultiItemEntity multiItemEntity = bloodPressureRecordAdapter.getData().get(position);
                BloodPressureRecordListEntity.ListBean entity;
                if (multiItemEntity instanceof BloodPressureRecordListEntity.ListBean) {
                    entity = (BloodPressureRecordListEntity.ListBean) multiItemEntity;
                    // Records the server does not mark as deletable only get a toast, and no
                    // request is sent.
                    if (entity.isDel()) {
                        CommonDialog.showIOSAlertDialogDoubleBtn(mContext, "",
                                "确定要删除该血压记录吗？",
                                "删除",
                                "取消", R.color.COLOR_BLUE_4A8EF4,
                                (dialog, which) -> {
                                    dialog.dismiss();
                                    // The swiped position is passed on unchanged and used after
                                    // the server replies to remove that row from the adapter.
                                    deleteRecordById(position, entity.getIdIndex());
                                },
                                (dialog, which) -> dialog.dismiss());
                    } else {
                        ToastUtils.showShort(mContext, "该血压记录不支持删除");
                    }
                }
            }
        });
        bloodPressureRecordAdapter = new BloodPressureRecordAdapter(recyclerView);
        bloodPressureRecordAdapter.setLoadMoreView(CustomLoadMoreView.getDefaultLoadMoreView(bloodPressureRecordAdapter, mContext));
        View emptyView = getEmptyView("暂无血压数据", R.drawable.ic_empty);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) emptyView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // The empty view is as tall as the screen minus 45dp. For example, a 1920 px screen at
        // density 3 gives 1920 − 135 = 1785 px.
        layoutParams.height = ScreenUtils.getScreenHeight(mContext) - ScreenUtils.dp2px(mContext, 45.0F);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        emptyView.setLayoutParams(layoutParams);
        bloodPressureRecordAdapter.setEmptyView(emptyView);
        bloodPressureRecordAdapter.setEnableLoadMore(false);
        bloodPressureRecordAdapter.setOnLoadMoreListener(() -> {
            // The next page is keyed by the date of the last flat entry. A header gives its
            // formatDate, and a record gives the endFormatDate that getRecord copied from its
            // header. Any other entry leaves endDate empty, so no endDate is sent.
            List<MultiItemEntity> data = bloodPressureRecordAdapter.getData();
            MultiItemEntity multiItemEntity = data.get(data.size() - 1);
            String endDate = "";
            if (multiItemEntity instanceof BloodPressureRecordListEntity) {
                BloodPressureRecordListEntity bloodPressureRecordListEntity = (BloodPressureRecordListEntity) multiItemEntity;
                endDate = bloodPressureRecordListEntity.getFormatDate();
            } else if (multiItemEntity instanceof BloodPressureRecordListEntity.ListBean) {
                BloodPressureRecordListEntity.ListBean listBean = (BloodPressureRecordListEntity.ListBean) multiItemEntity;
                endDate = listBean.getEndFormatDate();
            }
            getRecord(endDate, true, false);
        }, recyclerView);
        recyclerView.setAdapter(bloodPressureRecordAdapter);
    }

    @Override
    public void loadData() {
        // The first load sends no endDate, replaces the list and is the only call that shows the
        // delayed loading dialog.
        getRecord(null, false, true);
    }

    /**
     * 获取血压记录
     *
     * @param endDate    结束时间
     * @param isLoadMore 是否是加载更多
     */
    private void getRecord(String endDate, final boolean isLoadMore, final boolean isInit) {
        // idPern is always sent. endDate is added only when it is non-empty, so null or "" asks
        // for the first page.
        Map<String, String> params = new HashMap<>();
        params.put("idPern", idPern);
        if (!TextUtils.isEmpty(endDate)) {
            params.put("endDate", endDate);
        }
        HttpReqHelper.reqHttpResBean(this, HomeModel.getBloodPressureRecord(params), new HttpReqCallback<BloodPressureRecordEntity>() {
            @Override
            public void onStart() {
                super.onStart();
                if (isInit) {
                    showDelayCloseDialog();
                }
            }

            @Override
            public void onSuccess(BloodPressureRecordEntity data) {
                // Only the initial load opened the dialog, so only it closes the dialog here.
                // Refresh and load-more rely on their own indicators.
                if (isInit) {
                    dismissDelayCloseDialog();
                }
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                if (data != null) {
                    List<BloodPressureRecordListEntity> list = data.getList();
                    if (list != null && list.size() > 0) {
                        List<MultiItemEntity> itemEntities = new ArrayList<>();
                        // Each date group gets its records as sub-items. Each record is also
                        // stamped with the group's date, so load-more can read a date from a
                        // record row.
                        for (BloodPressureRecordListEntity entity : list) {
                            List<BloodPressureRecordListEntity.ListBean> records = entity.getList();
                            String formatDate = entity.getFormatDate();
                            for (BloodPressureRecordListEntity.ListBean listBean : records) {
                                listBean.setEndFormatDate(formatDate);
                            }
                            entity.setSubItems(records);
                            itemEntities.add(entity);
                        }
                        // The initial load and refresh replace the data and expand every group
                        // starting at position 0. Load-more appends the new groups as they come.
                        if (!isLoadMore) {
                            bloodPressureRecordAdapter.setNewData(itemEntities);
                            bloodPressureRecordAdapter.expandAll(0, true);
                        } else {
                            bloodPressureRecordAdapter.addData(itemEntities);
                        }
                    } else if (!isLoadMore) {
                        bloodPressureRecordAdapter.setNewData(null);
                    }
                }
                // The server's fgMoreData flag decides paging: true keeps load-more ready for
                // another page, while false or a null response ends it.
                if (data != null && data.isFgMoreData()) {
                    bloodPressureRecordAdapter.loadMoreComplete();
                } else {
                    bloodPressureRecordAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onFailure(String code, String msg, boolean isNetError) {
                if (isInit) {
                    dismissDelayCloseDialog();
                }
                // A failed load-more is marked with loadMoreFail. A failed initial load or refresh
                // ends paging instead.
                if (isLoadMore) {
                    bloodPressureRecordAdapter.loadMoreFail();
                } else {
                    bloodPressureRecordAdapter.loadMoreEnd();
                }
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                showToast(msg);
            }
        });
    }

    private void deleteRecordById(int position, String idNote) {
        // The server answers with a count. A value above 0 means success, while null, 0 or a
        // negative value is reported as a failure.
        HttpReqHelper.reqHttpResBean(this, HomeModel.deleteBloodPressureRecord(idPern, idNote), new HttpReqCallback<Integer>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialog();
            }

            @Override
            public void onSuccess(Integer data) {
                dismissDialog();
                if (data == null) {
                    showToast("删除失败");
                } else {
                    if (data > 0) {
                        showToast("删除成功");
                        // data1 is read before the row is removed. The scan below then looks for a
                        // date header whose sub-item list is null or empty.
                        List<MultiItemEntity> data1 = bloodPressureRecordAdapter.getData();
                        bloodPressureRecordAdapter.remove(position);
                        int deletePosition = -1;
                        // Example: in [header A, record a1, header B, record b1] with a1 deleted,
                        // if A has no sub-items left, deletePosition becomes 0 and A is dropped.
                        // When several headers are empty, only the last one found is removed.
                        for (int i = 0; i < data1.size(); i++) {
                            MultiItemEntity multiItemEntity = data1.get(i);
                            if (multiItemEntity instanceof BloodPressureRecordListEntity) {
                                BloodPressureRecordListEntity multiItem = (BloodPressureRecordListEntity) multiItemEntity;
                                List<BloodPressureRecordListEntity.ListBean> subItems = multiItem.getSubItems();
                                if (subItems == null || subItems.size() < 1) {
                                    deletePosition = i;
                                }
                            }
                        }
                        if (deletePosition != -1 && deletePosition < data1.size()) {
                            data1.remove(deletePosition);
                        }
                        // A full refresh follows, because both the record row and possibly a
                        // header have changed positions.
                        bloodPressureRecordAdapter.notifyDataSetChanged();
                        // The event is posted only when the deleted row was at position 1, the row
                        // right after the first header.
                        if (position == 1) {
                            EventBus.getDefault().post(new RefreshLateBloodRecordEvent());
                        }
                    } else {
                        showToast("删除失败");
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg, boolean isNetError) {
                dismissDialog();
                showToast(msg);
            }
        });
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads the first page without the dialog. The callbacks in getRecord
        // stop the refresh animation on both success and failure.
        getRecord(null, false, false);
    }
}
