/*
 * Base class for the app's fragments. onCreateView inflates getLayoutId without attaching it, and
 * onViewCreated then runs init, setListener and loadData in that order. The host activity is kept
 * in act from onAttach and used for toasts and navigation, so started activities and their results
 * belong to the host, not to this fragment. The loading dialogs, the empty view and the profile
 * checks work as they do in BaseActivity.
 */
package com.selsalor.jzgx.patients.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selsalor.jzgx.patients.common.R;
import com.selsalor.jzgx.patients.common.constant.Globe;
import com.selsalor.jzgx.patients.common.mvp.IBaseView;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.SharedPreferenceUtils;
import com.selsalor.jzgx.patients.common.utils.ToastUtils;
import com.selsalor.jzgx.patients.common.utils.event.EventBusUtils;
import com.selsalor.jzgx.patients.common.widget.dialog.CustomProgressDialog;
import com.selsalor.jzgx.patients.common.widget.dialog.LoadingView;
import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * desc   : 基础fragment
 */
public abstract class BaseFragment extends RxFragment implements IBaseView {
    /**
     * Set in onAttach; null before the fragment is attached.
     */
    public FragmentActivity act;

    protected View parentView;
    private CustomProgressDialog mDialog;

    //初始化view
    public abstract void init(Bundle savedInstanceState);

    //设置监听
    public abstract void setListener();

    //加载布局layout
    public abstract int getLayoutId();

    //加载网络数据
    public abstract void loadData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a FragmentActivity.
        act = (FragmentActivity) context;
    }

    protected boolean eventBusEnable() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered each time a view is created and unregistered in onDestroyView, so the two
        // calls stay paired when the view is recreated.
        if (eventBusEnable()) EventBusUtils.register(this);
        ARouter.getInstance().inject(this);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        parentView = inflater.inflate(getLayoutId(), container, false);
        return parentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hooks run once the view exists, so the findViewById below already works inside them.
        init(savedInstanceState);
        setListener();
        loadData();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Searches only this fragment's layout. parentView is null before onCreateView, so a call made
     * earlier throws NullPointerException.
     */
    protected <T extends View> T findViewById(int id) {
        return parentView.findViewById(id);
    }


    @Override
    public void showToast(String toast) {
        if (!TextUtils.isEmpty(toast))
            ToastUtils.showShort(act, toast);
    }


    /**
     * activity的统一跳转接口
     */
    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    /**
     * activity的统一跳转接口
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(act, cls);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        // Started from the host activity, not from the fragment.
        act.startActivity(intent);
    }

    public void showDialog(String tip, boolean cancelable) {
        LoadingView.showLoading(getContext(), tip, cancelable);
    }

    public void hideDialog() {
        LoadingView.stopLoading();
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int code) {
        Intent intent = new Intent();
        intent.setClass(act, cls);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        // Because the host activity starts it, the result goes to the host's onActivityResult, not
        // to this fragment's.
        act.startActivityForResult(intent, code);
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
     * Created on first use with the host activity and then reused; the isShowing check stops it
     * from being shown twice.
     */
    public void showDialog() {
        if (mDialog == null) {
            mDialog = AppUtils.getLoadingDialog(getActivity());
        }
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
        if (eventBusEnable()) EventBusUtils.unregister(this);
    }

    /**
     * 判断是否完善资料
     * <p>
     * true 完善资料,false 未完善资料
     */
    public boolean isCompleteBody() {
        // True only when an idPern is stored and the real-name flag is true. With an empty idPern,
        // both this method and needUpdateDoctorInfo return false.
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
        return SharedPreferenceUtils.getString(Globe.SP_IDPERN, "");
    }

    /**
     * 是否实名认证通过
     */
    public boolean realNameStatus() {
        return SharedPreferenceUtils.getBoolean("fgIdtstatus", false);
    }
}
