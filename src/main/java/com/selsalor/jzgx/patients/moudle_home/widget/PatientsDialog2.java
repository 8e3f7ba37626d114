/*
 * Bottom sheet for choosing one patient from the account's patient list. The constructor sizes the
 * window, binds views, wires clicks and immediately requests the list. The response fills
 * PatientsAdapter, marks the entry matching idPern as selected, and on the first load may pass the
 * list to PatientDataLoadComplete. Tapping a row makes it the only selected one and enables the
 * confirm and reset buttons. Confirm passes the selected entry or null to
 * PatientItemClickListener, reset clears the selection and passes null, and add opens the
 * add-patient screen. dismiss also turns the expand arrow given to the constructor back to 0
 * degrees.
 */
package com.selsalor.jzgx.patients.moudle_home.widget;

import android.content.Context;
import android.text.TextUtils;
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
import com.selsalor.jzgx.patients.moudle_home.R;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

public class PatientsDialog2 extends AppCompatDialog implements View.OnClickListener {
    private TextView tvAdd, tv_confirm, tv_reset;//标题有添加患者，和取消按钮，确定按钮
    private ImageView iv;//标题右侧变成向下的箭头
    private RecyclerView mRecyclerView;//联系人列表
    private PatientsAdapter mAdapter;
    private PatientItemClickListener patientItemClickListener;
    private Context mContext;

    private String idPern;
    /**
     * Whether the last response held any patients, counted before a placeholder is added; it
     * chooses the flag passed when opening the add-patient screen.
     */
    private boolean hasPatients;

    /**
     * Besides storing the id used to preselect rows when data arrives, this enables the confirm
     * and reset buttons even before any row is tapped.
     */
    public void setIdPern(String idPern) {
        this.idPern = idPern;
        setTextClick(true);
    }

    public void setPatientDataLoadComplete(PatientDataLoadComplete patientDataLoadComplete) {
        this.patientDataLoadComplete = patientDataLoadComplete;
    }

    /**
     * Notified only by the response to the constructor's request, and only when that list is
     * non-empty.
     */
    private PatientDataLoadComplete patientDataLoadComplete;

    public static PatientsDialog2 getInstance(Context context, boolean notPatientData, ImageView iv_expand) {
        return new PatientsDialog2(context, notPatientData, iv_expand);
    }

    /**
     * context must be an RxAppCompatActivity, because taskPatList casts it. When notPatientData is
     * true, no placeholder row is added to an empty list.
     */
    public PatientsDialog2(Context context, boolean notPatientData, ImageView iv_expand) {
        super(context, R.style.ButtomDialogStyle);
        this.iv = iv_expand;
        // The content view is set before initViews so that findViewById finds the views; mContext
        // is assigned before initLayoutPrams and initViews, which both read it.
        setContentView(R.layout.dialog_patients_layout2);
        mContext = context;
        initLayoutPrams();
        initViews();
        setListener();
        // Only this first request passes true for patReq, so only its response can reach
        // patientDataLoadComplete.
        taskPatList(true, notPatientData);
    }

    protected void initLayoutPrams() {
        Window mWindow = getWindow();
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//透明状态栏
        WindowManager.LayoutParams mParams = mWindow.getAttributes();
        // The window spans the screen width, sits at the bottom and wraps its content height.
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;//使用内容高度
        int screenWidth = ScreenUtils.getScreenWidth(mContext);//使用屏幕宽度，可根据具体使用判断
        mParams.width = screenWidth;
        mParams.gravity = Gravity.BOTTOM;
    }

    private void initViews() {
        mRecyclerView = findViewById(R.id.rv_patients);
        tvAdd = findViewById(R.id.tv_add);
        tv_confirm = findViewById(R.id.tv_confirm1);
        tv_reset = findViewById(R.id.tv_reset1);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new PatientsAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // Both buttons start grey and unclickable until a row is selected or setIdPern is called.
        setTextClick(false);
    }

