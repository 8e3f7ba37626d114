/*
 * Runs registration and manages a follow-up dialog that sends the user to login. register sends
 * the RequestBody through RegistModel and HttpReqHelper and passes the result to registerResult.
 * On failure it shows a toast for every code but one, and calls updateErrorState with the code for
 * all of them. init2LoginDialog builds a dialog once and keeps it, then on each call refreshes its
 * text and shows it. Confirming in that dialog calls the view's toLogin. onDetachedView clears
 * only the view and model, not the dialog.
 */
package com.selsalor.jzgx.patients.moudle_login.presenter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.mvp.IBasePresenter;
import com.selsalor.jzgx.patients.common.widget.dialog.CustomDialog;
import com.selsalor.jzgx.patients.moudle_login.R;
import com.selsalor.jzgx.patients.moudle_login.model.RegistModel;
import com.selsalor.jzgx.patients.moudle_login.view.IRegisterView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import okhttp3.RequestBody;

public class RegistPresenter implements IBasePresenter {

    private IRegisterView mView;
    private RegistModel mModel;

    public RegistPresenter(IRegisterView mView) {
        this.mView = mView;
        mModel = new RegistModel();
    }

    @Override
    public void onDetachedView() {
        mView = null;
        mModel = null;
    }

    public void register(Context mContext, RequestBody body) {

        // The view must be an RxAppCompatActivity. Any other implementation makes this cast throw
        // ClassCastException.
        HttpReqHelper.reqHttpResBean((RxAppCompatActivity) mView, mModel.register(body), new HttpReqCallback<Object>() {

            @Override
            public void onSuccess(Object result) {
                mView.registerResult(result);
            }

            @Override
            public void onFailure(String code, String message, boolean isNeedToast) {
                // No toast for this error code; the view handles it through updateErrorState
                if (!TextUtils.equals(code, "0105010043"))
                    mView.showToast(message);
                // Runs for every failure code, including the one without a toast. It receives the
                // code so the view can react to each case separately.
                mView.updateErrorState(code);
            }
        });
    }

    /**
     * Created lazily by init2LoginDialog and reused afterwards. tvContent is kept so later calls
     * can change the message without inflating the layout again.
     */
    private CustomDialog toLoginDialog;
    private TextView tvContent;

    /**
     * Later calls reuse the dialog built with the first call's context; only the message text and
     * the visibility are updated.
     */
    public void init2LoginDialog(Context mContext, String account) {
        Resources resources = mContext.getResources();
        // Inflating and wiring happen only on the first call, so the listeners are attached once
        // and not stacked on repeat calls.
        if (toLoginDialog == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View dialogView = inflater.inflate(R.layout.login_dialog_registed, null);
            TextView tvCancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
            TextView tvConfirm = (TextView) dialogView.findViewById(R.id.tv_confirm);
            tvContent = (TextView) dialogView.findViewById(R.id.tv_content);

            toLoginDialog = new CustomDialog.Builder(mContext).doubleBtnDialog(dialogView);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toLoginDialog.disMiss();
                }
            });
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toLoginDialog.disMiss();
                    // The confirm button dismisses before calling toLogin, so the dialog is closed
                    // when the view reacts.
                    mView.toLogin(1);
                }
            });
        }
        // A null or empty account leaves the existing text: the previous call's message, or the
        // layout's own text on the first call.
        if (!TextUtils.isEmpty(account))
            tvContent.setText(String.format(resources.getString(R.string.registed), account));
        // Skipping show while the dialog is visible means repeated calls only refresh the text.
        if (!toLoginDialog.isShowing())
            toLoginDialog.show();
    }
}
