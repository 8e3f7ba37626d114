/*
 * Shows prescription records. Each row's style is picked from the validity and purchase flags, its
 * dates are formatted, and text fields are cleared when empty. Clicks on the status area and the
 * check button are registered as child clicks, so the hosting screen handles them through the base
 * adapter's child-click listener.
 */
package com.selsalor.jzgx.patients.moudle_me.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.common.utils.DateUtils;
import com.selsalor.jzgx.patients.moudle_me.R;
import com.selsalor.jzgx.patients.moudle_me.entity.RecordsVo;

/**
 * @使用简介:处方记录适配器
 */
public class MinePrescribeAdapter extends BaseQuickAdapter<RecordsVo, BaseViewHolder> {

    /**
     * Separate context kept from the constructor and used for every resource lookup in convert.
     */
    private Context mContext;

    public MinePrescribeAdapter(Context context) {
        // Starts with no data; records arrive later through the base adapter's data methods.
        super(R.layout.item_history_prescribe, null);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordsVo item) {
        RelativeLayout rl_top = helper.getView(R.id.rl_top);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_depart = helper.getView(R.id.tv_depart);
        TextView tv_status = helper.getView(R.id.tv_status);
        TextView tv_doctor = helper.getView(R.id.tv_doctor);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_diagnosis = helper.getView(R.id.tv_diagnosis);
        TextView tv_final_date = helper.getView(R.id.tv_final_date);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_check = helper.getView(R.id.tv_check);
        LinearLayout ll_final_date = helper.getView(R.id.ll_final_date);
        RelativeLayout rl_prescribe_status = helper.getView(R.id.rl_prescribe_status);
        int fgValidity = item.getFgValidity();
        int fgBuyMed = item.getFgBuyMed(); //是否已经购药标志。0-未购药，1-已购药

        // The expiry time is shown to the day and the prescription time to the second.
        tv_final_date.setText(DateUtils.getFormatTime("yyyy-MM-dd", item.getDtmExpiry()));
        tv_time.setText(DateUtils.getFormatTime("yyyy-MM-dd HH:mm:ss", item.getDtmPres()));


        //根据处方单是不是有效不同处理
        if (fgValidity == 0) {//失效
            ll_final_date.setVisibility(View.GONE);
            rl_top.setBackgroundColor(mContext.getResources().getColor(R.color.COLOR_GRAY_C1C1C1));
            tv_status.setText(mContext.getString(R.string.finished_time));
            tv_check.setTextColor(mContext.getResources().getColor(R.color.COLOR_BLUE_869CBD));
            tv_check.setBackground(mContext.getResources().getDrawable(R.drawable.capsule_solid_trans_stroke_869cbd));
            tv_check.setText(mContext.getString(R.string.check_medic));
        } else {//有效
            if (fgBuyMed == 0) {//有效未购药
                ll_final_date.setVisibility(View.VISIBLE);
                rl_top.setBackground(mContext.getResources().getDrawable(R.drawable.buy_medic));
                tv_status.setText(mContext.getString(R.string.no_buy_medic));
                tv_check.setTextColor(mContext.getResources().getColor(R.color.COLOR_ORANGE_FE6E41));
                tv_check.setBackground(mContext.getResources().getDrawable(R.drawable.capsule_solid_trans_stroke_fe6e41));
                tv_check.setText(mContext.getString(R.string.to_buy_medic));
            } else {//有效已购药
                ll_final_date.setVisibility(View.GONE);
                rl_top.setBackground(mContext.getResources().getDrawable(R.drawable.bg_buy_medic));
                tv_status.setText(mContext.getString(R.string.buyed_medic));
                tv_check.setTextColor(mContext.getResources().getColor(R.color.COLOR_BLUE_4A8EF4));
                tv_check.setBackground(mContext.getResources().getDrawable(R.drawable.capsule_solid_trans_stroke_4a8ef4));
                tv_check.setText(mContext.getString(R.string.check_medic));
            }
        }

        // Empty fields clear the text, so a recycled row does not keep the previous item's value.
        String nmPern = item.getNmPern();
        if (!TextUtils.isEmpty(nmPern)) {
            tv_name.setText(nmPern);
        } else { tv_name.setText(""); }
        String nmDept2 = item.getNmDept2();
        if (!TextUtils.isEmpty(nmDept2)) {
            tv_depart.setText(nmDept2);
        } else { tv_depart.setText(""); }
        String nmEmp = item.getNmEmp();
        if (!TextUtils.isEmpty(nmEmp)) {
            tv_doctor.setText(nmEmp);
        } else { tv_doctor.setText(""); }
        String naSdTitle = item.getNaSdTitle();
        if (!TextUtils.isEmpty(naSdTitle)) {
            tv_title.setText(naSdTitle);
        } else { tv_title.setText(""); }
        String nmDiagMaj = item.getNmDiagMaj();
        if (!TextUtils.isEmpty(nmDiagMaj)) {
            tv_diagnosis.setText(nmDiagMaj);
        } else { tv_diagnosis.setText(""); }
        item.getDtmPres();


        // Both views are registered on every bind, so taps on a recycled row still reach the
        // child-click listener.
        helper.addOnClickListener(R.id.rl_prescribe_status);
        helper.addOnClickListener(R.id.tv_check);
    }
}
