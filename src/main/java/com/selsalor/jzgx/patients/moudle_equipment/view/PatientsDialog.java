/*
 * Bottom dialog that lists the user's patients, lets one be selected and reports the choice to a
 * PatientItemClickListener. The constructor inflates the layout, sizes the window, binds views and
 * listeners, then starts the first patient-list request; loadData() repeats that request later.
 * The selection lives in each PatientListVo's isSelected flag, which row taps, the idPern
 * preselection and the two buttons read or write. Confirm and reset stay disabled until a row is
 * tapped or setIdPern() is called. Both buttons dismiss the dialog: confirm reports the selected
 * item or null, and reset always reports null.
 */
package com.selsalor.jzgx.patients.moudle_equipment.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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
import com.selsalor.jzgx.patients.moudle_equipment.R;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

public class PatientsDialog extends AppCompatDialog implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    private PatientsAdapter mAdapter;
    private Context mContext;
    private TextView tvAdd;
    /**
     * Patient id to mark as selected when a list arrives; it does not change rows already shown.
     */
    private String idPern;
    private PatientItemClickListener patientItemClickListener;
    /**
     * Read when the first list response arrives, so it must be set before that response is
     * handled.
     */
    private PatientDataLoadComplete patientDataLoadComplete;
    private TextView tv_confirm;
    private TextView tv_reset;
    /**
     * Whether the last server list had any patient, measured before the placeholder row is added.
     * It picks the mode of the add-patient screen.
     */
    private boolean hasPatients;

    /**
     * Enables the buttons at once; the matching row is only marked on the next load.
     */
    public void setIdPern(String idPern) {
        this.idPern = idPern;
        setTextClick(true);
    }

    public void setPatientDataLoadComplete(PatientDataLoadComplete patientDataLoadComplete) {
        this.patientDataLoadComplete = patientDataLoadComplete;
    }

    public static PatientsDialog getInstance(Context mContext, boolean type) {
        return new PatientsDialog(mContext, type);
    }

    /**
     * setContentView must run before initViews, because its findViewById calls and setTextClick
     * need the inflated views. type is passed on to taskPatList, where it controls the placeholder
     * row.
     */
    public PatientsDialog(Context mContext, boolean type) {
        super(mContext, R.style.ButtomDialogStyle);
        setContentView(R.layout.dialog_patients_layout1);
        this.mContext = mContext;
        initLayoutPrams();
        initViews();
        setListener();
        taskPatList(true, type);
    }

    protected void initLayoutPrams() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ScreenUtils.getScreenWidth(mContext);
        layoutParams.gravity = Gravity.BOTTOM;
    }

    private void initViews() {
        mRecyclerView = findViewById(R.id.rv_patients);
        tvAdd = findViewById(R.id.tv_add);
        tv_confirm = findViewById(R.id.tv_confirm1);
        tv_reset = findViewById(R.id.tv_reset1);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.mContext));
        mAdapter = new PatientsAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // Buttons start disabled because nothing is selected yet.
        setTextClick(false);
    }

    private void setListener() {
        tvAdd.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        tv_reset.setOnClickListener(this);
        // Single selection: tapping an unselected row clears every flag, marks that row and
        // enables the buttons. Tapping the row that is already selected does nothing.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PatientListVo vo = (PatientListVo) adapter.getItem(position);
                // This local shadows the field and comes from shared preferences. When it is
                // empty, tapping the user's own row opens the user info screen instead of
                // selecting it.
                String idPern = SharedPreferenceUtils.getString(Globe.SP_IDPERN, "");
                if (vo.isMe() && AppUtils.nullString(idPern)) {
                    MeIntent.openUserInfoActivity();
                } else if (vo.isSelected) {
                    return;
                } else {
                    for (PatientListVo vo1 : mAdapter.getData()) {
                        vo1.isSelected = false;
                    }
                    setTextClick(true);
                    vo.isSelected = true;
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 设置按钮是否可点击
     */
    private void setTextClick(boolean isClick) {
        // Clickability and text color change together, so disabled buttons also look gray.
        if (isClick == true) {
            tv_confirm.setClickable(true);
            tv_reset.setClickable(true);
            tv_confirm.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_BLUE_4A8EF4));
            tv_reset.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_GRAY_666666));
        } else {
            tv_confirm.setClickable(false);
            tv_reset.setClickable(false);
            tv_confirm.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_GRAY_DCDCDC));
            tv_reset.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_GRAY_DCDCDC));
        }
    }

    /**
     * Later reloads pass isFirst false, so the load-complete callback fires only for the
     * constructor's request.
     */
    public void loadData(boolean type) {
        taskPatList(false, type);
    }

    public void setPatientItemClickListener(PatientItemClickListener patientItemClickListener) {
        this.patientItemClickListener = patientItemClickListener;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are ignored.
        if (OneClickUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_add) {
            dismiss();
            // hasPatients becomes the second argument of the add-patient route; the dialog closes
            // before that route is opened.
            if (hasPatients) {
                MeIntent.openAddPatientActivity(0, true, "", "");
            } else {
                MeIntent.openAddPatientActivity(0, false, "", "");
            }
        }

        if (id == R.id.tv_reset1) {//重置
            // Clears every flag and disables the buttons, so reopening shows nothing chosen; null
            // is then reported.
            dismiss();
            setTextClick(false);
            for (PatientListVo vo : mAdapter.getData()) {
                vo.isSelected = false;
            }
            if (patientItemClickListener != null) {
                patientItemClickListener.itemClick(null);
            }
        }
        if (id == R.id.tv_confirm1) {//确认
            dismiss();
            // Without a listener, confirm only dismisses.
            if (patientItemClickListener != null) {
                PatientListVo vo = null;
                // Keeps the last flagged row in list order; if no row is flagged, vo stays null
                // and null is reported.
                for (PatientListVo vo1 : mAdapter.getData()) {
                    if (vo1.isSelected == true) {
                        vo = vo1;
                    }
                }
                patientItemClickListener.itemClick(vo);
            }
        }
    }

    public interface PatientItemClickListener {
        void itemClick(PatientListVo vo);
    }

    public interface PatientDataLoadComplete {
        void onLoadComplete(List<PatientListVo> listVos);
    }

    private void taskPatList(final boolean isFirst, final boolean type) {
        //拉取联系人列表
        HttpReqHelper.reqHttpResBean((RxAppCompatActivity) mContext, CommonApiServiceUtils.createService().patientList(), new HttpReqCallback<List<PatientListVo>>() {
            @Override
            public void onSuccess(List<PatientListVo> listResBean) {
                // A null body changes nothing and leaves the current rows.
                if (listResBean != null) {
                    // The callback gets the raw server list before any placeholder is added, and
                    // only when that list is non-empty.
                    if (isFirst && patientDataLoadComplete != null && !EmptyUtils.isEmpty(listResBean)) {
                        patientDataLoadComplete.onLoadComplete(listResBean);
                    }
                    hasPatients = !listResBean.isEmpty();
                    // With type false and an empty list, a single placeholder row built from the
                    // patients_default string is shown.
                    if (type == false && listResBean.size() == 0) {
                        listResBean.add(new PatientListVo(0, "01", mContext.getString(R.string.patients_default),
                                mContext.getString(R.string.patients_default)));
                    }

                    // Marks every row whose getIdPern() equals idPern; with a null idPern, all
                    // flags stay as delivered.
                    if (idPern != null) {
                        for (PatientListVo vo : listResBean) {
                            if (idPern.equals(vo.getIdPern())) {
                                vo.isSelected = true;
                            }
                        }
                    }
                    mAdapter.setNewData(listResBean);
                }
            }

            // Errors are ignored, and the list keeps its previous rows.
            @Override
            public void onFailure(String id, String message, boolean b) {

            }
        });
    }

    static class PatientsAdapter extends BaseQuickAdapter<PatientListVo, BaseViewHolder> {

        public PatientsAdapter() {
            super(R.layout.item_contact_layout1);
        }

        @Override
        protected void convert(BaseViewHolder helper, PatientListVo item) {
            TextView tvContent = helper.getView(R.id.tv_content);
            ImageView ivCheck = helper.getView(R.id.iv_check1);
            // Both branches set visibility and color because recycled holders keep the previous
            // row's state.
            if (item.isSelected) {
                ivCheck.setVisibility(View.VISIBLE);
                tvContent.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_BLUE_4A8EF4));
            } else {
                ivCheck.setVisibility(View.GONE);
                tvContent.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_BLACK_333333));
            }
            //联系人信息
            String nmPern = item.getNmPern();
            String nmSex = item.getNmSex();
            int age = item.getAge();
            // Text is set only when name and sex are non-empty. The user's own row shows
            // patient_me; other rows use patient_name with name, sex and age when age > 0, and an
            // age of 0 falls back to patient_name2 with name and sex only.
            if (!AppUtils.nullString(nmPern) && !AppUtils.nullString(nmSex)) {
                if (item.isMe()) {
                    tvContent.setText(mContext.getString(R.string.patient_me));
                } else {
                    if (age > 0) {
                        tvContent.setText(String.format(mContext.getString(R.string.patient_name), nmPern, nmSex, age));
                    } else {
                        tvContent.setText(String.format(mContext.getString(R.string.patient_name2), nmPern, nmSex));
                    }
                }
            }
        }
    }
}
