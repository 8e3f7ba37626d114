/*
 * Shows the launch screen with branding taken from ProjectConfig, waits two seconds and then
 * routes the user. While the first-launch flag is still set, it reveals a privacy panel: its
 * accept button starts the guide screen and its cancel button just closes this screen. Otherwise
 * it runs initUM and opens the main screen directly. When isStepLessee is true, it also moves a
 * device address stored under an older key into the binding-equipment store. The timer
 * subscription is kept so that onDestroy can cancel it.
 */
package com.selsalor.jzgx.patients.moudle_loading;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.selsalor.jzgx.patients.common.CommonApplication;
import com.selsalor.jzgx.patients.common.bluetooth.EquipmentVo;
import com.selsalor.jzgx.patients.common.bluetooth.SPUtil;
import com.selsalor.jzgx.patients.common.constant.ProjectConfig;
import com.selsalor.jzgx.patients.common.http.HttpInterface;
import com.selsalor.jzgx.patients.common.route.module.CommonIntent;
import com.selsalor.jzgx.patients.common.route.module.LoadingIntent;
import com.selsalor.jzgx.patients.common.route.module.MainIntent;
import com.selsalor.jzgx.patients.common.utils.ActivityUtils;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.FileUtil;
import com.selsalor.jzgx.patients.common.utils.GsonUtils;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.common.utils.SharedPreferenceUtils;
import com.selsalor.jzgx.patients.common.utils.StatuBarUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 启动图界面
 *
 */
public class SplashActivity extends FragmentActivity implements View.OnClickListener {

    private LinearLayout llPrivacy;
    private AppCompatTextView tvCancel;
    private AppCompatTextView tvSubmit, tvAgreement1, tvAgreement2;
    private AppCompatTextView tv_deal_notice;
    private ImageView ivSplash0,ivSplash1,ivSplash2;
    private Disposable timerDisposable;

    /**
     * These are routing codes emitted after the delay and consumed by gotoNext: GOTO_LEAD shows
     * the privacy panel, and GOTO_HOME goes straight to the main screen.
     */
    private final static int GOTO_LEAD = 0;
    private final static int GOTO_HOME = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉Activity的标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StatuBarUtils.hideBar(this);

        setContentView(R.layout.loading_activity_splash);
        // Registers this screen in the shared activity stack; onDestroy removes it again.
        ActivityUtils.onLineActivityList.push(this);


        llPrivacy = (LinearLayout) findViewById(R.id.ll_privacy);
        tvAgreement1 = (AppCompatTextView) findViewById(R.id.tvAgreement1);
        tvAgreement2 = (AppCompatTextView) findViewById(R.id.tvAgreement2);
        tv_deal_notice = (AppCompatTextView) findViewById(R.id.tv_deal_notice);
        tvCancel = (AppCompatTextView) findViewById(R.id.tvCancel);
        tvSubmit = (AppCompatTextView)findViewById(R.id.tvSubmit);
        ivSplash0 = (ImageView)findViewById(R.id.iv_splash0);
        ivSplash1 = (ImageView)findViewById(R.id.iv_splash1);
        ivSplash2 = (ImageView)findViewById(R.id.iv_splash2);

        tvCancel.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        tvAgreement1.setOnClickListener(this);
        tvAgreement2.setOnClickListener(this);

