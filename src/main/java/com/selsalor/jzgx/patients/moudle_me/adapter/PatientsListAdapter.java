/*
 * Shows the patients linked to the account. Each row has a name line combining name, sex and age,
 * a badge for the default patient, a formatted phone number and a relation label. For patients
 * other than the user, the relation label prefers the second relation field when it is set.
 */
package com.selsalor.jzgx.patients.moudle_me.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.common.bean.PatientListVo;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.moudle_me.R;

/**
 * @使用简介:就诊人适配器
 */
public class PatientsListAdapter extends BaseQuickAdapter<PatientListVo, BaseViewHolder> {

    /**
     * Context kept from the constructor and used to load the format strings in convert.
     */
    private Context mContext;

    public PatientsListAdapter(Context context) {
        super(R.layout.item_patients_manager, null);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PatientListVo item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_default = helper.getView(R.id.tv_default);
        TextView tv_phone = helper.getView(R.id.tv_phone);
        TextView tv_contact = helper.getView(R.id.tvContact);
        String nmPern = item.getNmPern();//姓名
        String nmSex = item.getNmSex();//性别
        int age = item.getAge();
        // The name line is set only when both name and sex are present. An age above 0 picks the
        // format with age; otherwise the format without it is used.
        if (!AppUtils.nullString(nmPern) && !AppUtils.nullString(nmSex)) {
            if (age > 0) {
                tv_name.setText(String.format(mContext.getString(R.string.patient_name), nmPern, nmSex, age));
            } else {
                tv_name.setText(String.format(mContext.getString(R.string.patient_name2), nmPern, nmSex));
            }
        }

        int fgDefault = item.getFgDefault();//0-非默认，1-默认
        // Only the value 1 shows the default badge; every other value hides it.
        if (fgDefault == 1){
            tv_default.setVisibility(View.VISIBLE);
        }else {
            tv_default.setVisibility(View.GONE);
        }

        String comTele = item.getComTele();//电话号码
        if (!AppUtils.nullString(comTele)) {
            tv_phone.setText(String.format(mContext.getString(R.string.patient_phone), comTele));
        } else {
            tv_phone.setText("");
        }
        // Starts from the first relation field. For patients other than the user, a non-empty
        // second relation field replaces it.
        String naSdRelationSelf = item.getNaSdRelationSelf();

        if (!item.isMe()) {
            String naSdRelationSelf2 = item.getNaSdRelationSelf2();
            if (!TextUtils.isEmpty(naSdRelationSelf2)) {
                naSdRelationSelf = naSdRelationSelf2;
            }
        }

        // When the chosen relation is empty, the label keeps whatever text it already holds.
        if (!TextUtils.isEmpty(naSdRelationSelf)) {
            tv_contact.setText(naSdRelationSelf);
        }
    }
}
