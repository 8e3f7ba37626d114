/*
 * Holds an order's detail as received from the server, with nested beans for delivery, receiver,
 * patient, provider, beneficiary, coupon, extra info, invoice and goods. The status predicates
 * read the string code sdStatusOrder: 1, 2 and 4 are unpaid, 3 paid, 5 complete, 6 and 9
 * cancelled, 7 refunding and 8 refunded. getStatesText, getStatesImg and getRightStates all branch
 * on those predicates, so the label, icon and button for a status always come from the same code.
 * Many getters build label text containing inline HTML font-color tags. Epoch-millisecond Long
 * times are formatted through DateUtils.
 */
package com.selsalor.jzgx.patients.moudle_order.bean;

import android.text.TextUtils;
import android.util.Pair;

import com.selsalor.jzgx.patients.common.utils.DateUtils;
import com.selsalor.jzgx.patients.common.utils.EmptyUtils;
import com.selsalor.jzgx.patients.moudle_order.R;

import java.util.Date;
import java.util.List;

public class OrderDetailVo {

    public String idOrder;
    public String noOrder;
    public String tpOrder;
    public String nmTpOrder;
    public String cdSvs;
    public String idSvs;
    public String idSvsetSpec;
    public String nmSvs;
    public String nmOrder;
    public Long dtmCrt;
    public String totalFee;
    public String sdStatusOrder;
    public String naSdStatusOrder;
    public String noGoods;
    public String goodIconUrl;
    public Long dtmOr;
    public String fgAccept;
    public String payFee;
    public String naSdTypePay;
    public String naSdOrderCancelReason;
    public String sdOrderCancelReason;
    public Long dtmPay;
    public String payOverTime;
    public String payFeeBack;
    public String sdBackReason;
    public Long dtmBackReq;
    public String feeBack;
    public Long dtmBack;
    /**
     * Scanned by getDhmtcOrderDeleverVOListBean, so it must be non-null before that call.
     */
    public List<DhmtcOrderDeleverVOListBean> dhmtcOrderDeleverVOList;
    public DhmtcOrderReceiveVOBean dhmtcOrderReceiveVO;
    public HiSysPernMedVOBean hiSysPernMedVO;
    public OrderProviderBaseInfoBean orderProviderBaseInfo;
    public BeneficiaryVOBean beneficiaryVO;
    public CouponAndPointsVOBean couponAndPointsVO;
    public String fgDelever;
    public OrderExtraInfoObjectBean orderExtraInfoObject;
    public DhmtcOrderInvoiceVOBean dhmtcOrderInvoiceVO;
    public List<DhmtcOrderGoodsListBean> dhmtcOrderGoodsList;
    public String naSdStateDelever;
    public String naSdBackReason;
    public String sdTypePay;
    public String sdStateDelever;
    /**
     * Typed as OrderListVo's CommentResultVO, so detail and list items share one comment bean
     * shape.
     */
    public OrderListVo.CommentResultVO commentResultVO;

    public static class CommentResultVO {
        public int commentState;
        public String idComm;
    }

    public static class BeneficiaryVOBean {
        public String idPern;
        public String age;
        public String nmPern;
        public String comTele;
        public String nmSex;
    }

    public static class CouponAndPointsVOBean {
        public String payCoupon;
        public String payIntegral;
    }

    public static class DhmtcOrderInvoiceVOBean {

        public String idOrderInvoice;
        public String idOrder;
        public String sdTpInvoice;
        public String nmInvoice;
        public String noInvoice;
        public String descOrder;
        public String fgInvoiced;
        public String fgObsolete;
        public String fgEleInvoice;

    }

    public static class DhmtcOrderGoodsListBean {

        public String noGoods;
        public String nmSv;
        public String uintPrice;
        public String totalPrice;
        public String descOrderGoods;
        public String cdUint;
        public String cdGoods;
        public String goodIconUrl;

