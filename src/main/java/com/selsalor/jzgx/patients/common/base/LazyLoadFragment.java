/*
 * Base fragment that holds back a subclass's first data load until the fragment is actually
 * visible, and supplies shared helpers for status bars, toasts, loading dialogs and stored login
 * state. Visibility reports come from setUserVisibleHint for ViewPager pages, onHiddenChanged for
 * add/hide/show, onResume, and a fallback in onCreateView, and each passes through
 * onVisibleChanged. onVisibleChanged retries on a 10 ms timer until onCreateView has set
 * mIsViewLoaded, then calls lazyLoad. lazyLoad refreshes the status bar on every visible call but
 * runs loadData only while mIsFirstShow is set, and onAttach sets that flag again. The
 * delayed-close dialog is dismissed through a Handler that holds the fragment weakly.
 */
package com.selsalor.jzgx.patients.common.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.selsalor.jzgx.patients.common.R;
import com.selsalor.jzgx.patients.common.constant.Globe;
import com.selsalor.jzgx.patients.common.mvp.IBaseView;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.SharedPreferenceUtils;
import com.selsalor.jzgx.patients.common.utils.StatuBarUtils;
import com.selsalor.jzgx.patients.common.utils.ToastUtils;
import com.selsalor.jzgx.patients.common.utils.event.EventBusUtils;
import com.selsalor.jzgx.patients.common.widget.dialog.CustomProgressDialog;
import com.selsalor.jzgx.patients.common.widget.dialog.LoadingView;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public abstract class LazyLoadFragment extends RxFragment implements IBaseView {
    private CustomProgressDialog mDialog;
    public Context mContext;
    /**
     * Set in onCreateView once parentView is inflated and initView and setListener have run; both
     * lazyLoad and the retry in onVisibleChanged depend on it.
     */
    protected boolean mIsViewLoaded;
    /**
     * 首次显示
     */
    protected boolean mIsFirstShow;
    /**
     * 是否已回调过可见状态变化
     */
    protected boolean mIsVisibleChanged = false;
    /**
     * 是否位于ViewPager中
     */
    private boolean mIsInViewPager;

    private CustomProgressDialog mDelayDialog;

    /**
     * Root view inflated from getLayoutId in onCreateView; findViewById below searches under it,
     * so it needs onCreateView to have run first.
     */
    protected View parentView;

    /**
     * Message code the handler treats as a request to close mDelayDialog.
     */
    private static final int DISMISS_DELAY_DIALOG = 0x100;
    /**
     * Time in milliseconds when mDelayDialog last went from hidden to shown;
     * dismissDelayCloseDialog measures against it.
     */
    private long startTime;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Set on every attach, so a re-attached fragment loads its data again on its next visible
        // call.
        mIsFirstShow = true;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onDestroyView checks the same method to unregister, so an override should return the
        // same value for the fragment's whole life.
        if (eventBusEnable())
            EventBusUtils.register(this);
        ARouter.getInstance().inject(this);
        parentView = inflater.inflate(getLayoutId(), container, false);
        initView(savedInstanceState);
        setListener();
        // Set before the visibility check below so that onVisibleChanged goes straight to lazyLoad
        // instead of scheduling a retry.
        mIsViewLoaded = true;
        //单Fragment且尚未回调过可见状态时，若当前可见则在此回调显示
        if (isSingleFragment() && !mIsVisibleChanged) {
            // Any one check is enough; a freshly created fragment that is not hidden passes on
            // !isHidden() even when the other two are false.
            if (getUserVisibleHint() || isVisible() || !isHidden()) {
                onVisibleChanged(true);
            }
        }
        return parentView;
    }


    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return (T) parentView.findViewById(id);
    }

    /**
     * 获取状态栏高度
     */
    protected int getTransStatusBar() {
        StatuBarUtils.transStatusBar(getActivity());
        // Stays 0 below KitKat, where no height is read.
        int statusBarHeight = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        }
        return statusBarHeight;
    }

    /**
     * initView，在此处进行view的初始化，包含参数获取和view实例化
     */
    public abstract void initView(Bundle savedInstanceState);

    /**
     * 设置点击等事件监听
     */
    public abstract void setListener();


    @Override
    public void onResume() {
        super.onResume();
        // Handles a return to a resumed screen; for a ViewPager page the user visible hint
        // decides, otherwise isVisible does.
        if (isAdded() && isVisibleToUser(this)) {
            onVisibleChanged(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * 判断Fragment是否可见
     */
    private boolean isVisibleToUser(LazyLoadFragment fragment) {
        if (fragment == null) {
            return false;
        }
        boolean isVisibleToUser;
        // A nested fragment counts as visible only when its whole parent chain is visible too, so
        // a page inside a hidden parent reports false even with its own hint set.
        if (fragment.getParentFragment() != null) {
            // A LazyLoadFragment parent is checked up its own chain. A parent of any other
            // Fragment type is checked by its own visibility and user visible hint.
            Fragment parent = fragment.getParentFragment();
            boolean parentVisible = parent instanceof LazyLoadFragment
                    ? isVisibleToUser((LazyLoadFragment) parent)
                    : parent.isVisible() && parent.getUserVisibleHint();
            boolean selfVisible = fragment.isInViewPager() ? fragment.getUserVisibleHint() : fragment.isVisible();
            isVisibleToUser = parentVisible && selfVisible;
        } else {
            isVisibleToUser = fragment.isInViewPager() ? fragment.getUserVisibleHint() : fragment.isVisible();
        }
        return isVisibleToUser;
    }

    /**
     * 当FragmentManager中的LazyLoadFragment不超过一个时，则为true.
     */
    protected boolean isSingleFragment() {
        // Counts this fragment as well, so a LazyLoadFragment alone in its manager gives 1 and
        // true; a null manager gives 0 and also true.
        FragmentManager fragmentManager = getFragmentManager();
        int i = 0;
        if (fragmentManager != null) {
            for (Fragment fragment : fragmentManager.getFragments()) {
                if (fragment instanceof LazyLoadFragment) i++;
            }
        }
        return i <= 1;
    }

    /**
     * 单Fragment(非嵌套子Fragment)调用add/hide/show方法是会触发该方法回调的。
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding passes false, which only marks mIsVisibleChanged; showing can reach lazyLoad.
        onVisibleChanged(!hidden);
    }

    /**
     * 当前Fragment位于ViewPager中才会回调该方法。
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Nothing in this class clears it again, and from then on isVisibleToUser judges this
        // fragment by its hint instead of isVisible.
        mIsInViewPager = true;
        onVisibleChanged(isVisibleToUser);
    }

    /**
     * 可见状态改变时回调该方法，view未加载完成时延时重试。
     *
     * @param isVisible 是否可见
     */
    protected void onVisibleChanged(boolean isVisible) {
        // Set even for false, so the single-fragment fallback in onCreateView does not fire after
        // an earlier callback.
        mIsVisibleChanged = true;
        if (isVisible) {
            if (!mIsViewLoaded) {
                // The hint can arrive before the view exists; this calls itself again on the main
                // thread every 10 ms until mIsViewLoaded is true, and the binding drops pending
                // retries once the fragment is destroyed.
                Observable.just(10).delay(10, TimeUnit.MILLISECONDS).compose(this.<Integer>bindUntilEvent(FragmentEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onVisibleChanged(true);
                    }
                });
            } else {
                lazyLoad();
            }
        }
    }

    public View getEmptyView(String title, int resId) {
        View emptyView = getLayoutInflater().inflate(R.layout.layout_recy_empty_layout, null);
        TextView tvTitle = emptyView.findViewById(R.id.tv_empty);
        ImageView iv = emptyView.findViewById(R.id.iv_empty);
        // Passing -1 keeps whatever image the layout already defines.
        if (resId != -1) {
            iv.setImageResource(resId);
        }

        tvTitle.setText(title);
        return emptyView;
    }

    public abstract int getLayoutId();

    public abstract void loadData();

    /**
     * 前台可见时回调该方法，第一次可见时加载数据。
     */
    protected void lazyLoad() {
        if (mIsViewLoaded) {
            // Runs on every visible callback once the view exists, so a subclass can recolor the
            // status bar for each page it shows.
            updateStatusBar();
        }
        // loadData runs at most once per attach; later visible calls only refresh the status bar.
        if (mIsFirstShow && mIsViewLoaded) {
            mIsFirstShow = false;
            loadData();
        }
    }

    /**
     * 更新状态栏颜色
     */
    protected void updateStatusBar() {
    }

    public boolean isLogin() {
        return SharedPreferenceUtils.getBoolean(Globe.SP_ISLOGIN, false);
    }


    /*是否完善信息*/
    public boolean isCompleteBody() {
        // Both this and needUpdateDoctorInfo need a stored non-empty id and differ only on the
        // real-name flag, so an empty id makes both return false.
        return !TextUtils.isEmpty(getIdPern()) && realNameStatus();
    }


    /*需要去完善个人信息*/
    public boolean needUpdateDoctorInfo() {

        return !TextUtils.isEmpty(getIdPern()) && !realNameStatus();
    }


    public String getIdPern() {
        return SharedPreferenceUtils.getString(Globe.SP_IDPERN, "");
    }


    /* 实名认证状态 true 已通过  false未通过*/
    public boolean realNameStatus() {
        return SharedPreferenceUtils.getBoolean("fgIdtstatus", false);
    }


    /**
     * 设置状态栏高度
     *
     * @param statusBar 状态栏view
     */
    protected int setTransStatusBar(View statusBar) {
        StatuBarUtils.transStatusBar(getActivity());
        int statusBarHeight = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarHeight = ImmersionBar.getStatusBarHeight(this);
            // The view's existing layout params must be LinearLayout.LayoutParams or null,
            // otherwise this cast throws ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
            if (layoutParams == null) layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = statusBarHeight;
            statusBar.setLayoutParams(layoutParams);
        }
        return statusBarHeight;
    }

    /**
     * 是否在ViewPager中
     */
    public boolean isInViewPager() {
        return mIsInViewPager;
    }


    @Override
    public void showToast(String tips) {
        if (!TextUtils.isEmpty(tips) && null != mContext) {
            ToastUtils.showShort(mContext, tips);
        }
    }


    public void showDialog(String tips, boolean isExit) {
        LoadingView.showLoading(getContext(), tips, isExit);
    }

    public void hideDialog() {
        LoadingView.stopLoading();
    }

    /**
     * 需要延时的加载dialog
     */
    public void showDelayCloseDialog() {
        // Created once from the activity and reused; startTime changes only when the dialog
        // actually goes from hidden to shown.
        if (mDelayDialog == null)
            mDelayDialog = AppUtils.getLoadingDialog(getActivity());
        if (!mDelayDialog.isShowing()) {
            mDelayDialog.show();
            startTime = System.currentTimeMillis();
        }
    }

    /**
     * 需要延时的关闭dialog
     */
    public void dismissDelayCloseDialog() {
        long currentTimeMillis = System.currentTimeMillis();

        // If the dialog has been up under a second, closing waits another 300 ms: shown at 0 and
        // dismissed at 400 closes near 700, while dismissed at 1500 closes at once.
        if (currentTimeMillis - startTime < 1000) {
            handler.sendEmptyMessageDelayed(DISMISS_DELAY_DIALOG, 300);
        } else {
            handler.sendEmptyMessage(DISMISS_DELAY_DIALOG);
        }
    }

    /**
     * 关闭延时的dialog
     */
    private void dismissDelayDialog() {
        AppUtils.closeDialog(getActivity(), mDelayDialog);
    }

    /**
     * 显示加载dialog
     */
    public void showDialog() {
        if (mDialog == null)
            mDialog = AppUtils.getLoadingDialog(getActivity());
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismissDialog() {
        AppUtils.closeDialog(getActivity(), mDialog);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (eventBusEnable())
            EventBusUtils.unregister(this);
    }

    /**
     * Subclasses return true to be registered with the event bus from onCreateView until
     * onDestroyView.
     */
    protected boolean eventBusEnable() {
        return false;
    }


    /**
     * Holds the fragment through a WeakReference, so a queued delayed message does not keep it
     * reachable, and a message that arrives after collection is ignored.
     */
    private static class MyHandler extends Handler {
        WeakReference<LazyLoadFragment> reference;

        public MyHandler(LazyLoadFragment fragment) {
            reference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (reference != null) {
                LazyLoadFragment activity = reference.get();
                if (activity == null)
                    return;
                if (msg.what == DISMISS_DELAY_DIALOG) {
                    activity.dismissDelayDialog();
                }
            }
        }
    }

    /**
     * The no-argument Handler constructor binds it to the Looper of the thread that constructs the
     * fragment.
     */
    private Handler handler = new MyHandler(this);
}
