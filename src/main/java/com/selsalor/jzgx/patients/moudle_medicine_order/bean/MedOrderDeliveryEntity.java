/*
 * Holds one delivery record of a medicine order together with the goods it covers, as a mutable
 * data holder with no logic or checks. The outer class carries order-level delivery fields plus a
 * list of OrderGoodListVOBean items. Each item repeats its own idOrder, and nothing here keeps it
 * in step with the outer idOrder. Every getter returns the stored value or reference unchanged and
 * every setter overwrites it, so callers own any consistency between fields.
 */
package com.selsalor.jzgx.patients.moudle_medicine_order.bean;

import java.util.List;

public class MedOrderDeliveryEntity {

    private String context;
    /**
     * Boxed, so an unset count reads as null rather than 0, and unboxing it into an int throws
     * NullPointerException; nothing here ties it to the size of orderGoodListVO.
     */
    private Integer count;
    /**
     * Also boxed and null until set; no state codes are defined or checked in this class.
     */
    private Integer deleverState;
    private String idLog;
    /**
     * Independent of the idOrder field inside each goods item; setting one does not update the
     * others.
     */
    private String idOrder;
    private String nmLog;
    private String noLog;
    //商品列表
    private List<OrderGoodListVOBean> orderGoodListVO;

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getDeleverState() {
        return deleverState;
    }

    public void setDeleverState(Integer deleverState) {
        this.deleverState = deleverState;
    }

    public String getIdLog() {
        return idLog;
    }

    public void setIdLog(String idLog) {
        this.idLog = idLog;
    }

    public String getIdOrder() {
        return idOrder;
    }

    public void setIdOrder(String idOrder) {
        this.idOrder = idOrder;
    }

    public String getNmLog() {
        return nmLog;
    }

    public void setNmLog(String nmLog) {
        this.nmLog = nmLog;
    }

    public String getNoLog() {
        return noLog;
    }

    public void setNoLog(String noLog) {
        this.noLog = noLog;
    }

    /**
     * Returns the same list reference that was set, not a copy, so adding or removing items
     * through it changes this entity; it stays null until setOrderGoodListVO is called.
     */
    public List<OrderGoodListVOBean> getOrderGoodListVO() {
        return orderGoodListVO;
    }

    public void setOrderGoodListVO(List<OrderGoodListVOBean> orderGoodListVO) {
        this.orderGoodListVO = orderGoodListVO;
    }

    /**
     * Static nested, so items can be built without an outer instance. Its fields mirror
     * MedOrderGoodsBOSBean, but feeBack is an Integer here and a String there, and noGoods is a
     * String here and an Integer there, so copying between the two needs explicit conversion.
     */
    public static class OrderGoodListVOBean {

        /*
                cdGoods: 药品编码
                cdSpec: 规格   零售规格
                cdUint: 单位
                descOrderGoods: 药品描述
                fgBack: 退货标志
                fgEvaluated: 评论状态
                goodIconUrl: 商品图片
                idOrderGoods: 订单商品唯一编号
        */

        private String cdGoods;
        private String cdSpec;
        private String cdUint;
        private String descOrderGoods;
        private Integer feeBack;
        private Integer fgBack;
        /**
         * fgEvaluated is a String while fgBack is an Integer, so one is compared with equals and
         * the other by unboxing, which throws NullPointerException when it is unset.
         */
        private String fgEvaluated;
        private String goodIconUrl;
        private String idOrder;
        private String idOrderGoods;
        private String nmOrgFac;
        private String nmSv;
        private String noGoods;
        /**
         * Both price fields are Strings stored as given; totalPrice is not derived from uintPrice
         * and noGoods here, so any arithmetic or consistency check must parse them first.
         */
        private String totalPrice;
        private String uintPrice;

        public String getCdGoods() {
            return cdGoods;
        }

        public void setCdGoods(String cdGoods) {
            this.cdGoods = cdGoods;
        }

        public String getCdSpec() {
            return cdSpec;
        }

        public void setCdSpec(String cdSpec) {
            this.cdSpec = cdSpec;
        }

        public String getCdUint() {
            return cdUint;
        }

        public void setCdUint(String cdUint) {
            this.cdUint = cdUint;
        }

        public String getDescOrderGoods() {
            return descOrderGoods;
        }

        public void setDescOrderGoods(String descOrderGoods) {
            this.descOrderGoods = descOrderGoods;
        }

        public Integer getFeeBack() {
            return feeBack;
        }

        public void setFeeBack(Integer feeBack) {
            this.feeBack = feeBack;
        }

        public Integer getFgBack() {
            return fgBack;
        }

        public void setFgBack(Integer fgBack) {
            this.fgBack = fgBack;
        }

        public String getFgEvaluated() {
            return fgEvaluated;
        }

        public void setFgEvaluated(String fgEvaluated) {
            this.fgEvaluated = fgEvaluated;
        }

        public String getGoodIconUrl() {
            return goodIconUrl;
        }

        public void setGoodIconUrl(String goodIconUrl) {
            this.goodIconUrl = goodIconUrl;
        }

        public String getIdOrder() {
            return idOrder;
        }

        public void setIdOrder(String idOrder) {
            this.idOrder = idOrder;
        }

        public String getIdOrderGoods() {
            return idOrderGoods;
        }

        public void setIdOrderGoods(String idOrderGoods) {
            this.idOrderGoods = idOrderGoods;
        }

        public String getNmOrgFac() {
            return nmOrgFac;
        }

        public void setNmOrgFac(String nmOrgFac) {
            this.nmOrgFac = nmOrgFac;
        }

        public String getNmSv() {
            return nmSv;
        }

        public void setNmSv(String nmSv) {
            this.nmSv = nmSv;
        }

        public String getNoGoods() {
            return noGoods;
        }

        public void setNoGoods(String noGoods) {
            this.noGoods = noGoods;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getUintPrice() {
            return uintPrice;
        }

        public void setUintPrice(String uintPrice) {
            this.uintPrice = uintPrice;
        }
    }
}