        /**
         * Prefixes the count with "x", so a noGoods of "2" gives "x2". A null noGoods gives
         * "xnull".
         */
        public String getNoGoods() {
            return new StringBuffer("x").append(noGoods).toString();
        }
    }

    public static class OrderExtraInfoObjectBean {
        public String sdMsType;
        public String idMedService;
        public String idPernMed;
        public String cdDiagMaj;
        public String nmDiagMaj;
        public String naSdLastMed;
        public String mainChief;
        public String sdVisiting;
        public String sdLastMed;
        public String cdSv;
        public String nmHospital;
        public String noSp;
        public String noDp;
        public int fgMedHospital;
        public int fgVoucher;
        public List<String> diseaseAtch;
        public List<String> diseaseAtch_style;
        public String jsonHospital;

        /**
         * Joins the two values only when noSp and noDp are both non-empty, so 120 and 80 give
         * "120/80（mmHg）". If either is null or empty, the result is an empty string.
         */
        public String getBP() {
            if (!EmptyUtils.isEmpty(noSp) && !EmptyUtils.isEmpty(noDp)) {
                return new StringBuffer().append(noSp).append("/").append(noDp).append("（mmHg）").toString();
            } else {
                return "";
            }
        }
    }

    public static class OrderProviderBaseInfoBean {

        public String idEmp;
        public String nmEmp;
        public String avator;
        public String naCdHospital;
        public String naSdDept2;
        public String naSdTitle;
        public String imUserIdentifier;

        /**
         * A null title or department becomes empty text, so with both null the result is just " |
         * ".
         */
        public String getLevel() {
            return new StringBuffer(EmptyUtils.nullAs(naSdTitle, "")).append(" | ").append(EmptyUtils.nullAs(naSdDept2, "")).toString();
        }

        /**
         * Uses the same parts as getLevel but joins them with a single space.
         */
        public String getTitleDepartment() {
            return new StringBuffer().append(EmptyUtils.nullAs(naSdTitle, "")).append(" ").append(EmptyUtils.nullAs(naSdDept2, "")).toString();
        }
    }

    public static class HiSysPernMedVOBean {

        public String idPernMed;
        public String nmPern;
        public String nmSex;
        public int age;
        public String comTele;

        /**
         * An age of zero or below is left out: nmSex "男" with age 30 gives "男 30岁", and with age 0
         * just "男". A null nmSex is appended as the text null.
         */
        public String getSexAndAge() {
            StringBuilder sb = new StringBuilder();
            sb.append(nmSex);
            if (age > 0) {
                sb.append(" ").append(age).append("岁");
            }
            return sb.toString();
        }

        /**
         * Same output as getSexAndAge, with nmPern and a space in front.
         */
        public String getPatInfo() {
            StringBuilder sb = new StringBuilder();
            sb.append(nmPern);
            sb.append(" ").append(nmSex);
            if (age > 0) {
                sb.append(" ").append(age).append("岁");
            }
            return sb.toString();
        }
    }

    public static class DhmtcOrderReceiveVOBean {

        public String idLog;
        public String nmUsr;
        public String addrUsr;
        public String telUsr;
        public String idOrder;
        public String remark;
        public String phoneUsr;
        public String postcode;
        public String infoLog;
    }

    public static class DhmtcOrderDeleverVOListBean {

        public String idLog;
        public String nmLog;
        public String noLog;
        public Long dtmSend;
        public String dtmTake;
        public String nmUsr;
        public String addrUsr;
        public String phoneUsr;
        public String cdLog;

        public String sdStateDelever;//发货状态：0待发货、1已发货、2已签收、3已收货、4退货中、5已退货
        public String sdTypeDelever;
        public String fee;

        public String getIdLog() {
            return EmptyUtils.nullAs(idLog, "");
        }

        public String getNmLog() {
            return new StringBuffer("配送方式:").append(EmptyUtils.nullAs(nmLog, "")).toString();
        }

