/*
 * Drives the home screen of HomeActivity in three areas: the four-tab navigation, where the home
 * tab's icon turns into a back-to-top button as the page scrolls; the IM login and new-message
 * notifications; and the blood pressure meter workflow. Bluetooth scan and connect callbacks pick
 * a bound meter and remember its EquipmentVo. parseData turns each measurement packet into a
 * stored HistoryRecordsBeanVo. Numbered messages on a main-thread Handler then show the sync
 * banner, upload all stored records over TCP and report the result. initHandler and initNavigation
 * must run before anything posts to the handler or touches homeFragment. onDetachedView
 * unregisters the Bluetooth state receiver and drops the view and model.
 */
package com.selsalor.jzgx.patients.presenter;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.velvoza.permission.PermissionCallback;
import com.velvoza.permission.PermissionUtil;
import com.selsalor.jzgx.patients.HomeActivity;
import com.selsalor.jzgx.patients.R;
import com.selsalor.jzgx.patients.common.CommonApplication;
import com.selsalor.jzgx.patients.common.ThirdPushTokenMgr;
import com.selsalor.jzgx.patients.common.bean.ReceiveNewMessageEvent;
import com.selsalor.jzgx.patients.common.bean.ReceiveNewMessageNotSaveEvent;
import com.selsalor.jzgx.patients.common.bean.UnreadMessagesVo;
import com.selsalor.jzgx.patients.common.ble.callback.ConnectCallback;
import com.selsalor.jzgx.patients.common.ble.callback.ScanCallback;
import com.selsalor.jzgx.patients.common.ble.enums.HciStatus;
import com.selsalor.jzgx.patients.common.ble.manager.AustrieeBleManager;
import com.selsalor.jzgx.patients.common.ble.utils.BluetoothPeripheral;
import com.selsalor.jzgx.patients.common.bluetooth.BleState;
import com.selsalor.jzgx.patients.common.bluetooth.EquipmentVo;
import com.selsalor.jzgx.patients.common.constant.Globe;
import com.selsalor.jzgx.patients.common.constant.ProjectConfig;
import com.selsalor.jzgx.patients.common.db.SocketBluetoothManage;
import com.selsalor.jzgx.patients.common.db.UnreadMessagesManage;
import com.selsalor.jzgx.patients.common.entity.BloodData;
import com.selsalor.jzgx.patients.common.entity.HistoryRecordsBeanVo;
import com.selsalor.jzgx.patients.common.entity.ImInfoDetailEntity;
import com.selsalor.jzgx.patients.common.entity.SocketBluetoothVo;
import com.selsalor.jzgx.patients.common.http.HttpInterface;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.mvp.IBasePresenter;
import com.selsalor.jzgx.patients.common.route.module.HomeIntent;
import com.selsalor.jzgx.patients.common.route.module.MeIntent;
import com.selsalor.jzgx.patients.common.route.module.MsgIntent;
import com.selsalor.jzgx.patients.common.route.module.NewsIntent;
import com.selsalor.jzgx.patients.common.utils.ActivityUtils;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.DateUtils;
import com.selsalor.jzgx.patients.common.utils.EmptyUtils;
import com.selsalor.jzgx.patients.common.utils.GainBTDataUtils;
import com.selsalor.jzgx.patients.common.utils.GsonUtils;
import com.selsalor.jzgx.patients.common.utils.Loger;
import com.selsalor.jzgx.patients.common.utils.NetWorkUtils;
import com.selsalor.jzgx.patients.common.utils.NetworkChange;
import com.selsalor.jzgx.patients.common.utils.NotificationUtils;
import com.selsalor.jzgx.patients.common.utils.ScreenUtils;
import com.selsalor.jzgx.patients.common.utils.SharedPreferenceUtils;
import com.selsalor.jzgx.patients.common.utils.TcpClientUtils;
import com.selsalor.jzgx.patients.common.utils.TencentMessageUtils;
import com.selsalor.jzgx.patients.common.utils.event.EventBusUtils;
import com.selsalor.jzgx.patients.common.utils.event.MessageEvent;
import com.selsalor.jzgx.patients.common.widget.CustomAnimationListener;
import com.selsalor.jzgx.patients.common.widget.navigation.CustomNavigationBar;
import com.selsalor.jzgx.patients.model.HomeMainModel;
import com.selsalor.jzgx.patients.moudle_home.home.HomeFragment3;
import com.selsalor.jzgx.patients.moudle_loading.SplashActivity;
import com.selsalor.jzgx.patients.moudle_me.fragment.MeFragment;
import com.selsalor.jzgx.patients.moudle_msg.activity.ChatActivity;
import com.selsalor.jzgx.patients.moudle_msg.fragment.MessageCenterFragment;
import com.selsalor.jzgx.patients.moudle_news.NewsFragment;
import com.selsalor.jzgx.patients.receiver.BleReceiver;
import com.selsalor.jzgx.patients.receiver.BleStateListener;
import com.selsalor.jzgx.patients.view.IHomeMainView;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.liteav.login.ProfileManager;
import com.tencent.liteav.login.UserModel;
import com.tencent.liteav.model.TRTCAVCallImpl;
import com.tencent.manager.TimLoginUtils;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HomeMainPresenter implements IBasePresenter {

    /**
     * Cleared to null in onDetachedView, so no callback may use it after detach.
     */
    private IHomeMainView mView;
    /**
     * Supplies the request for getImInfoDetail; set to null on detach, so getImInfoDetail must not
     * be called afterwards.
     */
    private HomeMainModel mModel;

    /**
     * Holds the four tab pages in order: home, messages, news, me. Index 0 is the home page, which
     * all the tab 0 icon logic below relies on.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Set in initNavigation. Handler cases 1 to 4 and 7 call it without a null check, so
     * initNavigation must run before those messages are sent.
     */
    private HomeFragment3 homeFragment;
    private MessageCenterFragment messageCenterFragment;
    private NewsFragment newsFragment;
    private MeFragment meFragment;
    private CustomNavigationBar navigationBar;

    private BleReceiver mBleReceiver;
    /**
     * Tab last chosen by a tap on the bar. Swipes between pages do not update it. showNetErr uses
     * it to show the error bar only on the home tab.
     */
    private int tabIndex = 0;
    /**
     * True once the home page has scrolled more than one screen height. It selects whether tab 0
     * shows the normal icon or the back-to-top icon.
     */
    private boolean showGoTop = false;
    /**
     * Read from ProjectConfig at the end of initNavigation. When true and no meter is bound, the
     * home page shows a prompt to bind one.
     */
    private boolean stepLessee;
    private Handler handler;
    /**
     * Text of the last parsed measurement, before any zero date is replaced. A packet that yields
     * the same text again is dropped, so a repeated notification is not stored twice.
     */
    private String lastBpiItem = "";
    /**
     * Meter matched by address in onConnectSuccess. parseData builds each record from it, so a
     * connection must have succeeded before measurement data arrives.
     */
    private EquipmentVo equipmentVo;
    /**
     * Guard in onScanning so that a second result is ignored while one is being matched against
     * the bound meters.
     */
    private boolean isConnecting = false;
    private HomeActivity activity;

    /**
     * Only stores the view and activity and creates the model. All listeners are set up by the
     * separate init methods.
     */
    public HomeMainPresenter(IHomeMainView mView, HomeActivity activity) {
        this.mView = mView;
        this.activity = activity;
        this.mModel = new HomeMainModel();
    }

    @Override
    public void onDetachedView() {
        if (mBleReceiver != null) {
            activity.unregisterReceiver(mBleReceiver);
            mBleReceiver = null;
        }
        this.mView = null;
        this.mModel = null;
    }

    public void test() {

    }

    /**
     * Must be called before loginSuccess, startScan, parseData or the scan callbacks, since they
     * all post to this handler.
     */
    public void initHandler() {
        // Bound to the main looper, so when the TCP listener posts 3 or 4 from its callback, the
        // banner updates that follow run on the UI thread.
        handler = new Handler(activity.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Message flow: 2 shows the syncing banner and starts the upload, 3 or 4 reports
                // the result, both send 1 to stop the spinner, and after 3000 ms they send 6 to
                // show the waiting-for-data banner again. 5, 7, 8 and 9 are sent directly by the
                // methods below.
                switch (msg.what) {
                    case 1: // 设置页面数据
                        // Only the spinner icon is hidden and its rotation cleared; the banner
                        // text stays as set by 3 or 4.
                        if (homeFragment.getLl_bluetooth() != null) {
                            homeFragment.getIv_bluetoothImg().setVisibility(View.GONE);
                            homeFragment.getIv_bluetoothImg().clearAnimation();
                        }

                        //本次数据同步完成
                        EventBusUtils.post(new MessageEvent(216, ""));
                        break;
                    case 2: // 设置页面数据
                        // Case 2 is sent by parseData after a record is saved.
                        EventBus.getDefault().post(new BleState(1, 0));
                        EventBusUtils.post(new MessageEvent(217));
                        if (homeFragment.getTv_bluetoothText() != null) {
                            homeFragment.getTv_bluetoothText().setText("检测到您有新的血压数据,正在为您同步上传...");
                            homeFragment.getLl_bluetooth().setVisibility(View.VISIBLE);
                            homeFragment.getIv_bluetoothImg().setVisibility(View.VISIBLE);
                            // Spins the icon until case 1 clears the animation.
                            startAnimation();
                        }
                        // The upload is only started when SocketBluetoothManage holds records,
                        // so in the other case the banner stays in its syncing state until some
                        // other message changes it.
                        if (SocketBluetoothManage.isHaveData()) {
                            // Sends every record held by SocketBluetoothManage, not just the new
                            // one, and maps the TCP result to message 3 or 4.
                            sendBluetooth(new TcpClientUtils.TcpListener() {
                                @Override
                                public void successful() {
                                    handler.sendEmptyMessage(3);
                                }

                                @Override
                                public void failure() {
                                    handler.sendEmptyMessage(4);
                                }
                            });
                        }
                        break;
                    case 3: // 血压数据上传服务器成功
                        // Stops the spinner first, then replaces the text with the success count.
                        handler.sendEmptyMessage(1);
                        // Globe.historyNum is inserted in red through an HTML font tag, which
                        // Html.fromHtml renders below. Event 218 carries the raw HTML string.
                        String text = "数据同步完成，已为您同步<font color='#F71F1F'>" + Globe.historyNum + "</font>条有效血压数据";
                        //本次数据同步完成
                        EventBusUtils.post(new MessageEvent(218, text));
                        if (homeFragment.getTv_bluetoothText() != null) {
                            homeFragment.getTv_bluetoothText().setText(Html.fromHtml(text));
                            homeFragment.getLl_bluetooth().setVisibility(View.VISIBLE);
                        }
                        // Uses obtainMessage with a delay, so after three seconds the banner goes
                        // back to the paired state through case 6.
                        handler.sendMessageDelayed(handler.obtainMessage(6), 3000);
                        break;
                    case 4: // 血压数据上传服务器失败
                        // The record was already saved locally by parseData, so only the server
                        // upload failed; the text says so.
                        handler.sendEmptyMessage(1);
                        if (homeFragment.getTv_bluetoothText() != null) {
                            homeFragment.getTv_bluetoothText().setText("数据储存本地成功但未上传到服务器");
                            homeFragment.getLl_bluetooth().setVisibility(View.VISIBLE);
                        }
                        EventBusUtils.post(new MessageEvent(219));
                        handler.sendMessageDelayed(handler.obtainMessage(6), 3000);
                        break;
                    // Sent by startScan. It hides the start-Bluetooth row and falls through to
                    // case 6 at once.
                    case 5:
                        if (homeFragment != null && homeFragment.getLl_startBluetooth() != null) {
                            Loger.i("BBBBBBBBBBBBBBBBBBBBB");
                            homeFragment.getLl_startBluetooth().setVisibility(View.GONE);
                        }
                        handler.sendEmptyMessage(6);
                        break;
                    case 6:
                        EventBusUtils.post(new MessageEvent(221));
                        // The paired banner is shown only when activity.isCompleteBody() is true;
                        // event 221 is posted either way.
                        if (homeFragment != null && homeFragment.getLl_bluetooth() != null && activity.isCompleteBody()) {
                            homeFragment.getLl_bluetooth().setVisibility(View.VISIBLE);
                            homeFragment.getIv_bluetoothImg().setVisibility(View.GONE);
                            homeFragment.getTv_bluetoothText().setText("血压计配对成功,等待测量数据上传...");
                        }

                        break;
                    case 7:
                        // Hides the whole banner and stops the spinner. Sent when no meter is
                        // bound.
                        if (homeFragment.getLl_bluetooth() != null) {
                            homeFragment.getLl_bluetooth().setVisibility(View.GONE);
                            homeFragment.getIv_bluetoothImg().setVisibility(View.GONE);
                            homeFragment.getIv_bluetoothImg().clearAnimation();
                        }
                        break;
                    case 8:
                        // Sent by loginSuccess. The enable-Bluetooth prompt is shown only if the
                        // adapter is currently off.
                        if (!AustrieeBleManager.getInstance().isBleEnable() && homeFragment != null && homeFragment.getLl_startBluetooth() != null) {
                            homeFragment.getLl_startBluetooth().setVisibility(View.VISIBLE);
                            homeFragment.getTv_startBluetooth().setVisibility(View.VISIBLE);
                            homeFragment.getTv_statesBluetooth().setText("您尚未开启蓝牙，点击开启");
                            homeFragment.getTv_startBluetooth().setText("开启");
                        }

                        break;
                    case 9:
                        activity.showToast("本次测量异常,请再测量一次,测量时请不要移动");
                        break;
                }
            }
        };
    }

    /**
     * Builds the four tab fragments, attaches them to the bar and sets up the scroll, tap and page
     * listeners. text, imgNormal and imgSelect must match the four fragments in order.
     */
    public void initNavigation(final CustomNavigationBar navigationBar, String[] text, int[] imgNormal, int[] imgSelect) {
        this.navigationBar = navigationBar;

        //集成Fragment
        homeFragment = (HomeFragment3) HomeIntent.openHomeFragment();
        final int screenHeight = ScreenUtils.getScreenHeight(activity);
        // Example: with a screen height of 2000 px, scrollY 2500 sets showGoTop true and scrollY
        // 1500 sets it false. The icon is only changed when the home tab is showing.
        homeFragment.setOnPageScrollListener(scrollY -> {
            if (scrollY > screenHeight) {
                showGoTop = true;
            } else {
                showGoTop = false;
            }

            int currentTab = navigationBar.getmViewPager().getCurrentItem();
            if (currentTab == 0) {
                setHomeTabStatus();
            }
        });
        // Add order fixes the tab indices used everywhere else, so home must stay first.
        fragmentList.add(homeFragment);
        messageCenterFragment = (MessageCenterFragment) MsgIntent.openMessageCenterFragment();
        fragmentList.add(messageCenterFragment);
        newsFragment = (NewsFragment) NewsIntent.openNewsFragment();
        fragmentList.add(newsFragment);
        meFragment = (MeFragment) MeIntent.openMeFragment();
        fragmentList.add(meFragment);

        navigationBar.titleItems(text)
                .normalIconItems(imgNormal)
                .selectIconItems(imgSelect)
                .fragmentList(fragmentList)
                .fragmentManager(activity.getSupportFragmentManager())
                .addLayoutRule(1)
                .addLayoutBottom(100).onTabClickListener(new CustomNavigationBar.OnTabClickListener() {
            @Override
            public boolean onTabClickEvent(View view, int position) {
                // A tap on the selected tab returns true after optionally scrolling home to the
                // top. A tap on another tab records its index, refreshes the error bar and returns
                // false.
                int currentTab = navigationBar.getmViewPager().getCurrentItem();
                //点击当前的tab
                if (position == currentTab) {
                    //当前选中首页
                    if (currentTab == 0 && showGoTop) {
                        //返回顶部
                        homeFragment.goTop();
                    }
                    return true;
                } else {
                    //切换底部tab
                    tabIndex = position;
                    showNetErr();
                }
                return false;
            }
        }).mode(0).build();

        // Removes any listener the bar's build step added, so only the one below reacts to page
        // changes.
        navigationBar.getmViewPager().clearOnPageChangeListeners();
        navigationBar.getmViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // Coming back to home, the icon is set directly from showGoTop without animation,
                // since setHomeTabStatus only runs while home is showing.
                if (position == 0) {
                    navigationBar.select(position, true);

                    //设置首页的图标
                    if (showGoTop) {
                        navigationBar.getImageViewList().get(0).setVisibility(View.GONE);
                        navigationBar.getImageViewList2().get(0).setVisibility(View.VISIBLE);
                        navigationBar.getTextViewList().get(0).setVisibility(View.GONE);
                        navigationBar.getTextViewList2().get(0).setVisibility(View.VISIBLE);
                    } else {

                        navigationBar.getImageViewList().get(0).setVisibility(View.VISIBLE);
                        navigationBar.getImageViewList2().get(0).setVisibility(View.GONE);
                        navigationBar.getTextViewList().get(0).setVisibility(View.VISIBLE);
                        navigationBar.getTextViewList2().get(0).setVisibility(View.GONE);
                    }
                } else {

                    // On any other page, tab 0 gets its plain label and normal icon back, whatever
                    // showGoTop is.
                    navigationBar.getTextViewList().get(0).setText("首页");
                    navigationBar.select(position, true);

                    //设置首页的图标
                    navigationBar.getImageViewList().get(0).setVisibility(View.VISIBLE);
                    navigationBar.getImageViewList2().get(0).setVisibility(View.GONE);
                    navigationBar.getTextViewList().get(0).setVisibility(View.VISIBLE);
                    navigationBar.getTextViewList2().get(0).setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }
        });


        // Read last, so the scan callbacks see the lessee setting only after navigation is built.
        stepLessee = ProjectConfig.isStepLessee();
    }

    /**
     * Registers the IM event listener that handles new messages, forced logout and expired
     * signatures.
     */
    public void initImListener() {
        TUIKit.removeIMEventListener(null);
        //tim监听
        TimLoginUtils.getInstance().addIMEventListener(new IMEventListener() {
            @Override
            public void onNewMessage(V2TIMMessage msg) {

                // Messages that TencentMessageUtils reports as having no unread number are ignored
                // entirely.
                if (TencentMessageUtils.isNotHaveUnNumber(msg))
                    return;
                // While a ChatActivity is on top, the message is only broadcast, not saved; the
                // chat screen is assumed to show it.
                if (ActivityUtils.isActivityTop(ChatActivity.class, activity)) {
                    UnreadMessagesVo unreadMessagesVo = TencentMessageUtils.getUnreadMessagesVo(msg, 0);
                    EventBus.getDefault().post(new ReceiveNewMessageNotSaveEvent(unreadMessagesVo));
                } else {
                    UnreadMessagesVo unreadMessagesVo = TencentMessageUtils.getUnreadMessagesVo(msg);
                    // An order id other than "0" is stored in TRTCAVCallImpl.idOrder for a later
                    // audio or video call.
                    String orderId = TencentMessageUtils.getAVCallOrderId(msg);
                    if (!"0".equals(orderId)) {
                        TRTCAVCallImpl.idOrder = orderId;
                    }
                    //通知铃声-不在前台
                    if (!AppUtils.isAppForeground(activity)) {

                        Intent intent;
                        if (activity.isLogin()) {
                            intent = new Intent(activity, HomeActivity.class);
                        } else {
                            intent = new Intent(activity, SplashActivity.class);
                        }
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        NotificationUtils.getInstance(activity).setNotification(msg.getUserID(), TencentMessageUtils.getRecordNotificationNumber(), ProjectConfig.getLesseeName(), TencentMessageUtils.getLastMsg(msg), intent);
                    }
                    // Outside the chat screen, each counted message is saved and uploaded as
                    // unread and then broadcast, whether or not a notification was shown.
                    UnreadMessagesManage.getInstance(activity).saveAndUpload(unreadMessagesVo);
                    EventBus.getDefault().post(new ReceiveNewMessageEvent(unreadMessagesVo));
                }
            }

            @Override
            public void onForceOffline() {
                super.onForceOffline();
                // If no activity is on top, nothing is cleared and no dialog appears.
                Activity topActivity = ActivityUtils.getTopActivity();
                if (topActivity != null) {
                    //清除缓存-跳到登陆界面
                    AppUtils.clearCacheApp(topActivity);
                    AppUtils.getLogoutDialog(topActivity, "当前登陆状态已失效，请重新登陆！");
                }
            }

            @Override
            public void onUserSigExpired() {
                super.onUserSigExpired();
                // Fetches fresh credentials and logs in again through getImInfoDetail.
                getImInfoDetail();
            }


        });

    }

    /**
     * Asks for the runtime permissions in one call; the permission set depends on the API level
     * and target SDK.
     */
    public void initPermission() {
        // 权限请求
        String[] permission;
        // API level 31 and above add the Bluetooth runtime permissions. Above 28, background location
        // is asked for only when the target SDK is also above 28.
        if (Build.VERSION.SDK_INT >= 31) {
            permission = new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.CAMERA,
                    android.Manifest.permission.BLUETOOTH_CONNECT,
                    android.Manifest.permission.BLUETOOTH_SCAN,
                    android.Manifest.permission.BLUETOOTH_ADVERTISE,
                    android.Manifest.permission.ACCESS_BACKGROUND_LOCATION

            };
        } else if (Build.VERSION.SDK_INT > 28 && (activity.getApplicationInfo().targetSdkVersion > 28)) {
            permission = new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.CAMERA,
                    android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
            };
        } else {
            permission = new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.CAMERA
            };
        }
        // A rejection does nothing here, so the app goes on with whatever was granted.
        PermissionUtil.checkMultiple(activity, new PermissionCallback() {
            @Override
            public void reject(boolean ifPositive) {

            }

        },permission);
    }

    /**
     * Swaps tab 0 between its normal view (left pair) and the back-to-top view (right pair) with
     * enter and exit animations. It only animates when the target pair is currently GONE, so
     * repeated scroll events in the same state do nothing.
     */
    private void setHomeTabStatus() {
        List<View> viewList = navigationBar.getTabList();
        // Returns early before the bar has built its tabs, because the get(0) calls below need
        // them.
        if (viewList == null || viewList.size() <= 0) {
            return;
        }
        TextView tvRight = navigationBar.getTextViewList2().get(0);
        ImageView imgRight = navigationBar.getImageViewList2().get(0);
        TextView tvLeft = navigationBar.getTextViewList().get(0);
        ImageView imgLeft = navigationBar.getImageViewList().get(0);

        // The back-to-top icon, text and colour are set on each call, even when no switch happens.
        imgRight.setImageResource(R.drawable.ic_home_go_top);
        tvRight.setText("返回顶部");
        tvRight.setTextColor(activity.getResources().getColor(R.color.COLOR_BLUE_59A9FF));
        if (showGoTop) {
            if (tvRight.getVisibility() == View.GONE) {
                final Animation anim = AnimationUtils.loadAnimation(activity, R.anim.home_top_enter);
                final Animation anim2 = AnimationUtils.loadAnimation(activity, R.anim.home_top_enter);

                final Animation anim3 = AnimationUtils.loadAnimation(activity, R.anim.home_top_exit);
                final Animation anim4 = AnimationUtils.loadAnimation(activity, R.anim.home_top_exit);

                tvRight.setVisibility(View.VISIBLE);
                imgRight.setVisibility(View.VISIBLE);

                tvRight.startAnimation(anim2);
                imgRight.startAnimation(anim);

                tvLeft.startAnimation(anim4);
                imgLeft.startAnimation(anim3);

                // The normal pair is set GONE when its exit animation ends, so both pairs are
                // visible during the transition.
                anim4.setAnimationListener(new CustomAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        tvLeft.setVisibility(View.GONE);
                        imgLeft.setVisibility(View.GONE);
                    }
                });
            }
        } else {
            if (tvLeft.getVisibility() == View.GONE) {
                final Animation anim = AnimationUtils.loadAnimation(activity, R.anim.home_top_enter);
                final Animation anim2 = AnimationUtils.loadAnimation(activity, R.anim.home_top_enter);

                final Animation anim3 = AnimationUtils.loadAnimation(activity, R.anim.home_top_exit);
                final Animation anim4 = AnimationUtils.loadAnimation(activity, R.anim.home_top_exit);

                tvLeft.setVisibility(View.VISIBLE);
                imgLeft.setVisibility(View.VISIBLE);

                tvLeft.startAnimation(anim2);
                imgLeft.startAnimation(anim);

                tvRight.startAnimation(anim4);
                imgRight.startAnimation(anim3);

                // This listener is on an enter animation of the normal pair rather than on an exit
                // one; both come from the same resources and start together, so the back-to-top
                // pair is hidden as the switch finishes.
                anim.setAnimationListener(new CustomAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        tvRight.setVisibility(View.GONE);
                        imgRight.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    /**
     * Fetches the IM credentials, stores them in CommonApplication's static fields, initialises
     * the SDK and logs in. Server failures and login failures are both ignored.
     */
    public void getImInfoDetail() {
        HttpReqHelper.reqHttpResBean(activity, mModel.getImInfoDetail(),
                new HttpReqCallback<ImInfoDetailEntity>() {

                    @Override
                    public void onFailure(String failCode, String failMsg, boolean showToast) {
                    }

                    @Override
                    public void onSuccess(final ImInfoDetailEntity imInfoDetailEntity) {
                        if (imInfoDetailEntity != null) {
                            // The static fields are written before init and login, so other code
                            // reading CommonApplication sees the new values.
                            CommonApplication.imAppId = imInfoDetailEntity.getImAppId();
                            CommonApplication.imUserIdentifier = imInfoDetailEntity.getImUserIdentifier();
                            CommonApplication.imUserSig = imInfoDetailEntity.getImUserSig();
                            CommonApplication.imIdOrder = imInfoDetailEntity.getImIdOrder();
                            TimLoginUtils.getInstance().initTimSDK(activity, CommonApplication.imAppId, true);
                            TimLoginUtils.getInstance().login(imInfoDetailEntity.getImUserIdentifier(), imInfoDetailEntity.getImUserSig(), new TimLoginUtils.OnIMLoginListener() {
                                @Override
                                public void onSuccess() {
                                    // Only after a successful login is the call profile set and
                                    // the push token prepared, using the same identifier and
                                    // signature.
                                    UserModel userModel = new UserModel();
                                    userModel.userId = imInfoDetailEntity.getImUserIdentifier();
                                    userModel.userSig = imInfoDetailEntity.getImUserSig();
                                    ProfileManager.getInstance().setUserModel(userModel);
                                    ThirdPushTokenMgr.getInstance().prepareThirdPushToken(activity.getBaseContext());

                                }

                                @Override
                                public void onFail(int code, String msg) {
                                }

                                @Override
                                public void onLoginIng() {
                                }

                                @Override
                                public void onStart() {
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Can be called more than once: a receiver that is already registered is unregistered first,
     * so only one is active.
     */
    public void initReceiver() {
        if (mBleReceiver != null) {
            activity.unregisterReceiver(mBleReceiver);
        }
        mBleReceiver = new BleReceiver();
        IntentFilter bleFilter = new IntentFilter();
        // Listens only for adapter on/off changes; the receiver reports them through the listener
        // set below.
        bleFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        activity.registerReceiver(mBleReceiver, bleFilter);

        mBleReceiver.setBleStateListener(new BleStateListener() {
            @Override
            public void bleOpen() {
                EventBusUtils.post(new MessageEvent(213));
            }

            @Override
            public void bleClose() {
                EventBusUtils.post(new MessageEvent(214));
                // Turning Bluetooth off also stops any running scan, besides posting event 214.
                AustrieeBleManager.getInstance().stopScan();
            }
        });

    }

    public void initNetErrorListener() {
        // Replaces any earlier listener on NetworkChange with this presenter's handler.
        NetworkChange.getInstance().setOnNetWorkChange(home_onChange);
    }

    private NetworkChange.OnNetWorkChange home_onChange = new NetworkChange.OnNetWorkChange() {
        @Override
        public void onChange(int netMobile, int type, int subType, int netWorkState, int noticeStatus) {
            // Every network change re-evaluates the error bar for the current tab.
            showNetErr();
        }
    };

    /**
     * Wires scanning to connecting: each result is matched against the bound meters stored in
     * SharedPreferenceUtils, keyed by device address, and the connect callback then loads the
     * matched meter's EquipmentVo.
     */
    public void initBleScanListener() {
        AustrieeBleManager.getInstance().setScanCallback(new ScanCallback() {
            @Override
            public void onScanStarted() {
                Loger.i("HomeActivity onScanStarted");
                if (homeFragment != null && homeFragment.getTv_statesBluetooth() != null) {
                    HashMap<String, String> bindingEquipments = SharedPreferenceUtils.getBindingEquipments();
                    // The bind prompt appears only for a step lessee with no bound meters. It also
                    // sends 7 so that any sync banner is hidden.
                    if (stepLessee && bindingEquipments.size() <= 0) {

                        homeFragment.getLl_startBluetooth().setVisibility(View.VISIBLE);
                        homeFragment.getTv_startBluetooth().setVisibility(View.VISIBLE);
                        homeFragment.getTv_statesBluetooth().setText("您当前未绑定血压计");
                        homeFragment.getTv_startBluetooth().setText("去绑定");
                        handler.sendEmptyMessage(7);
                    }
                }
            }

            @Override
            public void onScanning(BluetoothPeripheral peripheral) {
                Loger.i("HomeActivity onScanStarted");
                if (isConnecting) {
                    return;
                }
                isConnecting = true;
                // Example: if the bound map has the key "AA:BB:CC:DD:EE:FF" and the peripheral
                // reports the same address, the scan stops and a connection starts. With no match,
                // scanning simply continues.
                for (Map.Entry<String, String> entry : SharedPreferenceUtils.getBindingEquipments().entrySet())
                {
                    if (TextUtils.equals(entry.getKey(), peripheral.getAddress())) {
                        AustrieeBleManager.getInstance().stopScan();
                        AustrieeBleManager.getInstance().startConnect(peripheral);
                        break;
                    }
                }
                // Reset after the loop, so the guard only blocks results that arrive during one
                // match attempt.
                isConnecting = false;
            }

            @Override
            public void onScanFinished(int scanResult) {
            }
        });
        AustrieeBleManager.getInstance().setConnectCallback(new ConnectCallback() {
            @Override
            public void onStartConnect() {
                Loger.i("HomeActivity onScanStarted");
            }

            @Override
            public void onConnectSuccess(BluetoothPeripheral peripheral) {
                //连接成功
                EventBusUtils.post(new MessageEvent(220));
                // After connecting, the start row is hidden and the banner is shown without the
                // spinner; case 6 later sets its text.
                if (homeFragment != null && homeFragment.getTv_statesBluetooth() != null) {
                    homeFragment.getLl_startBluetooth().setVisibility(View.GONE);
                }

                if (homeFragment != null && homeFragment.getLl_bluetooth() != null) {
                    homeFragment.getLl_bluetooth().setVisibility(View.VISIBLE);
                    homeFragment.getIv_bluetoothImg().setVisibility(View.GONE);
                }



                // The map value is the meter's JSON, parsed into equipmentVo for parseData. If the
                // address is not in the map, the previous equipmentVo is kept.
                for (Map.Entry<String, String> entry : SharedPreferenceUtils.getBindingEquipments().entrySet())
                {
                    if (TextUtils.equals(entry.getKey(), peripheral.getAddress())) {
                        equipmentVo = GsonUtils.getInstance().formJson(entry.getValue(), EquipmentVo.class);
                        break;
                    }
                }
            }

            @Override
            public void onConnectFail(BluetoothPeripheral peripheral, HciStatus status) {

            }
        });
    }

    /**
     * Passes the request on to the home fragment; nothing happens before initNavigation has
     * created it.
     */
    public void updateBLEStatus() {
        if (homeFragment != null) {
            homeFragment.updateBLEStatus();
        }
    }

    private void showNetErr() {
        navigationBar.showNetErr(true);
        boolean isAvailable = NetWorkUtils.isNetworkAvailable();
        // The error bar stays visible only when there is no network and the home tab is current;
        // on every other tab it is hidden.
        if (!isAvailable && tabIndex == 0) {
            navigationBar.showNetErr(true);
        } else {
            navigationBar.showNetErr(false);
        }
    }

    /**
     * Called after a meter is unbound. It acts only when no bound meters remain; step lessees then
     * get the bind prompt, the scan is stopped and the banner is hidden.
     */
    public void unbindSuccess() {
        if (SharedPreferenceUtils.getBindingEquipments().size() <= 0) {
            if (homeFragment != null && homeFragment.getLl_startBluetooth() != null) {
                if (stepLessee) {
                    homeFragment.getLl_startBluetooth().setVisibility(View.VISIBLE);
                    homeFragment.getTv_statesBluetooth().setText("您当前未绑定血压计");
                    homeFragment.getTv_startBluetooth().setText("去绑定");
                    AustrieeBleManager.getInstance().stopScan();
                    handler.sendEmptyMessage(7);
                } else {
                    Loger.i("CCCCCCCCCCCCCCCCCCC");
                    // For other lessees the row is just hidden when the last meter is gone.
                    homeFragment.getLl_startBluetooth().setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Only queues message 8, which shows the enable prompt if Bluetooth is off.
     */
    public void loginSuccess() {
        handler.sendEmptyMessage(8);
    }

    /**
     * Only queues message 5, which adjusts the banner; this class starts no scan here.
     */
    public void startScan() {
        handler.sendEmptyMessage(5);
    }

    /**
     * Packs every record held in SocketBluetoothManage into one JSON SocketBluetoothVo and sends
     * it to the Bluetooth socket endpoint. The listener gets the success or failure result.
     */
    private void sendBluetooth(TcpClientUtils.TcpListener tcpListener) {
        List<HistoryRecordsBeanVo> list = SocketBluetoothManage.getAllList();
        SocketBluetoothVo equipmentBean = new SocketBluetoothVo();
        equipmentBean.cdBdMd = "gxy";
        equipmentBean.cdTet = "gxy";
        equipmentBean.historyRecords = list;
        // A null or empty list gives a count of 0; otherwise the count is the list size, so it
        // always matches historyRecords.
        equipmentBean.totalCount = EmptyUtils.isEmpty(list) ? 0 : list.size();
        TcpClientUtils.startClient(HttpInterface.BLUETOOTH_SOCKET_URL, HttpInterface.BLUETOOTH_SOCKET_PORT, GsonUtils.getInstance().toJson(equipmentBean), tcpListener);
    }

    private void startAnimation() {
        // The linear interpolator keeps the rotation at a constant speed instead of the resource's
        // default easing.
        Animation operatingAnim = AnimationUtils.loadAnimation(activity, R.anim.rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        homeFragment.getIv_bluetoothImg().startAnimation(operatingAnim);
    }


    /**
     * Decodes one measurement packet from a MessageEvent holding a byte array. It builds a text
     * entry, drops exact repeats, stores a HistoryRecordsBeanVo for the connected meter and sends
     * message 2 to start the sync.
     */
    public void parseData(MessageEvent event) {
        Loger.i("获得了血压数据");
        byte[] bpiData = (byte[]) event.getMsg();
        if (bpiData == null || bpiData.length < 1)
            return;
        byte flag = bpiData[0];

        // Flag bits: 0x01 selects kPa over mmHg, and 0x02, 0x04, 0x08 and 0x10 mark optional
        // timestamp, pulse rate, user id and status fields that follow in that order.
        boolean timestamp_flag = (flag & 0x02) > 0;
        boolean pulserate_flag = (flag & 0x04) > 0;
        boolean userid_flag = (flag & 0x08) > 0;
        boolean measurement_status_flag = (flag & 0x10) > 0;
        boolean unit = (flag & 0x01) > 0;

        // Example: flag 0x06 has a timestamp and pulse, so 7 + 7 + 2 = 16 bytes are needed.
        // Shorter packets are dropped before any index is read.
        int requiredLength = 7 + (timestamp_flag ? 7 : 0) + (pulserate_flag ? 2 : 0)
                + (userid_flag ? 1 : 0) + (measurement_status_flag ? 2 : 0);
        if (bpiData.length < requiredLength)
            return;

        String unit_string = unit ? "kPa" : "mmHg";
        short systolicValue;
        short diastolicValue;
        short meanApValue;

        byte[] flagByte = new byte[2];
        // Bytes 1 to 6 hold systolic, diastolic and mean pressure as little-endian 16-bit values.
        // Example: bytes 0x78 0x00 give 120. The two-byte buffer is reused for each field.
        System.arraycopy(bpiData, 1, flagByte, 0, 2);
        ByteBuffer bb = ByteBuffer.wrap(flagByte);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        systolicValue = bb.getShort();

        System.arraycopy(bpiData, 3, flagByte, 0, 2);
        bb = ByteBuffer.wrap(flagByte);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        diastolicValue = bb.getShort();

        System.arraycopy(bpiData, 5, flagByte, 0, 2);
        bb = ByteBuffer.wrap(flagByte);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        meanApValue = bb.getShort();

        Loger.i("[LOG_OUT]" + "systolicValue" + ":" + systolicValue + " " + unit_string);
        Loger.i("[LOG_OUT]" + "diastolicValue" + ":" + diastolicValue + " " + unit_string);
        Loger.i("[LOG_OUT]" + "meanApValue" + ":" + meanApValue + " " + unit_string);


        int stampIndex;
        String time_stamp;
        if (timestamp_flag) {
            stampIndex = 7;

            // Timestamp layout: year as a little-endian short at 7 and 8, then month, day, hour,
            // minute and second in bytes 9 to 13. Together that is seven bytes, so the next field
            // starts at 14.
            System.arraycopy(bpiData, 7, flagByte, 0, 2);
            bb = ByteBuffer.wrap(flagByte);
            bb.order(ByteOrder.LITTLE_ENDIAN);
            short year = bb.getShort();
            int month = bpiData[9];
            int day = bpiData[10];
            int hour = bpiData[11];
            int minute = bpiData[12];
            int second = bpiData[13];

            // Zero-padded to the form yyyy-MM-dd HH:mm:ss, which the zero-date check below depends
            // on.
            String yearString = String.format("%1$04d", year);
            String monthString = String.format("%1$02d", month);
            String dayString = String.format("%1$02d", day);
            String DateTimeString = yearString + "-" + monthString + "-" + dayString;

            String hourString = String.format("%1$02d", hour);
            String minuteString = String.format("%1$02d", minute);
            String secondString = String.format("%1$02d", second);
            String TimeDataString = hourString + ":" + minuteString + ":" + secondString;

            time_stamp = DateTimeString + " " + TimeDataString;
            Loger.i("[LOG_OUT]" + "Timestamp Data" + ":" + time_stamp);
            stampIndex += 7;
        } else {
            // Without a timestamp the text holds "----" and the optional fields start at index 7.
            time_stamp = "----";
            stampIndex = 7;
        }

        String pulseRateString;
        if (pulserate_flag) {
            // stampIndex moves on by each optional field's width, so pulse, user id and status are
            // read from the right offset whatever flags came before them.
            System.arraycopy(bpiData, stampIndex, flagByte, 0, 2);
            stampIndex += 2;
            bb = ByteBuffer.wrap(flagByte);
            bb.order(ByteOrder.LITTLE_ENDIAN);
            short pulrate = bb.getShort();
            pulseRateString = Short.toString(pulrate);
            Loger.i("[LOG_OUT]" + "PulseRate Data" + ":" + pulseRateString);
        } else {
            pulseRateString = "----";
        }
        byte userID;
        if (userid_flag) {
            // The user id is only logged, but it still moves the index so the status field is read
            // correctly.
            userID = bpiData[stampIndex];
            stampIndex += 1;
            String UserIDString = String.valueOf(userID);
            Loger.i("[LOG_OUT]" + "UserID Data" + ":" + UserIDString);
        }

        String measurement_status_string;
        if (measurement_status_flag) {

            System.arraycopy(bpiData, stampIndex, flagByte, 0, 2);
            bb = ByteBuffer.wrap(flagByte);
            bb.order(ByteOrder.LITTLE_ENDIAN);
            short measurement_status = bb.getShort();

            // Example: status 0x0001 becomes "0001"; the raw flag is written as two hex digits, so
            // 0x06 becomes "06".
            measurement_status_string = String.format("%1$04x", measurement_status);
            Loger.i("[LOG_OUT]" + "MeasurementStatus Data" + ":" + measurement_status_string);
        } else {
            measurement_status_string = "----";
        }


        Log.d("OFFFFF", "Add history");
        StringBuilder stringBuilder = new StringBuilder();
        String entry;
        // Entry form: time, systolic, diastolic, mean, pulse, flag, status, joined by commas.
        // GainBTDataUtils.getblueData parses this text, so the order must match.
        stringBuilder.append(time_stamp).
                append(",").append(systolicValue).
                append(",").append(diastolicValue).
                append(",").append(meanApValue).
                append(",").append(pulseRateString).
                append(",").append(String.format("%1$02x", flag)).
                append(",").append(measurement_status_string);
        entry = stringBuilder.toString();
        // The check uses the entry before the date is replaced, so a repeat of a zero-dated packet
        // is caught even though the current time differs.
        if (entry.equals(lastBpiItem)) {
            return;
        }
        lastBpiItem = entry;
        Loger.i("entry==" + entry);

        // 设备未设置时间时使用当前时间
        if (entry.contains("0000-00-00 00:00:00")) {


            // Example: an entry starting with "0000-00-00 00:00:00" gets the current time from
            // DateUtils.getNowTime in its place.
            entry = entry.replace("0000-00-00 00:00:00", DateUtils.getNowTime());
        }

        BloodData bloodData = GainBTDataUtils.getblueData(entry);
        String idPern = activity.getIdPern();
        String idAccount = SharedPreferenceUtils.getString(Globe.SP_IDACCOUNT, "");
        // The meter's stored address with colons removed, e.g. "AA:BB:CC" becomes "AABBCC",
        // identifies the device in the record. equipmentVo must already be set by
        // onConnectSuccess.
        HistoryRecordsBeanVo historyRecordsBeanVo = new HistoryRecordsBeanVo(equipmentVo.cdSph.replace(":", ""),
                equipmentVo.getName(), bloodData.getLow(), idPern, bloodData.getRate(), bloodData.getHigh(), bloodData.getCreatetime(), idAccount);
        // A record is saved only if no record with the same medicalRecordId exists yet; message 2
        // is sent either way, so the upload runs even when nothing new was saved.
        if (!SocketBluetoothManage.isExist(historyRecordsBeanVo.medicalRecordId))
            historyRecordsBeanVo.save();
        handler.sendEmptyMessage(2);

    }

}
