/*
 * A dialog pinned to the bottom of the screen lists strings in a RecyclerView and hands the tapped
 * string to an OnStringListener before closing itself. The constructor builds the list, the
 * adapter and the window layout, then fills the adapter from the given list. setCancelStyle sets a
 * flag in the adapter that shades the last row gray when it reads "取消". A listener must be set
 * with setOnClickListener before any row is tapped.
 */
package com.selsalor.jzgx.patients.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.common.R;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.common.utils.ScreenUtils;

import java.util.List;

public class StringListDialog extends Dialog {
    private RecyclerView rv_list;
    private OnStringListener onStringListener;

    private MyStringAdapter myStringAdapter;

    public StringListDialog(Context context, List<String> list) {
        super(context, R.style.CustomProgressDialog);
        setContentView(R.layout.dialog_string_list);

        rv_list = findViewById(R.id.rv_list);
        RecyclerViewUtils.initLinearHaveLineV(context, rv_list);

        myStringAdapter = new MyStringAdapter();
        rv_list.setAdapter(myStringAdapter);

        // Row positions line up with indexes in this list, so the click handler can read the
        // tapped string back from the adapter's data by position.
        myStringAdapter.setNewData(list);
        myStringAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // The chosen string goes to the listener first, then the dialog dismisses, so one
                // tap delivers exactly one value.
                onStringListener.onString(myStringAdapter.getData().get(i));
                StringListDialog.this.dismiss();
            }
        });

        //底部弹出全屏
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        // Full screen width, together with the bottom gravity, makes the dialog span the screen
        // edge to edge.
        layoutParams.width = ScreenUtils.getScreenWidth(context);
        window.setAttributes(layoutParams);
    }

    public void setOnClickListener(OnStringListener onStringListener) {
        this.onStringListener = onStringListener;
    }

    public void setCancelStyle() {
        myStringAdapter.setCancelStyle();
    }

    public interface OnStringListener {
        void onString(String string);
    }

    static class MyStringAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private boolean setCancelStyle;

        public MyStringAdapter() {
            super(R.layout.item_only_string);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            TextView tv_string = helper.getView(R.id.tv_string);
            LinearLayout ll_bg = helper.getView(R.id.ll_bg);

            tv_string.setText(item);
            // Example: with three items and the flag set, only position 2 turns gray, and only if
            // that last item is "取消". Otherwise every row stays white.
            if (setCancelStyle && helper.getAdapterPosition() == getData().size() - 1 && "取消".equals(getData().get(getData().size() - 1))) {
                ll_bg.setBackgroundColor(mContext.getResources().getColor(R.color.COLOR_GRAY_F1F1F1));
            } else {
                // View holders are recycled, so this branch must reset the background to white.
                ll_bg.setBackgroundColor(mContext.getResources().getColor(R.color.COLOR_WHITE_FFFFFF));
            }
        }

        public void setCancelStyle() {
            setCancelStyle = true;
            // Rebinding all rows lets the new flag reach rows that were already drawn.
            notifyDataSetChanged();
        }
    }

}
