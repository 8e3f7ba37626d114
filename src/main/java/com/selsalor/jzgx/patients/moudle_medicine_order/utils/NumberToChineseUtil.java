/*
 * Spells an integer of one to four digits in Chinese numerals. intToChinese writes the leading
 * digit and its unit, returns early when the remaining digits are all zero, then fills in the
 * rest, inserting 零 for a gap and recursing on the last three digits when the hundreds digit is
 * set. getChinese supplies one digit's character and getUnitChinese the unit for a digit count.
 */
package com.selsalor.jzgx.patients.moudle_medicine_order.utils;

import android.text.SpannableStringBuilder;

/**
 * 数字转中文
 * eg. ：101 —>一百零一
 *      5005->五千零五
 *      1005->一千零五
 */
public class NumberToChineseUtil {

    public static String intToChinese(int i) {
        String integerStr = String.valueOf(i);
        int range = integerStr.length();
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // For 20 this appends 二十 and returns; for 15 the leading 1 is passed with context 2, so it
        // is dropped and the result is 十五.
        if (range > 1) {
            sb.append(getChinese(i / (int) Math.pow(10, range - 1), range))
                    .append(getUnitChinese(range));
            if (i % (int) Math.pow(10, range - 1) == 0)
                return sb.toString();
        }
        // A single digit uses context 1, so 0 becomes 零.
        if (range == 1)
            sb.append(getChinese(i, 1));

        if (range == 2)
            sb.append(getChinese((i % 10), 0));

        // For 110, temp is 10, giving 一百 plus 一, 十 and an empty string for the final 0, so 一百一十;
        // 101 takes the 零 branch and gives 一百零一.
        if (range == 3) {
            int temp = i % 100;
            if (temp < 10)
                sb.append("零").append(getChinese(temp, 3));
            else
                sb.append(getChinese(temp / 10, 3)).append("十")
                        .append(getChinese(i % 10, 0));
        }
        // 1234 recurses on 234, giving 一千 plus 二百三十四; 1050 has temp 50, giving 一千零五十.
        if (range == 4) {
            int temp = i % 1000;
            if (temp < 10)
                sb.append("零").append(getChinese(temp, 3));
            else if (temp < 100)
                sb.append("零").append(getChinese(temp / 10, 3)).append("十").append(getChinese(i % 10, 0));
            else
                sb.append(intToChinese(temp));
        }
        return sb.toString();
    }

    /**
     * @param num
     * @param context 为2时省略"一"，为1时0输出"零"
     * @return
     */
    public static String getChinese(int num, int context) {
        // Values outside 0 to 9 match no case and return an empty string; with any context other
        // than 1, zero is empty as well.
        String name = "";
        switch (num) {
            case 1:
                name = context == 2 ? "" : "一";
                break;
            case 2:
                name = "二";
                break;
            case 3:
                name = "三";
                break;
            case 4:
                name = "四";
                break;
            case 5:
                name = "五";
                break;
            case 6:
                name = "六";
                break;
            case 7:
                name = "七";
                break;
            case 8:
                name = "八";
                break;
            case 9:
                name = "九";
                break;
            case 0:
                name = context == 1 ? "零" : "";
                break;
        }
        return name;
    }


    /**
     * @param range 位数，2~4 对应 十百千，其余返回空串
     * @return
     */
    public static String getUnitChinese(int range) {
        String name = "";
        switch (range) {
            case 4:
                name = "千";
                break;
            case 3:
                name = "百";
                break;
            case 2:
                name = "十";
                break;
        }
        return name;
    }

}
