/*
 * Shows a bottom dialog where the user picks one cancellation reason from a fixed list, then
 * confirms or cancels. The constructor builds one selectable entry per reason and then wires up
 * the list and the buttons. Item taps keep exactly one entry checked and store its position in
 * selectIndex. On confirm, that position is read back to report the chosen label and index through
 * Callback. Both buttons dismiss the dialog whether or not a callback is set.
 */
package com.selsalor.jzgx.patients.moudle_medicine_order.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.common.utils.ScreenUtils;
import com.selsalor.jzgx.patients.common.utils.TextViewUtils;
import com.selsalor.jzgx.patients.moudle_medicine_order.R;
import com.selsalor.jzgx.patients.moudle_medicine_order.bean.MedicineCancelVo;

import java.util.ArrayList;
import java.util.List;

public class CancelOrderDialog extends Dialog {
    private List<MedicineCancelVo> data;

    private BaseQuickAdapter<MedicineCancelVo, BaseViewHolder> adapter;
    /**
     * The array order fixes the list positions, so the index reported on confirm is an index into
     * this array.
     */
    private static final String[] CANCEL_REASON = {"重新选择购药方案", "价格有点贵", "不想要了", "其他"};
    /**
     * Starts at 0, so the first reason is pre-checked, and it is what confirm reports if the user
     * never taps an item.
     */
    private int selectIndex = 0;

    private TextView moTvTitle;
    private RecyclerView moRvRecord;
    private TextView moBtnCancel;
    private TextView moBtnConfirm;

    private Callback mCallback;

    /**
     * Order matters: the layout must be set before initView looks up views, and initData must fill
     * the list before initRvRecord hands it to the adapter.
     */
    public CancelOrderDialog(Context context) {
        super(context, R.style.ButtomDialogStyle);
        this.setContentView(R.layout.mo_dialog_cancel_medicine_order);
        initData();
        initView();
    }

    private void initView() {
        moTvTitle = findViewById(R.id.mo_tv_title);
        moRvRecord = findViewById(R.id.mo_rv_record);
        moBtnCancel = findViewById(R.id.mo_btn_cancel);
        moBtnConfirm = findViewById(R.id.mo_btn_confirm);
        TextViewUtils.setTextViewBold(moTvTitle);
        initButtons();
        initRvRecord();
        initLayoutPrams();
    }

    /**
     * Edits the window's attribute object in place so the dialog spans the screen width, wraps its
     * content height and sits at the bottom.
     */
    protected void initLayoutPrams() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ScreenUtils.getScreenWidth(getContext());
        layoutParams.gravity = Gravity.BOTTOM;
    }

    /**
     * Builds one entry per reason with only the selectIndex entry checked; with the default of 0
     * and four reasons, entry 0 is checked and entries 1 to 3 are not.
     */
    private void initData() {
        if (data == null) {
            data = new ArrayList<>();
        }

        for (int i = 0; i < CANCEL_REASON.length; i++) {
            MedicineCancelVo medicineCancelVO;
            if (i == selectIndex) {
                medicineCancelVO = new MedicineCancelVo(CANCEL_REASON[i], true);
            } else {
                medicineCancelVO = new MedicineCancelVo(CANCEL_REASON[i], false);
            }
            data.add(medicineCancelVO);
        }
    }

    private void initRvRecord() {
        (adapter = new BaseQuickAdapter<MedicineCancelVo, BaseViewHolder>(R.layout.mo_item_rv_cancel_medicine_order) {
            @Override
            protected void convert(BaseViewHolder helper, MedicineCancelVo item) {
                ImageView moIvCheck = helper.getView(R.id.mo_iv_check);
                TextView moTvExplain = helper.getView(R.id.mo_tv_explain);

                if (item.isCheck) {
                    moIvCheck.setImageDrawable(mContext.getDrawable(R.drawable.check_box_selected));
                } else {
                    moIvCheck.setImageDrawable(mContext.getDrawable(R.drawable.check_box_unselected));
                }
                moTvExplain.setText(item.labelName);
            }
        }).setNewData(data);

        // Unchecks every other entry, then checks the tapped one if it is not already checked, so
        // tapping a checked entry leaves it checked. Example: tapping position 2 leaves only entry
        // 2 checked and sets selectIndex to 2.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (position != i) {
                    adapter.getData().get(i).isCheck = false;
                }
            }
            if (!adapter.getData().get(position).isCheck) {
                adapter.getData().get(position).isCheck = !adapter.getData().get(position).isCheck;
            }
            selectIndex = position;
            adapter.notifyDataSetChanged();
        });
        RecyclerViewUtils.initLinearHaveLineV(getContext(), moRvRecord);
        moRvRecord.setAdapter(adapter);
    }


    private void initButtons() {

        moBtnCancel.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onCancelCommit();
            }
            dismiss();
        });

        // The reason label is read from the adapter data at selectIndex, which the item click
        // keeps in step with the checked entry.
        moBtnConfirm.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onConfirmCommit(adapter.getData().get(selectIndex).labelName, selectIndex);
            }
            dismiss();
        });

    }


    /**
     * A null callback is allowed; the buttons then only dismiss the dialog.
     */
    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }


    public interface Callback {
        void onConfirmCommit(String reason, int position);

        void onCancelCommit();
    }

}
