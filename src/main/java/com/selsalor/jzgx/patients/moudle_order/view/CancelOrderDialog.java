/*
 * Shows a full-width dialog at the bottom of the screen where the user picks one cancellation
 * reason from a preset list and may add free text, then passes the combined text to an
 * OrderCancelConfirmListener. The constructor inflates the layout, wires the close buttons, builds
 * a single-choice adapter over CancelOrderExplainVo items, fills it through taskExplain, and
 * lastly hooks the confirm button, which reads the choice through getString. Selection state lives
 * in the items' isCheck flags, which both the click handler and getString read.
 */
package com.selsalor.jzgx.patients.moudle_order.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.common.utils.EmptyUtils;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.moudle_order.R;
import com.selsalor.jzgx.patients.moudle_order.bean.CancelOrderExplainVo;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @ProjectName: jzgx_patients_android
 * @Description: 取消订单的弹窗
 */
public class CancelOrderDialog extends Dialog {

    private BaseQuickAdapter<CancelOrderExplainVo, BaseViewHolder> adapter;

    private RxFragment rxFragment;

    public CancelOrderDialog(Context context, boolean isWaiting, RxFragment rxFragment, OrderCancelConfirmListener listener) {
        super(context, R.style.Base_Dialog);
        setContentView(R.layout.dialog_cancel_order);
        this.rxFragment = rxFragment;

        TextView tvTitle = findViewById(R.id.tv_title);
        ImageView ivExit = findViewById(R.id.iv_exit);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        EditText etOther = findViewById(R.id.et_other);
        RecyclerView rvRecord = findViewById(R.id.rv_record);
        RecyclerViewUtils.initLinearV(context, rvRecord, R.color.white, R.dimen.dip20);

        ivExit.setOnClickListener(v -> {
            dismiss();
        });

        tvCancel.setOnClickListener(v -> {
            dismiss();
        });

        // Each row's checkbox image mirrors the item's isCheck flag, and its label shows naSdca.
        adapter = new BaseQuickAdapter<CancelOrderExplainVo, BaseViewHolder>(R.layout.item_rv_cancel_order) {
            @Override
            protected void convert(BaseViewHolder helper, CancelOrderExplainVo item) {
                ImageView ivCheck = helper.getView(R.id.iv_check);
                TextView tvExplain = helper.getView(R.id.tv_explain);
                if (item.isCheck) {
                    ivCheck.setImageDrawable(mContext.getDrawable(R.drawable.check_box_selected));
                } else {
                    ivCheck.setImageDrawable(mContext.getDrawable(R.drawable.check_box_unselected));
                }

                tvExplain.setText(item.naSdca);
            }
        };
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            // Clearing every other item first keeps at most one reason checked.
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (position != i) {
                    adapter.getData().get(i).isCheck = false;
                }
            }

            // The flag is only set when it is off, so tapping the row that is already checked
            // leaves it checked and a reason cannot be deselected.
            if (!adapter.getData().get(position).isCheck) {
                adapter.getData().get(position).isCheck = !adapter.getData().get(position).isCheck;
            }

            adapter.notifyDataSetChanged();
        });
        rvRecord.setAdapter(adapter);

        // Width is set to match parent and gravity to bottom, so the dialog spans the screen width
        // along its lower edge.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        getWindow().setAttributes(layoutParams);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Must run after the adapter is built above, since taskExplain fills it through
        // setNewData.
        taskExplain(isWaiting);

        tvConfirm.setOnClickListener(v -> {
            // Joins the checked reason and the trimmed extra text with a comma, e.g. "重复下单" plus
            // "买错了" gives "重复下单,买错了"; with no extra text only the reason is sent. The dialog is
            // dismissed before the listener runs.
            String explainStr = getString();
            String otherStr = etOther.getText().toString().trim();
            if(!EmptyUtils.isEmpty(otherStr)){
                explainStr = explainStr + "," + otherStr;
            }
            dismiss();
            if (listener != null) {
                listener.onCancelConfirmListener(explainStr);
            }
        });
    }

    /**
     * Returns the naSdca of the first checked item, or an empty string when none is checked.
     */
    public String getString() {
        String explain = "";
        for (CancelOrderExplainVo cancelOrderExplainVo : adapter.getData()) {
            if (cancelOrderExplainVo.isCheck) {
                return cancelOrderExplainVo.naSdca;
            }
        }
        return explain;
    }

    /**
     * isWaiting picks one of two four-item reason sets, each with its first reason preselected, so
     * getString returns a reason even if the user taps nothing.
     */
    private void taskExplain(boolean isWaiting) {
        List<CancelOrderExplainVo> list = new ArrayList<>();
        if (isWaiting) {
            list.add(new CancelOrderExplainVo("等待时间太长", true));
            list.add(new CancelOrderExplainVo("病历资料填写有误", false));
            list.add(new CancelOrderExplainVo("不想问了", false));
            list.add(new CancelOrderExplainVo("其他", false));
        } else {
            list.add(new CancelOrderExplainVo("不想买了", true));
            list.add(new CancelOrderExplainVo("重复下单", false));
            list.add(new CancelOrderExplainVo("其他渠道价格更低", false));
            list.add(new CancelOrderExplainVo("其他", false));
        }
        adapter.setNewData(list);
    }

    public interface OrderCancelConfirmListener {
        void onCancelConfirmListener(String actionName);
    }
}
