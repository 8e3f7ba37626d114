/*
 * Binds one rights record per card: the service name and active status, an optional provider
 * header, the holder's name, sex and age, the service date range, and a nested list of rights
 * items shown through a fresh RightsTypeAdapter. Each record carries its own expand state.
 * isShowMore decides whether the toggle button appears, and isLoadMore selects both the button
 * label and which of the record's two lists the nested adapter receives. Tapping the button flips
 * isLoadMore on the item and rebinds the card, so the state lives in the data rather than the
 * view. Report events from the nested adapter are forwarded to this adapter's listener.
 */
package com.selsalor.jzgx.patients.moudle_doctor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.common.bean.DhmtcSvRightsVo;
import com.selsalor.jzgx.patients.common.bean.EquityHolderVo;
import com.selsalor.jzgx.patients.common.bean.EquityProviderVo;
import com.selsalor.jzgx.patients.common.bean.MyRightsVo;
import com.selsalor.jzgx.patients.common.utils.DateUtils;
import com.selsalor.jzgx.patients.common.utils.GlideUtils;
import com.selsalor.jzgx.patients.common.utils.TextViewUtils;
import com.selsalor.jzgx.patients.common.widget.CustomListView;
import com.selsalor.jzgx.patients.moudle_doctor.R;

import java.util.List;

public class MyRightsAdapter extends BaseQuickAdapter<MyRightsVo, BaseViewHolder> {

    /**
     * Held from the constructor and used for every resource lookup and image load in this class.
     */
    private Context mContext;
    /**
     * Passed unchanged to every nested RightsTypeAdapter this adapter creates.
     */
    private int from;
    /**
     * Button labels loaded once in the constructor. checkMore is shown while isLoadMore is true,
     * and closeMore otherwise.
     */
    private String checkMore, closeMore;
    private OnRightsItemBpReportListener onRightsItemBpReportListener;

