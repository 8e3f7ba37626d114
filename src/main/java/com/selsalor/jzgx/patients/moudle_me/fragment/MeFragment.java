/*
 * Drives a personal-centre screen. It shows one of three header layouts (not logged in, logged in
 * without identity details, fully logged in) and sends taps on header and order rows to login,
 * profile, order-list or web pages. It also shows an order count on a badge. Views are bound in
 * initView and listeners are wired in setListener; loadData then fills the menu list through
 * MePresenter and renders the header. Login, profile-update and logout events re-render the
 * header, and the shared loading flag stops status-bar refreshes from starting a second
 * order-count request while one is still running.
 */
package com.selsalor.jzgx.patients.moudle_me.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalor.jzgx.patients.common.CommonApplication;
import com.selsalor.jzgx.patients.common.base.LazyLoadFragment;
import com.selsalor.jzgx.patients.common.constant.Globe;
import com.selsalor.jzgx.patients.common.entity.HomeUserInfoEvent;
import com.selsalor.jzgx.patients.common.entity.LoginEvent;
import com.selsalor.jzgx.patients.common.entity.LogoutEvent;
import com.selsalor.jzgx.patients.common.http.HttpInterface;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.route.module.CommonIntent;
import com.selsalor.jzgx.patients.common.route.module.LoginIntent;
import com.selsalor.jzgx.patients.common.route.module.MeIntent;
import com.selsalor.jzgx.patients.common.route.module.MedOrderIntent;
import com.selsalor.jzgx.patients.common.route.module.OrderIntent;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.GlideUtils;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.common.utils.ScreenUtils;
import com.selsalor.jzgx.patients.common.utils.SharedPreferenceUtils;
import com.selsalor.jzgx.patients.common.utils.StatuBarUtils;
import com.selsalor.jzgx.patients.common.widget.CircleImageView;
import com.selsalor.jzgx.patients.common.widget.TipView;
import com.selsalor.jzgx.patients.moudle_me.R;
import com.selsalor.jzgx.patients.moudle_me.api.MeApiServiceUtils;
import com.selsalor.jzgx.patients.moudle_me.presenter.MePresenter;
import com.selsalor.jzgx.patients.moudle_me.view.IMeView;
import com.lihang.ShadowLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心
 */
public class MeFragment extends LazyLoadFragment implements View.OnClickListener, IMeView {

    private CircleImageView userHeader;
    private TextView       tv_name, tv_sexAge, tv_phone;
    private ImageView      iv_edit;
    private TipView        tip_dot;
    private RecyclerView   recycler_menu;
    /**
     * True from the moment taskOrderCount sends its request until either callback runs;
     * updateStatusBar reads it to skip starting another count request.
     */
    private boolean        loading = false;

    public MeFragment() {
    }

    private TextView      ll_notLogin;     //未登录
    private LinearLayout  llMedWaitPay;    //待支付订单
    private LinearLayout  llMedProcessing; //服务中的订单
    private LinearLayout  llMedComplete;   //已完成的订单
    private LinearLayout  llMedAll;        //所有订单
    private LinearLayout  ll_halfLogin;    //半登录
    private LinearLayout  ll_isLogin;      //已登录
    private LinearLayout  ll_wait_pay;     //待支付
    private LinearLayout  ll_processing;   //就诊中
    private LinearLayout  ll_complete;     //已完成
    private LinearLayout  ll_all;          //全部
    private LinearLayout  ll_qualification;
    private ShadowLayout  sl_qualification;
    private NestedScrollView svContainer;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // Records an analytics event each time the view is built.
        AppUtils.mobclickAgent("hmtc_hzapp_40001");

        tip_dot = (TipView) findViewById(R.id.tip_dot);
        iv_edit = (ImageView) findViewById(R.id.iv_edit);
        ll_notLogin = (TextView) findViewById(R.id.ll_notLogin);//未登录
        ll_halfLogin = (LinearLayout) findViewById(R.id.ll_halfLogin);//半登录
        ll_isLogin = (LinearLayout) findViewById(R.id.ll_isLogin);//已登录

