/*
 * Binds blood pressure report entries to rows showing the title and period, and registers the
 * "look" button as a child click for the owner to handle.
 */
package com.selsalor.jzgx.patients.moudle_home.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.common.bean.BloodPressureReportListEntity;
import com.selsalor.jzgx.patients.moudle_home.R;

public class BpReportAdapter extends BaseQuickAdapter<BloodPressureReportListEntity.DhmtcPressureReportPagesBean.RecordsBean, BaseViewHolder> {

    public BpReportAdapter() {
        super(R.layout.item_rv_bp_report_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, BloodPressureReportListEntity.DhmtcPressureReportPagesBean.RecordsBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvTime = helper.getView(R.id.tv_time);

        tvTitle.setText(item.getTitle());
        tvTime.setText(item.getEarePeriod());

        // The owner tells which row's report to open from the position passed to its child-click
        // listener.
        helper.addOnClickListener(R.id.tv_look);
    }
}
