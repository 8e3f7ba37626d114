/*
 * Holds constants and lookups for the online medicine order screens: tab titles with a string pair
 * per tab, page type indexes, a mapping from order and delivery status codes to label, icon and
 * colour, and a mapping from a delivery code to its label. PageType values are the indexes into
 * titles and dsAndOs, so the three must stay in the same order.
 */
package com.selsalor.jzgx.patients.moudle_medicine_order.utils;

import android.graphics.Color;

import com.selsalor.jzgx.patients.common.R;

public class MedOrderEnum {

    public static final String cdSvs = "netGyOrder";// 购药接口统一的cdSvs

    public static final String CURRENCY = "¥";
    public static final String MED_ORDER_TYPE_NAME = "在线购药";

    public static String[] titles = {"全部", "待付款", "待发货", "待收货", "已完成"};

    /**
     * One two-string pair per tab, in the order of titles; the 全部 tab uses two empty strings.
     */
    public static String[][] dsAndOs = {{"", ""}, {"", "1"}, {"0", "3"}, {"1", "3"}, {"3", "5"}};

    public class PageType {
        public static final int ALL = 0;
        public static final int PAY_PENDING = 1;
        public static final int TO_BE_DELIVERED = 2;
        public static final int TO_BE_RECEIVED = 3;
        public static final int DONE = 4;
    }

    /**
     * pageType must be 0 to 4, otherwise the array access throws ArrayIndexOutOfBoundsException;
     * for TO_BE_DELIVERED (2) it returns the pair 0 and 3.
     */
    public static String[] getDsAndOs(int pageType) {
        return dsAndOs[pageType];
    }

    /**
     * Label, drawable id and colour for one order, filled by the constructor from the two status
     * codes.
     */
    public static class MedOrderTextWithIconId {
        public String text;
        public int iconId;
        public int textColor;

        public MedOrderTextWithIconId(int orderStatus, int deliveStatus) {
            getMedOrderStatus(orderStatus, deliveStatus);
        }

        public void getMedOrderStatus(int orderStatus, int deliveStatus) {
            // Order statuses 1, 2 and 4 all count as awaiting payment; for status 3 the delivery
            // status picks 待发货 for -1 or 0 and 待收货 for 1.
            if (orderStatus == 1 || orderStatus == 2 || orderStatus == 4) {
                text = "待付款";
                iconId = R.drawable.icon_order_wait;
                textColor = Color.parseColor("#FD5C24");
            } else if (orderStatus == 3) {
                if (deliveStatus == -1) {
                    text = "待发货";
                    iconId = R.drawable.icon_order_complete;
                    textColor = Color.parseColor("#5BAAFF");
                } else if (deliveStatus == 0) {
                    text = "待发货";
                    iconId = R.drawable.icon_order_complete;
                    textColor = Color.parseColor("#5BAAFF");
                } else if (deliveStatus == 1) {
                    text = "待收货";
                    iconId = R.drawable.icon_order_complete;
                    textColor = Color.parseColor("#5BAAFF");
                }
            } else if (orderStatus == 5) {
                text = "已完成";
                iconId = R.drawable.icon_order_complete;
                textColor = Color.parseColor("#222222");
            } else if(orderStatus == 6 || orderStatus == 7 || orderStatus == 9){
                text = "已取消";
                iconId = R.drawable.icon_order_cancel;
                textColor = Color.parseColor("#666666");
            }else if(orderStatus == 8){
                text = "已退款";
                iconId = R.drawable.icon_order_refund;
                textColor = Color.parseColor("#666666");
            }  else {
                text = "未知状态";
                iconId = R.drawable.icon_order_wait;
            }
        }
    }

    public static String getDeleverStatus(int deliverStatus) {
        // Delivery codes 0 to 5 each map to a label, so 3 gives 已收货; any other code gives an empty
        // string.
        return deliverStatus == 0 ? "待发货" : ((deliverStatus == 1) ? "已发货" : (deliverStatus == 2) ? "已签收" : (deliverStatus == 3) ? "已收货" : (deliverStatus == 4) ? "退货中" : (deliverStatus == 5) ? "已退货" : "");
    }


}
