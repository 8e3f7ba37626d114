/*
 * Shows a person's service rights and reacts to taps on them. loadData creates the rights
 * presenter and adapter, then getMyRights requests the list. myRightsResult cuts each entry's
 * service list down to four items for the collapsed view and shows the empty layout when there is
 * nothing. getProcessingRight stores the tapped item and its parent entry, then asks for that
 * right's usage. processingRightResult opens the consult dialog when a record comes back, or the
 * remaining-count dialog when none does, and that dialog reads the stored item and entry. An event
 * of type 201 reloads the list, and onDestroy detaches both presenters.
 */
package com.selsalor.jzgx.patients.moudle_doctor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.bean.BloodPressureReportListEntity;
import com.selsalor.jzgx.patients.common.bean.DhmtcSvRightsVo;
import com.selsalor.jzgx.patients.common.bean.EquityProviderVo;
import com.selsalor.jzgx.patients.common.bean.MyRightsVo;
import com.selsalor.jzgx.patients.common.mvp.bloodPressureReport.BloodPressureReportPresenter;
import com.selsalor.jzgx.patients.common.mvp.bloodPressureReport.IBloodPressureReportView;
import com.selsalor.jzgx.patients.common.route.module.DoctorIntent;
import com.selsalor.jzgx.patients.common.route.module.HomeIntent;
import com.selsalor.jzgx.patients.common.route.module.MeIntent;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.common.utils.ScreenUtils;
import com.selsalor.jzgx.patients.common.utils.StatuBarUtils;
import com.selsalor.jzgx.patients.common.utils.event.MessageEvent;
import com.selsalor.jzgx.patients.common.widget.dialog.ConsultingDialog;
import com.selsalor.jzgx.patients.common.widget.dialog.CustomDialog;
import com.selsalor.jzgx.patients.moudle_doctor.R;
import com.selsalor.jzgx.patients.moudle_doctor.adapter.MyRightsAdapter;
import com.selsalor.jzgx.patients.moudle_doctor.entity.ProcessingRightsVo;
import com.selsalor.jzgx.patients.moudle_doctor.presenter.MyRightsPresenter;
import com.selsalor.jzgx.patients.moudle_doctor.view.IMyRightsView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的权益
 */
public class MyRightsActivity extends BaseActivity implements IMyRightsView,IBloodPressureReportView {

    private RelativeLayout back;
    private RecyclerView mRecyclerView;
    private View viewTop;
    private LinearLayout llNullService;
    private Button btnBuyMoreService;

    private MyRightsAdapter mAdapter;
    private MyRightsPresenter myRightsPresenter;
    private CustomDialog myRightsDialog;
    private TextView tvContent;
    private ConsultingDialog consultNowDialog;
    private ProcessingRightsVo processingRightsVo;
    private DhmtcSvRightsVo clickVo;
    private MyRightsVo rightsVo;

    /**
     * Package-private so the same-package injector can assign them; from stays 0 when the extra is
     * absent.
     */
    String idPern;
    int from;

    private BloodPressureReportPresenter bloodPressureReportPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_rights;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        AppUtils.mobclickAgent("hmtc_hzapp_17001");
        StatuBarUtils.transStatusBar(this);
        back = findViewById(R.id.back);
        mRecyclerView = findViewById(R.id.rv_rights);
        viewTop = findViewById(R.id.view_top);
        llNullService = findViewById(R.id.llNullService);
        btnBuyMoreService = findViewById(R.id.btnBuyMoreService);

        // Making view_top as tall as the status bar keeps content below the status bar that
        // transStatusBar made transparent.
        int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        viewTop.getLayoutParams().height = statusBarHeight;

