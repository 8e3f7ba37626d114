/*
 * Shows a bottom-anchored, full-width dialog that lists strings and reports the tapped one. The
 * constructor builds the whole view, so the list passed in is shown at once. Tapping a row
 * dismisses the dialog and then hands the row's position and text to the listener set through
 * setOnClickListener.
 */
package com.selsalor.jzgx.patients.moudle_home.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.moudle_home.R;

import java.util.List;

public class StringListDialog extends Dialog {
    private RecyclerView rv_list;
    private OnStringListener onStringListener;
    private BaseQuickAdapter<String, BaseViewHolder> adapter;

    /**
     * Holds whatever the caller stores through setDataList; it is separate from the adapter's
     * rows, which getList returns.
     */
    private List dataList;

    public void setDataList(List dataList) {
        this.dataList = dataList;
    }

    public List getDataList() {
        return dataList;
    }

    public List<String> getList() {
        // Returns the rows currently bound to the adapter, or null if no adapter has been
        // assigned.
        return adapter == null ? null : adapter.getData();
    }

    public StringListDialog(Context context, List<String> lists) {
        super(context, R.style.Base_Dialog);
        setContentView(R.layout.dialog_string_list);
        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        RecyclerViewUtils.initLinearHaveLineV(context, rv_list);
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_only_string) {

            @Override
            protected void convert(BaseViewHolder helper, String item) {
                TextView textView = helper.getView(R.id.tv_string);
                textView.setGravity(4);
                textView.setText(item);
            }
        };
        rv_list.setAdapter(adapter);
        adapter.setNewData(lists);
        // The dialog is dismissed before the listener is notified; with no listener set, a tap
        // only closes the dialog.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            dismiss();
            if (onStringListener != null)
                onStringListener.onString(position, this.adapter.getData().get(position));
        });
        //设置窗口大小和显示位置
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // A MATCH_PARENT width combined with bottom gravity makes the dialog span the screen width
        // along the bottom edge.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        Window window = getWindow();
        // 显示在底部
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
    }

    public void setOnClickListener(OnStringListener onStringListener) {
        this.onStringListener = onStringListener;
    }

    public interface OnStringListener {
        void onString(int position, String string);
    }

}