        loadData();
    }

    private void loadData() {
        ivSplash0.setImageResource(ProjectConfig.getLesseeSplashIcon());
        tvAgreement1.setText(ProjectConfig.getLesseeAgreement(false));
        tv_deal_notice.setText(ProjectConfig.getLesseeSplashNotice());
        // These visibility values come straight from ProjectConfig, and the step branch below
        // overrides both.
        ivSplash1.setVisibility(ProjectConfig.getLesseeSplashIcon1());
        ivSplash2.setVisibility(ProjectConfig.getLesseeSplashIcon2());
        if(ProjectConfig.isStepLessee()){
            ivSplash1.setVisibility(View.GONE);
            ivSplash2.setVisibility(View.VISIBLE);
            ivSplash2.setBackgroundResource(R.drawable.ic_splash_step_bottom);

            EquipmentVo object;
            // Migrates a device address stored under the "bleBda" key. The address is reformatted
            // by AppUtils.getStrList, placed into an equipment record built from the bundled JSON
            // template, and saved as a binding. The old key is then cleared so the migration runs
            // only once; an empty or missing value skips it.
            String bleBda = (String) SPUtil.getOtherInfo(CommonApplication.getInstance()).getValue("bleBda", String.class);
            if(!TextUtils.isEmpty(bleBda)){
                //如果存在，把旧的有关数据转移
                bleBda = AppUtils.getStrList(bleBda, 2);
                String json = FileUtil.getFromAssets(CommonApplication.getInstance(), "omron.json");
                object = GsonUtils.getInstance().formJson(json, EquipmentVo.class);
                object.cdSph = bleBda;
                SharedPreferenceUtils.putBindingEquipments(bleBda, GsonUtils.getInstance().toJson(object));
                SPUtil.getOtherInfo(SplashActivity.this).setValue("bleBda", "");
            }
        }

        //延迟2秒后跳转下个页面
        timerDisposable = Observable.timer(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Long, ObservableSource<Integer>>() {

                    // Because of observeOn, this runs on the main thread once the delay has
                    // elapsed; it reads the first-launch flag only at that point, and
                    // GuideActivity clears that flag.
                    @Override
                    public ObservableSource<Integer> apply(Long aLong) throws Exception {

                        if (SharedPreferenceUtils.getIsFist()) {
                            return Observable.just(GOTO_LEAD);
                        } else {
                            return Observable.just(GOTO_HOME);
                        }
                    }
                })
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        gotoNext(integer);
                    }
                }, new Consumer<Throwable>() {
                    // Errors are swallowed, so a failure leaves the splash screen showing with no
                    // routing.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
    }

    private void gotoNext(int nextPage) {
        if (nextPage == GOTO_LEAD) {
            // The privacy panel stays until the user accepts or cancels in onClick; nothing else
            // moves on from here.
            llPrivacy.setVisibility(View.VISIBLE);
        } else {
            CommonApplication.initUM(SplashActivity.this);
            MainIntent.openMainActivity();
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Fast repeat taps are dropped.
        if (OneClickUtils.isFastClick()) {
            return;
        }
        final int i = v.getId();
        if (i == R.id.tvSubmit) {
            // Accepting runs the same initUM setup as the returning-user path before the guide
            // starts.
            CommonApplication.initUM(SplashActivity.this);
            finish();
            LoadingIntent.startGuideActivity();

        } else if (i == R.id.tvCancel) {
            finish();

        } else if (i == R.id.tvAgreement1) {
            // The link stays disabled until onResume re-enables it when the user comes back from
            // the web page, so a double tap cannot open a second page.
            tvAgreement1.setEnabled(false);
            CommonIntent.openBaseWebViewActivity(HttpInterface.getProtoUrl("A005"), getString(R.string.agreem));

        } else if (i == R.id.tvAgreement2) {
            tvAgreement2.setEnabled(false);
            CommonIntent.openBaseWebViewActivity(HttpInterface.getProtoUrl("A006"), getString(R.string.protection_clause1));
        }
    }

    /**
     * The Rx timer is disposed here so it cannot fire after destruction and call finish or open
     * a screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        // Removes the entry pushed onto the activity stack in onCreate.
        if (ActivityUtils.onLineActivityList.contains(this)) {
            ActivityUtils.onLineActivityList.remove(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (tvAgreement1 != null) {
            tvAgreement1.setEnabled(true);
        }
        if (tvAgreement2 != null) {
            tvAgreement2.setEnabled(true);
        }

    }
}
