/*
 * Blood sugar hub screen. A two-page ViewPager shows the latest glucose value and the latest
 * glycated hemoglobin value, a list shows the five most recent glucose records, and buttons open
 * the entry, record and trend screens. hasData and cdResult come in through ARouter injection and
 * are passed to SugarValueFragment when it is created. loadData starts two separate requests:
 * getLatestData fills the fragments, and getData fills the list and, on the first load only, posts
 * the newest record on EventBus. Both requests run again when the entry screen returns
 * SUGAR_ENTRY_RESULT_CODE.
 */
package com.selsalor.jzgx.patients.moudle_home.bloodSugar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.bluetooth.HomeLateBloodRecordEntity;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.route.module.HomeIntent;
import com.selsalor.jzgx.patients.common.route.module.LoginIntent;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.moudle_home.R;
import com.selsalor.jzgx.patients.moudle_home.adapter.BloodSugarMonitoringAdapter;
import com.selsalor.jzgx.patients.moudle_home.adapter.BloodSugarTitleAdapter;
import com.selsalor.jzgx.patients.moudle_home.bloodSugar.fragment.BaseSugarFragment;
import com.selsalor.jzgx.patients.moudle_home.bloodSugar.fragment.HemoglobinFragment;
import com.selsalor.jzgx.patients.moudle_home.bloodSugar.fragment.SugarValueFragment;
import com.selsalor.jzgx.patients.moudle_home.entity.BloodSugarRecordEntity;
import com.selsalor.jzgx.patients.moudle_home.entity.BloodSugarRecordLatestEntity;
import com.selsalor.jzgx.patients.moudle_home.home.HomeModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 血糖监控
 */
public class BloodSugarMonitoringActivity extends BaseActivity {
    /**
     * Passed to HomeIntent when opening the entry screen and checked in onActivityResult; it must
     * differ from any other request code this activity uses.
     */
    private static final int OPEN_SUGAR_ENTRY_REQUEST_CODE = 16;
    /**
     * Set by the ARouter Autowired injector; package-private so that class can write them.
     * initView reads them, so injection has to happen before it runs.
     */
    boolean hasData;
    int cdResult;
    private TextView tv_consult;
    private LinearLayout ll_entry;
    private LinearLayout ll_trend;
    private LinearLayout ll_record;
    private RecyclerView rv_record;
    private ViewPager vp_title;

    /**
     * The order of this list sets the page positions: 0 is the glucose fragment and 1 is
     * hemoglobin. onPageSelected relies on this order when it switches the indicator icons.
     */
    private ArrayList<BaseSugarFragment> fragments = new ArrayList<>();
    private SugarValueFragment sugarValueFragment;
    private HemoglobinFragment hemoglobinFragment;
    private BloodSugarTitleAdapter fragmentAdapter;
    private BloodSugarMonitoringAdapter bloodSugarMonitoringAdapter;
    private ImageView iv_1;
    private ImageView iv_2;

    /**
     * 是否首次加载记录
     **/
    private boolean isCreate;

    public int getLayoutId() {
        // Set here so the flag is true again whenever the layout id is requested.
        isCreate = true;
        return R.layout.activity_blood_sugar_monitoring;
    }

    public void initView(Bundle savedInstanceState) {
        AppUtils.mobclickAgent("hmtc_hzapp_15001");
        setPageTitle("血糖监控");
        tv_consult = findViewById(R.id.tv_consult);
        ll_entry = findViewById(R.id.ll_entry);
        ll_trend = findViewById(R.id.ll_trend);
        ll_record = findViewById(R.id.ll_record);
        rv_record = findViewById(R.id.rv_record);
        vp_title = findViewById(R.id.vp_title);
        iv_1 = findViewById(R.id.iv_1);
        iv_2 = findViewById(R.id.iv_2);
        RecyclerViewUtils.initLinearHaveLineV(mContext, rv_record);

        // The fragments receive the injected values only at creation; later updates reach them
        // only through setData from getLatestData.
        sugarValueFragment = SugarValueFragment.getInstance(hasData, cdResult);
        hemoglobinFragment = HemoglobinFragment.getInstance();
        fragments.add(sugarValueFragment);
        fragments.add(hemoglobinFragment);
        fragmentAdapter = new BloodSugarTitleAdapter(getSupportFragmentManager(), fragments);
        vp_title.setAdapter(fragmentAdapter);

        bloodSugarMonitoringAdapter = new BloodSugarMonitoringAdapter();
        rv_record.setAdapter(bloodSugarMonitoringAdapter);
    }

