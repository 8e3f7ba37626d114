package com.selsalor.jzgx.patients.moudle_msg.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.moudle_msg.R;
import com.selsalor.jzgx.patients.moudle_msg.model.AloneMsgVo;

import java.text.ParseException;

/**
 * 某一类系统消息的列表：标题、时间、内容，未读的带红点，可跳转的带“查看详情”
 */
public class MedicationMsgAdapter extends BaseQuickAdapter<AloneMsgVo, BaseViewHolder> {

    public MedicationMsgAdapter() {
        super(R.layout.item_medication_msg);
    }

    @Override
    protected void convert(BaseViewHolder helper, AloneMsgVo item) {
        helper.setText(R.id.tv_title, item.msgTitle);
        helper.setText(R.id.tv_content, item.msgContent);
        String time;
        try {
            time = item.getDtmCrt();
        } catch (ParseException e) {
            time = "";
        }
        helper.setText(R.id.tv_time, time);
        helper.getView(R.id.tv_unread).setVisibility(item.isFgRead() ? View.GONE : View.VISIBLE);
        helper.getView(R.id.tv_jumpMsg).setVisibility(item.isJump() ? View.VISIBLE : View.GONE);
    }
}