    private void setListener() {
        tvAdd.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        tv_reset.setOnClickListener(this);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PatientListVo item = (PatientListVo) adapter.getItem(position);
                String idPern = SharedPreferenceUtils.getString(Globe.SP_IDPERN, "");
                // The self entry, when no idPern is stored in preferences, opens the user info
                // screen instead of being selected.
                if (item.isMe() && TextUtils.isEmpty(idPern)) {
                    MeIntent.openUserInfoActivity();
                } else {
                    // Tapping the already selected row does nothing; otherwise every flag is
                    // cleared first, so a tap leaves exactly one row selected.
                    if (item.isSelected) return;
                    for (PatientListVo vo : mAdapter.getData()) {
                        vo.isSelected = false;
                    }
                    setTextClick(true);
                    item.isSelected = true;
                    mAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * Clickability and color change together; when disabled, both buttons use the same light grey.
     */
    private void setTextClick(boolean click) {
        if (click) {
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

    //数据源
    public void loadData(boolean haveData) {
        // Reloads without notifying patientDataLoadComplete; haveData is passed as notPatientData,
        // so false adds the placeholder row to an empty list.
        taskPatList(false, haveData);
    }

    public void setPatientItemClickListener(PatientItemClickListener patientItemClickListener) {
        this.patientItemClickListener = patientItemClickListener;
    }

    public interface PatientItemClickListener {
        void itemClick(PatientListVo patientListVo);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (iv != null) iv.setRotation(0);
    }

    @Override
    public void onClick(View v) {
        // Clicks that come too quickly after a previous one are ignored.
        if (OneClickUtils.isFastClick()) return;
        int viewId = v.getId();
        if (viewId == R.id.tv_add) {
            dismiss();
            // hasPatients becomes the boolean argument of openAddPatientActivity, so it is true
            // only when the last list was non-empty.
            if (hasPatients) {
                MeIntent.openAddPatientActivity(0, true, "", "");
            } else {
                MeIntent.openAddPatientActivity(0, false, "", "");
            }
        }
        // Reset dismisses the dialog and clears every selection, then sends null, the same value
        // confirm sends when nothing is selected.
        if (viewId == R.id.tv_reset1) {
            dismiss();
            setTextClick(false);
            for (PatientListVo vo : mAdapter.getData()) {
                vo.isSelected = false;
            }
            mAdapter.notifyDataSetChanged();
            if (patientItemClickListener != null) patientItemClickListener.itemClick(null);
        }

        if (viewId == R.id.tv_confirm1) {
            dismiss();
            PatientListVo patientListVo = null;
            if (patientItemClickListener != null) {
                // Keeps the last selected row found, or null when none is selected; the scan runs
                // only when a listener is set.
                for (PatientListVo vo : mAdapter.getData()) {
                    if (vo.isSelected) patientListVo = vo;
                }
                patientItemClickListener.itemClick(patientListVo);
            }
        }

    }

    static class PatientsAdapter extends BaseQuickAdapter<PatientListVo, BaseViewHolder> {

        public PatientsAdapter() {
            super(R.layout.item_contact_layout2);
        }

        @Override
        protected void convert(BaseViewHolder helper, PatientListVo item) {
            TextView tv_content = helper.getView(R.id.tv_content);
            ImageView iv_check = helper.getView(R.id.iv_check1);
            // A selected row shows the check mark and blue text; other rows hide the mark and use
            // dark text.
            if (item.isSelected) {
                iv_check.setVisibility(View.VISIBLE);
                tv_content.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_BLUE_4A8EF4));
            } else {
                iv_check.setVisibility(View.GONE);
                tv_content.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_BLACK_333333));
            }
            String name = item.getNmPern();
            String gender = item.getNmSex();
            int age = item.getAge();

            // An item other than the self entry that is missing a name or gender gets an empty
            // label.
            if (!item.isMe() && (AppUtils.nullString(name)
                    || AppUtils.nullString(gender))) {
                tv_content.setText("");
                return;
            }
            // The self entry always shows the fixed self label, whatever its name or gender.
            if (item.isMe()) {
                tv_content.setText(mContext.getString(R.string.patient_me));
            } else {
                // Age is included only when it is positive; an age of 0 uses the format with name
                // and gender only.
                if (age > 0) {
                    tv_content.setText(String.format(mContext.getString(R.string.patient_name), name, gender, age));
                } else {
                    tv_content.setText(String.format(mContext.getString(R.string.patient_name2), name, gender));
                }
            }
        }
    }


    /**
     * 患者列表查询
     */
    private void taskPatList(boolean patReq, boolean notPatientData) {
        // The cast requires the dialog's context to be an RxAppCompatActivity.
        HttpReqHelper.reqHttpResBean(((RxAppCompatActivity) mContext), CommonApiServiceUtils.createService().patientList(), new HttpReqCallback<List<PatientListVo>>() {
            @Override
            public void onSuccess(List<PatientListVo> bean) {
                // A null response leaves the current list unchanged.
                if (null != bean) {
                    if (patReq && patientDataLoadComplete != null && !EmptyUtils.isEmpty(bean)) {
                        patientDataLoadComplete.onLoadComplete(bean);
                    }
                    // Computed before the placeholder is added, so the placeholder never counts as
                    // a patient.
                    hasPatients = !bean.isEmpty();
                    // When notPatientData is false and the list is empty, one placeholder entry is
                    // added, using the default label for both of its text arguments.
                    if (!notPatientData && bean.size() == 0) {
                        bean.add(new PatientListVo(0, "01",
                                mContext.getString(R.string.patients_default),
                                mContext.getString(R.string.patients_default)));
                    }
                    // The new list replaces the adapter's data, so earlier row selections are
                    // lost; only entries whose idPern equals the stored one come back selected.
                    if (idPern != null) {
                        for (PatientListVo vo : bean) {
                            if (idPern.equals(vo.getIdPern())) vo.isSelected = true;
                        }
                    }
                    mAdapter.setNewData(bean);
                }

            }

            // A failed request leaves the list as it was.
            @Override
            public void onFailure(String code, String msg, boolean isShow) {

            }
        });
    }

    public interface PatientDataLoadComplete {
        void onLoadComplete(List<PatientListVo> bean);
    }
}
