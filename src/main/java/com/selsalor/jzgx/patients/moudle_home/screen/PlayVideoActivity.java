/*
 * Plays one video from an injected URL and shows its first frame as a cover until playback is
 * prepared. A self-repeating Runnable refreshes an mm:ss position every 500 ms. The chosen member
 * is set from a PatientsDialog tap, from the dialog's load result or from an EventBus event, and
 * the screening button opens a web page for that member's idPern. Playback follows the lifecycle:
 * onPause saves the position and shows the cover, onResume seeks back and starts, and onDestroy
 * stops the Runnable.
 */
package com.selsalor.jzgx.patients.moudle_home.screen;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.bean.PatientListVo;
import com.selsalor.jzgx.patients.common.http.HttpInterface;
import com.selsalor.jzgx.patients.common.route.module.CommonIntent;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.GlideUtils;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.common.utils.StatuBarUtils;
import com.selsalor.jzgx.patients.common.utils.event.MessageEvent;
import com.selsalor.jzgx.patients.common.widget.dialog.PatientsDialog;
import com.selsalor.jzgx.patients.moudle_home.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayVideoActivity extends BaseActivity {

    private View viewBar;
    private TextView tvProgress;
    private ImageView ivPlay;
    private VideoView mVideoView;
    private ImageView mCoverView;
    /**
     * Playback position in milliseconds, saved by onPause and restored by onResume; it starts at
     * 0, so the first resume plays from the beginning.
     */
    private int mVideoCurrantPosition = 0;

    private Handler handler = new Handler();
    private PatientsDialog patientsDialog;
    /**
     * Null until one of three paths sets it: a dialog tap, the dialog's load-complete callback, or
     * a member event.
     */
    private PatientListVo selectMember;
    private TextView tvDoctor;
    private TextView tvScreenNum;
    private RelativeLayout rlBack;
    private LinearLayout llSelectPerson;
    private Button btnScreen;

    /**
     * Filled by ARouter injection. When non-empty it must be plain integer text, because the
     * completion event parses it with Integer.parseInt, which throws on anything else.
     */
    @Autowired
    String screenedNum;
    @Autowired
    String videoUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_player;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatuBarUtils.transStatusBarhideNavigationBar(this);
        tvProgress = findViewById(R.id.tvProgress);
        ivPlay = findViewById(R.id.ivPlay);
        viewBar = findViewById(R.id.viewBar);
        rlBack = findViewById(R.id.rlBack);
        mVideoView = findViewById(R.id.videoView);
        mCoverView = findViewById(R.id.ivCover);
        tvScreenNum = findViewById(R.id.tvScreenNum);
        llSelectPerson = findViewById(R.id.llSelectPerson);
        tvDoctor = findViewById(R.id.tvDoctor);
        btnScreen = findViewById(R.id.btnScreen);
        initVideoView();
    }

    private void initVideoView() {
        // With an empty or null URL, neither the cover nor the video path is set, so the view has
        // nothing to play.
        if (!TextUtils.isEmpty(videoUrl)) {
            //获取视频第一帧
            String url = videoUrl + "?vframe/jpg/offset/0";
            GlideUtils.simpleLoadImg(this, url, mCoverView);
            mVideoView.setVideoPath(videoUrl);
        }
    }

    @Override
    public void setListener() {
        rlBack.setOnClickListener(this);
        llSelectPerson.setOnClickListener(this);
        btnScreen.setOnClickListener(this);
        mVideoView.setOnClickListener(this);
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Closes the loading dialog opened in loadData and removes the cover once the
                // player is ready.
                dismissDelayCloseDialog();
                mCoverView.setVisibility(View.GONE);
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // On a playback error the play icon reappears; returning false does not mark the
                // error as handled.
                ivPlay.setImageResource(R.drawable.ic_play);
                ivPlay.setVisibility(View.VISIBLE);
                return false;
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                ivPlay.setImageResource(R.drawable.ic_cycler);
                ivPlay.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    public void loadData() {
        hiddenTitleBar();
        StatuBarUtils.setStatusBarHeight(viewBar, this);
        if (!TextUtils.isEmpty(screenedNum)) {
            tvScreenNum.setText(String.format(getString(R.string.screed_num), screenedNum));
        }
        // Logged-out users see a placeholder prompt in place of a member name.
        if (!isLogin()) {
            updateSelectMember("请选择评估人");
        }
        //初始化患者选择
        patientsDialog = PatientsDialog.getInstance(mContext, isCompleteBody());
        patientsDialog.setTvAddText("添加评估人", "选择评估人");
        patientsDialog.setPatientItemClickListener(new PatientsDialog.PatientItemClickListener() {
            @Override
            public void itemClick(PatientListVo patientListVo) {
                selectMember = patientListVo;
                updateSelectMember(patientListVo.getNmPern());
            }
        });

        patientsDialog.setPatientDataLoadComplete(new PatientsDialog.PatientDataLoadComplete() {
            @Override
            public void onLoadComplete(List<PatientListVo> dataList) {
                // When isCompleteBody is true, the first entry flagged isMe is preselected, and if
                // none is flagged the current choice is kept. Otherwise the first entry is taken,
                // or the placeholder is shown when the list is empty.
                if (isCompleteBody()) {
                    for (PatientListVo vo : dataList) {
                        if (vo.isMe()) {
                            selectMember = vo;
                            updateSelectMember(vo.getNmPern());
                            break;
                        }
                    }
                } else {
                    //判断是否有患者
                    if (dataList.size() == 0) {
                        updateSelectMember("请选择评估人");
                    } else {
                        selectMember = dataList.get(0);
                        updateSelectMember(selectMember.getNmPern());
                    }
                }
            }
        });
        // The dialog stays up until onPrepared closes it, and posting with delay 0 starts the
        // progress loop at once.
        showDelayCloseDialog();
        handler.postDelayed(runnable, 0);
        AppUtils.mobclickAgent("hmtc_hzapp_24008");
    }

    private void updateSelectMember(String selectMember) {
        tvDoctor.setText(selectMember);
    }

    /**
     * Updates the progress text only while playing, but always reposts itself every 500 ms, so the
     * loop runs until onDestroy removes it.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mVideoView.isPlaying()) {
                tvProgress.setText(time(mVideoView.getCurrentPosition()));
            }
            handler.postDelayed(runnable, 500);
        }
    };

    protected String time(long time) {
        // Treats the milliseconds as a date and prints minutes and seconds, so hours are dropped:
        // in a time zone a whole number of hours from UTC, 75000 gives 01:15 and 3660000 gives
        // 01:00.
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return formatter.format(calendar.getTime());
    }

    @Override
    public void onClick(View v) {
        if (OneClickUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.rlBack) {
            finish();
        } else if (id == R.id.llSelectPerson) {
            AppUtils.mobclickAgent("hmtc_hzapp_24009");
            // The dialog is created in loadData, so a click before that does nothing; otherwise
            // its list is reloaded each time it opens.
            if (patientsDialog != null) {
                patientsDialog.loadData(isCompleteBody());
                patientsDialog.show();
            }
        } else if (id == R.id.btnScreen) {
            AppUtils.mobclickAgent("hmtc_hzapp_24010");
            // selectMember stays null until a member is picked or preselected; nothing opens until then.
            if (selectMember == null) {
                return;
            }
            CommonIntent.openBaseWebViewActivity(this, 0, HttpInterface.getScreenUrl(), "继发性高血压初筛自测", "", selectMember.getIdPern());
            AppUtils.mobclickAgent("hmtc_hzapp_24011");
        } else if (id == R.id.videoView) {
            // Tapping the video toggles it: a playing video pauses and shows the play icon,
            // otherwise playback starts and the icon hides.
            if (mVideoView.isPlaying()) {
                mVideoView.pause();
                ivPlay.setImageResource(R.drawable.ic_play);
                ivPlay.setVisibility(View.VISIBLE);
            } else {
                mVideoView.start();
                ivPlay.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the Runnable stops the 500 ms loop, which would otherwise keep reposting itself
        // after destroy.
        handler.removeCallbacks(runnable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoView.seekTo(mVideoCurrantPosition);
        mVideoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The cover is shown and the position saved before pausing, so onResume can seek back to
        // the same point.
        mCoverView.setVisibility(View.VISIBLE);
        mVideoCurrantPosition = mVideoView.getCurrentPosition();
        mVideoView.pause();
    }

    @Override
    protected boolean eventBusEnable() {
        return true;
    }

    /**
     * Runs on the main thread. Type 203 must carry a PatientListVo in msg, because the cast fails
     * for any other type; a null msg is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(MessageEvent event) {
        if (event.getType() == 203) {
            //选择成员
            PatientListVo patientListVo = (PatientListVo) event.getMsg();
            if (patientListVo != null) {
                this.selectMember = patientListVo;
                updateSelectMember(patientListVo.getNmPern());
            }
        } else if (event.getType() == 222) {
            //评估成功
            if (!TextUtils.isEmpty(screenedNum)) {
                // screenedNum itself never changes here, so the shown count is always one more
                // than it: with "12", the text shows 13 after any number of these events.
                int num = Integer.parseInt(screenedNum);
                tvScreenNum.setText(String.format(getString(R.string.screed_num), String.valueOf(num + 1)));
            }
        }
    }
}
