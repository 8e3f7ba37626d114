/*
 * A progress dialog that swaps in its own layout when created, then shows or hides a description
 * line depending on whether a non-empty message is set.
 */
package com.selsalor.jzgx.patients.common.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selsalor.jzgx.patients.common.R;

/**
 * 自定义圆形进度条
 */
public class CustomProgressDialog extends ProgressDialog {

    private TextView tv_desc;

    public CustomProgressDialog(Context context) {
        super(context, R.style.DefineprogressBarStyleSmall);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.define_progress_msg);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
    }

    /**
     * This overloads, not overrides, ProgressDialog's setMessage(CharSequence). tv_desc is only
     * looked up in onCreate, so this must be called after the dialog is created, for example after
     * show().
     */
    public void setMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            tv_desc.setVisibility(View.GONE);
        } else {
            tv_desc.setVisibility(View.VISIBLE);
        }
        tv_desc.setText(message);
    }
}
