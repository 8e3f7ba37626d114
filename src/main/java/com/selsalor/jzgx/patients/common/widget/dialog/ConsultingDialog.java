/*
 * A consultation prompt dialog. The constructor inflates the layout, sizes the window and wires
 * the single button. setData stores the doctor and order details, and loadData styles part of the
 * tip text. Tapping the button closes the dialog and checks the instant-messaging login. On
 * success it opens the chat screen with the stored values; on failure it shows a toast. setData
 * has to run before the tap, because the chat call reads the fields it fills.
 */
package com.selsalor.jzgx.patients.common.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.selsalor.jzgx.patients.common.R;
import com.selsalor.jzgx.patients.common.route.module.MsgIntent;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.common.utils.ScreenUtils;
import com.selsalor.jzgx.patients.common.utils.TcImUtils;
import com.selsalor.jzgx.patients.common.utils.ToastUtils;

/**
 * 立即咨询Dialog
 */
public class ConsultingDialog extends AppCompatDialog implements View.OnClickListener {
    /**
     * Returns a new dialog on every call; nothing is cached or reused.
     */
    public static ConsultingDialog getInstance(Context context) {
        return new ConsultingDialog(context);
    }

    private Context mContext;
    private TextView tvTalkNow,tvContent;
    private String mImIdentifier;
    private String mOrderId;
    private String mHospital;
    private String mJobTitle;
    private String mChatName;
    private String docAvator;
    public String idEmp;

    public ConsultingDialog(Context context) {
        super(context, R.style.Dialog_style);// 设置自定义的对话框样式
        // 设置弹出框布局
        setContentView(R.layout.dialog_consult_now);
        mContext = context;
        initLayoutPrams();
        initViews();
        setListener();
    }

    protected void initLayoutPrams() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width is the full screen width reported by ScreenUtils, wider than the 80% used by
        // CustomDialog's builders.
        lp.width = ScreenUtils.getScreenWidth(mContext);
        lp.gravity = Gravity.CENTER;
    }

    private void initViews() {
        tvTalkNow = (TextView) findViewById(R.id.tv_talk_now);
        tvContent = (TextView) findViewById(R.id.tv_content);
    }

    private void setListener() {
        tvTalkNow.setOnClickListener(this);
    }

    public void loadData() {
        SpannableString ss = new SpannableString(mContext.getResources().getString(R.string.talk_now_tip));
        // Styles the characters at indices 18 through 22, because end index 23 is exclusive. The
        // talk_now_tip string must be at least 23 characters long or setSpan throws.
        ss.setSpan(new TextAppearanceSpan(mContext, R.style.talk_now_style), 18, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(ss);
    }

    public void setData(String idEmp, String chatName, String imIdentifier,
                        String orderId, String jobTitle, String hospital, String docAvator) {
        mChatName = chatName;
        mImIdentifier = imIdentifier;
        mOrderId = orderId;
        mJobTitle = jobTitle;
        mHospital = hospital;
        this.docAvator = docAvator;
        this.idEmp = idEmp;
    }

    @Override
    public void onClick(View v) {
        // Taps that OneClickUtils reports as fast repeats are dropped, so one quick double press
        // cannot start the login and chat flow twice.
        if (OneClickUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.tv_talk_now) {
            dismiss();
            // mContext is cast to Activity here, so the dialog must be constructed with an
            // Activity context for this tap to work. dismiss() runs first, so the dialog is
            // already gone when the login result arrives.
            TcImUtils.checkLoginState((Activity) mContext, new TcImUtils.OnLoginListener() {
                @Override
                public void onSuccess() {
                    MsgIntent.openChatActivity(idEmp, mChatName, mImIdentifier, mOrderId, mJobTitle, mHospital, docAvator);
                }

                @Override
                public void onFail(int code, String msg) {
                    ToastUtils.showShort(mContext, getContext().getResources().getString(R.string.tc_im_login_error));
                }
            });
        }
    }
}
