/*
 * Hosts the bottom-tab home screen and routes app events to it. loadData builds four tabs, checks
 * for updates, and hands setup of IM, permissions, broadcast receivers, and the network-error and
 * Bluetooth scan listeners to HomeMainPresenter. It also acts on push extras in the launch intent,
 * and onNewIntent repeats that for later intents. EventBus subscribers switch tabs, set or clear
 * the badge on tab 1, and forward Bluetooth and unbind events to the presenter. A
 * shared-preference flag is set true whenever the layout is requested and false in onDestroy, and
 * AppApplication also clears it on an uncaught exception.
 */
package com.selsalor.jzgx.patients;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.base.BaseWebViewActivity;
import com.selsalor.jzgx.patients.common.bean.UpdateMsgCenterBottomTabEvent;
import com.selsalor.jzgx.patients.common.ble.manager.AustrieeBleManager;
import com.selsalor.jzgx.patients.common.entity.LoginEvent;
import com.selsalor.jzgx.patients.common.entity.LogoutEvent;
import com.selsalor.jzgx.patients.common.http.HttpInterface;
import com.selsalor.jzgx.patients.common.http.update.presenter.UpdatePresenter;
import com.selsalor.jzgx.patients.common.http.update.view.IUpdateView;
import com.selsalor.jzgx.patients.common.route.module.CommonIntent;
import com.selsalor.jzgx.patients.common.route.module.DoctorIntent;
import com.selsalor.jzgx.patients.common.route.module.HomeIntent;
import com.selsalor.jzgx.patients.common.utils.ActivityUtils;
import com.selsalor.jzgx.patients.common.utils.SharedPreferenceUtils;
import com.selsalor.jzgx.patients.common.utils.event.MessageEvent;
import com.selsalor.jzgx.patients.common.widget.navigation.CustomNavigationBar;
import com.selsalor.jzgx.patients.jpush.JPushMsgEntity;
import com.selsalor.jzgx.patients.moudle_doctor.activity.MedicationRemindActivity;
import com.selsalor.jzgx.patients.moudle_home.bloodPressure.BloodPressureMonitoringActivity;
import com.selsalor.jzgx.patients.presenter.HomeMainPresenter;
import com.selsalor.jzgx.patients.view.IHomeMainView;

