/*
 * Formats values for display: relative times, money with grouping and fixed decimals, phone
 * masking, float parsing with a default, and image URL suffix rewriting.
 */
package com.selsalor.jzgx.patients.common.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FormatUtils {
    /**
     * The pattern keeps at most two decimals and drops trailing zeros, so 3.10 becomes "3.1".
     */
    public static DecimalFormat FORMAT_2F=new DecimalFormat("#.##");
	/**
	 * 显示 刚刚、分钟数、小时数或日期
	 * 
	 * @return
	 */
	public static String formatDate2Str(long ms){
		long result=System.currentTimeMillis()-ms;
		// A timestamp in the future is clamped to 0 and so falls into the first branch.
		result=result<0?0:result;
		if (result<60*1000) {
			return "刚刚";
		}
		if(result<60*60*1000){
			// Whole minutes by integer division, so 150000 ms gives "2".
			return result / (1000 * 60) + "";
		}
		if(result<24*60*60*1000){
			return result / (1000 * 60*60) + "";
		}
		return new SimpleDateFormat("",Locale.CHINA).format(new Date(ms));
	}
	//参数可设置为yyyy-MM-dd HH:mm:ss时间转换为自定义格式
    public static String formatDate(Date date,String formatStr){
        SimpleDateFormat formater =new SimpleDateFormat(formatStr);
        return formater.format(date);
    }
    
    public static String moneyFormat(BigDecimal bigDeciammal,int scale){
    	if(bigDeciammal==null)
    		return null;
    	
    	// BigDecimal.equals also compares scale, so only a zero with scale 0 takes this shortcut.
    	// Other zeros are formatted by the pattern below.
    	if(new BigDecimal(0).equals(bigDeciammal))
    		return "0.00";
    	
    	if(scale<1)
    		scale=2;
    	// For scale 2 the pattern is "#,##0.00", so 1234.5 becomes "1,234.50".
    	StringBuilder pattern=new StringBuilder("#,##0.");
    	for (int i = 0; i < scale; i++) {
    		pattern.append('0');
		}
    	
    	DecimalFormat moneyFormat=new DecimalFormat(pattern.toString());
    	return moneyFormat.format(bigDeciammal);
    }
    
    public static String netImgFormat(String netImgUrl){
    	if(!TextUtils.isEmpty(netImgUrl)&&netImgUrl.contains("@.png")){
    		return netImgUrl.replace("@.png", "@2x.png");
    	}
    	// A URL without "@.png" gives an empty string, not the input.
    	return "";
    }

    public static String netGoodsMsgFormat(String netImgUrl){
        if(!TextUtils.isEmpty(netImgUrl)&&netImgUrl.contains("@.png")){
            return netImgUrl.replace("@.png", "");
        }
        return "";
    }
    
    public static float convertToFloat(String value,float defValue){
    	if(TextUtils.isEmpty(value)){
    		return defValue;
    	}
		try {
			return Float.parseFloat(value);
		} catch (Exception e) {
		}
		return defValue;
    }

    public static String encryptPhone(String phone) {
        if (phone != null && !phone.isEmpty()) {
            int length = phone.length();
            // The input needs at least 7 characters, or substring throws. For an 11-character
            // number, characters 0-2 and 7-10 are kept, with four stars in between.
            return phone.substring(0, 3) + "****"
                    + phone.substring(7, length);
        }
        return "";
    }
}