        /**
         * Tests sdTypeDelever, not the sdStateDelever field, and is true only for "0".
         * getDhmtcOrderDeleverVOListBean selects entries by this check.
         */
        public boolean isSdStateDelever() {
            return "0".equals(sdTypeDelever);
        }

        /**
         * A null dtmSend yields the bare label. Otherwise the time is formatted to minute
         * precision as yyyy-MM-dd HH:mm.
         */
        public String getDtmSend() {
            if (null == dtmSend) {
                return "发货时间:";
            }
            return new StringBuffer("发货时间:").append(DateUtils.formatDateByFormat(new Date(dtmSend), "yyyy-MM-dd HH:mm")).toString();
        }

        /**
         * Code "0" returns early with an orange pending label, and codes 1 to 5 get their label in
         * blue. Any other value, including null, gives the blue prefix around an empty label.
         */
        public String getOrderLogisticsState() {
            String state = "";
            if ("0".equals(sdStateDelever)) {
                return new StringBuffer("发货状态：").append("<font color=\"#FD5C24\">").append("待发货").append("</font>").toString();
            }
            if ("1".equals(sdStateDelever)) {
                state = "已发货";
            }
            if ("2".equals(sdStateDelever)) {
                state = "已签收";
            }
            if ("3".equals(sdStateDelever)) {
                state = "已收货";
            }
            if ("4".equals(sdStateDelever)) {
                state = "退货中";
            }
            if ("5".equals(sdStateDelever)) {
                state = "已退货";
            }
            return new StringBuffer("发货状态：").append("<font color=\"#4A8EF4\">").append(state).append("</font>").toString();
        }
    }

    /**
     * Returns the first entry whose sdTypeDelever is "0", or null when none matches or the list is
     * empty. A null list throws NullPointerException at the loop.
     */
    public DhmtcOrderDeleverVOListBean getDhmtcOrderDeleverVOListBean() {
        for (DhmtcOrderDeleverVOListBean vo : dhmtcOrderDeleverVOList) {
            if (vo.isSdStateDelever()) {
                return vo;
            }
        }
        return null;
    }

    /**
     * True for statuses 5, 6, 9 and 8, the same set that isDelOrder accepts.
     */
    public boolean isBuyAgain() {
        return isOrderComplete() || isOrderCancel() || isRefundSuccessful();
    }

    /**
     * Any fgDelever other than "0", including null, counts as having logistics.
     */
    public boolean isHaveLogistics() {
        return !"0".equals(fgDelever);
    }

    public boolean isSdOrderCancelReason() {
        return "1".equals(sdOrderCancelReason);
    }

    /**
     * Unlike the other time getters, a null dtmPay gives an empty string rather than the bare
     * label.
     */
    public String getDtmPay() {
        if (null == dtmPay) {
            return "";
        }
        return new StringBuffer().append("支付时间：").append(DateUtils.formatDateByFormat(new Date(dtmPay), "yyyy-MM-dd HH:mm:ss")).toString();
    }

    public String getAccount() {
        return new StringBuffer().append("退款账户：").append(EmptyUtils.nullAs(naSdTypePay, "")).toString();
    }

    /**
     * A null dtmBack gives just the label. Otherwise the time is shown to the second.
     */
    public String getDtmBack() {
        if (null == dtmBack) {
            return "到账时间：";
        }
        return new StringBuffer().append("到账时间：").append(DateUtils.formatDateByFormat(new Date(dtmBack), "yyyy-MM-dd HH:mm:ss")).toString();
    }

    public String getDtmBackReq() {
        if (null == dtmBackReq) {
            return "申请退款时间：";
        }
        return new StringBuffer().append("申请退款时间：").append(DateUtils.formatDateByFormat(new Date(dtmBackReq), "yyyy-MM-dd HH:mm:ss")).toString();
    }


