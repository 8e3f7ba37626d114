/*
 * Shows the screening home screen: it binds its views, sends clicks and the first load to
 * ScreeningHomePresenter, and takes results back through the IScreeningHomeView update methods.
 * loadData creates the presenter and starts both data requests, so the click and event handlers
 * that need the presenter work only after it has run. The fields desc, content and screenedNum
 * keep the latest server values so the expand click, the video click and the counter event can
 * reuse them. EventBus messages and login events update the chosen member and the screened count
 * while the screen is open.
 */
package com.selsalor.jzgx.patients.moudle_home.screen;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.bean.PatientListVo;
import com.selsalor.jzgx.patients.common.entity.LoginEvent;
import com.selsalor.jzgx.patients.common.route.module.HomeIntent;
import com.selsalor.jzgx.patients.common.route.module.LoginIntent;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.GlideUtils;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.common.utils.StatuBarUtils;
import com.selsalor.jzgx.patients.common.utils.TextViewUtils;
import com.selsalor.jzgx.patients.common.utils.event.MessageEvent;
import com.selsalor.jzgx.patients.moudle_home.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScreeningHomeActivity extends BaseActivity implements IScreeningHomeView {

    /**
     * Assigned only in loadData, so the click and event handlers check it for null before using
     * it.
     */
    private ScreeningHomePresenter mPresenter;
    private View viewBar;
    private RelativeLayout rlBack;
    private TextView tvHistoryRoport;
    private TextView tvTitle;
    private TextView tvQuestionNum;
    private TextView tvScreenNum;
    private ImageView roundImageView;
    private RelativeLayout rlPlayVideo;
    private TextView tvDesc;
    private TextView tvContent;
    private LinearLayout llCheckAll;
    private LinearLayout llSelectPerson;
    private TextView tvDoctor;
    private Button btnScreen;
    private TextView tvDest;
    private TextView tvDestContent;
    private View viewShadow;
    private TextView tvCheckAll;
    private ImageView ivArrow;

    /**
     * Full description passed to updateContent; tvContent may show only its first 100 characters
     * until llCheckAll is tapped.
     */
    private String desc;
    /**
     * Text from updateDest; while it is empty the tvDest section stays hidden even after
     * expanding.
     */
    private String content;
    /**
     * Last screened count as a decimal string; it is passed to the video screen and raised by one
     * on event type 222.
     */
    private String screenedNum;

    @Override
    public int getLayoutId() {
        return R.layout.activity_screening_home;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatuBarUtils.transStatusBar(this);
        viewBar = findViewById(R.id.viewBar);
        rlBack = findViewById(R.id.rlBack);
        tvHistoryRoport = findViewById(R.id.tvHistoryReport);
        tvTitle = findViewById(R.id.tvTitle);
        tvQuestionNum = findViewById(R.id.tvQuestionNum);
        tvScreenNum = findViewById(R.id.tvScreenNum);
        roundImageView = findViewById(R.id.roundImageView);
        rlPlayVideo = findViewById(R.id.rlPlayVideo);
        tvDesc = findViewById(R.id.tvDesc);
        tvContent = findViewById(R.id.tvContent);
        llCheckAll = findViewById(R.id.llCheckAll);
        llSelectPerson = findViewById(R.id.llSelectPerson);
        tvDoctor = findViewById(R.id.tvDoctor);
        btnScreen = findViewById(R.id.btnScreen);
        tvDest = findViewById(R.id.tvDest);
        tvDestContent = findViewById(R.id.tvDestContent);
        viewShadow = findViewById(R.id.viewShadow);
        tvCheckAll = findViewById(R.id.tvCheckAll);
        ivArrow = findViewById(R.id.ivArrow);
    }

    @Override
    public void setListener() {
        // Only these six views reach onClick.
        rlBack.setOnClickListener(this);
        tvHistoryRoport.setOnClickListener(this);
        rlPlayVideo.setOnClickListener(this);
        llCheckAll.setOnClickListener(this);
        llSelectPerson.setOnClickListener(this);
        btnScreen.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        hiddenTitleBar();
        // The status bar was made transparent in initView, so viewBar is sized to the status bar
        // height to keep content below it.
        StatuBarUtils.setStatusBarHeight(viewBar, this);
        TextViewUtils.setTextViewBold(tvTitle, tvDesc, tvDest);
        // The activity is passed both as view and as context; the presenter later casts the view
        // to RxAppCompatActivity for its requests.
        mPresenter = new ScreeningHomePresenter(this, this);
        // A logged-in user gets the member dialog prepared but not shown, and its load callback
        // picks a default member; a logged-out user sees the placeholder prompt.
        if (isLogin()) {
            mPresenter.initMemberPop(false);
        } else {
            updateSelectMember("请选择评估人");
        }
        // Both requests start together, and their results arrive through the update methods in
        // whatever order they complete.
        mPresenter.getScreeningHomeData();
        mPresenter.screenHomeDetail();
        AppUtils.mobclickAgent("hmtc_hzapp_24002");
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped before any branch runs.
        if (OneClickUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.rlBack) {
            finish();
        } else if (id == R.id.tvHistoryReport) {
            // History, member selection and screening each require login; when logged out the
            // login screen opens and the branch stops there.
            if (!isLogin()) {
                LoginIntent.openLoginActivity();
                return;
            }
            AppUtils.mobclickAgent("hmtc_hzapp_24007");
            if (mPresenter != null) {
                mPresenter.openScreenHistoryReportActivity();
            }
        } else if (id == R.id.rlPlayVideo) {
            AppUtils.mobclickAgent("hmtc_hzapp_24006");
            // screenedNum is still null if the home data request has not yet succeeded.
            HomeIntent.openPlayVideoActivity(screenedNum, "https://cdn.vendor.example/media/screening/intro.m3u8");
        } else if (id == R.id.llCheckAll) {
            // Expanding swaps the truncated text for the full desc and hides both the shadow and
            // this control, so it can be used once per screen.
            tvContent.setText(desc);
            if (!TextUtils.isEmpty(content)) {
                tvDest.setVisibility(View.VISIBLE);
                tvDestContent.setVisibility(View.VISIBLE);
            }
            viewShadow.setVisibility(View.GONE);
            llCheckAll.setVisibility(View.GONE);
        } else if (id == R.id.llSelectPerson) {
            AppUtils.mobclickAgent("hmtc_hzapp_24004");
            if (!isLogin()) {
                LoginIntent.openLoginActivity();
                return;
            }
            if (mPresenter != null) {
                mPresenter.showMemberPop();
            }
        } else if (id == R.id.btnScreen) {
            AppUtils.mobclickAgent("hmtc_hzapp_24003");
            if (!isLogin()) {
                LoginIntent.openLoginActivity();
                return;
            }
            if (mPresenter != null) {
                // openWebView opens the member dialog instead when no member is selected.
                mPresenter.openWebView();
            }
        }
    }

    @Override
    public void updateScreenData(String number) {
        screenedNum = number;
        // The count is inserted into the screed_num format string.
        tvScreenNum.setText(String.format(getString(R.string.screed_num), number));
    }

    @Override
    public void updateSelectMember(String name) {
        tvDoctor.setText(name);
    }

    @Override
    public void updateTitle(String title) {
        // An empty title keeps whatever the layout already shows.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
    }

    @Override
    public void updateQuestionNum(String text) {
        tvQuestionNum.setText(text);
    }

    @Override
    public void updateBg(String url) {
        GlideUtils.loadImg(this, url, roundImageView, R.drawable.ic_video_bg);
    }

    @Override
    public void updateContent(String text) {
        desc = text;
        // Example: a 150-character text shows characters 0 to 99 here while desc keeps all 150; a
        // text of 100 characters or fewer is shown whole.
        if (text.length() > 100) {
            tvContent.setText(text.substring(0, 100));
        } else {
            tvContent.setText(text);
        }
    }

    @Override
    public void updateDest(String content) {
        this.content = content;
        tvDestContent.setText(content);
    }

    @Override
    protected boolean eventBusEnable() {
        return true;
    }

    /**
     * EventBus接受消息事件处理
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(MessageEvent event) {
        // Type 203 carries a PatientListVo; a null member leaves the label as it was but still
        // sets the presenter's selection to null, so the next screening tap reopens the dialog.
        if (event.getType() == 203) {
            PatientListVo member = (PatientListVo) event.getMsg();
            if (member != null) {
                updateSelectMember(member.getNmPern());
            }
            if (mPresenter != null) {
                mPresenter.setSelectMember(member);
            }
        } else if (event.getType() == 222) {
            // Type 222 raises the shown count by one, so "42" becomes "43"; before the first count
            // arrives nothing happens.
            if (!TextUtils.isEmpty(screenedNum)) {
                updateScreenData(String.valueOf(Integer.parseInt(screenedNum) + 1));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginEvent event) {
        // Rebuilds the member dialog after login so a default member is selected without showing
        // the dialog.
        if (mPresenter != null) {
            mPresenter.initMemberPop(false);
        }
    }
}
