package com.selsalor.jzgx.patients.common.widget;

import android.content.Context;
import android.widget.TextView;

import com.selsalor.jzgx.patients.common.R;
import com.selsalor.jzgx.patients.common.widget.popup.BasePopupWindow;
import com.velvoza.picker.picker.contrarywind.adapter.WheelAdapter;
import com.velvoza.picker.picker.contrarywind.view.WheelView;

import java.util.List;

/**
 * A popup at the bottom with one wheel of texts: 确定 hands the text at the wheel's centre (and
 * its index in the list) to the listener and closes; 取消 or a tap outside only closes.
 */
public class CustomWheelViewPopupWindow extends BasePopupWindow {

    public CustomWheelViewPopupWindow(Context context, final List<String> items, final OnSelectListener listener) {
        super(context, R.layout.popup_custom_wheel_view, R.id.ll_wheel_content);
        final WheelView wheelView = view.findViewById(R.id.wheel_view);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        wheelView.setAdapter(new WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                // The wheel reads items directly, not a copy, so changes to the list show up here.
                return items.size();
            }

            @Override
            public String getItem(int index) {
                return items.get(index);
            }

            @Override
            public int indexOf(String o) {
                // This returns -1 for a text that is not in the list.
                return items.indexOf(o);
            }
        });
        tvCancel.setOnClickListener(v -> dismiss());
        tvConfirm.setOnClickListener(v -> {
            dismiss();
            // items must not be empty, since get(index) is called with the centre item's index.
            int index = wheelView.getCurrentItem();
            listener.onSelect(index, items.get(index));
        });
    }

    public interface OnSelectListener {
        void onSelect(int selectedIndex, String selectedText);
    }
}
