/*
 * Checks two helpers without opening any screen: NumberToChineseUtil, which writes ints in Chinese
 * numerals, and MedOrderEnum, which maps order and delivery state codes to the texts and query
 * codes the order list uses.
 */
package com.selsalor.jzgx.patients.moudle_medicine_order.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The plan numbers in Chinese and what a medicine order's state codes show. */
@RunWith(RobolectricTestRunner.class)
public class MedOrderRulesTest {

    @Test
    public void numbersAreWrittenInChinese() {
        // Zero alone is written 零.
        assertEquals("零", NumberToChineseUtil.intToChinese(0));
        assertEquals("三", NumberToChineseUtil.intToChinese(3));
        // A leading one of a two-digit number is not written.
        assertEquals("十", NumberToChineseUtil.intToChinese(10));
        assertEquals("十二", NumberToChineseUtil.intToChinese(12));
        assertEquals("二十五", NumberToChineseUtil.intToChinese(25));
        assertEquals("三百", NumberToChineseUtil.intToChinese(300));
        // A gap of zeros inside a number is written as a single 零, as in 101, 1005 and 1050, while
        // trailing zeros add nothing, as in 110 and 300.
        assertEquals("一百零一", NumberToChineseUtil.intToChinese(101));
        assertEquals("一百一十", NumberToChineseUtil.intToChinese(110));
        assertEquals("一千零五", NumberToChineseUtil.intToChinese(1005));
        assertEquals("一千零五十", NumberToChineseUtil.intToChinese(1050));
        assertEquals("五千二百三十四", NumberToChineseUtil.intToChinese(5234));
    }

    /**
     * The text a list row shows for an order state and a delivery state.
     */
    private static String shown(int orderStatus, int deliveryStatus) {
        return new MedOrderEnum.MedOrderTextWithIconId(orderStatus, deliveryStatus).text;
    }

    @Test
    public void orderAndDeliveryStatesMapToWhatTheListShows() {
        // Codes 1, 2 and 4 show 待付款 whatever the delivery state. Only code 3 depends on delivery:
        // -1 or 0 gives 待发货 and 1 gives 待收货.
        assertEquals("待付款", shown(1, 0));
        assertEquals("待付款", shown(2, 0));
        assertEquals("待付款", shown(4, 0));
        assertEquals("待发货", shown(3, -1));
        assertEquals("待发货", shown(3, 0));
        assertEquals("待收货", shown(3, 1));
        assertEquals("已完成", shown(5, 3));
        assertEquals("已取消", shown(6, 0));
        assertEquals("已取消", shown(7, 0));
        assertEquals("已取消", shown(9, 0));
        assertEquals("已退款", shown(8, 0));
        // An unmapped order code falls back to 未知状态, and an unmapped delivery code gives an empty
        // string.
        assertEquals("未知状态", shown(10, 0));
        assertEquals("已发货", MedOrderEnum.getDeleverStatus(1));
        assertEquals("已收货", MedOrderEnum.getDeleverStatus(3));
        assertEquals("", MedOrderEnum.getDeleverStatus(6));
        // Each tab asks for its delivery state and order state.
        assertArrayEquals(new String[]{"", "1"}, MedOrderEnum.getDsAndOs(MedOrderEnum.PageType.PAY_PENDING));
        assertArrayEquals(new String[]{"1", "3"}, MedOrderEnum.getDsAndOs(MedOrderEnum.PageType.TO_BE_RECEIVED));
        assertArrayEquals(new String[]{"3", "5"}, MedOrderEnum.getDsAndOs(MedOrderEnum.PageType.DONE));
    }
}
