/*
 * Patient list screen: it shows the user's patients, opens the add or edit screen from an item or
 * the add button, and reloads on a type-202 event. loadData shows a loading dialog and asks the
 * presenter for the list. The result comes back through patientListResult, which closes the
 * dialogs and fills the adapter. The title bar is hidden, and a custom back view finishes the
 * screen instead.
 */
package com.selsalor.jzgx.patients.moudle_me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.bean.PatientListVo;
import com.selsalor.jzgx.patients.common.route.module.MeIntent;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.common.utils.event.MessageEvent;
import com.selsalor.jzgx.patients.moudle_me.R;
import com.selsalor.jzgx.patients.moudle_me.adapter.PatientsListAdapter;
import com.selsalor.jzgx.patients.moudle_me.presenter.PatientListPresenter;
import com.selsalor.jzgx.patients.moudle_me.view.IPatientListView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PatientListActivity extends BaseActivity implements IPatientListView {

    private RecyclerView mRecyclerView;
    private RelativeLayout rlBack;
    private TextView tvAdd;

    //就诊人列表适配器
    private PatientsListAdapter mAdapter;

    private PatientListPresenter patientListPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_patients_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        hiddenTitleBar();

        mRecyclerView = findViewById(R.id.rv_patients_list);
        rlBack = findViewById(R.id.back);
        tvAdd = findViewById(R.id.tv_add);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new PatientsListAdapter(this);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setEmptyView(getEmptyView(getString(R.string.null_patient), R.drawable.ic_null_patient));
    }

    @Override
    public void setListener() {
        rlBack.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a patient opens the screen in mode 2 with that patient's id and relation
                // value; the cast assumes the adapter holds only PatientListVo entries.
                PatientListVo data = (PatientListVo) adapter.getItem(position);
                MeIntent.openAddPatientActivity(2, true, data.getIdPernMed(), data.getSdRelationSelf());
            }
        });
    }

    @Override
    public void loadData() {
        showDelayCloseDialog();
        patientListPresenter = new PatientListPresenter(this);
        patientListPresenter.patientList(this);
    }

    @Override
    public void onClick(View view) {
        if (OneClickUtils.isFastClick()) return;
        int result = view.getId();
        if (result == R.id.back) {
            finish();
        } else if (result == R.id.tv_add) {
            // The add screen gets mode 1 with an empty id and relation. Its second argument is
            // true only when the list already holds at least one patient; with an empty list it is
            // false.
            if (mAdapter.getData().size() > 0) {
                MeIntent.openAddPatientActivity(1, true, "", "");
            } else {
                MeIntent.openAddPatientActivity(1, false, "", "");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (patientListPresenter != null) {
            patientListPresenter.onDetachedView();
        }
    }

    @Override
    public void patientListResult(List<PatientListVo> list) {
        disMiss();
        // A null result leaves the shown list unchanged; a non-null one, even an empty one,
        // replaces it.
        if (list != null) {
            mAdapter.setNewData(list);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(MessageEvent message) {
        // 202: a patient was added, reload the list
        if (message.getType()==202){
            if (patientListPresenter!=null){
                // A reload uses the regular dialog, while the first load used the delayed-close
                // one; disMiss closes both, so either path is covered.
                showDialog();
                patientListPresenter.patientList(this);
            }
        }
    }

    @Override
    public void disMiss() {
        dismissDelayCloseDialog();
        dismissDialog();
    }

    @Override
    protected boolean eventBusEnable() {
        return true;
    }

}