        userHeader = (CircleImageView) findViewById(R.id.iv_head);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_sexAge = (TextView) findViewById(R.id.tv_sexAge);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        ll_wait_pay = (LinearLayout) findViewById(R.id.ll_wait_pay);
        ll_processing = (LinearLayout) findViewById(R.id.ll_processing);
        ll_complete = (LinearLayout) findViewById(R.id.ll_complete);
        ll_all = (LinearLayout) findViewById(R.id.ll_all);
        recycler_menu = (RecyclerView) findViewById(R.id.recycler_menu);
        ll_qualification = (LinearLayout) findViewById(R.id.ll_qualification);
        sl_qualification = (ShadowLayout) findViewById(R.id.sl_qualification);
        llMedWaitPay = (LinearLayout) findViewById(R.id.ll_med_wait_pay);
        llMedProcessing = (LinearLayout) findViewById(R.id.ll_med_processing);
        llMedComplete = (LinearLayout) findViewById(R.id.ll_med_complete);
        llMedAll = (LinearLayout) findViewById(R.id.ll_med_all);
        svContainer = (NestedScrollView) findViewById(R.id.sv_container);
    }

    @Override
    public void setListener() {
        // Every listener here goes to onClick, which tells the sources apart by view id, so any
        // new clickable view also needs a branch there.
        userHeader.setOnClickListener(this);
        ll_notLogin.setOnClickListener(this);
        ll_halfLogin.setOnClickListener(this);
        ll_isLogin.setOnClickListener(this);
        iv_edit.setOnClickListener(this);
        userHeader.setOnClickListener(this);
        ll_wait_pay.setOnClickListener(this);
        ll_processing.setOnClickListener(this);
        ll_complete.setOnClickListener(this);
        ll_all.setOnClickListener(this);
        ll_qualification.setOnClickListener(this);
        llMedWaitPay.setOnClickListener(this);
        llMedProcessing.setOnClickListener(this);
        llMedComplete.setOnClickListener(this);
        llMedAll.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // A new presenter is created on each call and fills recycler_menu. The header is rendered
        // afterwards, so the first paint reflects the login state at load time.
        new MePresenter(this, this).initRecyclerMenu(recycler_menu);
        showDocInfo();
    }

    @Override
    public void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
        // svContainer is null until initView has run, so visibility callbacks that arrive earlier
        // are ignored.
        if (svContainer != null) {
            float scaleY = svContainer.getScaleY();
            // Returns the scroll view to the top each time the fragment becomes visible, but only
            // while it is not scaled to zero height.
            if (scaleY != 0 && isVisible) {
                svContainer.scrollTo(0, 0);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before any routing, so a double tap cannot open two pages.
        if (OneClickUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        // Logged-out users are sent to login whatever they tapped, so the branches below only run
        // with a session.
        if (!isLogin()) {
            LoginIntent.openLoginActivity();
            return;
        }
        // The four order rows (as opposed to the med order rows) also require a complete profile;
        // otherwise the profile page opens instead of the order list.
        if (id == R.id.ll_wait_pay || id == R.id.ll_processing || id == R.id.ll_complete || id == R.id.ll_all) {
            if (!isCompleteBody()) {
                MeIntent.openUserInfoActivity();
                return;
            }
        }

        if (id == R.id.ll_notLogin) {
            LoginIntent.openLoginActivity();
        } else if (id == R.id.ll_halfLogin || id == R.id.ll_isLogin || id == R.id.iv_edit || id == R.id.iv_head) {
            AppUtils.mobclickAgent("hmtc_hzapp_40011");
            MeIntent.openUserInfoActivity();
        } else if (id == R.id.ll_wait_pay) {
            AppUtils.mobclickAgent("hmtc_hzapp_40002");
            // Order list filters: wait-pay 1, processing 2, complete 3, all 0.
            OrderIntent.openOrderListActivity(1);
        } else if (id == R.id.ll_processing) {
            AppUtils.mobclickAgent("hmtc_hzapp_40002");
            OrderIntent.openOrderListActivity(2);
        } else if (id == R.id.ll_complete) {
            AppUtils.mobclickAgent("hmtc_hzapp_40002");
            OrderIntent.openOrderListActivity(3);
        } else if (id == R.id.ll_all) {
            AppUtils.mobclickAgent("hmtc_hzapp_40002");
            OrderIntent.openOrderListActivity(0);
        } else if (id == R.id.ll_med_wait_pay) {
            // Med order filters differ for the completed tab: wait-pay 1, processing 2, complete
            // 4, all 0.
            MedOrderIntent.openMedOrderList(1);
        } else if (id == R.id.ll_med_processing) {
            MedOrderIntent.openMedOrderList(2);
        } else if (id == R.id.ll_med_complete) {
            MedOrderIntent.openMedOrderList(4);
        } else if (id == R.id.ll_med_all) {
            MedOrderIntent.openMedOrderList(0);
        } else if (id == R.id.ll_qualification) {
            CommonIntent.openBaseWebViewActivity(HttpInterface.PLATFORM_QUALIFICATION, "平台资质");
        }
    }

    /**
     * 界面可见时更新状态栏，已登录时刷新订单数
     */
    @Override
    protected void updateStatusBar() {
        // Runs whenever the base class updates the status bar; the order count is refreshed only
        // with an activity attached, a session present and no count request in flight.
        super.updateStatusBar();
        if (getActivity() != null) {
            StatuBarUtils.bar1(this);
            if (isLogin() && !loading) {
                taskOrderCount();
            }
        }
    }

    /**
     * 监听登录状态，登录后刷新用户信息和订单数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginEvent event) {
        // Unlike updateStatusBar, this path does not check loading, so a login always starts a
        // count request.
        showDocInfo();
        taskOrderCount();
    }

    /**
     * 更新最新用户数据显示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(HomeUserInfoEvent event) {
        showDocInfo();
    }

    /**
     * 退出登录状态清除
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exit(LogoutEvent event) {
        //退出登录清空数据
        showDocInfo();
        // Resets the badge to zero, since logout otherwise leaves the last fetched count showing.
        tip_dot.setText(0);
    }

    /**
     * 显示用户信息
     */
    public void showDocInfo() {
        // Status 0 means not logged in, 1 means logged in but getIdPern() is empty, and 2 means
        // logged in with it set. For example, a session with an empty getIdPern() gives 1 and
        // shows the half-login row with the stored phone.
        int status = isLogin() ? (TextUtils.isEmpty(getIdPern()) ? 1 : 2) : 0;
        String headerImg = CommonApplication.userAvator;
        if (status == 0) {
            ll_notLogin.setVisibility(View.VISIBLE);
            ll_halfLogin.setVisibility(View.GONE);
            ll_isLogin.setVisibility(View.GONE);
            iv_edit.setVisibility(View.GONE);
            // The empty URL is passed so the helper replaces any previous avatar; name and age are
            // cleared too, but tv_phone is left as it was.
            GlideUtils.loadHeaderImg(getActivity(), "", userHeader);
            tv_name.setText("");
            tv_sexAge.setText("");
            setVip(false, -1);
        } else if (status == 1) {
            ll_notLogin.setVisibility(View.GONE);
            ll_halfLogin.setVisibility(View.VISIBLE);
            ll_isLogin.setVisibility(View.GONE);
            iv_edit.setVisibility(View.VISIBLE);
            // The avatar is only reloaded when a URL is cached, so an empty value keeps whatever
            // image is already shown.
            if (!TextUtils.isEmpty(headerImg)) {
                GlideUtils.loadHeaderImg(getActivity(), headerImg, userHeader);
            }
            String phone = SharedPreferenceUtils.getString(Globe.SP_PHONERG, "");
            if (!TextUtils.isEmpty(phone)) {
                tv_phone.setText(phone);
            }

        } else {
            iv_edit.setVisibility(View.VISIBLE);
            ll_notLogin.setVisibility(View.GONE);
            ll_halfLogin.setVisibility(View.GONE);
            ll_isLogin.setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder();
            // The sex text and a space are always written. The age and "岁" are added only when an
            // age exists, so sex "男" with age "30" gives "男 30岁", and with no age gives "男 ".
            builder.append(CommonApplication.userSex)
                    .append(" ");
            if (!TextUtils.isEmpty(CommonApplication.userAge))
                builder.append(CommonApplication.userAge).append((!TextUtils.isEmpty(CommonApplication.userAge)) ? "岁" :
                        "");
            tv_sexAge.setText(builder.toString());
            String nickName = CommonApplication.userName;
            if (!TextUtils.isEmpty(nickName)) {
                tv_name.setText(nickName);
            }
            if (!TextUtils.isEmpty(headerImg)) {
                GlideUtils.loadHeaderImg(getActivity(), headerImg, userHeader);
            }
            // vipLever 0 shows no badge, -1 shows the overdue badge, and any other value shows the
            // active badge.
            if (CommonApplication.vipLever == 0) {
                setVip(false, -1);
            } else if (CommonApplication.vipLever == -1) {
                setVip(true, R.drawable.ic_me_vip_overdue);
            } else {
                setVip(true, R.drawable.ic_me_vip);
            }
        }
    }

    /**
     * Puts a VIP icon at the end of the name with 5dp spacing, or removes it and resets the
     * spacing to 0; resId is only read when visible is true.
     */
    private void setVip(boolean visible, int resId) {
        if (visible) {
            tv_name.setCompoundDrawablePadding(ScreenUtils.dp2px(mContext, 5));
            tv_name.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mContext.getResources().getDrawable
                    (resId), null);
        } else {
            tv_name.setCompoundDrawablePadding(0);
            tv_name.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }

    }

    /**
     * 订单数查询
     */
    private void taskOrderCount() {
        // Set before the request so that status-bar updates arriving meanwhile do not send a
        // duplicate request.
        loading = true;
        HttpReqHelper.reqHttpResBean(this, MeApiServiceUtils.createService().orderCount(), new HttpReqCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                // The flag is cleared in both callbacks; if neither ran, loading would stay true
                // and updateStatusBar would never refresh the count again.
                loading = false;
                // The result is unboxed to int here, so the response must carry a non-null count.
                int count = result;
                tip_dot.setText(count);
            }

            @Override
            public void onFailure(String code, String msg, boolean isNetworkError) {
                // The server or network message is shown as a toast and the badge keeps its
                // previous value.
                showToast(msg);
                loading = false;
            }
        });

    }

    @Override
    protected boolean eventBusEnable() {
        // The @Subscribe handlers above receive login, profile-update and logout events only while
        // the fragment is on the event bus; this hook answers true for that.
        return true;
    }

}
