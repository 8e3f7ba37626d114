/*
 * Shows a dialog with the refund rules layout and a bold title; its only behaviour is to close
 * when the close icon is tapped.
 */
package com.selsalor.jzgx.patients.moudle_medicine_order.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsalor.jzgx.patients.common.utils.TextViewUtils;
import com.selsalor.jzgx.patients.moudle_medicine_order.R;

public class RefundRuleDialog extends Dialog {
    private ImageView moIvClose;
    private TextView moTvTitle;

    public RefundRuleDialog(Context context) {
        super(context, R.style.Base_Dialog);
        this.setContentView(R.layout.mo_dialog_refund_rule);
        initView();
    }

    /**
     * Looks up the title and the close icon from the layout set in the constructor, so it must run
     * after setContentView.
     */
    private void initView() {
        moIvClose = findViewById(R.id.mo_iv_close);
        moTvTitle = findViewById(R.id.mo_tv_title);
        TextViewUtils.setTextViewBold(moTvTitle);
        moIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
