/*
 * Money helpers: validating an amount string's leading zero and decimal point, building sized and
 * colored text for withdrawal and account screens, formatting BigDecimal with grouping, and
 * comparing, adding and subtracting through BigDecimal.
 */
package com.selsalor.jzgx.patients.common.utils;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * @describe: 金额运算
 */
public class AmountUtils {

    /**
     * 验证金额的格式
     **/
    public static boolean isConformRules(String strMount) {
        if (TextUtils.isEmpty(strMount)) {
            return false;
        }
        // Only the leading part is checked; other characters are not, so "1a" passes.
        if (strMount.contains(".")) {
            if (strMount.startsWith(".")) {
                return false;
            }
            if (strMount.startsWith("0")) {
                int firstIndex = strMount.indexOf("0");
                int lastIndex = strMount.indexOf(".");
                // A leading zero must sit directly before the point: "0.5" passes, while "00.5"
                // fails because the point is at index 2 and the first '0' at 0.
                if (lastIndex - firstIndex != 1) {
                    return false;
                }
                // "0." alone is rejected, though "1." passes.
                if (TextUtils.equals("0.", strMount)) {
                    return false;
                }
            }

        } else {

            if (!strMount.contains(".")) {
                // Without a point, any leading zero fails, including "0" itself.
                if (strMount.startsWith("0")) {
                    return false;
                }
            }
        }


        return true;
    }

    public static SpannableString getWithdrawalApply(String value) {
        if (TextUtils.isEmpty(value)) {
            return new SpannableString("");
        }
        // Example: "100" becomes "100起" (length 4); indexes 0 to 2 get 38dp and the final
        // character at index 3 gets 23dp.
        String needSetValue = value + "起";
        int length = needSetValue.length();
        SpannableString spannableString = new SpannableString(needSetValue);
        AbsoluteSizeSpan bigSizeSpan = new AbsoluteSizeSpan(38, true);
        spannableString.setSpan(bigSizeSpan, 0, length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan bigSizeSpan2 = new AbsoluteSizeSpan(23, true);
        spannableString.setSpan(bigSizeSpan2, length - 1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * @param accuracy 保留几位小数点
     */
    public static String moneyFormat(BigDecimal value, int accuracy) {
        if (value == null) {
            return null;
        }
        // BigDecimal.equals also compares scale, so only a scale-0 zero takes this shortcut, which
        // ignores accuracy.
        if (new BigDecimal(0).equals(value)) {
            return "0.00";
        }

        // Example: accuracy 3 builds "#,##0.000", so 1234.5 formats as "1,234.500"; accuracy 0 or
        // below falls back to 2.
        if (accuracy < 1) accuracy = 2;

        StringBuilder formatter = new StringBuilder("#,##0.");
        for (int i = 0; i < accuracy; i++) {
            formatter.append('0');
        }
        return new DecimalFormat(formatter.toString()).format(value);
    }

    //可提现金额
    public static Spanned getCanWithdrawal(String value) {
        return Html.fromHtml("可提现金额 <font color= '#D71C1C'>" + value + "元</font>");
    }

    //账户明细
    public static Spanned getAccountDetails(String inValue, String outValue) {
        // Four em spaces separate the blue income part from the uncolored expense part.
        return Html.fromHtml("收入 <font color= '#4A8EF4'>¥ " + inValue + "</font>&emsp;&emsp;&emsp;&emsp;支出 ¥ " + outValue);
    }


    /**
     * a 与 b 比较，大于返回 1，小于返回 -1，等于返回 0
     */
    public static int compare(double a, double b) {
        // Unlike add and sub, this uses each double's exact binary value, so compare(0.1 + 0.2,
        // 0.3) returns 1.
        BigDecimal decimalA = new BigDecimal(a);
        BigDecimal decimalB = new BigDecimal(b);
        return decimalA.compareTo(decimalB);
    }

    /**
     * a 减 b，等于两数相减差值
     */
    public static double sub(double a, double b) {
        // Going through Double.toString keeps the short decimal form: sub(0.3, 0.1) gives 0.2,
        // where plain double subtraction gives 0.19999999999999998.
        BigDecimal decimalA = new BigDecimal(Double.toString(a));
        BigDecimal decimalB = new BigDecimal(Double.toString(b));
        return decimalA.subtract(decimalB).doubleValue();
    }

    /**
     * a 加 b，等于两数相加之和
     */
    public static double add(double a, double b) {
        BigDecimal decimalA = new BigDecimal(Double.toString(a));
        BigDecimal decimalB = new BigDecimal(Double.toString(b));
        return decimalA.add(decimalB).doubleValue();
    }

    /**
     * a 减 b，等于两数相减差值
     */
    public static double sub(String a, String b) {
        // Throws NumberFormatException for strings BigDecimal cannot parse, such as an empty
        // string.
        BigDecimal decimalA = new BigDecimal(a);
        BigDecimal decimalB = new BigDecimal(b);
        return decimalA.subtract(decimalB).doubleValue();
    }

    /**
     * a 加 b，等于两数相加之和
     */
    public static double add(String a, String b) {
        BigDecimal decimalA = new BigDecimal(a);
        BigDecimal decimalB = new BigDecimal(b);
        return decimalA.add(decimalB).doubleValue();
    }

}
