/*
 * Bottom sheet that lists the logged-in user's patients from the patientList service and lets the
 * user pick one or go add a new one. The constructor sizes the window, finds the views, wires the
 * listeners and starts the first fetch, and loadData repeats the fetch later. Each fetch result
 * fills PatientsAdapter and sets hasPatients for the add button; only on the first fetch is a
 * non-empty list also handed to PatientDataLoadComplete. Picking a row either opens user info or
 * goes to PatientItemClickListener, and the dialog closes in both cases.
 */
package com.selsalor.jzgx.patients.common.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.common.R;
import com.selsalor.jzgx.patients.common.bean.PatientListVo;
import com.selsalor.jzgx.patients.common.constant.Globe;
import com.selsalor.jzgx.patients.common.http.api.CommonApiServiceUtils;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.route.module.MeIntent;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.EmptyUtils;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.common.utils.ScreenUtils;
import com.selsalor.jzgx.patients.common.utils.SharedPreferenceUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

public class PatientsDialog extends AppCompatDialog implements View.OnClickListener {
    private RecyclerView mRecyclerView;
    private PatientsAdapter mAdapter;
    private TextView tvAdd;
    private Context mContext;
    private PatientItemClickListener patientItemClickListener;
    private PatientDataLoadComplete patientDataLoadComplete;
    private TextView tvDescTitle;
    /**
     * True once a fetch returned at least one real patient; it picks the flag passed when the
     * add-patient screen opens.
     */
    private boolean hasPatients;

    public void setPatientDataLoadComplete(PatientDataLoadComplete patientDataLoadComplete) {
        this.patientDataLoadComplete = patientDataLoadComplete;
    }

    /**
     * Plain factory with no caching: each call builds a new dialog and starts a new fetch.
     */
    public static PatientsDialog getInstance(Context context, boolean isCheckItemMe) {
        PatientsDialog dialog = new PatientsDialog(context, isCheckItemMe);
        return dialog;
    }

    /**
     * context must be an RxAppCompatActivity, because taskPatList casts it to one for the request.
     */
    public PatientsDialog(Context context, boolean isCheckItemMe) {
        super(context, R.style.ButtomDialogStyle);
        setContentView(R.layout.dialog_patients_layout);
        mContext = context;
        initLayoutPrams();
        initViews();
        setListener();
        taskPatList(true, isCheckItemMe);
    }

    /**
     * Edits the attributes object returned by getAttributes to full screen width, wrapped height
     * and bottom gravity, and adds the translucent status flag to the window.
     */
    protected void initLayoutPrams() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.width = ScreenUtils.getScreenWidth(mContext);
        wl.gravity = Gravity.BOTTOM;
    }


    private void initViews() {
        mRecyclerView = findViewById(R.id.rv_patients);
        tvAdd = findViewById(R.id.tv_add);
        tvDescTitle = findViewById(R.id.tvDescTitle);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new PatientsAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    private void setListener() {
        tvAdd.setOnClickListener(this);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PatientListVo item = (PatientListVo) adapter.getItem(position);
                String name = item.getNmPern();
                // When the row is the user and no person id is stored under SP_IDPERN, the
                // user-info screen opens and the click listener is not called.
                String idPern = SharedPreferenceUtils.getString(Globe.SP_IDPERN, "");
                if (item.isMe() && TextUtils.isEmpty(idPern)) {
                    MeIntent.openUserInfoActivity();
                } else {
                    if (patientItemClickListener != null) {
                        patientItemClickListener.itemClick(item);
                    }
                }

                // The dialog closes whichever branch ran, including when no click listener is set.
                dismiss();
            }
        });
    }

    /**
     * Refetches without the first-load callback. With isCheckItemMe false, an empty result still
     * gets the placeholder row.
     */
    public void loadData(boolean isCheckItemMe) {
        taskPatList(false, isCheckItemMe);
    }

    public void setPatientItemClickListener(PatientItemClickListener patientItemClickListener) {
        this.patientItemClickListener = patientItemClickListener;
    }

    @Override
    public void onClick(View view) {
        // Taps that come too soon after the last one are dropped.
        if (OneClickUtils.isFastClick()) {
            return;
        }

        if (view.getId() == R.id.tv_add) {
            dismiss();
            // Passes whether the user already has patients, as found by the last successful fetch.
            if (hasPatients) {
                MeIntent.openAddPatientActivity(0, true, "", "");
            } else {
                MeIntent.openAddPatientActivity(0, false, "", "");
            }
        }
    }

    /**
     * Does nothing when no user is logged in. A failed request is ignored, so the list keeps
     * whatever it showed before.
     */
    private void taskPatList(boolean isFirstLoad, boolean isCheckItemMe) {
        if (!AppUtils.isLogin()) {
            return;
        }
        HttpReqHelper.reqHttpResBean((RxAppCompatActivity) mContext,
                CommonApiServiceUtils.createService().patientList(),
                new HttpReqCallback<List<PatientListVo>>() {
                    @Override
                    public void onSuccess(List<PatientListVo> entity) {
                        if (entity != null) {
                            // The load-complete callback fires only on the constructor's fetch,
                            // only for a non-empty list, and only if the listener was set before
                            // the response arrived.
                            if (isFirstLoad && patientDataLoadComplete != null) {
                                if (!EmptyUtils.isEmpty(entity)) {
                                    patientDataLoadComplete.onLoadComplete(entity);
                                }
                            }
                            // Computed before the placeholder is added, so the placeholder row
                            // never counts as a patient.
                            hasPatients = !entity.isEmpty();
                            if (!isCheckItemMe && entity.size() == 0) {
                                // Empty result with isCheckItemMe false: a single default row is
                                // added to the returned list so the sheet is not blank.
                                entity.add(new PatientListVo(0, "01", mContext.getString(R.string.patients_default), mContext.getString(R.string.patients_default)));
                            }
                            mAdapter.setNewData(entity);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg, boolean isSysError) {
                    }
                });
    }

    public interface PatientItemClickListener {
        void itemClick(PatientListVo patientListVo);
    }

    public interface PatientDataLoadComplete {
        void onLoadComplete(List<PatientListVo> patientListVoList);
    }

    static class PatientsAdapter extends BaseQuickAdapter<PatientListVo, BaseViewHolder> {

        public PatientsAdapter() {
            super(R.layout.item_contact_layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, PatientListVo item) {
            TextView tv_content = helper.getView(R.id.tv_content);
            String nmPern = item.getNmPern();
            String nmSex = item.getNmSex();
            int age = item.getAge();
            // Rows with a missing name or sex return early, leaving tv_content's text untouched.
            if (AppUtils.nullString(nmPern)) {
                return;
            }
            if (AppUtils.nullString(nmSex)) {
                return;
            }

            if (item.isMe()) {
                tv_content.setText(mContext.getString(R.string.patient_me));
            } else {
                // Example: age 0 formats patient_name2 with only the name and sex; age 35 formats
                // patient_name with the name, sex and 35.
                if (age > 0) {
                    tv_content.setText(String.format(mContext.getString(R.string.patient_name), nmPern, nmSex, age));
                } else {
                    tv_content.setText(String.format(mContext.getString(R.string.patient_name2), nmPern, nmSex));
                }
            }
        }
    }

    /**
     * Either view may be null and is then skipped. Both are found in the constructor, so a call
     * after construction updates both.
     */
    public void setTvAddText(String addText, String descTitle) {
        if (tvAdd != null) {
            tvAdd.setText(addText);
        }
        if (tvDescTitle != null) {
            tvDescTitle.setText(descTitle);
        }
    }
}