    /**
     * While refunding (status 7) the amount shown is payFee. In every other status it is feeBack.
     */
    public String getFeeBack() {
        return new StringBuffer("退款总金额：").append("<font color=\"#FD3D3D\">￥").append(isRefunding() ? payFee : feeBack).append("</font>").toString();
    }

    /**
     * 支付详情中的支付金额显示
     */
    public String getPayFee() {
        // "应付款" with totalFee unless payFee is non-empty and not "0", in which case "实付款"
        // with payFee.
        String text = "应  付  款：";
        String fee = totalFee;
        if (!EmptyUtils.isEmpty(payFee) && !"0".equals(payFee)) {
            text = "实  付  款：";
            fee = payFee;
        }
        return new StringBuffer(text).append("<font color=\"#FD3D3D\">￥").append(fee).append("</font>").toString();
    }

    /**
     * 待支付时 显示的支付金额
     */
    public String getWaitPayFee() {
        // Always uses totalFee whatever payFee holds, unlike getPayFee.
        return new StringBuffer("应付款：").append("<font color=\"#FD3D3D\">￥").append(totalFee).append("</font>").toString();
    }

    public String getTotalFee() {
        return new StringBuffer("订单总额：").append("￥").append(totalFee).toString();
    }

    public String getNoOrder() {
        // TextUtils.isEmpty treats both null and "" as empty, and either gives the placeholder.
        return TextUtils.isEmpty(noOrder) ? "暂无订单编号" : noOrder;
    }


    public String getDtmOr() {
        if (dtmOr == null) {
            return "下单时间：";
        }
        return new StringBuffer().append("下单时间：").append(DateUtils.formatDateByFormat(new Date(dtmOr), "yyyy-MM-dd HH:mm:ss")).toString();
    }

    public boolean isTw() {
        return "netImgText".equals(cdSvs);
    }

    public boolean isFilialPiety() {
        return "filialPiety".equals(cdSvs);
    }

    /**
     * getStatesText appends this suffix for status 3. An sdStateDelever of "0" gives the orange
     * tag, "1" the blue one, and anything else an empty string.
     */
    public String getDelivery() {
        if (isWaitDelivery()) {
            return "<font color=\"#FD5C24\">(待发货)</font>";
        } else {
            if (isAlreadyDelivery()) {
                return "<font color=\"#4A8EF4\">(已发货)</font>";
            }
        }
        return "";
    }


    /**
     * The status codes are disjoint, so at most one check matches. Paid and complete share an
     * icon, as do refunding and refunded. An unknown code returns 0 instead of a drawable id.
     */
    public int getStatesImg() {
        if (isWait()) {
            return R.drawable.icon_order_wait;
        }
        if (isPayComplete()) {
            return R.drawable.icon_order_complete;
        }
        if (isOrderComplete()) {
            return R.drawable.icon_order_complete;
        }
        if (isOrderCancel()) {
            return R.drawable.icon_order_cancel;
        }
        if (isRefunding()) {
            return R.drawable.icon_order_refund;
        }
        if (isRefundSuccessful()) {
            return R.drawable.icon_order_refund;
        }
        return 0;
    }

    /**
     * Follows the same check order as getStatesImg. Status 3 adds the getDelivery suffix, so with
     * sdStateDelever "1" the result is "已付款" followed by the blue 已发货 tag. Unknown codes give an
     * empty string.
     */
    public String getStatesText() {
        if (isWait()) {
            return "待付款";
        }
        if (isPayComplete()) {
            return new StringBuffer("已付款").append(getDelivery()).toString();
        }
        if (isOrderComplete()) {
            return "已完成";
        }
        if (isOrderCancel()) {
            return "已取消";
        }
        if (isRefunding()) {
            return "退款中";
        }
        if (isRefundSuccessful()) {
            return "已退款";
        }
        return "";
    }


    /**
     * 有货
     */
    public boolean isInStock() {
        //缺货
        return !"-1".equals(sdStateDelever);
    }

    public boolean isWaitDelivery() {
        //待发货
        return "0".equals(sdStateDelever);
    }

