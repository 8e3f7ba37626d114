/*
 * Shows past feedback entries with their time, handling status and content, with the time and
 * status in bold. The status text and colour come from the fgHandle flag alone.
 */
package com.selsalor.jzgx.patients.moudle_me.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.common.utils.TextViewUtils;
import com.selsalor.jzgx.patients.moudle_me.R;
import com.selsalor.jzgx.patients.moudle_me.entity.FeedbackListEntity;

/**
 * @Description 意见反馈历史列表适配器
 */

public class FeedbackHistoryAdapter extends BaseQuickAdapter<FeedbackListEntity.RecordsBean, BaseViewHolder> {

    public FeedbackHistoryAdapter() {
        super(R.layout.item_recy_feedback_history_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedbackListEntity.RecordsBean item) {
        TextView txTime = helper.getView(R.id.tv_time);
        TextView txStatus = helper.getView(R.id.tv_status);
        TextView txContent = helper.getView(R.id.tv_content);

        TextViewUtils.setTextViewBold(txTime, txStatus);

        // The time is shown exactly as getParseTime returns it, with no formatting here.
        txTime.setText(item.getParseTime());
        // A handled entry shows 已完成 in gray and any other entry shows 待处理 in orange. Both branches
        // set the text and the colour, so recycled rows are reset.
        if (item.isFgHandle()) {
            txStatus.setText("已完成");
            txStatus.setTextColor(mContext.getResources().getColor(R.color.COLOR_GRAY_999999));
        } else {
            txStatus.setText("待处理");
            txStatus.setTextColor(mContext.getResources().getColor(R.color.COLOR_ORANGE_FD5C24));
        }
        txContent.setText(item.getDescFeedBack());
    }
}
