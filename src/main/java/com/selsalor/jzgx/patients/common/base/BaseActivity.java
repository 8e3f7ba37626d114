/*
 * Supplies the shared frame for the app's activities. onCreate sets the orientation and a common
 * layout with a title bar, then inflates the subclass layout from getLayoutId into its content
 * area, and then calls the initView, setListener and loadData hooks in that order. The title-bar
 * setters act on views bound in initRootView, so they only work once onCreate has run that step.
 * Login and profile checks read flags through SharedPreferenceUtils. A second loading dialog is
 * closed through a weakly held Handler so that a quick load does not flash, and exit() needs two
 * back presses within 2.5 seconds.
 */
package com.selsalor.jzgx.patients.common.base;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.selsalor.jzgx.patients.common.R;
import com.selsalor.jzgx.patients.common.constant.Globe;
import com.selsalor.jzgx.patients.common.mvp.IBaseView;
import com.selsalor.jzgx.patients.common.utils.ActivityUtils;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.SharedPreferenceUtils;
import com.selsalor.jzgx.patients.common.utils.StatuBarUtils;
import com.selsalor.jzgx.patients.common.utils.ToastUtils;
import com.selsalor.jzgx.patients.common.utils.event.EventBusUtils;
import com.selsalor.jzgx.patients.common.widget.dialog.CommonDialog;
import com.selsalor.jzgx.patients.common.widget.dialog.CustomProgressDialog;
import com.selsalor.jzgx.patients.common.widget.dialog.LoadingView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.lang.ref.WeakReference;

public abstract class BaseActivity extends RxAppCompatActivity implements IBaseView, View.OnClickListener {
    /**
     * The what code of the only message MyHandler acts on; onDestroy drops any copies still
     * queued.
     */
    private static final int DISMISS_DELAY_DIALOG = 0x100;

    public Context mContext;
    public int currentPage = 1;
    public int pageSize = 10;
    /**
     * Time of the last back press that showed the exit toast. It is zero until then, so the first
     * press in exit() always prompts.
     */
    private long lastBackTime;
    /**
     * Set when mDelayDialog is actually shown; dismissDelayCloseDialog measures from this time.
     */
    private long startTime;
    protected CustomProgressDialog mDialog;
    /**
     * A separate object from mDialog, so the showDialog/dismissDialog pair and the delayed-close
     * pair each work on their own dialog.
     */
    private CustomProgressDialog mDelayDialog;

    /**
     * Holds this activity only through a weak reference; see MyHandler.
     */
    private Handler handler = new MyHandler(this);
    private FrameLayout fl_content;
    public LinearLayout ll_switch;
    public TextView tvSwitchLeft,tvSwitchRight;
    public TextView tvTitle;
    public TextView tvBack;
    public RelativeLayout backRootLayout;
    public RelativeLayout titleBarLayout;
    public LinearLayout titleRootLayout;
    public View bottomLineView;

    public ImageView iv_right;

    public TextView tvRight;

    public RelativeLayout rightRootLayout;

    /**
     * Subclasses return true to be registered with EventBusUtils in onCreate and unregistered in
     * onDestroy. Both steps read this value, so it must give the same answer at both times or the
     * two calls will not match.
     */
    protected boolean eventBusEnable() {
        return false;
    }

    /**
     * Read once in onCreate: true locks the screen to portrait, false locks it to landscape.
     */
    protected boolean setScreenPortrait() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before any hook, so fields that ARouter fills are ready in initView and
        // loadData.
        ARouter.getInstance().inject(this);
        //去除标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置屏幕方向
        setRequestedOrientation(setScreenPortrait() ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Comes after requestWindowFeature, which Android only accepts before content is set. The
        // subclass layout is not this one; initRootView adds it into fl_content.
        setContentView(R.layout.activity_base);
        StatuBarUtils.barActivity(this, R.color.COLOR_WHITE_FFFFFF);
        // Pushed onto the shared ActivityUtils list here and taken off again in onDestroy.
        ActivityUtils.onLineActivityList.push(this);
        mContext = this;
        // Must run before initView. It binds the title-bar fields and inflates the subclass
        // layout, so findViewById calls in the hooks find the subclass's views.
        initRootView();
        if (eventBusEnable()) EventBusUtils.register(this);
        initView(savedInstanceState);
        setListener();
        loadData();
    }

