/*
 * Lists one category of messages (cdMsgBizCa) page by page, with pull-to-refresh and load-more.
 * initView sets the title from nmMsgBizCa, builds the adapter and passes the category to the
 * inherited baseCdMsgBizCa. setListener makes refresh reset to page 1 and load-more step to the
 * next page; both then call taskMedData. taskMedData sends the inherited taskData request, then
 * replaces or appends rows and decides whether more pages remain. Tapping a row opens a reminder,
 * order or medicine-order screen chosen from the category and the message code.
 */
package com.selsalor.jzgx.patients.moudle_msg.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalor.jzgx.patients.common.route.module.DoctorIntent;
import com.selsalor.jzgx.patients.common.route.module.MedOrderIntent;
import com.selsalor.jzgx.patients.common.route.module.OrderIntent;
import com.selsalor.jzgx.patients.common.utils.EmptyUtils;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.common.widget.CustomLoadMoreView;
import com.selsalor.jzgx.patients.moudle_msg.R;
import com.selsalor.jzgx.patients.moudle_msg.adapter.MedicationMsgAdapter;
import com.selsalor.jzgx.patients.moudle_msg.model.AloneMsgVo;
import com.selsalor.jzgx.patients.moudle_msg.model.UselessPackageVo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MedicationMsgActivity extends BaseMsgActivity {

    private RecyclerView rv_medication;

    private MedicationMsgAdapter adapter;

    /**
     * Page numbers start at 1. Page 1 replaces the adapter's rows, and any later page is appended.
     */
    private int currentPage = 1;

    private int pageSize = 10;

    String cdMsgBizCa;
    String nmMsgBizCa;


    @Override
    public int getLayoutId() {
        return R.layout.activity_medication_msg;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle(nmMsgBizCa);
        rv_medication = findViewById(R.id.rv_medication);
        RecyclerViewUtils.initLinearNotLineV(mContext, rv_medication);
        adapter = new MedicationMsgAdapter();
        adapter.setEmptyView(getEmptyView("",R.drawable.ic_message_null));
        rv_medication.setAdapter(adapter);
        baseCdMsgBizCa = cdMsgBizCa;
        adapter.setLoadMoreView(CustomLoadMoreView.getDefaultLoadMoreView(adapter, mContext));
        adapter.setEnableLoadMore(false);
        initRefreshLayout();
    }

    @Override
    public void setListener() {
        adapter.setOnLoadMoreListener(
                ()->{currentPage ++ ; taskMedData();},
                rv_medication);
        refreshLayout.setOnRefreshListener(
                refreshLayout -> {currentPage = 1; taskMedData();});
        // Category "1008" always opens the medication reminder screen, whatever the row. Under
        // "1006", codes 100604 and 100605 open order details by idOrder, and the four 2021… codes
        // open the medicine order by idBiz. Any other combination does nothing.
        adapter.setOnItemClickListener((adapter, view, position)->{
            AloneMsgVo vo = (AloneMsgVo) this.adapter.getData().get(position);
            //诊后用药提醒
            if ("1008".equals(cdMsgBizCa)){
                DoctorIntent.openMedicationRemindActivity();
            }
            if ("1006".equals(cdMsgBizCa)){
                //订单
                if ("100604".equals(vo.getCdMsg()) || "100605".equals(vo.getCdMsg())){
                    OrderIntent.openOrderDetailsActivity(vo.getIdOrder());
                }
                //用药订单
                if ("202112049004".equals(vo.getCdMsg())
                        || "202112049003".equals(vo.getCdMsg())
                        || "202112049002".equals(vo.getCdMsg())
                        || "202112049001".equals(vo.getCdMsg())
                ){
                    MedOrderIntent.openMedOrderDetail(vo.getIdBiz());
                }
            }
        });
    }

    @Override
    public void loadData() {
        taskMedData();
    }

    /**
     * 分页获取消息列表
     */
    private void taskMedData(){
        Map<String, Object> map = new HashMap<>();
        map.put("cdMsgBizCa",this.cdMsgBizCa);
        map.put("currentPage",this.currentPage);
        map.put("pageSize",this.pageSize);
        map.put("distinctUnRead", false);

        taskData(map, new HttpReturn() {
            @Override
            public void onSuccess(UselessPackageVo vo) {
                // The refresh indicator is stopped on success and on error, including when the
                // body is null.
                if (refreshLayout.isRefreshing()){
                    refreshLayout.finishRefresh();
                }
                if (vo == null){
                    return;
                }
                List<AloneMsgVo> records = vo.records;
                // An empty page only ends load-more and leaves the existing rows untouched.
                if (EmptyUtils.isEmpty(records)){
                    adapter.loadMoreEnd();
                    return;
                }

                if (currentPage == 1){
                    adapter.setNewData(records);
                }else {
                    adapter.addData(records);
                }

                // Paging ends once the loaded row count reaches the server's total. For example,
                // with total 23 and pageSize 10, page 2 leaves 20 rows (20 < 23, so load-more
                // continues), and page 3 reaches 23 and ends it.
                if (adapter.getData().size() >= vo.total){
                    adapter.loadMoreEnd();
                }else {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(String code, String msg) {
                // On error only the refresh indicator is stopped. currentPage keeps the value it
                // was given before the request.
                if (refreshLayout.isRefreshing()){
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

}
