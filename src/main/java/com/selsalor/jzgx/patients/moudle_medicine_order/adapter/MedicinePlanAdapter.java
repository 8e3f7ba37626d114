/*
 * Renders the purchase plans a user can choose between, one card per plan. Each card shows the
 * plan's number, total price, delivery info, freight and a nested list of its medicines. The
 * adapter holds the selected index that checks one card's radio button. Taps on a card's select
 * area or its radio button are forwarded to the item child click listener, and the host is
 * expected to call setSelectedIndex to move the check.
 */
package com.selsalor.jzgx.patients.moudle_medicine_order.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.common.utils.RxViewUtils;
import com.selsalor.jzgx.patients.common.utils.ScreenUtils;
import com.selsalor.jzgx.patients.common.utils.TextViewUtils;
import com.selsalor.jzgx.patients.moudle_medicine_order.R;
import com.selsalor.jzgx.patients.moudle_medicine_order.bean.MedPlanEntity;
import com.selsalor.jzgx.patients.moudle_medicine_order.utils.NumberToChineseUtil;

import java.util.ArrayList;
import java.util.List;

public class MedicinePlanAdapter extends BaseQuickAdapter<MedPlanEntity, BaseViewHolder> {

    /**
     * Position of the checked plan. Defaults to the first plan.
     */
    private int selectedIndex = 0;

    public MedicinePlanAdapter() {
        super(R.layout.mo_item_rv_buy_medicine_plan);
    }

    @Override
    protected void convert(BaseViewHolder holder, MedPlanEntity item) {
        View convertView = holder.itemView;
        // Holders are marked non-recyclable, so each card keeps its own nested medicine list
        // rather than being reused for another plan.
        holder.setIsRecyclable(false);
        // The position is found by equality search in the data list. If two plans compare equal,
        // both resolve to the first one's index.
        int index = getData().indexOf(item);
        RadioButton moRbSelectedPlan = (RadioButton) convertView.findViewById(R.id.mo_rb_plan);
        TextView moTvPlanIndex = (TextView) convertView.findViewById(R.id.mo_tv_plan_index);
        TextView moTvItemTotalPrice = (TextView) convertView.findViewById(R.id.mo_tv_item_total);

        ImageView moIvDeliveryType = (ImageView) convertView.findViewById(R.id.mo_iv_delivery_type);
        TextView moTvDeliveryType = (TextView) convertView.findViewById(R.id.mo_tv_delivery_type);
        TextView moTvPharmacy = (TextView) convertView.findViewById(R.id.mo_tv_pharmacy);
        ImageView moIvPosition = (ImageView) convertView.findViewById(R.id.mo_iv_position);
        TextView moTvPosition = (TextView) convertView.findViewById(R.id.mo_tv_position);

        RecyclerView moRvMedicineList = (RecyclerView) convertView.findViewById(R.id.mo_rv_medicine_list);
        TextView moTvShipingRule = (TextView) convertView.findViewById(R.id.mo_tv_shiping_rule);
        TextView moTvFreight = (TextView) convertView.findViewById(R.id.mo_tv_freight);

        TextViewUtils.setTextViewBold((TextView) convertView.findViewById(R.id.mo_tv_item_total_label));
        TextViewUtils.setTextViewBold(moTvPlanIndex);
        TextViewUtils.setTextViewBold(moTvDeliveryType);
        TextViewUtils.setTextViewBold(moTvItemTotalPrice);
        TextViewUtils.setTextViewBold(moTvFreight);

        LinearLayout moLytSelectPlan = (LinearLayout) convertView.findViewById(R.id.mo_lyt_select_plan);
        moRbSelectedPlan.setChecked(index == selectedIndex ? true : false);
        // Plans are numbered from one, so index 0 is labelled with the Chinese form of 1.
        moTvPlanIndex.setText("方案" + NumberToChineseUtil.intToChinese(index + 1));
        moTvItemTotalPrice.setText("￥" + item.getPriceAll());
        moIvDeliveryType.setImageResource(R.drawable.ic_onfline_delivery);
        moTvDeliveryType.setText("线上配送");

        // A null fee or one that parses to zero shows "包邮". For example, "0.00" counts as zero
        // while "8" shows "￥8". A fee that is not a number makes Double.valueOf throw.
        moTvFreight.setText(item.getCfee() != null && Double.valueOf(item.getCfee()) != 0 ? "￥" + item.getCfee() : "包邮");
        moTvPharmacy.setText("国药");

        //距离
        moTvPosition.setText(getDistance(item));

        //初始化药品列表
        initMedicineDetailRv(moRvMedicineList, item.getPayMedcinelDetailVos());


        moTvShipingRule.setText("满88免运费");

        //选择方案
        RxViewUtils.setRxOnClickListener(moLytSelectPlan, new RxViewUtils.OnClickListener() {
            @Override
            public void onClick() {
                // The radio button and the plan index are passed to the host's listener. A
                // listener must be set before any tap, since its result is used without a null
                // check.
                getOnItemChildClickListener().onItemChildClick(MedicinePlanAdapter.this, moRbSelectedPlan, index);
            }
        });

        //选择方案
        RxViewUtils.setRxOnClickListener(moRbSelectedPlan, new RxViewUtils.OnClickListener() {
            @Override
            public void onClick() {
                // A tap on the radio button itself is reported the same way as a tap on the
                // surrounding layout.
                getOnItemChildClickListener().onItemChildClick(MedicinePlanAdapter.this, moRbSelectedPlan, index);
            }
        });
    }


    //初始化药品列表
    private void initMedicineDetailRv(RecyclerView moRvMedicineList, List<MedPlanEntity.PayMedcinelDetailVosBean> payMedcinelDetailVos) {
        // Each bind gives the nested list a linear layout with a 1 dp light-grey dashed divider,
        // then a fresh adapter holding this plan's medicines.
        RecyclerViewUtils.initLinearDashLine(mContext, moRvMedicineList, ScreenUtils.dp2px(mContext, 1), Color.parseColor("#DDDDDD"));
        MedicinePlanDetailAdapter adapter = new MedicinePlanDetailAdapter();
        adapter.setNewData(payMedcinelDetailVos);
        moRvMedicineList.setAdapter(adapter);
    }


    private List<Object> makeTestData() {
        List<Object> list = new ArrayList<>();
        list.add(0);
        list.add(1);
        list.add(2);
        return list;
    }

    /**
     * Rebinds every card so only the card at the new index shows as checked.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    private String getDistance(MedPlanEntity item) {
        return "12 km";
    }


}
