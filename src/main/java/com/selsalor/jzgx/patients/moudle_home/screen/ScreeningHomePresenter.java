/*
 * Drives the screening home screen: it builds request parameters, sends them through
 * ScreeningHomeModel and HttpReqHelper, and pushes the parsed results into IScreeningHomeView. It
 * also owns the member-selection dialog and the selected member, which is set by the dialog
 * callbacks or by setSelectMember. openWebView needs a selected member and opens the dialog when
 * there is none. The home data response is cached so the history report screen can receive it as
 * JSON.
 */
package com.selsalor.jzgx.patients.moudle_home.screen;

import android.text.TextUtils;

import com.selsalor.jzgx.patients.common.bean.PatientListVo;
import com.selsalor.jzgx.patients.common.http.HttpInterface;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.mvp.BasePresenter;
import com.selsalor.jzgx.patients.common.route.module.CommonIntent;
import com.selsalor.jzgx.patients.common.route.module.HomeIntent;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.GsonUtils;
import com.selsalor.jzgx.patients.common.widget.dialog.PatientsDialog;
import com.selsalor.jzgx.patients.moudle_home.entity.ScreenHomeDetailVo;
import com.selsalor.jzgx.patients.moudle_home.entity.ScreeningHomeVo;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ScreeningHomePresenter extends BasePresenter<ScreeningHomeModel, IScreeningHomeView> {

    private ScreeningHomeModel mModel;
    private IScreeningHomeView mView;
    /**
     * The activity also serves as mView; it hosts the loading dialog and the member dialog.
     */
    private ScreeningHomeActivity mContext;
    /**
     * Last home-data response, or null before a success; it is serialized for the history report.
     */
    private ScreeningHomeVo screeningHomeVo;
    /**
     * Member whose id goes to the screening web page; null until the dialog, its load callback or
     * an event sets it.
     */
    private PatientListVo selectMember;
    /**
     * Created by initMemberPop and reused by showMemberPop.
     */
    private PatientsDialog patientsDialog;


    public ScreeningHomePresenter(IScreeningHomeView view, ScreeningHomeActivity activity) {
        super(view);
        mView = view;
        mContext = activity;
        mModel = new ScreeningHomeModel();
    }

    public void getScreeningHomeData() {
        Map<String, Object> params = new HashMap<>();
        params.put("typeScreen", "302");
        params.put("tags", "E");
        // The view is cast to RxAppCompatActivity for the request helper, so any other
        // IScreeningHomeView implementation would throw ClassCastException here.
        HttpReqHelper.reqHttpResBean((RxAppCompatActivity) mView, mModel.screeningHome(params), new HttpReqCallback<ScreeningHomeVo>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(ScreeningHomeVo backVo) {
                // Cached before the null check, so a null response also clears the cache.
                screeningHomeVo = backVo;
                if (backVo != null) {
                    String countScreen = backVo.getCountScreen();
                    // An empty count is ignored and the screen keeps its previous number.
                    if (!TextUtils.isEmpty(countScreen)) {
                        if (mView != null) {
                            mView.updateScreenData(countScreen);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg, boolean requestIntercept) {
                mView.showToast(msg);
            }
        });
    }

    public void screenHomeDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("cdDynBizSd", "302");
        HttpReqHelper.reqHttpResBean((RxAppCompatActivity) mView, mModel.screenHomeDetail(params), new HttpReqCallback<ScreenHomeDetailVo>() {
            @Override
            public void onStart() {
                super.onStart();
                // The loading dialog is shown only for this request and is dismissed on both
                // success and failure.
                mContext.showDelayCloseDialog();
            }

            @Override
            public void onSuccess(ScreenHomeDetailVo backVo) {
                mContext.dismissDelayCloseDialog();
                if (backVo != null) {
                    mView.updateTitle(backVo.getReserve2());
                    String reserve3 = backVo.getReserve3();
                    if (!TextUtils.isEmpty(reserve3)) {
                        try {
                            // reserve3 holds a JSON object whose text1, text2, text3 and url1 are
                            // each applied only if present and non-empty, so an object with only
                            // text1 updates just the question line; invalid JSON throws here and
                            // none of them is applied.
                            JSONObject jsonObject = new JSONObject(reserve3);
                            if (jsonObject.has("text1")) {
                                String text1 = jsonObject.optString("text1");
                                if (!TextUtils.isEmpty(text1)) {
                                    mView.updateQuestionNum(text1);
                                }
                            }
                            if (jsonObject.has("text2")) {
                                String text2 = jsonObject.optString("text2");
                                if (!TextUtils.isEmpty(text2)) {
                                    mView.updateContent(text2);
                                }
                            }
                            if (jsonObject.has("text3")) {
                                String text3 = jsonObject.optString("text3");
                                if (!TextUtils.isEmpty(text3)) {
                                    mView.updateDest(text3);
                                }
                            }
                            if (jsonObject.has("url1")) {
                                String url1 = jsonObject.optString("url1");
                                if (!TextUtils.isEmpty(url1)) {
                                    mView.updateBg(url1);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg, boolean requestIntercept) {
                mContext.dismissDelayCloseDialog();
                mView.showToast(msg);
            }
        });
    }

    public void openScreenHistoryReportActivity() {
        // An empty string is sent when the home data has not loaded.
        String backVo = "";
        if (screeningHomeVo != null) {
            backVo = GsonUtils.getInstance().toJson(screeningHomeVo);
        }
        HomeIntent.openScreenHistoryReportActivity(backVo);
    }

    /**
     * 初始化选择成员弹框
     */
    public void initMemberPop(boolean showDialog) {
        // Each call replaces the dialog and its listeners; the list it loads depends on
        // isCompleteBody.
        patientsDialog = PatientsDialog.getInstance(mContext, mContext.isCompleteBody());
        patientsDialog.setTvAddText("添加评估人", "选择评估人");
        patientsDialog.setPatientItemClickListener(new PatientsDialog.PatientItemClickListener() {
            @Override
            public void itemClick(PatientListVo item) {
                // Picking an isMe entry is also logged before it becomes the selection.
                if (item.isMe()) {
                    AppUtils.mobclickAgent("hmtc_hzapp_24005");
                }
                selectMember = item;
                mView.updateSelectMember(item.getNmPern());
            }
        });
        patientsDialog.setPatientDataLoadComplete(new PatientsDialog.PatientDataLoadComplete() {
            @Override
            public void onLoadComplete(List<PatientListVo> list) {
                // With a complete body the entry marked isMe is chosen, and if none is marked the
                // selection and label stay unchanged; otherwise the first entry is taken, or the
                // placeholder is shown for an empty list.
                if (mContext.isCompleteBody()) {
                    for (PatientListVo vo : list) {
                        if (vo.isMe()) {
                            selectMember = vo;
                            mView.updateSelectMember(vo.getNmPern());
                            break;
                        }
                    }
                } else {
                    if (list.size() == 0) {
                        mView.updateSelectMember("请选择评估人");
                    } else {
                        selectMember = list.get(0);
                        mView.updateSelectMember(selectMember.getNmPern());
                    }
                }
            }
        });
        // Startup and login pass false, so the dialog is only prepared; showMemberPop passes true.
        if (showDialog) {
            patientsDialog.show();
        }
    }

    public void showMemberPop() {
        if (patientsDialog != null) {
            // An existing dialog reloads its list before being shown.
            patientsDialog.loadData(mContext.isCompleteBody());
            patientsDialog.show();
        } else {
            initMemberPop(true);
        }
    }

    public void openWebView() {
        // no member chosen yet: let the user pick one first
        if (selectMember == null) {
            showMemberPop();
            return;
        }
        String url = HttpInterface.getScreenUrl();
        // The selected member's id is passed to the web view together with the screening URL and
        // page title.
        CommonIntent.openBaseWebViewActivity(mContext, 0, url, "继发性高血压初筛自测", "", selectMember.getIdPern());
    }

    public void setSelectMember(PatientListVo patientListVo) {
        // Accepts null, after which openWebView opens the member dialog instead of the page.
        selectMember = patientListVo;
    }
}
