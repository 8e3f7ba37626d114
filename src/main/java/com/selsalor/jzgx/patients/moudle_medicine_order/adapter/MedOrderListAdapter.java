/*
 * Renders the rows of the medicine order list. For each order, convert fills in the total price,
 * the order time and a status label with its colour. It then lays out the goods area, either as a
 * single-item block or as a horizontal strip of icons with a count. Finally it sets pay and cancel
 * button visibility from the order status. Taps on those two buttons are registered as child
 * clicks for the host to handle.
 */
package com.selsalor.jzgx.patients.moudle_medicine_order.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.common.utils.DateUtils;
import com.selsalor.jzgx.patients.common.utils.GlideUtils;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.moudle_medicine_order.R;
import com.selsalor.jzgx.patients.moudle_medicine_order.bean.MedOrderGoodsBOSBean;
import com.selsalor.jzgx.patients.moudle_medicine_order.bean.MedOrderListDetailEntity;
import com.selsalor.jzgx.patients.moudle_medicine_order.utils.MedOrderEnum;

import java.util.List;

public class MedOrderListAdapter extends BaseQuickAdapter<MedOrderListDetailEntity, BaseViewHolder> {

    public MedOrderListAdapter() {
        super(R.layout.mo_item_recy_order_medicine_layout);

    }

    @Override
    protected void convert(BaseViewHolder holder, MedOrderListDetailEntity item) {
        View convertView = holder.itemView;
        TextView tvStatus = holder.itemView.findViewById(R.id.tv_state);
        TextView tvTotalPrice = holder.itemView.findViewById(R.id.tv_price);
        TextView tvTime = holder.itemView.findViewById(R.id.tv_time);
        tvTotalPrice.setText("￥" + item.getTotalFee());
        // The order timestamp is formatted as year-month-day hour:minute:second.
        tvTime.setText(DateUtils.getFormatTime("yyyy-MM-dd HH:mm:ss", item.getDtmOr()));
        setTvState(tvStatus, item.getSdStatusOrder(), item.getSdStateDelever());
        initGoodsView(convertView, item.getOrderGoodsBOS());
        // Only the order status drives the buttons. The delivery state is used only for the label.
        initButtons(convertView, holder, item.getSdStatusOrder());

    }

    /**
     * The label text and colour both come from a MedOrderTextWithIconId built from the order and
     * delivery status pair.
     */
    public void setTvState(TextView tvState, int status, int statusDelever) {
        MedOrderEnum.MedOrderTextWithIconId textWithIconId = new MedOrderEnum.MedOrderTextWithIconId(status, statusDelever);
        tvState.setText(textWithIconId.text);
        tvState.setTextColor(textWithIconId.textColor);
    }

    public void initGoodsView(View convertView, List<MedOrderGoodsBOSBean> goodList) {
        Group groupList = convertView.findViewById(R.id.group_list);
        RecyclerView rvGoods = convertView.findViewById(R.id.recycler_view_medicine);
        TextView tvCount = convertView.findViewById(R.id.tv_count);

        Group groupSingle = convertView.findViewById(R.id.group_single);
        ImageView ivSingleMedicine = convertView.findViewById(R.id.iv_single_medicine);
        TextView tvMedicineName = convertView.findViewById(R.id.tv_medicine_name);
        TextView tvMedicineNum = convertView.findViewById(R.id.tv_medicine_num);
        TextView tvMedicineVendor = convertView.findViewById(R.id.tv_medicine_vendor);
        // An empty list hides both groups and returns, so a recycled view shows no goods.
        // A null list would throw here.
        if (goodList.size() <= 0) {
            groupSingle.setVisibility(View.GONE);
            groupList.setVisibility(View.GONE);
            return;
        }
        // Two or more goods switch to the list group and show a count. For example, 3 goods show
        // "共3件" beside the icon strip.
        if (goodList.size() > 1) {
            groupSingle.setVisibility(View.GONE);
            groupList.setVisibility(View.VISIBLE);
            initGoodsRv(rvGoods, goodList);
            tvCount.setText("共" + goodList.size() + "件");
        } else if (goodList.size() == 1) {
            MedOrderGoodsBOSBean goods = goodList.get(0);
            groupSingle.setVisibility(View.VISIBLE);
            groupList.setVisibility(View.GONE);
            GlideUtils.loadImg(mContext, goods.getGoodIconUrl(), ivSingleMedicine, R.drawable.ic_default_good);
            tvMedicineName.setText(goods.getNmSv());
            tvMedicineNum.setText(goods.getCdSpec());
            tvMedicineVendor.setText(goods.getNmOrgFac());
        }
    }

    /**
     * Visibility is set explicitly in every branch, so a recycled row never keeps buttons from a
     * previous order.
     */
    public void initButtons(View convertView, BaseViewHolder holder, int status) {
        TextView tvGo = convertView.findViewById(R.id.tv_go_evaluation);
        TextView tvAgainPay = convertView.findViewById(R.id.tv_again_pay);
        TextView tvCancel = convertView.findViewById(R.id.tv_cancel);
        TextView tvPay = convertView.findViewById(R.id.tv_pay);
        // Registering both ids routes taps on pay and cancel to the adapter's item child click
        // listener. The host decides what each tap does.
        holder.addOnClickListener(R.id.tv_pay);
        holder.addOnClickListener(R.id.tv_cancel);
        // pay and cancel buttons are shown only for statuses 1, 2 and 4
        switch (status) {
            case 1:
            case 2:
            case 4:
                tvPay.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.VISIBLE);
                break;
            // Statuses 3, 5, 6, 7, 8, 9 and any other value all hide both buttons. The separate
            // cases produce identical results.
            case 3:
                tvPay.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                break;
            case 5:
                tvPay.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                break;
            case 6:
            case 7:
            case 9:
                tvPay.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                break;
            case 8:
                tvPay.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                break;
            default:
                tvPay.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Inner adapter for the horizontal strip. Each cell only loads the item's icon into
     * mo_iv_good.
     */
    public class GoodHorAdapter extends BaseQuickAdapter<MedOrderGoodsBOSBean, BaseViewHolder> {

        public GoodHorAdapter() {
            super(R.layout.mo_item_goods);
        }

        @Override
        protected void convert(BaseViewHolder helper, MedOrderGoodsBOSBean item) {
            ImageView ivGood = (ImageView) helper.getView(R.id.mo_iv_good);
            GlideUtils.loadImg(mContext, item.getGoodIconUrl(), ivGood, R.drawable.ic_default_good);
        }
    }

    /**
     * A new GoodHorAdapter and layout manager are created on every bind of a multi-item order,
     * replacing whatever the nested list held before.
     */
    private void initGoodsRv(RecyclerView rv, List<MedOrderGoodsBOSBean> goodList) {
        GoodHorAdapter adapter = new GoodHorAdapter();
        adapter.setNewData(goodList);
        RecyclerViewUtils.initLinearH(mContext, rv);
        rv.setAdapter(adapter);
    }


}
