/*
 * A Dialog subclass plus a builder that inflates one of several fixed layouts, fills in title,
 * content and button texts, and wires the buttons to stored listeners. Labels and colors are read
 * when a build method runs, but listeners are read from the builder at tap time, so changing them
 * afterwards affects dialogs already built. Cancel buttons close the dialog, then report
 * BUTTON_NEGATIVE. Confirm buttons only report BUTTON_POSITIVE and leave closing to the listener.
 * Most build methods end in setDialogStyle, which sets 80% screen width, centered and
 * non-cancelable.
 */
package com.selsalor.jzgx.patients.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsalor.jzgx.patients.common.R;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.common.utils.ScreenUtils;

/**
 * 自定义Dialog
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Closes through cancel() rather than dismiss(), so any cancel listener set on the dialog runs
     * before the normal dismiss.
     */
    public void disMiss() {
        cancel();
    }

    /**
     * Each build method creates a fresh CustomDialog, so one builder can produce several dialogs
     * that all share its current listeners.
     */
    public static class Builder {
        private Context mContext;
        private String mTitle;
        private String mMessage;
        /**
         * Button labels. When null or empty, the build methods leave the text defined in the
         * inflated layout.
         */
        private String positive,  negative;
        /**
         * The click handlers attached by the build methods read these fields at tap time, not when
         * the dialog is built.
         */
        private DialogInterface.OnClickListener positiveListener, negativeListener;
        private LayoutInflater mInflater;

        /**
         * Creates the LayoutInflater once from the given context; every layout-based build method
         * inflates with it.
         */
        public Builder(Context context) {
            mContext = context;
            if (mInflater == null) {
                mInflater = LayoutInflater.from(mContext);
            }
        }

        public Builder setMessage(int message) {
            this.mMessage = mContext.getText(message).toString();
            return this;
        }

        public Builder setMessage(String message) {
            this.mMessage = message;
            return this;
        }

        public Builder setTitle(int title) {
            this.mTitle = mContext.getText(title).toString();
            return this;
        }

        public Builder setTitle(String title) {
            this.mTitle = title;
            return this;
        }

        public CustomDialog.Builder setPositiveButton(int textId, final DialogInterface.OnClickListener listener) {
            // The resource text is converted to a plain String immediately, so any styled spans in
            // the resource are dropped.
            this.positive = mContext.getText(textId).toString();
            this.positiveListener = listener;
            return this;
        }

        public CustomDialog.Builder setPositiveButton(String text, final DialogInterface.OnClickListener listener) {
            this.positive = text;
            this.positiveListener = listener;
            return this;
        }

        public CustomDialog.Builder setNegativeButton(int textId, final DialogInterface.OnClickListener listener) {
            this.negative = mContext.getText(textId).toString();
            this.negativeListener = listener;
            return this;
        }

        public CustomDialog.Builder setNegativeButton(String text, final DialogInterface.OnClickListener listener) {
            this.negative = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * 如果未设置，默认的text
         * @return dialog builder
         */
        public CustomDialog.Builder setPositiveText(int textId) {
            // Changes only the label; a listener set earlier through setPositiveButton stays in
            // place.
            this.positive = mContext.getText(textId).toString();
            return this;
        }

        public CustomDialog.Builder setPositiveText(String text) {
            this.positive = text;
            return this;
        }

        /**
         * 如果未设置，默认的text
         * @return dialog builder
         */
        public CustomDialog.Builder setNegativeText(int textId) {
            // As with setPositiveText, only the label changes and the negative listener is kept.
            this.negative = mContext.getText(textId).toString();
            return this;
        }

        public CustomDialog.Builder setNegativeText(String text) {
            this.negative = text;
            return this;
        }

        /**
         * 创建一个带标题的双按钮对话框
         */
        public CustomDialog titleDoubleBtn(String title, String content) {
            // Inflated with a null parent, so the root view's own layout_ sizes are ignored, and
            // the window sizing below decides the dialog's width.
            View view = mInflater.inflate(R.layout.dialog_loginout_layout, null);
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
            TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
            TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
            // Labels are applied only when set, so an unset negative or positive keeps the
            // layout's default text.
            if (!TextUtils.isEmpty(negative)) {
                tvCancel.setText(negative);
            }
            if (!TextUtils.isEmpty(positive)) {
                tvConfirm.setText(positive);
            }

            // The dialog must exist before the listeners are attached, because the click handlers
            // capture it to close it and to pass it to the listener.
            final CustomDialog dialog = new CustomDialog(mContext, R.style.Dialog_style);
            tvTitle.setText(title);
            tvContent.setText(content);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (OneClickUtils.isFastClick()) {
                        return;
                    }
                    // Closes before calling the listener, so the negative listener needs no
                    // dismiss of its own. isShowing skips the close for a dialog that was never
                    // shown or is already closed.
                    if (dialog.isShowing()) {
                        dialog.disMiss();
                    }
                    if (negativeListener != null) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (OneClickUtils.isFastClick()) {
                        return;
                    }
                    // Confirm does not dismiss. With no positive listener, the tap does nothing.
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // 80% of the screen width, truncated to int: a 1080-pixel screen gives 864.
            layoutParams.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.8f);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Same sizing as setDialogStyle, written out inline because this method installs its
            // view itself.
            window.setLayout(layoutParams.width, layoutParams.height);
            window.setGravity(Gravity.CENTER);
            dialog.setContentView(view);
            dialog.setCancelable(false);
            return dialog;
        }

        /**
         * 创建一个带标题的单按钮对话框
         */
        public CustomDialog titleSingleBtn(String title, String content, int contentColor, int btnColor) {
            View view = mInflater.inflate(R.layout.dialog_loginout_single_layout, null);
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
            TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
            if (!TextUtils.isEmpty(positive)) {
                tvConfirm.setText(positive);
            }

            final CustomDialog dialog = new CustomDialog(mContext, R.style.Dialog_style);
            tvTitle.setText(title);
            tvContent.setText(content);
            // 0 means keep the layout's color. Any other value is treated as a color resource id
            // and resolved through getResources().getColor, not used as a packed ARGB value.
            if (contentColor != 0) {
                tvContent.setTextColor(mContext.getResources().getColor(contentColor));
            }
            if (btnColor != 0) {
                tvConfirm.setTextColor(mContext.getResources().getColor(btnColor));
            }
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (OneClickUtils.isFastClick()) {
                        return;
                    }
                    // Like the no-title variants, a missing positive listener makes the tap do nothing.
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
            setDialogStyle(dialog, view);
            return dialog;
        }

        /**
         * Wraps a caller-supplied view and attaches no listeners, so the view's own controls must
         * handle taps and closing the dialog.
         */
        public CustomDialog doubleBtnDialog(View view) {
            final CustomDialog dialog = new CustomDialog(mContext, R.style.Dialog_style);
            // The view is first added with match-parent width and wrap-content height;
            // setDialogStyle then installs it as the content view and sizes the window.
            dialog.addContentView(view, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            setDialogStyle(dialog, view);
            return dialog;
        }

        /**
         * Like doubleBtnDialog but 95% of the screen width (a 1080-pixel screen gives 1026), and
         * cancelable, so the back key can close it.
         */
        public CustomDialog updatePhoneDialog(View view) {
            final CustomDialog dialog = new CustomDialog(mContext, R.style.Dialog_style);
            dialog.addContentView(view, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            // Sizes the window inline instead of calling setDialogStyle, because that helper would
            // force 80% width and turn cancel off.
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.95f);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setLayout(layoutParams.width, layoutParams.height);
            window.setGravity(Gravity.CENTER);
            dialog.setContentView(view);
            dialog.setCancelable(true);
            return dialog;
        }

        /**
         * 通用的IOS风格的双按钮提示框
         * @param content 消息
         * @return CustomDialog
         */
        public CustomDialog hintDoubleBtnNoTitleDialog(String content, int color) {
            View view = mInflater.inflate(R.layout.dialog_double_btn_no_title_layout, null);
            final CustomDialog dialog = new CustomDialog(mContext, R.style.Dialog_style);
            TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
            TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
            TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
            if (!TextUtils.isEmpty(negative)) {
                tvCancel.setText(negative);
            }
            if (!TextUtils.isEmpty(positive)) {
                tvConfirm.setText(positive);
            }
            // 0 keeps the layout's confirm color; otherwise color is a color resource id that
            // tints only the confirm text.
            if (color != 0) {
                tvConfirm.setTextColor(mContext.getResources().getColor(color));
            }
            tvContent.setText(content);

            // Cancel behaves as in titleDoubleBtn: the dialog closes first, then the listener gets
            // BUTTON_NEGATIVE.
            tvCancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (OneClickUtils.isFastClick()) {
                        return;
                    }
                    if (dialog.isShowing()) {
                        dialog.disMiss();
                    }
                    if (negativeListener != null) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (OneClickUtils.isFastClick()) {
                        return;
                    }
                    // Like titleDoubleBtn, this null-checks the listener. With no listener, the
                    // confirm tap does nothing and leaves the dialog open.
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });

            setDialogStyle(dialog, view);
            return dialog;
        }

        /**
         * 通用的IOS风格的单按钮提示框
         * @param content 消息
         * @return CustomDialog
         */
        public CustomDialog hintSingleBtnNoTitleDialog(String content, int color) {
            // The single-button untitled layout must contain both tv_confirm and tv_content, since
            // both are looked up and used without null checks.
            View view = mInflater.inflate(R.layout.dialog_single_btn_no_title_layout, null);
            final CustomDialog dialog = new CustomDialog(mContext, R.style.Dialog_style);
            TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
            // The color argument tints the confirm button, not the content text.
            if (color != 0) {
                tvConfirm.setTextColor(mContext.getResources().getColor(color));
            }
            TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
            tvContent.setText(content);
            if (!TextUtils.isEmpty(positive)) {
                tvConfirm.setText(positive);
            }

            tvConfirm.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (OneClickUtils.isFastClick()) {
                        return;
                    }
                    // setDialogStyle makes this dialog non-cancelable, so in practice a positive
                    // listener must close it. CommonDialog always supplies such a listener.
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });

            setDialogStyle(dialog, view);
            return dialog;
        }

        /**
         * Shared final step for most builders. It sizes the window to 80% of the screen width (a
         * 720-pixel screen gives 576) with content height, centers it, installs the view and turns
         * off cancel. It runs last, so the view is already fully wired when it becomes the
         * content.
         */
        private void setDialogStyle(Dialog dialog, View view) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.8f);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setLayout(layoutParams.width, layoutParams.height);
            window.setGravity(Gravity.CENTER);
            dialog.setContentView(view);
            dialog.setCancelable(false);
        }


        /**
         * 通用的IOS风格的双按钮提示框
         * @param content 消息
         * @return CustomDialog
         */
        public CustomDialog hintDoubleBtnNoTitleDialog(String content) {
            // Same as the colored overload above, except the confirm text keeps the layout's own
            // color.
            View view = mInflater.inflate(R.layout.dialog_double_btn_no_title_layout, null);
            final CustomDialog dialog = new CustomDialog(mContext, R.style.Dialog_style);
            TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
            TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
            TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
            if (!TextUtils.isEmpty(negative)) {
                tvCancel.setText(negative);
            }
            if (!TextUtils.isEmpty(positive)) {
                tvConfirm.setText(positive);
            }

            tvContent.setText(content);

            tvCancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (OneClickUtils.isFastClick()) {
                        return;
                    }
                    if (dialog.isShowing()) {
                        dialog.disMiss();
                    }
                    if (negativeListener != null) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (OneClickUtils.isFastClick()) {
                        return;
                    }
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });

            setDialogStyle(dialog, view);
            return dialog;
        }

        public Builder setContentView(View v) {

            return this;
        }
    }
}
