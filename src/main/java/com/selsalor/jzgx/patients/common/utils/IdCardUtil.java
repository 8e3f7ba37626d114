/*
 * Checks an 18-character resident ID number and reads its birth date and sex from it.
 * idCardValidate runs its checks in order (length, character pattern, province code, the birth
 * date from checkBirthIDCard, then the check character) and returns the first failure's message,
 * or "" when all pass. The two reader methods return null or "" on malformed input instead of
 * throwing.
 */
package com.selsalor.jzgx.patients.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 18 位居民身份证号：地区码、出生日期、顺序码（第 17 位奇数为男）和校验码
 */
public class IdCardUtil {

    //前 17 位的加权因子和对应的校验码
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";
    //省级地区码
    private static final String PROVINCES = ",11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,50,51,52,53,54,61,62,63,64,65,71,81,82,";

    /**
     * @return "" when the number is valid, else the reason it is not
     */
    public static String idCardValidate(String idCard) {
        if (idCard == null || idCard.length() != 18) {
            return "身份证号码长度应该为18位";
        }
        // Upper-casing lets a lowercase x as the last character pass the pattern and match
        // CHECK_CODES.
        String card = idCard.toUpperCase(Locale.ROOT);
        if (!card.matches("\\d{17}[\\dX]")) {
            return "身份证号码除最后一位外都应为数字，最后一位可以是数字或X";
        }
        if (!PROVINCES.contains("," + card.substring(0, 2) + ",")) {
            return "身份证地区编码错误";
        }
        Date birth = checkBirthIDCard(card);
        if (birth == null || birth.after(new Date())) {
            return "身份证生日无效";
        }
        Calendar earliest = Calendar.getInstance();
        // Calendar.set leaves the milliseconds of the current time, so the cutoff lies a few
        // milliseconds after midnight on 1 January 1900.
        earliest.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        if (birth.before(earliest.getTime())) {
            return "身份证生日不在有效范围";
        }
        int sum = 0;
        // The weighted sum of the first 17 digits, taken modulo 11, indexes CHECK_CODES: remainder
        // 0 needs '1', and remainder 2 needs 'X'.
        for (int i = 0; i < 17; i++) {
            sum += (card.charAt(i) - '0') * WEIGHTS[i];
        }
        if (card.charAt(17) != CHECK_CODES.charAt(sum % 11)) {
            return "身份证无效，不是合法的身份证号码";
        }
        return "";
    }

    /**
     * The birth date the number holds (yyyyMMdd from the 7th character), null if there is none.
     */
    public static Date checkBirthIDCard(String idCard) {
        if (idCard == null || idCard.length() != 18) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Strict parsing rejects impossible dates such as 20230230 instead of rolling them over
        // into March.
        format.setLenient(false);
        try {
            return format.parse(idCard.substring(6, 14));
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * @return "1" 男, "2" 女, "" when the number holds no sex
     */
    public static String checkGenderInIDCard(String idCard) {
        if (idCard == null || idCard.length() != 18 || !Character.isDigit(idCard.charAt(16))) {
            return "";
        }
        // The parity of the 17th character gives the sex: an odd digit such as '3' gives "1", an
        // even one gives "2".
        return (idCard.charAt(16) - '0') % 2 == 1 ? "1" : "2";
    }
}
