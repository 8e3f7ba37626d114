/*
 * The screen for editing one medication entry. loadData creates EditMedicPresenter with the list
 * view and itemBean, and the presenter calls back through updateData, updateTime and updateUnit. A
 * TextWatcher writes every dosage edit straight into bean, so the presenter's editMedic works on
 * that shared object. Clicks are routed to the dosage picker, adding a time, saving, and deleting
 * through the title bar's right button.
 */
package com.selsalor.jzgx.patients.moudle_doctor.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.utils.EditInputFilter;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.common.widget.CustomListView;
import com.selsalor.jzgx.patients.moudle_doctor.R;
import com.selsalor.jzgx.patients.moudle_doctor.entity.MedicPlanBean;
import com.selsalor.jzgx.patients.moudle_doctor.entity.MedicTime;
import com.selsalor.jzgx.patients.moudle_doctor.presenter.EditMedicPresenter;
import com.selsalor.jzgx.patients.moudle_doctor.view.IEditMedicView;

import java.util.List;

/**
 * @Description: 编辑用药界面
 */

public class EditMedicPlanActivity extends BaseActivity implements IEditMedicView {

    private TextView tvMedicName;
    private EditText etMedicAmount;
    private LinearLayout llDosage;
    private TextView tvUnits;
    private CustomListView mListView;
    private LinearLayout llAddTime;
    private TextView tvSave;
    private EditMedicPresenter mPresenter;
    /**
     * itemBean is handed to the presenter unchanged in loadData.
     */
    String itemBean;
    /**
     * This is null until the first updateData call, and the dosage watcher and the dosage picker
     * both use it.
     */
    private MedicPlanBean bean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_plan;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvMedicName = findViewById(R.id.tv_medicine_name);
        etMedicAmount = findViewById(R.id.et_medicine_amount);
        llDosage = findViewById(R.id.ll_dosage);
        tvUnits = findViewById(R.id.tv_units);
        mListView = findViewById(R.id.clv_take_medicine_time);
        llAddTime = findViewById(R.id.ll_add_time);
        tvSave = findViewById(R.id.tv_save);
    }

    @Override
    public void setListener() {
        llDosage.setOnClickListener(this);
        llAddTime.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        setOnRightClickListener(this);

        InputFilter[] filter = new InputFilter[]{new EditInputFilter()};
        etMedicAmount.setFilters(filter);

        // Every keystroke updates the bean at once, so save needs no separate read of the field.
        etMedicAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)){
                    // Clearing the field stores "" rather than null.
                    bean.setHowLong("");
                }else {
                    bean.setHowLong(s.toString());
                }
            }
        });

    }

    @Override
    public void loadData() {
        setPageTitle(getString(R.string.edit_medic));
        setRightText(R.string.delete);
        setRightTextColor(R.color.COLOR_RED_FF3A3A);
        mPresenter = new EditMedicPresenter(this, this);
        mPresenter.setAdapter(mListView, itemBean);
    }

    @Override
    public void updateData(MedicPlanBean bean) {
        if (bean == null) return;
        // bean is assigned before setText below, because setText fires afterTextChanged, which
        // writes into this.bean.
        this.bean = bean;
        tvMedicName.setText(bean.getMedicName());
        etMedicAmount.setText(bean.getHowLong());
        // This places the caret at the end, for example at position 3 for "2.5", and it assumes
        // getHowLong is not null.
        etMedicAmount.setSelection(bean.getHowLong().length());
        tvUnits.setText(bean.getNaMedicUnit());
    }

    @Override
    public void updateTime(List<MedicTime> timeList) {
        // Five times keep the add row visible, and a sixth hides it.
        llAddTime.setVisibility(timeList.size() >= 6 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void updateUnit(String unit) {
        // An empty or null unit is ignored, so the previous unit text stays.
        if (!TextUtils.isEmpty(unit)) {
            tvUnits.setText(unit);
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void onClick(View v) {
        if (OneClickUtils.isFastClick()) {
            return;
        }

        if (v.getId() == R.id.ll_dosage) {
            //选择每次服药剂量
            hideKeyboard();
            if (mPresenter != null) {
                // The current bean and the dosage row are passed, presumably so the popup can
                // attach to that row.
                mPresenter.initMenuPopWindow(bean,llDosage);
            }

        } else if (v.getId() == R.id.ll_add_time) {
            //增加服药时间
            hideKeyboard();
            if (mPresenter != null) {
                mPresenter.addTimeClick();
            }
        } else if (v.getId() == R.id.tv_save) {
            //保存修改结果
            if (mPresenter != null) {
                mPresenter.editMedic();
            }
        } else if (v.getId() == R.id.rl_right) {
            //删除服药提醒
            if (mPresenter != null) {
                mPresenter.initDelDialog();
            }
        }
    }

    @Override
    public void diss() {
        hideKeyboard();
        dismissDialog();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // The presenter is detached only if loadData created it.
            mPresenter.onDetachedView();
        }
    }
}
