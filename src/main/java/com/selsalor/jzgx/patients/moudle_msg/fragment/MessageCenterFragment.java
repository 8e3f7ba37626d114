package com.selsalor.jzgx.patients.moudle_msg.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.selsalor.jzgx.patients.common.base.LazyLoadFragment;
import com.selsalor.jzgx.patients.common.bean.ReceiveNewMessageEvent;
import com.selsalor.jzgx.patients.common.bean.UpdateMsgCenterBottomTabEvent;
import com.selsalor.jzgx.patients.common.db.UnreadMessagesManage;
import com.selsalor.jzgx.patients.common.entity.AllDotReFreshEvent;
import com.selsalor.jzgx.patients.common.entity.LoginEvent;
import com.selsalor.jzgx.patients.common.entity.LogoutEvent;
import com.selsalor.jzgx.patients.common.entity.MsgCenterEvent;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.route.module.MsgIntent;
import com.selsalor.jzgx.patients.common.utils.StatuBarUtils;
import com.selsalor.jzgx.patients.moudle_msg.R;
import com.selsalor.jzgx.patients.moudle_msg.api.MsgApiServiceUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息中心：医生消息（医患会话）和系统消息两个tab，各自显示未读数，合计的未读数显示在底部的消息tab上
 */
public class MessageCenterFragment extends LazyLoadFragment {
    private static final String[] TITLES = {"医生消息", "系统消息"};

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private final List<Fragment> fragments = new ArrayList<>();
    private int sysUnread;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_center;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tabLayout = findViewById(R.id.tab_msg);
        viewPager = findViewById(R.id.vp_msg);
        fragments.clear();
        fragments.add(MsgIntent.openDocChatFragment());
        fragments.add(MsgIntent.openSysFragment());
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        tabLayout.setViewPager(viewPager, TITLES);
        // 底部tab的未读数在进入消息页之前就要显示
        refreshUnread();
    }

    @Override
    public void setListener() {
    }

    @Override
    public void loadData() {
    }

    @Override
    protected void updateStatusBar() {
        super.updateStatusBar();
        if (getActivity() != null)
            StatuBarUtils.barFragment(this, R.color.COLOR_WHITE_FFFFFF);
    }

    /**
     * 重新查询系统消息未读数，再更新各处的未读数
     */
    public void refreshUnread() {
        if (!isLogin()) {
            sysUnread = 0;
            updateUnread();
            return;
        }
        HttpReqHelper.reqHttpResBean(this, MsgApiServiceUtils.createService().getSysMsgCount(), new HttpReqCallback<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                sysUnread = count == null ? 0 : count;
                updateUnread();
            }

            @Override
            public void onFailure(String code, String msg, boolean isNetError) {
                updateUnread();
            }
        });
    }

    /**
     * 系统消息页查询到的未读总数
     */
    public void setSysUnread(int count) {
        sysUnread = count;
        updateUnread();
    }

    /**
     * 医生消息的未读数取本地记录，系统消息取最近一次查询的结果
     */
    private void updateUnread() {
        int chatUnread = isLogin() ? UnreadMessagesManage.getInstance(mContext).getUnreadCount() : 0;
        showTabCount(0, chatUnread);
        showTabCount(1, sysUnread);
        EventBus.getDefault().post(new UpdateMsgCenterBottomTabEvent(chatUnread + sysUnread));
    }

    private void showTabCount(int position, int count) {
        if (count > 0) {
            tabLayout.showMsg(position, count);
        } else {
            tabLayout.hideMsg(position);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewMessage(ReceiveNewMessageEvent event) {
        updateUnread();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAllDotRefresh(AllDotReFreshEvent event) {
        updateUnread();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgCenterRefresh(MsgCenterEvent event) {
        refreshUnread();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginEvent event) {
        refreshUnread();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exit(LogoutEvent event) {
        sysUnread = 0;
        showTabCount(0, 0);
        showTabCount(1, 0);
    }

    @Override
    protected boolean eventBusEnable() {
        return true;
    }
}
