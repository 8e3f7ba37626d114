/*
 * Static helpers that build, show and return a non-cancelable CustomDialog in one call. Each
 * method fills blank button labels from string resources and wraps the caller's listeners, so a
 * null listener turns that button into a plain dismiss. It then picks a titled or untitled
 * CustomDialog.Builder layout depending on whether the title is empty. The dialog is returned
 * whether or not show() succeeded, so callers can keep a reference and dismiss it later.
 */
package com.selsalor.jzgx.patients.common.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.selsalor.jzgx.patients.common.R;
import com.selsalor.jzgx.patients.common.utils.EmptyUtils;

public class CommonDialog {

    /**
     * 通用的IOS风格的单个按钮提示框
     * @param title 标题
     * @param positiveText 确认按钮文字
     * @return CustomDialog
     */
    public static CustomDialog showIOSAlertDialogSingleBtn(Context context, String title, String content, String positiveText,
                                                           final DialogInterface.OnClickListener listener, int contentColor, int btnColor) {
        // The builder's confirm button never closes the dialog by itself, so this wrapper decides.
        // With a listener, the caller must dismiss the dialog inside it; without one, the tap
        // simply closes the dialog.
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        // A null or empty positiveText falls back to R.string.ok, so the button is never left
        // without a caller-chosen or default label.
        builder.setPositiveButton(EmptyUtils.isEmpty(positiveText) ? context.getResources().getString(R.string.ok) : positiveText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onClick(dialog, which);
                } else {
                    dialog.dismiss();
                }
            }
        });
        CustomDialog dialog;
        // TextUtils.isEmpty treats null and "" the same, so either one selects the layout that has
        // no title view.
        if (TextUtils.isEmpty(title)) {
            dialog = builder.hintSingleBtnNoTitleDialog(content, contentColor);
        }else{
            dialog = builder.titleSingleBtn(title, content, contentColor, btnColor);
        }
        // With cancelable off, the back key cannot close the dialog, so the wrapped button
        // listeners are the only way out.
        dialog.setCancelable(false);
        // show() can throw, for example when the Context's window is no longer valid. The error is
        // only printed, and the dialog is still returned unshown.
        try {
            dialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * 通用的IOS风格的双按钮提示框
     *
     * @return CustomDialog
     */
    public static CustomDialog showIOSAlertDialogDoubleBtn(Context context, String title, String content, String positiveText, String negativeText, int color,
                                                           final DialogInterface.OnClickListener positiveClickListener,
                                                           final DialogInterface.OnClickListener negativeClickListener) {
        // Two-button variant with a confirm text color. Cancel is already closed inside the
        // builder before this wrapper runs. Confirm closes only through the wrapper's null branch,
        // so a caller passing a positive listener must dismiss the dialog there.
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        String positive = EmptyUtils.isEmpty(positiveText) ? context.getResources().getString(R.string.ok) : positiveText;
        // A blank negativeText falls back to R.string.cancel, mirroring the ok fallback above.
        String negative = EmptyUtils.isEmpty(negativeText) ? context.getResources().getString(R.string.cancel) : negativeText;
        builder.setPositiveButton(positive, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (positiveClickListener != null) {
                    positiveClickListener.onClick(dialog, which);
                } else {
                    dialog.dismiss();
                }

            }
        });
        builder.setNegativeButton(negative, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (negativeClickListener != null) {
                    negativeClickListener.onClick(dialog, which);
                } else {
                    dialog.dismiss();
                }
            }
        });
        CustomDialog dialog;
        // color is passed only on the untitled path; titleDoubleBtn keeps its layout's own button
        // colors.
        if (TextUtils.isEmpty(title)) {
            dialog = builder.hintDoubleBtnNoTitleDialog(content, color);
        }else{
            dialog = builder.titleDoubleBtn(title, content);
        }
        dialog.setCancelable(false);
        try {
            dialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * 通用的IOS风格的双按钮提示框
     *
     * @return CustomDialog
     */
    public static CustomDialog showIOSAlertDialogDoubleBtn(Context context, String title, String content, String positiveText, String negativeText,
                                                           final DialogInterface.OnClickListener positiveClickListener,
                                                           final DialogInterface.OnClickListener negativeClickListener) {
        // Same flow as the overload above but without a color argument, so both layouts keep their
        // default button colors.
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        String positive = EmptyUtils.isEmpty(positiveText) ? context.getResources().getString(R.string.ok) : positiveText;
        String negative = EmptyUtils.isEmpty(negativeText) ? context.getResources().getString(R.string.cancel) : negativeText;
        builder.setPositiveButton(positive, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (positiveClickListener != null) {
                    positiveClickListener.onClick(dialog, which);
                } else {
                    dialog.dismiss();
                }

            }
        });
        builder.setNegativeButton(negative, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (negativeClickListener != null) {
                    negativeClickListener.onClick(dialog, which);
                } else {
                    dialog.dismiss();
                }
            }
        });
        CustomDialog dialog;
        if (TextUtils.isEmpty(title)) {
            dialog = builder.hintDoubleBtnNoTitleDialog(content);
        }else{
            dialog = builder.titleDoubleBtn(title, content);
        }
        dialog.setCancelable(false);
        try {
            dialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
        return dialog;
    }
}