    public void setListener() {
        tv_consult.setOnClickListener(this);
        ll_entry.setOnClickListener(this);
        ll_record.setOnClickListener(this);
        ll_trend.setOnClickListener(this);
        vp_title.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With two pages, position 0 highlights iv_1 and any other position highlights
                // iv_2.
                if (position == 0) {
                    iv_1.setImageResource(R.drawable.icon_banner_yes);
                    iv_2.setImageResource(R.drawable.icon_banner_no);
                } else {
                    iv_1.setImageResource(R.drawable.icon_banner_no);
                    iv_2.setImageResource(R.drawable.icon_banner_yes);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void loadData() {
        // The two requests run independently, so either response can arrive first; neither depends
        // on the other.
        getLatestData();
        getData();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_consult) {
            AppUtils.mobclickAgent("hmtc_hzapp_15002");
            // A logged-in user only gets a placeholder toast; otherwise the login screen opens.
            if (isLogin()) {
                showToast("功能建设中···");
            } else {
                LoginIntent.openLoginActivity();
            }
        } else if (i == R.id.ll_entry) {
            AppUtils.mobclickAgent("hmtc_hzapp_15003");
            // Opened for a result so that a successful save on the entry screen triggers a refresh
            // in onActivityResult.
            HomeIntent.openBloodSugarEntryActivity(this, OPEN_SUGAR_ENTRY_REQUEST_CODE);
        } else if (i == R.id.ll_record) {
            AppUtils.mobclickAgent("hmtc_hzapp_15007");
            HomeIntent.openBloodSugarRecordActivity();
        } else if (i == R.id.ll_trend) {
            AppUtils.mobclickAgent("hmtc_hzapp_15006");
            HomeIntent.openBloodSugarTrendChartActivity();
        }
    }

    //获取最新数据
    private void getLatestData() {
        // No progress dialog is shown for this request; getData's dialog covers the initial load.
        HttpReqHelper.reqHttpResBean(this, HomeModel.getBloodSugarRecordLatest(), new HttpReqCallback<BloodSugarRecordLatestEntity>() {
            @Override
            public void onSuccess(BloodSugarRecordLatestEntity latestEntity) {
                // A null entity shows the toast. Each part below is checked for null separately,
                // so a missing glucose or hemoglobin record leaves that fragment unchanged.
                if (latestEntity == null) {
                    showToast("暂无血糖记录");
                } else {
                    //设置血糖最新数据
                    BloodSugarRecordLatestEntity.BloodSugerRecordBean bloodSugerRecord = latestEntity.getBloodSugerRecord();
                    if (bloodSugerRecord != null) {
                        sugarValueFragment.setData(bloodSugerRecord.getFormatTime(),
                                bloodSugerRecord.getUnitHealthrIndex(),
                                bloodSugerRecord.getQuanIndex(),
                                bloodSugerRecord.getNmResult(),
                                bloodSugerRecord.getNaSdTimeMeal(),
                                bloodSugerRecord.getBgId());
                    }

                    //设置糖化血红蛋白最新数据
                    BloodSugarRecordLatestEntity.HemoglobinRecordBean hemoglobinRecord = latestEntity.getHemoglobinRecord();
                    if (hemoglobinRecord != null) {
                        hemoglobinFragment.setData(hemoglobinRecord.getFormatTime(),
                                hemoglobinRecord.getUnitHealthrIndex(),
                                hemoglobinRecord.getQuanIndex(),
                                hemoglobinRecord.getNmResult(),
                                hemoglobinRecord.getNaSdTimeMeal(),
                                hemoglobinRecord.getBgId());
                    }
                }
            }

            // Failures here are ignored, with no toast and no change to the fragments; getData's
            // failure handler reports errors.
            @Override
            public void onFailure(String errCode, String msg, boolean isThisCode) {

            }
        });
    }

    //获取记录
    private void getData() {
        HashMap<String, Object> params = new HashMap<>();
        // Requests the first page of five records, with the paging values sent as strings.
        params.put("currentPage", "1");
        params.put("pageSize", "5");
        HttpReqHelper.reqHttpResBean(this, HomeModel.getBloodSugarRecord(params), new HttpReqCallback<BloodSugarRecordEntity>() {
            @Override
            public void onStart() {
                super.onStart();
                // The delayed-close dialog started here is dismissed in both onSuccess and
                // onFailure.
                showDelayCloseDialog();
            }

            @Override
            public void onSuccess(BloodSugarRecordEntity latestEntity) {
                dismissDelayCloseDialog();
                // A null entity or an empty record list shows the toast and leaves the adapter's
                // current rows in place.
                if (latestEntity != null && latestEntity.getRecords().size() > 0) {
                    List<BloodSugarRecordEntity.RecordsBean> records = latestEntity.getRecords();
                    bloodSugarMonitoringAdapter.setNewData(records);
                    if (isCreate) {
                        isCreate = false;
                        // The first record the server returns is treated as the newest one for the
                        // EventBus post.
                        BloodSugarRecordEntity.RecordsBean recordsBean = records.get(0);
                        //创建懒血糖实体
                        HomeLateBloodRecordEntity.DHmtcHealthrExamineBOBean dHmtcHealthrExamineBOBean = new HomeLateBloodRecordEntity.DHmtcHealthrExamineBOBean();
                        // quanIndex arrives as a string and is parsed to float; text that is not a
                        // number would throw here.
                        dHmtcHealthrExamineBOBean.setQuanIndex(Float.parseFloat(recordsBean.getQuanIndex()));//血糖设置
                        dHmtcHealthrExamineBOBean.setMeasureDate(recordsBean.getMeasureDate());
                        dHmtcHealthrExamineBOBean.setMeasureTime(recordsBean.getMeasureTime());//测量时间
                        dHmtcHealthrExamineBOBean.setNaSdTimeMeal(recordsBean.getNaSdTimeMeal());
                        // Unlike the entry screen's post, which calls neither setServiceData nor
                        // setCdResult, this record is flagged as server data and carries the
                        // result code.
                        dHmtcHealthrExamineBOBean.setServiceData(true);
                        dHmtcHealthrExamineBOBean.setCdResult(recordsBean.getCdResult());
                        EventBus.getDefault().post(dHmtcHealthrExamineBOBean);
                    }
                } else {
                    showToast("暂无血糖数据");
                }
            }

            @Override
            public void onFailure(String errCode, String msg, boolean isThisCode) {
                dismissDelayCloseDialog();
                showToast(msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match: only a return from the entry screen that set
        // SUGAR_ENTRY_RESULT_CODE after a successful save reloads the latest values and the record
        // list.
        if (requestCode == OPEN_SUGAR_ENTRY_REQUEST_CODE && resultCode == BloodSugarEntryActivity.SUGAR_ENTRY_RESULT_CODE) {
            getLatestData();
            getData();
        }
    }
}