import me.jessyan.autosize.AutoSizeCompat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity implements IUpdateView, IHomeMainView {

    private CustomNavigationBar navigationBar;
    private UpdatePresenter updatePresenter;
    private HomeMainPresenter mPresenter;

    @Override
    public int getLayoutId() {
        // The flag is set whenever the layout id is requested. It is reset in onDestroy and by the
        // crash handler in AppApplication.
        SharedPreferenceUtils.putBoolean("gxyMainActivity_Create", true);
        return R.layout.activity_home;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        navigationBar = (CustomNavigationBar) findViewById(R.id.navigationBar);
    }

    @Override
    public void loadData() {
        hiddenTitleBar();

        // The three arrays are passed together and line up by index: entry i gives the label, the
        // unselected icon and the selected icon of tab i. Adding a tab therefore means adding to
        // all three at the same position.
        String[] txts = {getString(R.string.tab_home), getString(R.string.tab_message), getString(R.string.tab_news), getString(R.string.tab_me)};
        int[] normalDrawables = {R.drawable.icon_main_home_no, R.drawable.icon_main_message_no, R.drawable.icon_main_information_no, R.drawable.icon_main_mine_no};
        int[] checkDrawables = {R.drawable.icon_main_home_yes, R.drawable.icon_main_message_yes, R.drawable.icon_main_information_yes, R.drawable.icon_main_mine_yes};

        // mPresenter stays null until loadData runs, which is why onActivityResult, onDestroy and
        // the event handlers test it before use.
        mPresenter = new HomeMainPresenter(this, this);
        mPresenter.initHandler();
        mPresenter.initNavigation(navigationBar, txts, normalDrawables, checkDrawables);
        //检测版本更新
        checkUpdate();
        //初始化IM
        mPresenter.initImListener();
        //初始化权限
        mPresenter.initPermission();
        //处理推送消息
        parseJpushMsg(getIntent());
        //注册广播接收器
        mPresenter.initReceiver();
        //网络错误事件监听
        mPresenter.initNetErrorListener();
        //蓝牙扫描监听
        mPresenter.initBleScanListener();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUnreadMessages(UpdateMsgCenterBottomTabEvent event) {
        // The count goes to the badge of tab 1, which is the message tab in the order built in
        // loadData.
        if (event != null)
            navigationBar.setMsgPointCount(1, event.count);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 256 refreshes the Bluetooth status. The result code is not checked, so
        // a cancelled result also triggers the refresh.
        if (requestCode == 256 && mPresenter != null) {
            mPresenter.updateBLEStatus();
        }
    }

    private void checkUpdate() {
        // The update presenter is created once and reused on later calls.
        if (updatePresenter == null) {
            updatePresenter = new UpdatePresenter(this, this);
        }

        updatePresenter.checkUpdate(false, false, false);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        parseJpushMsg(intent);
    }

    /**
     * 跳转JPush处理
     *
     * @param intent JPush消息
     */
    public static void parseJpushMsg(Intent intent) {
        if (intent == null)
            return;

        String cdMsg = intent.getStringExtra("cdMsg");
        String bizId = intent.getStringExtra("idBiz");
        if (TextUtils.isEmpty(cdMsg))
            return;

        if (JPushMsgEntity.isMedicRemindMsg(cdMsg)) {
            // Checking the top activity avoids stacking a second copy of a screen that is already
            // showing. For example, a medication reminder push that arrives while
            // MedicationRemindActivity is on top does nothing.
            if (ActivityUtils.getTopActivity() instanceof MedicationRemindActivity) {
                //do nothing
            } else {
                DoctorIntent.openMedicationRemindActivity();
            }

        } else if (JPushMsgEntity.isBloodPressureMsg(cdMsg)) {
            if (ActivityUtils.getTopActivity() instanceof BloodPressureMonitoringActivity) {
                //do nothing
            } else {
                HomeIntent.openBloodPressureMonitoringActivity();
            }

        } else if (JPushMsgEntity.isScreenReportMsg(cdMsg)) {
            // Any BaseWebViewActivity on top blocks the report, even one showing a different page.
            if (ActivityUtils.getTopActivity() instanceof BaseWebViewActivity) {
                //do nothing
            } else {
                CommonIntent.openBaseWebViewActivity(HttpInterface.getScreenReportUrl(), "继发性高血压初筛报告", bizId);//进入报告详情
            }
        }
    }


    @Override
    public void onBackPressed() {
        // This calls the inherited no-argument exit, not the exit(LogoutEvent) subscriber below,
        // and it does not call super.onBackPressed.
        exit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        SharedPreferenceUtils.putBoolean("gxyMainActivity_Create", false);

        // The scanner is a shared singleton that outlives this activity, so the scan is stopped
        // explicitly here.
        AustrieeBleManager.getInstance().stopScan();

        if (mPresenter != null) {
            mPresenter.onDetachedView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exit(LogoutEvent event) {
        // Only the tab 1 badge is cleared on logout.
        navigationBar.clearMsgPoint(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginEvent event) {
        if (mPresenter != null) {
            mPresenter.loginSuccess();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(MessageEvent event) {
        final int type = event.getType();

        // Codes 225 and 211 switch to tab 0 and tab 2. The other listed codes go to the presenter,
        // and 230 sets up the scan listener again as loadData first did. Unlisted codes are
        // ignored.
        if (type == 224) {
            if (mPresenter != null)
                mPresenter.unbindSuccess();
        } else if (type == 225) {
            navigationBar.selectTab(0);
        } else if (type == 226) {
            if (mPresenter != null)
                mPresenter.startScan();
        } else if (type == 227) {
            if (mPresenter != null)
                mPresenter.parseData(event);
        } else if (type == 230) {
            if (mPresenter != null)
                mPresenter.initBleScanListener();
        } else if (type == 211) {
            navigationBar.selectTab(2);
        }
    }

    @Override
    protected boolean eventBusEnable() {
        // The @Subscribe methods in this class receive events only while the activity is
        // registered with EventBus, and returning true asks the base class for that registration.
        return true;
    }

    //每次获取资源时按设计稿高度重新适配屏幕密度
    @Override
    public Resources getResources() {
        // runOnUiThread runs the conversion at once on the main thread but only queues it from
        // other threads, so a background caller gets the resources before they are converted. The
        // false argument bases the conversion on height rather than width.
        runOnUiThread(() -> AutoSizeCompat.autoConvertDensity(super.getResources(), 667, false));
        return super.getResources();
    }

    @Override
    public void updateTip(boolean isForced, String icons) {

    }
}
