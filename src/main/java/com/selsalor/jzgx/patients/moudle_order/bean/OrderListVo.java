/*
 * Holds one order-list row. Its status code sdStatusOrder drives the predicates that pick the
 * row's label, color, main action button and secondary action text. The codes match
 * OrderDetailVo's: 1, 2 and 4 unpaid, 3 paid, 5 complete, 6 and 9 cancelled, 7 refunding, 8
 * refunded. getJustOperate and getState return resource ids rather than text, so the caller
 * resolves them against the module's resources.
 */
package com.selsalor.jzgx.patients.moudle_order.bean;

import android.util.Pair;

import com.selsalor.jzgx.patients.common.utils.DateUtils;
import com.selsalor.jzgx.patients.common.utils.EmptyUtils;
import com.selsalor.jzgx.patients.moudle_order.R;

import java.util.Date;

public class OrderListVo {

    public String idOrder;
    public String noOrder;
    public String tpOrder;
    public String cdSvs;
    public String idSvs;
    public String idSvsetSpec;
    public String nmSvs;
    public String nmOrder;
    /**
     * Held as a String here, unlike the Long dtmCrt in OrderDetailVo.
     */
    public String dtmCrt;
    public String totalFee;
    public String sdStatusOrder;
    public String naSdStateDelever;
    public String numGoods;
    public String noLog;
    public OrderProviderBaseInfoBean orderProviderBaseInfo;
    public OrderConsumerBaseInfoBean orderConsumerBaseInfo;
    public Long dtmOr;
    public String fgAccept;
    //支付总金额
    public String payFee;
    public String idPerform;
    //单价
    public String unitPrice;
    public CommentResultVO commentResultVO;

    public static class OrderConsumerBaseInfoBean {
        public String idAccount;
        public String idPern;
        public String nmPern;
        public String comTele;
    }

    public static class OrderProviderBaseInfoBean {

        public String idEmp;
        public String nmEmp;
        public String avator;
        public String naCdHospital;
        public String naSdDept2;
        public String naSdTitle;
        public String imUserIdentifier;

        public String getLevel() {
            return new StringBuffer(EmptyUtils.nullAs(naSdTitle, "")).append(" | ").append(EmptyUtils.nullAs(naSdDept2, "")).toString();
        }

        /**
         * Only nmEmp is null-guarded, so a null title or department is appended as the text null.
         * Parts are separated by two spaces.
         */
        public String getDocInfo() {
            return new StringBuffer().append(EmptyUtils.nullAs(nmEmp, "")).
                    append("  ").
                    append(naSdTitle).
                    append("  ").
                    append(naSdDept2).toString();
        }
    }

    public static class CommentResultVO {
        public int commentState;
        //评论的id
        public String idComm;
    }


    public boolean isTw() {
        return "netImgText".equals(cdSvs);
    }

    public boolean isFilialPiety() {
        return "filialPiety".equals(cdSvs);
    }

    /**
     * Unlike OrderDetailVo.isCancelOrder, this is not limited to paid orders. Any order whose
     * fgAccept is not "1", including complete or cancelled ones, qualifies.
     */
    public boolean isCancelOrder() {
        //是否允许取消订单
        return isWait() || !isAccept();
    }

    public boolean isWait() {
        return "1".equals(sdStatusOrder) || "2".equals(sdStatusOrder) || "4".equals(sdStatusOrder);
    }

    public boolean isPayComplete() {
        return "3".equals(sdStatusOrder);
    }

    public boolean isAccept() {
        // A null fgAccept counts as not accepted.
        return "1".equals(fgAccept);
    }

    public boolean isOrderComplete() {
        return "5".equals(sdStatusOrder);
    }