    public MyRightsAdapter(Context context, int from) {
        // A null data list makes the base adapter start empty; records are supplied later.
        super(R.layout.item_my_rights_layout, null);
        this.mContext = context;
        this.from = from;
        checkMore = mContext.getResources().getString(R.string.check_more_service);
        closeMore = mContext.getResources().getString(R.string.close_more_service);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyRightsVo item) {
        // The layout position captured at bind time, which the toggle click later uses to rebind
        // this card.
        final int position = helper.getLayoutPosition();

        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvStatus = helper.getView(R.id.tv_status);

        // ll_header
        LinearLayout llHeader = helper.getView(R.id.ll_header);
        ImageView ivHead = helper.getView(R.id.iv_head);
        TextView tvDoctorName = helper.getView(R.id.tv_doctor_name);
        TextView tvJobTitle = helper.getView(R.id.tv_job_title);
        TextView tvDepartment = helper.getView(R.id.tv_deppartment);
        TextView tvAddress = helper.getView(R.id.tv_address);

        TextView tvPatientName = helper.getView(R.id.tv_patient_name);
        TextView tvPatientSex = helper.getView(R.id.tv_patient_sex);
        TextView tvPatientAge = helper.getView(R.id.tv_patient_age);

        TextView tvServiceDate = helper.getView(R.id.tv_service_date);

        CustomListView rightsListView = helper.getView(R.id.rights_listview);

        Button btnCheckMore = helper.getView(R.id.btnCheckMore);

        TextViewUtils.setTextViewBold(tvName, tvStatus, tvDoctorName);

        String serviceName = item.getNmSpec();
        // An empty service name leaves tv_name with whatever text it already had.
        if (!TextUtils.isEmpty(serviceName)) {
            tvName.setText(serviceName);
        }

        int fgActive = item.getFgActive();
        // Only fgActive 2 is shown as processing, in orange. Every other value, including 0, is
        // shown as finished in gray.
        if (fgActive == 2) {
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.COLOR_ORANGE_FF6923));
            tvStatus.setText(mContext.getResources().getString(R.string.processing));
        } else {
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.COLOR_GRAY_A7A7A7));
            tvStatus.setText(mContext.getResources().getString(R.string.finished));
        }

        // 提供者
        EquityProviderVo equityProviderVO = item.getEquityProviderVO();
        // The provider header is hidden when there is no provider; empty values clear the fields
        // below it.
        if (equityProviderVO == null) {
            llHeader.setVisibility(View.GONE);
        } else {
            llHeader.setVisibility(View.VISIBLE);

            String avator = equityProviderVO.getAvator();
            if (!TextUtils.isEmpty(avator)) {
                GlideUtils.loadDoctorHeaderImg(mContext, avator, ivHead);
            } else {
                // A null url cancels any earlier load into this recycled view and shows the default
                // doctor avatar (the fallback image).
                GlideUtils.loadDoctorHeaderImg(mContext, null, ivHead);
            }


            String nmEmp = equityProviderVO.getNmEmp();
            if (!TextUtils.isEmpty(nmEmp)) {
                tvDoctorName.setText(nmEmp);
            } else {
                tvDoctorName.setText("");
            }

            String naSdTitle = equityProviderVO.getNaSdTitle();
            if (!TextUtils.isEmpty(naSdTitle)) {
                tvJobTitle.setText(naSdTitle);
            } else {
                tvJobTitle.setText("");
            }

            String naSdDept2 = equityProviderVO.getNaSdDept2();
            if (!TextUtils.isEmpty(naSdDept2)) {
                tvDepartment.setText(naSdDept2);
            } else {
                tvDepartment.setText("");
            }

            String naCdHospital = equityProviderVO.getNaCdHospital();
            if (!TextUtils.isEmpty(naCdHospital)) {
                tvAddress.setText(naCdHospital);
            } else {
                tvAddress.setText("");
            }
        }

        // 持有者
        EquityHolderVo equityHolderVO = item.getEquityHolderVO();

        // The holder is dereferenced without a null check, so every record must carry an
        // EquityHolderVO. An empty name or sex leaves the current text in place.
        String nmPern = equityHolderVO.getNmPern();
        if (!TextUtils.isEmpty(nmPern)) {
            tvPatientName.setText(nmPern);
        }
        String nmSex = equityHolderVO.getNmSex();
        if (!TextUtils.isEmpty(nmSex)) {
            tvPatientSex.setText(nmSex);
        }
        int age = equityHolderVO.getAge();
        // An age of zero or below clears the field. For example, age 35 is formatted into the
        // R.string.age pattern.
        if (age > 0) {
            tvPatientAge.setText(String.format(mContext.getResources().getString(R.string.age), age));
        } else {
            tvPatientAge.setText("");
        }
        // 服务日期
        String dtmStart = item.getDtmStart();
        String dtmEnd = item.getDtmEnd();
        // dtmStart and dtmEnd must hold numeric timestamps as text, because Long.parseLong throws
        // NumberFormatException on null or non-numeric input. Each value is then formatted as
        // yyyy.MM.dd.
        tvServiceDate.setText(String.format(mContext.getResources().getString(R.string.service_date),
                DateUtils.getDateYMD(Long.parseLong(dtmStart), "yyyy.MM.dd"),
                DateUtils.getDateYMD(Long.parseLong(dtmEnd), "yyyy.MM.dd")));

        List<DhmtcSvRightsVo> dhmtcSvRightsVOList = item.getDhmtcSvRightsVOList();
        List<DhmtcSvRightsVo> subRightList = item.getSubRightList();

        // A new nested adapter is created and attached on every bind, so it carries nothing over
        // from the record this view showed before.
        RightsTypeAdapter rightsTypeAdapter = new RightsTypeAdapter(mContext, from);
        rightsListView.setAdapter(rightsTypeAdapter);
        btnCheckMore.setVisibility(item.isShowMore() ? View.VISIBLE : View.GONE);
        btnCheckMore.setText(item.isLoadMore() ? checkMore : closeMore);

        // When isLoadMore is true, the nested list receives subRightList and the button reads
        // checkMore. When it is false, the list receives the full dhmtcSvRightsVOList and the
        // button reads closeMore. fgActive and the record itself are passed along as well.
        rightsTypeAdapter.refresh(item.isLoadMore() ? subRightList : dhmtcSvRightsVOList, fgActive, item);
        // Forwards the nested adapter's report events unchanged. They are dropped while no outer
        // listener is set.
        rightsTypeAdapter.setOnRightsItemBpReportListener((showMore, recordId) -> {
            if (onRightsItemBpReportListener != null) {
                onRightsItemBpReportListener.onBpReportItem(showMore, recordId);
            }
        });

        btnCheckMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the flag and rebinding this position reruns convert, which swaps both
                // the nested list and the button label.
                item.setLoadMore(!item.isLoadMore());
                notifyItemChanged(position);
            }
        });
    }


    public void setOnRightsItemBpReportListener(OnRightsItemBpReportListener onRightsItemBpReportListener) {
        this.onRightsItemBpReportListener = onRightsItemBpReportListener;
    }

    public interface OnRightsItemBpReportListener {
        void onBpReportItem(boolean showMore, String recordId);
    }
}
