/*
 * Binds doctor records to list rows with BaseQuickAdapter and shows each doctor's photo, name,
 * title and department, hospital, specialty, praise and follow-up counts, and a row of service
 * tags. The showBar flag picks between two layouts. With it set, rows are grouped into
 * charge-doctor and service-doctor sections, and each section's header and contact button are
 * shown. Without it, a plain divider is shown instead. Each tag is built by an inline TagAdapter,
 * which uses getTagDescStyle to give the service abbreviation plus a coloured minimum price.
 */
package com.selsalor.jzgx.patients.common.adapter;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.common.R;
import com.selsalor.jzgx.patients.common.entity.DoctorAdviceEntity;
import com.selsalor.jzgx.patients.common.utils.GlideUtils;
import com.selsalor.jzgx.patients.common.utils.ScreenUtils;
import com.selsalor.jzgx.patients.common.utils.TextViewUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class DoctorAdviceAdapter extends BaseQuickAdapter<DoctorAdviceEntity.RecordsBean, BaseViewHolder> {

    /**
     * Fixed at construction. When true, convert shows section bars, the contact button and the
     * service count. When false, it hides all three and shows viewBarLine as a divider.
     */
    private boolean showBar;

    public DoctorAdviceAdapter(boolean showBar) {
        super(R.layout.item_recy_doctor_advice_layout);
        this.showBar = showBar;
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorAdviceEntity.RecordsBean item) {
        // Registers tv_contact as a child click target so taps reach the adapter's child click
        // listener. It is only visible for charge doctors in bar mode.
        helper.addOnClickListener(R.id.tv_contact);

        TextView tvItemBar = helper.getView(R.id.tv_item_bar);
        TextView tvContact = helper.getView(R.id.tv_contact);
        View viewLine = helper.getView(R.id.view_line);
        TextView tvSelfServiceNum = helper.getView(R.id.tv_self_serviceNum);
        TextView tvName = helper.getView(R.id.tv_name);

        TextViewUtils.setTextViewBold(tvName);
        View viewBarLine = helper.getView(R.id.view_bar_line);

        // Every view touched here is given a visibility in both branches because view holders are
        // reused across rows.
        if (showBar) {
            viewBarLine.setVisibility(View.GONE);

            int adapterPosition = helper.getAdapterPosition();
            // 显示Bar
            if (item.isChargeDoctor()) {
                tvItemBar.setText("我的主管医生");
                tvContact.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);
            } else {
                viewLine.setVisibility(View.GONE);
                tvItemBar.setText("我的服务医生");
                tvContact.setVisibility(View.GONE);
            }
            // A header bar shows on the first row, or when this row's charge status differs from
            // the row above. For example, rows [charge, charge, service] show bars at positions 0
            // and 2 only.
            if (adapterPosition == 0) {
                tvItemBar.setVisibility(View.VISIBLE);
            } else {
                // Reads the previous record by adapterPosition - 1, so adapter positions are
                // assumed to match data indices.
                DoctorAdviceEntity.RecordsBean upBean = getData().get(adapterPosition - 1);
                if (item.isChargeDoctor()) {
                    // 主管医生
                    if (upBean.isChargeDoctor()) {
                        tvItemBar.setVisibility(View.GONE);
                    } else {
                        tvItemBar.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (upBean.isChargeDoctor()) {
                        tvItemBar.setVisibility(View.VISIBLE);
                    } else {
                        tvItemBar.setVisibility(View.GONE);
                    }
                }
            }
            // The count label is shown only when the count is non-empty and not "0". The formatted
            // text is still set when the label is hidden.
            if (!TextUtils.isEmpty(item.getServiceCount()) && !"0".equals(item.getServiceCount())) {
                tvSelfServiceNum.setVisibility(View.VISIBLE);
            } else {
                tvSelfServiceNum.setVisibility(View.GONE);
            }
            String format = String.format(mContext.getResources().getString(R.string.my_doctor_service_num_tag), item.getServiceCount());
            tvSelfServiceNum.setText(format);
        } else {
            viewBarLine.setVisibility(View.VISIBLE);
            tvSelfServiceNum.setVisibility(View.GONE);
            // 不显示bar
            tvItemBar.setVisibility(View.GONE);
            tvContact.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }

        ImageView ivHeader = helper.getView(R.id.iv_header);
        GlideUtils.loadDoctorHeaderImg(mContext, item.getAvatarUrl(), ivHeader);

        // 点赞和随访
        LinearLayout llPraiseParent = helper.getView(R.id.ll_praise_parent);
        LinearLayout llServiceNumParent = helper.getView(R.id.ll_serviceNum_parent);

        // 名字和职称科室
        TextView tvTitles = helper.getView(R.id.tv_titles);

        helper.setText(R.id.tv_name, item.getNmEmp());
        // Title first, then a spacer, then department. The spacer is added only after a title, so
        // a row with only a department shows no leading gap.
        StringBuilder tvTitleDesc = new StringBuilder();
        if (!TextUtils.isEmpty(item.getNaSdTitle())) {
            tvTitleDesc.append(item.getNaSdTitle());
            tvTitleDesc.append(mContext.getResources().getString(R.string.blank_width));
        }
        if (!TextUtils.isEmpty(item.getNaSdDept())) {
            tvTitleDesc.append(item.getNaSdDept());
        }
        tvTitles.setText(tvTitleDesc.toString());
        // The prescription icon sits to the right of the text with 10dp padding. Otherwise both
        // are cleared so a reused row does not keep the icon.
        if (item.isMakePres()) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_doctor_info_make_press);
            tvTitles.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            tvTitles.setCompoundDrawablePadding(ScreenUtils.dp2px(mContext, 10));
        } else {
            tvTitles.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tvTitles.setCompoundDrawablePadding(0);
        }

        // 是否是三甲
        TextView tvHospitalLevel = helper.getView(R.id.tv_hospital_level);
        if (item.isTopThreeHospitals()) {
            tvHospitalLevel.setVisibility(View.VISIBLE);
        } else {
            tvHospitalLevel.setVisibility(View.GONE);
        }

        // 医院
        helper.setText(R.id.tv_hospital, TextUtils.isEmpty(item.getNaCdHospital()) ? "暂无" : item.getNaCdHospital());
        // 擅长
        helper.setText(R.id.tv_specSkl, TextUtils.isEmpty(item.getSpecSkl()) ? "擅长：暂无" : "擅长：" + item.getSpecSkl());
        // 点赞数量
        helper.setText(R.id.tv_praise, TextUtils.isEmpty(item.getApplause()) || TextUtils.equals("0", item.getApplause()) ? "暂无" : item.getApplause());
        // 服务/随访数量
        helper.setText(R.id.tv_serviceNum, TextUtils.isEmpty(item.getPv()) || TextUtils.equals("0", item.getPv()) ? "暂无" : item.getPv());

        // 标签section
        List<DoctorAdviceEntity.RecordsBean.ServiceConfigVoBean> templatesVOList = item.getServiceConfigVOList();
        TagFlowLayout flowLayout = helper.getView(R.id.flow_layout);
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        // The tag area is hidden when the service list is null or empty.
        if (templatesVOList != null && templatesVOList.size() > 0) {
            flowLayout.setVisibility(View.VISIBLE);
        } else {
            flowLayout.setVisibility(View.GONE);
        }
        // Disabling the layout and allowing zero selections makes the tags display-only.
        flowLayout.setSelected(false);
        flowLayout.setEnabled(false);
        flowLayout.setMaxSelectCount(0);
        flowLayout.setAdapter(new TagAdapter<DoctorAdviceEntity.RecordsBean.ServiceConfigVoBean>(templatesVOList) {
            @Override
            public View getView(FlowLayout parent, int position, DoctorAdviceEntity.RecordsBean.ServiceConfigVoBean o) {
                View flowLayoutView = inflater.inflate(R.layout.layout_doctor_info_list_tag, null);
                TextView tvTag = flowLayoutView.findViewById(R.id.tv_tag);
                TextViewUtils.setTextViewBold(tvTag);
                Pair<String, String> pair = o.getMinPrice();
                // The label uses the first value from getMinPrice and adds 起 when the service has
                // more than one spec. For example, abbreviation "Consult", three specs and a
                // minimum of "20" give "Consult  ¥20起".
                if (o.getDhmtcSvsSpecVOList().size() > 1) {
                    tvTag.setText(getTagDescStyle(o.getNmAbbr(), pair.first + "起"));
                } else {
                    tvTag.setText(getTagDescStyle(o.getNmAbbr(), pair.first));
                }
                return flowLayoutView;
            }
        });

    }

    /**
     * A null title becomes empty, then two spaces follow. The "¥" and the price are coloured
     * orange together as one span. Exclusive-exclusive bounds keep text appended at either edge
     * uncoloured.
     */
    private SpannableStringBuilder getTagDescStyle(String mainTitle, String priceStr) {
        SpannableStringBuilder sp = new SpannableStringBuilder();
        if (null == mainTitle) {
            mainTitle = "";
        }
        sp.append(mainTitle).append("  ");
        SpannableString priceSb = new SpannableString("¥" + priceStr);
        priceSb.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_ORANGE_FD3D3D)),
                0, priceSb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.append(priceSb);
        return sp;
    }
}
