package com.selsalor.jzgx.patients.common.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditInputFilter implements InputFilter {
    public final static int MAX_VALUE = 2 * 1024 * 1024 * 1024 - 1;

    public final static int PONTINT_LENGTH = 4;// 小数位限制

    Pattern pattern = Pattern.compile("[0-9]*");
    Pattern plainNumber = Pattern.compile("[0-9]*\\.?[0-9]*");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
            int dend) {
        // source输入，dest已有
        String destStr = dest.toString();
        System.out.println(destStr);

        // 输入为空时不处理
        if ("".equals(source.toString())) {
            return null;
        }

        // 已为0时不能再输入0
        if (source.equals("0") && destStr.equals("0")) {
            return "";
        }

        Matcher matcher = pattern.matcher(source);
        // Other input, such as a whole dose set as "1.5", is kept only if the field then reads as
        // a plain number.
        String newText = destStr.substring(0, dstart) + source.subSequence(start, end) + destStr.substring(dend);

        // 已经输入小数点的情况下，只能输入数字
        if (destStr.contains(".")) {
            if (!matcher.matches()) {
                return plainNumber.matcher(newText).matches() ? null : "";
            }
        }
        else {
            // 没有输入小数点的情况下，只能输入小数点和数字但是首位不能输入小数点
            if (!matcher.matches() && !source.equals(".")) {
                return plainNumber.matcher(newText).matches() ? null : "";
            }
        }

        // 验证输入金额的大小
        if (!source.toString().equals("")) {
            String chang = destStr + source.toString();
            if (TextUtils.isEmpty(chang) || chang.indexOf(".") == 0) {
                return "";
            }
            double sumText = Double.parseDouble(chang);
            if (sumText > MAX_VALUE)
                return dest.subSequence(dstart, dend);
            if (sumText == MAX_VALUE && source.toString().equals(".")) {
                return dest.subSequence(dstart, dend);
            }
        }
        // 有小数点后面只能输入PONTINT_LENGTH位数限制
        if (destStr.contains(".") && ((dend - destStr.indexOf(".")) > PONTINT_LENGTH)) {
            return dest.subSequence(dstart, dend);
        }

        // null keeps the typed text as is, so it replaces any selected part instead of being
        // appended to it.
        return null;

    }

}