    /**
     * 透明状态栏
     *
     * @param view 跟布局，有填充透明状态栏的功能
     */
    protected int setTransStatusBar(View view) {
        StatuBarUtils.transStatusBar(this);
        // The height is only applied on KITKAT and later. Older versions get 0, and the view is
        // left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // A view that is not yet attached may have no params. MATCH_PARENT width is only a
            // default here; the height is replaced with the status bar height just below.
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            layoutParams.height = statusBarHeight;
            view.setLayoutParams(layoutParams);
            return statusBarHeight;
        }
        return 0;
    }

    public LinearLayout llRoot;

    /**
     * Wires the back area to finish() and swaps the subclass layout into fl_content. Inflating
     * with a null parent drops the root's layout_ attributes, and addView then gives the view the
     * FrameLayout's default params.
     */
    private void initRootView() {
        llRoot = findViewById(R.id.ll_root);
        titleBarLayout = findViewById(R.id.rl_title_root);
        ll_switch = findViewById(R.id.ll_switch);
        tvSwitchLeft = findViewById(R.id.tv_switch_left);
        tvSwitchRight = findViewById(R.id.tv_switch_right);
        tvTitle = findViewById(R.id.tv_title);
        titleRootLayout = findViewById(R.id.ll_title);
        bottomLineView = findViewById(R.id.line_view);
        tvBack = findViewById(R.id.tv_back);
        backRootLayout = findViewById(R.id.rl_back_icon);
        tvRight = findViewById(R.id.tv_right);
        iv_right = findViewById(R.id.iv_right);
        rightRootLayout = findViewById(R.id.rl_right);
        fl_content = findViewById(R.id.fl_content);
        backRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        contentView = getLayoutInflater().inflate(getLayoutId(), null);
        fl_content.removeAllViews();
        fl_content.addView(contentView);
    }

    /**
     * Root view of the subclass layout, set in initRootView during onCreate.
     */
    public View contentView;

    /**
     * Layout resource that is inflated into the content area before initView runs.
     */
    public abstract int getLayoutId();

    protected RelativeLayout getBackRootLayout() {
        return backRootLayout;
    }

    protected void setPageTitle(String title) {
        tvTitle.setText(title);
    }

    protected void setPageTitleColor(int colorId) {
        tvTitle.setTextColor(ContextCompat.getColor(this, colorId));
    }

    protected LinearLayout getTitleRootLayout() {
        return titleRootLayout;
    }

    protected void setLeftBackgroundRes(int colorId) {
        tvBack.setBackgroundResource(colorId);
    }

    protected void setWhiteLeftBack() {
        tvBack.setBackgroundResource(R.drawable.ic_arrow_left_white);
    }

    protected void setBlackLeftBack() {
        tvBack.setBackgroundResource(R.drawable.ic_arrow_left_black);
    }

    protected void setOnRightClickListener(View.OnClickListener listener) {
        rightRootLayout.setOnClickListener(listener);
    }

    protected void setRightVisiable(int visiable) {
        rightRootLayout.setVisibility(visiable);
    }

    /**
     * The right slot shows either text or an image. This method and setRightTextColor hide the
     * image, while setRightImg hides the text.
     */
    protected void setRightText(CharSequence charSequence) {
        iv_right.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(charSequence);
    }

    protected void setRightText(int textID) {
        setRightText(getResources().getString(textID));
    }

    /**
     * Takes a color resource id and resolves it through ContextCompat. setTitleBarBackgroundColor
     * instead takes the color value itself.
     */
    protected void setRightTextColor(int textColor) {
        iv_right.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setTextColor(ContextCompat.getColor(mContext, textColor));
    }

    public void setRightImg(int resourceId) {
        tvRight.setVisibility(View.GONE);
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(resourceId);
    }

    protected void setTitleBarBackgroundColor(int backgroundColor) {
        titleBarLayout.setBackgroundColor(backgroundColor);
    }

    protected RelativeLayout getTitleBarLayout() {
        return titleBarLayout;
    }


    //隐藏标题栏
    public void hiddenTitleBar() {
        titleBarLayout.setVisibility(View.GONE);
    }

    //展示标题栏
    public void showTitleBar() {
        titleBarLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 2个按钮的对话框
     */
    public void showAlertDialog(String title, String msg, DialogInterface.OnClickListener okListener) {
        // Uses fixed Chinese labels for the cancel and confirm buttons.
        showAlertDialog(title, msg, "取消", "确定", okListener);
    }

    /**
     * 2个按钮的对话框
     */
    public void showAlertDialog(String title, String msg, String cancelButtonTitle, String otherButtonTitle, DialogInterface.OnClickListener okListener) {
        // The confirm label is passed ahead of the cancel label. Only okListener comes from the
        // caller; the other button just dismisses the dialog.
        CommonDialog.showIOSAlertDialogDoubleBtn(this, title, msg, otherButtonTitle, cancelButtonTitle, okListener, (dialog, which) -> dialog.dismiss());
    }

    /**
     * Goes through LoadingView and pairs with hideDialog. It is separate from the mDialog used by
     * showDialog() and dismissDialog().
     */
    public void showDialog(String tip, boolean cancelable) {
        LoadingView.showLoading(this, tip, cancelable);
    }

    public void hideDialog() {
        LoadingView.stopLoading();
    }

    @Override
    public void showToast(String msg) {
        // Null or empty messages are dropped instead of showing a blank toast.
        if (!TextUtils.isEmpty(msg))
            ToastUtils.showShort(this, msg);
    }

    public void showToast(int msg) {
        ToastUtils.showShort(mContext, msg);
    }


    /**
     * @param emptyText 空提示文字
     * @param src       空图标资源ID
     */
    public View getEmptyView(String emptyText, int src) {
        View view = getLayoutInflater().inflate(R.layout.layout_recy_empty_layout, null);
        TextView tv_empty = view.findViewById(R.id.tv_empty);
        ImageView iv_empty = view.findViewById(R.id.iv_empty);
        if (src != -1) {
            iv_empty.setImageResource(src);
        }
        tv_empty.setText(emptyText);
        return view;
    }

    /**
     * 设置空资料，点击可输入提醒
     *
     * @param emptyText 空提示文字
     * @param src       空图标资源ID
     */

    public View getEmptyView(String emptyText, int src, boolean isClick, View.OnClickListener listener) {
        View view = getLayoutInflater().inflate(R.layout.layout_recy_empty_layout, null);
        TextView tv_empty = view.findViewById(R.id.tv_empty);
        ImageView iv_empty = view.findViewById(R.id.iv_empty);
        TextView tv_add = view.findViewById(R.id.tv_add);
        if (src != -1) {
            iv_empty.setImageResource(src);
        }
        // The listener is set even when isClick hides the add button, but a GONE view takes no
        // clicks, so it only fires while the button is visible.
        tv_add.setVisibility(isClick ? View.VISIBLE : View.GONE);
        tv_add.setOnClickListener(listener);
        tv_empty.setText(emptyText);
        return view;
    }

    /**
     * 设置空资料，点击可设置
     *
     * @param emptyText 空提示文字
     * @param src       空图标资源ID
     */

    public View getSetEmptyView(String emptyText, int src, boolean isClick, View.OnClickListener listener) {
        // Works like the clickable getEmptyView, but toggles the tvSet button instead of tv_add.
        View view = getLayoutInflater().inflate(R.layout.layout_recy_empty_layout, null);
        TextView tv_empty = view.findViewById(R.id.tv_empty);
        ImageView iv_empty = view.findViewById(R.id.iv_empty);
        TextView tv_set = view.findViewById(R.id.tvSet);
        if (src != -1) {
            iv_empty.setImageResource(src);
        }
        tv_set.setVisibility(isClick ? View.VISIBLE : View.GONE);
        tv_set.setOnClickListener(listener);
        tv_empty.setText(emptyText);
        return view;
    }

    //activity的统一跳转接口
    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    //activity的统一跳转接口
    public void startActivity(Class<?> cls, Bundle bundle) {
        // Builds an explicit intent to cls; a null bundle simply adds no extras.
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    //activity的统一跳转接口
    public void startActivity(String action) {
        startActivity(action, null);
    }

    //activity的统一跳转接口
    public void startActivity(String action, Bundle bundle) {
        // Builds an implicit intent that the system resolves by action. startActivity throws
        // ActivityNotFoundException when nothing handles that action.
        Intent intent = new Intent();
        intent.setAction(action);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * The result comes back to this activity's onActivityResult under the given code.
     */
    public void startActivityForResult(Class<?> cls, Bundle bundle, int code) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, code);
    }

    /**
     * 判断是否登录
     *
     * @return true 登录
     */
    public boolean isLogin() {
        // Returns false when the flag was never stored.
        return SharedPreferenceUtils.getBoolean(Globe.SP_ISLOGIN, false);
    }

    /**
     * 判断是否完善资料
     * <p>
     * true 完善资料,false 未完善资料
     */
    public boolean isCompleteBody() {
        // True only when an idPern is stored and the real-name flag is true. With no idPern, both
        // this method and needUpdateDoctorInfo return false; with an idPern, exactly one of them
        // is true.
        return !TextUtils.isEmpty(getIdPern()) && realNameStatus();
    }

    /**
     * 认证失败，要重新认证
     */
    public boolean needUpdateDoctorInfo() {
        return !TextUtils.isEmpty(getIdPern()) && !realNameStatus();
    }

    /**
     * 获取用户的 idPern
     */
    public String getIdPern() {
        // Returns an empty string when nothing is stored, and the checks above treat that as no
        // profile.
        return SharedPreferenceUtils.getString(Globe.SP_IDPERN, "");
    }


    /**
     * 是否实名认证通过
     */
    public boolean realNameStatus() {
        return SharedPreferenceUtils.getBoolean("fgIdtstatus", false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters using the same eventBusEnable answer as onCreate. Pending
        // DISMISS_DELAY_DIALOG messages are removed so that none is handled after destruction.
        if (eventBusEnable()) EventBusUtils.unregister(this);
        if (null != handler) {
            handler.removeMessages(DISMISS_DELAY_DIALOG);
        }
        // Takes this activity off the list it joined in onCreate.
        if (ActivityUtils.onLineActivityList.contains(this)) {
            ActivityUtils.onLineActivityList.remove(this);
        }
    }

    /****************************加载view  S****************************/

    //初始化view
    public abstract void initView(Bundle savedInstanceState);

    //设置监听
    public abstract void setListener();

    //加载网络数据
    public abstract void loadData();

    /**
     * The dialog is created on first use and then reused. The isShowing check stops repeated calls
     * from showing it twice.
     */
    public void showDialog() {
        if (mDialog == null) {
            mDialog = AppUtils.getLoadingDialog(this);
        }

        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismissDialog() {
        AppUtils.closeDialog(this, mDialog);
    }

    /**
     * startTime is set only when the dialog actually appears, so calling this again while the
     * dialog is up does not restart the clock.
     */
    public void showDelayCloseDialog() {
        if (mDelayDialog == null) {
            mDelayDialog = AppUtils.getLoadingDialog(this);
        }

        if (!mDelayDialog.isShowing()) {
            mDelayDialog.show();
            startTime = System.currentTimeMillis();
        }
    }

    /**
     * A dialog shown less than a second ago closes after a further 300 ms; otherwise it closes at
     * once. Both paths go through the handler. Example: shown at t=0 and dismissed at t=400, it
     * closes at t=700; dismissed at t=1500, it closes on the next handler turn. If it was never
     * shown, startTime is 0 and the close is immediate.
     */
    public void dismissDelayCloseDialog() {
        if (System.currentTimeMillis() - startTime < 1000) {
            handler.sendEmptyMessageDelayed(DISMISS_DELAY_DIALOG, 300);
        } else {
            handler.sendEmptyMessage(DISMISS_DELAY_DIALOG);
        }
    }

    /**
     * Reached only from MyHandler.
     */
    private void dismissDelayDialog() {
        AppUtils.closeDialog(this, mDelayDialog);
    }

    /**
     * Static and holding a WeakReference, so a delayed message does not keep a destroyed activity
     * reachable. If the activity has been collected, the message is ignored.
     */
    private static class MyHandler extends Handler {
        WeakReference<BaseActivity> reference;

        public MyHandler(BaseActivity activity) {
            this.reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null != reference) {
                BaseActivity activity = reference.get();
                if (null != activity) {
                    switch (msg.what) {
                        case DISMISS_DELAY_DIALOG:
                            activity.dismissDelayDialog();
                            break;
                    }
                }
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Closes the soft keyboard whenever the activity leaves the foreground.
        hideKeyboard();
    }

    public void hideKeyboard() {
        // Only acts when a focused view is attached to a window. The keyboard is hidden through
        // the decor view's token.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 退出APP
     */
    protected void exit() {
        // The first press, or any press more than 2500 ms after the last prompt, only shows a
        // toast and records the time. A press inside that window calls finishAllActivity. Example:
        // presses at 0 and 1800 ms exit the app; presses at 0 and 3000 ms show the toast twice.
        if (System.currentTimeMillis() - lastBackTime > 2500L) {
            showToast(getResources().getString(R.string.press_back_again));
            lastBackTime = System.currentTimeMillis();
        } else {
            ActivityUtils.finishAllActivity();
        }
    }
    /*****************************加载view  E******************************/

    /**
     * 打开蓝牙
     */
    public void openBlueTooth() {
        // Asks the user, through the system, to turn Bluetooth on. The answer arrives in
        // onActivityResult with request code 0x100.
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        startActivityForResult(intent, 0x100);
    }

    /**
     * 打开位置
     */
    public void openGps() {
        // Opens the system location settings; on return, onActivityResult gets request code 0x101.
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, 0x101);
    }

}