    public boolean isOrderCancel() {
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
     * Unpaid orders wrap the amount in a red font tag, and other statuses show plain text. A null
     * payFee appears as the text null.
     */
    public String getPayFee() {
        if (isWait()) {
            return new StringBuffer("支付金额：").append("<font color=\"#FD3D3D\">￥").append(payFee).append("</font>").toString();
        }
        return new StringBuffer("支付金额：").append("￥").append(payFee).toString();
    }

    public String getDtmOr() {
        StringBuffer buffer = new StringBuffer("下单时间：");
        if (dtmOr == null) {
            return buffer.toString();
        }
        return buffer.append(DateUtils.formatDateByFormat(new Date(dtmOr), "yyyy-MM-dd HH:mm:ss")).toString();
    }

    public boolean isBuyAgain() {
        return isOrderComplete() || isOrderCancel() || isRefundSuccessful();
    }

    /**
     * Returns a drawable id for the button background and a string resource id for its text, or
     * null for unknown statuses. Unlike OrderDetailVo.getRightStates, a refunding order gets a
     * button here, and refunded orders use the orange background.
     */
    public Pair<Integer, Integer> getJustOperate() {
        //待支付
        if (isWait()) {
            return new Pair<>(R.drawable.bg_solid_fd5c24_r1000, R.string.order_go_pay);
        }
        //去咨询 (订单状态：3付款完成; 图文为去咨询，否则查看权益)
        if (isPayComplete()) {
            if (isTw()) {
                return new Pair<>(R.drawable.bg_solid_59a9ff_r1000, R.string.order_go_consult);
            } else {
                return new Pair<>(R.drawable.bg_solid_59a9ff_r1000, R.string.order_look_rights);
            }
        }
        //再次购买
        if (isOrderComplete()) {
            return new Pair<>(R.drawable.bg_solid_59a9ff_r1000, R.string.order_go_again_pay);
        }

        //再次购买
        if (isOrderCancel()) {
            return new Pair<>(R.drawable.bg_solid_fd5c24_r1000, R.string.order_go_again_pay);
        }

        //再次购买
        if (isRefundSuccessful()) {
            return new Pair<>(R.drawable.bg_solid_fd5c24_r1000, R.string.order_go_again_pay);
        }

        //退款中
        if (isRefunding()) {
            return new Pair<>(R.drawable.bg_solid_59a9ff_r1000, R.string.order_cancel_refund);
        }

        return null;
    }

    /**
     * The checks don't short-circuit, but the codes are disjoint, so at most one assignment takes
     * effect. Unpaid, refunding and unknown statuses give an empty string.
     */
    public String getLoseString() {
        String states = "";

        //已支付
        if (isPayComplete()) {
            states = "取消订单";
        }

        //已完成
        if (isOrderComplete()) {
            states = "删除订单";
        }
        //已取消
        if (isOrderCancel()) {
            states = "删除订单";
        }

        //已退款
        if (isRefundSuccessful()) {
            states = "删除订单";
        }
        return states;
    }

    /**
     * Each branch sets a color resource id and a label. When no status matches, states stays null
     * and the method returns null rather than a pair with color 0.
     */
    public Pair<Integer, String> getState() {
        String states = null;
        int col = 0;
        //待付款
        if (isWait()) {
            col = R.color.COLOR_ORANGE_FD5C24;
            states = "待付款";
        }

        //已支付
        if (isPayComplete()) {
            col = R.color.COLOR_BLUE_4F91F4;
            states = "进行中";
        }

        //已完成
        if (isOrderComplete()) {
            col = R.color.COLOR_GRAY_666666;
            states = "已完成";
        }

        //已取消
        if (isOrderCancel()) {
            col = R.color.COLOR_GRAY_666666;
            states = "已取消";
        }

        //已退款
        if (isRefundSuccessful()) {
            col = R.color.COLOR_GRAY_666666;
            states = "已退款";
        }

        //退款中
        if (isRefunding()) {
            col = R.color.COLOR_ORANGE_FD5C24;
            states = "退款中";
        }
        // no known state: no label
        return states == null ? null : new Pair<Integer, String>(col, states);
    }
}