    public boolean isAlreadyDelivery() {
        //已发货
        return "1".equals(sdStateDelever);
    }


    /**
     * 待付款（1、2、4）
     */
    public boolean isWait() {
        // Three separate codes count as unpaid. A null status matches none of them.
        return "1".equals(sdStatusOrder) || "2".equals(sdStatusOrder) || "4".equals(sdStatusOrder);
    }

    public boolean isPayComplete() {
        //已付款
        return "3".equals(sdStatusOrder);
    }

    public boolean isOrderComplete() {
        //订单完成
        return "5".equals(sdStatusOrder);
    }

    public boolean isOrderCancel() {
        //订单取消   订单关闭
        return "6".equals(sdStatusOrder) || "9".equals(sdStatusOrder);
    }

    public boolean isRefunding() {
        //退款中
        return "7".equals(sdStatusOrder);
    }

    public boolean isRefundSuccessful() {
        //退款成功
        return "8".equals(sdStatusOrder);
    }

    /**
     * True for any unpaid order, or for a paid one not yet accepted; a null fgAccept counts as
     * not accepted.
     */
    public boolean isCancelOrder() {
        //是否允许取消订单
        return isWait() || (isPayComplete() && !isAccept());
    }

    public boolean isDelOrder() {
        //是否允许删除订单
        return isOrderComplete() || isOrderCancel() || isRefundSuccessful();
    }


    /**
     * 计算待支付订单支付时间剩余 单位：秒
     */
    public long getWaitPayTime() {
        // A missing limit or order time returns 0, which is the same value as an expired
        // countdown.
        if (EmptyUtils.isEmpty(payOverTime) || dtmOr == null) {
            return 0;
        }
        // Milliseconds elapsed since the order time.
        long time = System.currentTimeMillis() - dtmOr;
        // payOverTime is parsed as a millisecond allowance, and a non-numeric value throws
        // NumberFormatException. For example, "900000" with 60000 ms elapsed leaves 840000 ms.
        long stime = Long.valueOf(payOverTime) - time;
        // An expired order, or one exactly at the limit, returns 0 rather than a negative count.
        if (stime <= 0) {
            return 0;
        }
        // Integer division truncates to whole seconds: 840000 gives 840, and 999 gives 0.
        return stime / 1000;
    }


    public boolean isAccept() {
        // A null fgAccept counts as not accepted.
        return "1".equals(fgAccept);
    }

    /**
     * 右边按钮状态
     */
    public Pair<Integer, String> getRightStates() {
        //去支付 (订单状态：1、2、4)
        if (isWait()) {
            // Each Pair holds the drawable resource id for the button background and the button
            // text.
            return new Pair<>(R.drawable.bg_solid_fd5c24_r1000, "去支付");
        }
        //去咨询 (订单状态：3付款完成; 图文为去咨询，否则查看权益)
        if (isPayComplete()) {
            if (isTw()) {
                return new Pair<>(R.drawable.bg_solid_59a9ff_r1000, "去咨询");
            } else {
                return new Pair<>(R.drawable.bg_solid_59a9ff_r1000, "查看权益");
            }
        }
        //再次购买 (订单状态：6、9订单取消)
        if (isOrderCancel()) {
            // Cancelled orders get the orange background; refunded and completed orders get the
            // blue one.
            return new Pair<>(R.drawable.bg_solid_fd5c24_r1000, "再次购买");
        }

        //再次购买 (订单状态：8退款成功)
        if (isRefundSuccessful()) {
            return new Pair<>(R.drawable.bg_solid_59a9ff_r1000, "再次购买");
        }

        //再次购买 (订单状态：5订单完成)
        if (isOrderComplete()) {
            return new Pair<>(R.drawable.bg_solid_59a9ff_r1000, "再次购买");
        }

        // Refunding (7) and unknown codes have no right button, so callers must handle null.
        return null;
    }
}
