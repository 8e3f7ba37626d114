package com.selsalor.jzgx.patients.common.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selsalor.jzgx.patients.common.R;

/**
 * The one loading dialog of the app: a spinner with a tip. A new showLoading replaces the dialog
 * that is showing; stopLoading closes it.
 */
public class LoadingView {

    private static Dialog sDialog;

    public static void showLoading(Context context, String tip, boolean cancelable) {
        // This runs before the context check, so a null or finishing context still closes the old
        // dialog.
        stopLoading();
        // A finishing activity cannot show a new window.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading_view, null);
        TextView tvTip = view.findViewById(R.id.tv_loading_tip);
        tvTip.setText(tip);
        tvTip.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
        final Dialog dialog = new Dialog(context, R.style.DefineprogressBarStyleSmall);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        // A dialog closed by back (when cancelable) is forgotten as well.
        dialog.setOnDismissListener(d -> {
            // Only the current dialog clears the field. A replaced dialog that is dismissed later
            // must not forget its successor.
            if (sDialog == d) {
                sDialog = null;
            }
        });
        sDialog = dialog;
        dialog.show();
    }

    public static void stopLoading() {
        Dialog dialog = sDialog;
        // The field is cleared before dismiss, so the dismiss listener sees a different dialog and
        // leaves the field alone.
        sDialog = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                // The window of a destroyed activity may already be gone.
                e.printStackTrace();
            }
        }
    }
}