        bloodPressureReportPresenter = new BloodPressureReportPresenter(this, this);
    }

    @Override
    public void setListener() {
        back.setOnClickListener(this);
        btnBuyMoreService.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        hiddenTitleBar();
        // Created here, before getMyRights, which calls it straight away.
        myRightsPresenter = new MyRightsPresenter(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The launch value from is handed to the adapter when it is built, so it has to be
        // injected before loadData runs.
        mAdapter = new MyRightsAdapter(this, from);
        mRecyclerView.setAdapter(mAdapter);
        // If the base class says the body data is complete, this requests the first page of blood
        // pressure reports for this person and the tapped employee; otherwise the user info screen
        // opens so the data can be filled in.
        mAdapter.setOnRightsItemBpReportListener((flag, idEmp) -> {
            if (isCompleteBody()) {
                //血压报告
                bloodPressureReportPresenter.getBloodPressureReportList(1, idPern,false, idEmp);
            } else {
                MeIntent.openUserInfoActivity();//完善身体信息
            }
        });

        getMyRights();
    }


    /**
     * Shows the loading dialog; updateErrorState dismisses it on both the success and the error
     * path.
     */
    private void getMyRights() {
        showDialog();

        Map<String, String> map = new HashMap<>();
        // The idPern key is sent only when the extra holds text, so with no extra the request
        // carries an empty map.
        if (!TextUtils.isEmpty(idPern)) {
            map.put("idPern", idPern);
        }
        myRightsPresenter.myRights(this, map);
    }

    /**
     * 获取当前权益的使用详情
     *
     * @param dVo    点击item的服务项
     * @param myVo   点击item所在对象
     * @param idEmp 员工id
     */
    public void getProcessingRight(final DhmtcSvRightsVo dVo, final MyRightsVo myVo, String idEmp) {
        // These are stored before the request because the dialogs that processingRightResult opens
        // read them later.
        this.clickVo = dVo;
        this.rightsVo = myVo;
        showDialog();

        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(idPern)) {
            map.put("idPern", idPern);
        }
        // Unlike idPern, cdSv and idEmp are put on every call.
        map.put("cdSv", dVo.getCdSv());
        map.put("idEmp", idEmp);
        myRightsPresenter.processingRight(this, map);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped so the screen cannot finish twice or open the package list
        // twice.
        if (OneClickUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.btnBuyMoreService) {
            DoctorIntent.openServicePackageListActivity("caBpMgtSrv");
        }
    }


    /**
     * 剩余次数dialog
     */
    public void initMyRightsDialog() {
        // The view, its listeners and the dialog are built on the first call only; later calls
        // reuse them and just refresh the text.
        if (myRightsDialog == null) {
            final View view = LayoutInflater.from(this).inflate(R.layout.dialog_remain_number, null);
            TextView tvCancel = view.findViewById(R.id.tv_cancel);
            TextView tvConfirm = view.findViewById(R.id.tv_confirm);
            tvContent = view.findViewById(R.id.tv_content);

            myRightsDialog = new CustomDialog.Builder(this).doubleBtnDialog(view);

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myRightsDialog.disMiss();
                }
            });

            // The listener reads clickVo and rightsVo when it is tapped, not when it is built, so
            // it always uses the most recently tapped item.
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myRightsDialog.disMiss();
                    // Passes the item's cdSv and idSvRights, plus the parent entry's provider
                    // idEmp, idSvsetRights and idSvsetSpec.
                    HomeIntent.openWriteTWConsultActivityFromService(clickVo.getCdSv(), rightsVo.getEquityProviderVO().getIdEmp(), clickVo.getIdSvRights(), rightsVo.getIdSvsetRights(),rightsVo.getIdSvsetSpec());
                }
            });
        }

        // Falls back to 0 when no item has been stored; an item with noCount 3 puts 3 into the
        // remaining_number format.
        int noCount = 0;
        if (clickVo != null) {
            noCount = clickVo.getNoCount();
        }

        tvContent.setText(String.format(getString(R.string.remaining_number), noCount));

        // Showing only when hidden avoids a second show call when several results arrive while it
        // is open.
        if (!myRightsDialog.isShowing()) {
            myRightsDialog.show();
        }
    }

    /**
     * 立即咨询dialog
     */
    public void initConsultNowDialog() {
        // Obtained once through getInstance and reused on every later call.
        if (consultNowDialog == null) {
            consultNowDialog = ConsultingDialog.getInstance(this);
        }

        // Provider and flow fields from the latest result are copied into the dialog only when a
        // record is present.
        if (processingRightsVo != null) {
            EquityProviderVo equityProviderVO = processingRightsVo.getEquityProviderVO();
            String nmEmp = equityProviderVO.getNmEmp(); //员工姓名
            String imUserIdentifier = equityProviderVO.getImUserIdentifier(); //员工imId
            String idPerform = processingRightsVo.getIdPerform(); //服务流程号
            String level = equityProviderVO.getLevel(); //员工职级
            String naCdHospital = equityProviderVO.getNaCdHospital(); //员工医院
            String avator = equityProviderVO.getAvator(); //头像地址
            consultNowDialog.setData(equityProviderVO.getIdEmp(), nmEmp, imUserIdentifier, idPerform, level, naCdHospital, avator);
        }
        if (!consultNowDialog.isShowing()) {
            consultNowDialog.show();
        }
    }

    @Override
    public void myRightsResult(List<MyRightsVo> results) {
        // Success also goes through updateErrorState so the loading dialog closes.
        updateErrorState();
        if (results != null) {
            // The empty layout is visible for an empty list and, in the else branch, for a null
            // list.
            llNullService.setVisibility(results.size() > 0 ? View.GONE : View.VISIBLE);
            for (int i = 0; i < results.size(); i++) {
                MyRightsVo vo = results.get(i);
                List<DhmtcSvRightsVo> dhmtcSvRightsVOList = vo.getDhmtcSvRightsVOList();
                // With six services, subRightList becomes items 0 to 3 and both flags become true;
                // with four or fewer, both flags are false and subRightList is not set. subList is
                // a view over the same list.
                if (dhmtcSvRightsVOList != null && dhmtcSvRightsVOList.size() > 4) {
                    vo.setSubRightList(dhmtcSvRightsVOList.subList(0, 4));
                    vo.setShowMore(true);
                    vo.setLoadMore(true);
                } else {
                    vo.setShowMore(false);
                    vo.setLoadMore(false);
                }
            }
            // Replaces the adapter's data instead of appending, so a reload after event 201 does
            // not duplicate entries.
            mAdapter.setNewData(results);
        } else {
            llNullService.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void processingRightResult(ProcessingRightsVo t) {
        updateErrorState();
        // The result is stored first because initConsultNowDialog reads the field rather than a
        // parameter.
        this.processingRightsVo = t;
        if (processingRightsVo != null) {
            initConsultNowDialog();
        } else {
            initMyRightsDialog();
        }
    }

    @Override
    public void updateErrorState() {
        dismissDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null checks cover a destroy that happens before initView or loadData has created the
        // presenters.
        if (myRightsPresenter != null) {
            myRightsPresenter.onDetachedView();
        }

        if (bloodPressureReportPresenter != null) {
            bloodPressureReportPresenter.onDetachedView();
        }
    }

    @Override
    protected boolean eventBusEnable() {
        // Returning true opts this screen into event delivery, so onReceiveEvent receives events.
        return true;
    }

    /**
     * Runs on the main thread; type 201 reloads the rights list and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(MessageEvent event) {
        switch (event.getType()) {
            case 201:
                getMyRights();
                break;
        }
    }

    @Override
    public void getBPReportListSuccess(ArrayList<BloodPressureReportListEntity.DhmtcPressureReportPagesBean.RecordsBean> entities, boolean isLoadMore) {
    }

    @Override
    public void getBPReportListFailure() {

    }
}
