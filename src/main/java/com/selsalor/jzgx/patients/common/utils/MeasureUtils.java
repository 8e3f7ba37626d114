/*
 * Maps health readings to display resources and advice texts for the blood pressure and blood
 * sugar screens. getMeasureResult sorts a systolic/diastolic pair into a category from 0 to 6.
 * getEntryPressureResult turns that category into a LocalEntryResult holding a label, advice text
 * and one visible dot flag. The resource getters take a result code, either 1–6 or the second
 * scale 21–26 read in each default branch, and return a drawable or color id; unknown codes get 0
 * or a fallback resource. Sugar values are sorted by setSugarData against before-meal or
 * other-time bounds that getEntrySugarResult chooses. Every method is static and no state is kept
 * between calls.
 */
package com.selsalor.jzgx.patients.common.utils;

import android.view.View;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.selsalor.jzgx.patients.common.R;

public class MeasureUtils {

    /**
     * 测量结果
     * 1 偏低
     * 2 正常
     * 3 正常高值
     * 4 轻度高血压
     * 5 中度高血压
     * 6 重度高血压
     */
    @IntDef({MeasureResult.defaultValue, MeasureResult.flatValue, MeasureResult.normalValue, MeasureResult.normaValue_h
            , MeasureResult.mildValue_h, MeasureResult.moderateValue_h, MeasureResult.heightValue_h})
    public @interface MeasureResult {
        // Zero means no category was found; getMeasureResult starts from it, and
        // getEntryPressureResult turns it into the 数据异常 text with no dot shown.
        int defaultValue = 0;
        int flatValue = 1;
        int normalValue = 2;
        int normaValue_h = 3;
        int mildValue_h = 4;
        int moderateValue_h = 5;
        int heightValue_h = 6;
    }


    //	生命体征数据交通灯状态 1绿色2黄色3红色
    public static int getResultStatusImageByTrafficLight(int trafficLight) {
        // Any code other than 1, 2 or 3 leaves the id at 0, so a 0 return means no image matched
        // and is not a usable drawable.
        int resId = 0;
        switch (trafficLight) {
            case 1:
                resId = R.drawable.ic_grade_green;
                break;
            case 2:
                resId = R.drawable.ic_grade_yellow;
                break;
            case 3:
                resId = R.drawable.ic_grade_red;
                break;
            default:

                break;
        }
        return resId;
    }

    public static int getPressureCircleImageByTrafficLight(int trafficLight) {
        // Starting at the green circle means an unknown traffic-light code, such as 0 or 4, shows
        // the same image as code 1 instead of returning 0.
        int resId = R.drawable.ic_green_circle;
        switch (trafficLight) {
            case 1:
                resId = R.drawable.ic_green_circle;
                break;
            case 2:
                resId = R.drawable.ic_yellow_circle;
                break;
            case 3:
                resId = R.drawable.ic_red_circle;
                break;
        }
        return resId;
    }

    //	箭头资源 cdResult 1-6 (偏低、正常、正常高值、轻度高血压、中度高血压、重度高血压)
    public static int getPressureArrowByCdResult(int cdResult) {
        // Zero means no arrow. It is returned for the normal codes 2 and 23, and for any code
        // outside 1–6 and 21–26.
        int pressureArrow = 0;
        switch (cdResult) {
            case 1:
                pressureArrow = R.drawable.icon_sugar_falling;
                break;
            case 2:
                break;
            case 3:
            case 4:
            case 5:
            case 6:
                pressureArrow = R.drawable.icon_sugar_go_up;
                break;
            // Codes outside 1–6 reach this nested switch, which reads the second scale. For
            // example, 22 gives the falling arrow, 25 the rising arrow, and 23 keeps 0.
            default:
//		CdResult	21-正常偏低、22-偏低、 23-正常、24-正常偏高、25-轻度高血压、26-中度高血压
                switch (cdResult) {
                    case 21:
                    case 22:
                        pressureArrow = R.drawable.icon_sugar_falling;
                        break;
                    case 23:
                        break;
                    case 24:
                    case 25:
                    case 26:
                        pressureArrow = R.drawable.icon_sugar_go_up;
                        break;
                }
                break;
        }
        return pressureArrow;
    }

    //页面背景 cdResult 1-6 (偏低、正常、正常高值、轻度高血压、中度高血压、重度高血压)
    public static int getPressureMonitoringBackgroundByCdResult(int cdResult) {
        // Both scales share the same drawables except that 22 has its own low2 variant. Codes 1
        // and 21 both give ic_blood_low, and 24 lines up with 4 (mild) rather than with 3.
        int pressureMonitoring = 0;
        switch (cdResult) {
            case 1:
                pressureMonitoring = R.drawable.ic_blood_low;
                break;
            case 2:
                pressureMonitoring = R.drawable.ic_blood_default;
                break;
            case 3:
                pressureMonitoring = R.drawable.ic_blood_default_height;
                break;
            case 4:
                pressureMonitoring = R.drawable.ic_blood_height_low;
                break;
            case 5:
                pressureMonitoring = R.drawable.ic_blood_height_center;
                break;
            case 6:
                pressureMonitoring = R.drawable.ic_blood_height_height;
                break;
            default:
//		CdResult	21-正常偏低、22-偏低、 23-正常、24-正常偏高、25-轻度高血压、26-中度高血压
                switch (cdResult) {
                    case 21:
                        pressureMonitoring = R.drawable.ic_blood_low;
                        break;
                    case 22:
                        pressureMonitoring = R.drawable.ic_blood_low2;
                        break;
                    case 23:
                        pressureMonitoring = R.drawable.ic_blood_default;
                        break;
                    case 24:
                        pressureMonitoring = R.drawable.ic_blood_height_low;
                        break;
                    case 25:
                        pressureMonitoring = R.drawable.ic_blood_height_center;
                        break;
                    case 26:
                        pressureMonitoring = R.drawable.ic_blood_height_height;
                        break;
                    // Any code in neither scale, including the 0 that getMeasureResult can
                    // produce, falls back to the normal background instead of returning 0.
                    default:
                        pressureMonitoring = R.drawable.ic_blood_default;
                        break;
                }
                break;
        }
        return pressureMonitoring;
    }

    //顶部logo cdResult 1-6 (偏低、正常、正常高值、轻度高血压、中度高血压、重度高血压)
    public static int getPressureMonitoringLogoByCdResult(int cdResult) {
        // Uses the same code mapping as the page background getter, so logo and background stay in
        // step. Code 22 gets its own logo2, 24 reuses the mild logo, and unknown codes get the
        // normal logo.
        int pressureMonitoring = 0;
        switch (cdResult) {
            case 1:
                pressureMonitoring = R.drawable.ic_blood_low_logo;
                break;
            case 2:
                pressureMonitoring = R.drawable.ic_blood_default_logo;
                break;
            case 3:
                pressureMonitoring = R.drawable.ic_blood_default_height_logo;
                break;
            case 4:
                pressureMonitoring = R.drawable.ic_blood_height_low_logo;
                break;
            case 5:
                pressureMonitoring = R.drawable.ic_blood_height_center_logo;
                break;
            case 6:
                pressureMonitoring = R.drawable.ic_blood_height_logo;
                break;
            default:
//		CdResult	21-正常偏低、22-偏低、 23-正常、24-正常偏高、25-轻度高血压、26-中度高血压
                switch (cdResult) {
                    case 21:
                        pressureMonitoring = R.drawable.ic_blood_low_logo;
                        break;
                    case 22:
                        pressureMonitoring = R.drawable.ic_blood_low_logo2;
                        break;
                    case 23:
                        pressureMonitoring = R.drawable.ic_blood_default_logo;
                        break;
                    case 24:
                        pressureMonitoring = R.drawable.ic_blood_height_low_logo;
                        break;
                    case 25:
                        pressureMonitoring = R.drawable.ic_blood_height_center_logo;
                        break;
                    case 26:
                        pressureMonitoring = R.drawable.ic_blood_height_logo;
                        break;
                    default:
                        pressureMonitoring = R.drawable.ic_blood_default_logo;
                        break;
                }
                break;
        }
        return pressureMonitoring;
    }

    //结果颜色 改变 cdResult 1-6 (偏低、正常、正常高值、轻度高血压、中度高血压、重度高血压)
    public static int getPressureResultColorIdByCdResult(int cdResult) {
        // Returns a color resource id, not a color value, so it has to be resolved through
        // resources before use. Unknown codes, including 0, get the standard color.
        int pressureResultColorId = 0;
        switch (cdResult) {
            case 1:
                pressureResultColorId = R.color.color_pressure_result_low;
                break;
            case 2:
                pressureResultColorId = R.color.color_pressure_result_standard;
                break;
            case 3:
                pressureResultColorId = R.color.color_pressure_result_standard_height;
                break;
            case 4:
                pressureResultColorId = R.color.color_pressure_result_height_low;
                break;
            case 5:
                pressureResultColorId = R.color.color_pressure_result_height_center;
                break;
            case 6:
                pressureResultColorId = R.color.color_pressure_result_height;
                break;
            default:
//		CdResult	21-正常偏低、22-偏低、 23-正常、24-正常偏高、25-轻度高血压、26-中度高血压
                switch (cdResult) {
                    case 21:
                        pressureResultColorId = R.color.color_pressure_result_low;
                        break;
                    case 22:
                        pressureResultColorId = R.color.color_pressure_result_low2;
                        break;
                    case 23:
                        pressureResultColorId = R.color.color_pressure_result_standard;
                        break;
                    case 24:
                        pressureResultColorId = R.color.color_pressure_result_height_low;
                        break;
                    case 25:
                        pressureResultColorId = R.color.color_pressure_result_height_center;
                        break;
                    case 26:
                        pressureResultColorId = R.color.color_pressure_result_height;
                        break;
                    default:
                        pressureResultColorId = R.color.color_pressure_result_standard;
                        break;
                }
                break;
        }
        return pressureResultColorId;
    }

    //结果 表盘 折线 点 阴影 颜色 改变 cdResult 1-6 (偏低、正常、正常高值、轻度高血压、中度高血压、重度高血压)
    public static int getPressureResultLineByCdResult(int cdResult) {
        // Uses the same code-to-variant mapping as the other getters. Code 22 gets the low2 line,
        // and any unrecognised code gets the standard line rather than 0.
        int pressureResultLine = 0;
        switch (cdResult) {
            case 1:
                pressureResultLine = R.drawable.ic_blood_pressure_line_low;
                break;
            case 2:
                pressureResultLine = R.drawable.ic_blood_pressure_line_standard;
                break;
            case 3:
                pressureResultLine = R.drawable.ic_blood_pressure_line_standard_height;
                break;
            case 4:
                pressureResultLine = R.drawable.ic_blood_pressure_line_height_low;
                break;
            case 5:
                pressureResultLine = R.drawable.ic_blood_pressure_line_height_center;
                break;
            case 6:
                pressureResultLine = R.drawable.ic_blood_pressure_line_height;
                break;
            default:
//		CdResult	21-正常偏低、22-偏低、 23-正常、24-正常偏高、25-轻度高血压、26-中度高血压
                switch (cdResult) {
                    case 21:
                        pressureResultLine = R.drawable.ic_blood_pressure_line_low;
                        break;
                    case 22:
                        pressureResultLine = R.drawable.ic_blood_pressure_line_low2;
                        break;
                    case 23:
                        pressureResultLine = R.drawable.ic_blood_pressure_line_standard;
                        break;
                    case 24:
                        pressureResultLine = R.drawable.ic_blood_pressure_line_height_low;
                        break;
                    case 25:
                        pressureResultLine = R.drawable.ic_blood_pressure_line_height_center;
                        break;
                    case 26:
                        pressureResultLine = R.drawable.ic_blood_pressure_line_height;
                        break;
                    default:
                        pressureResultLine = R.drawable.ic_blood_pressure_line_standard;
                        break;
                }
                break;
        }

        return pressureResultLine;
    }

    //结果改变 卡片 箭头 颜色 cdResult 1-6 (偏低、正常、正常高值、轻度高血压、中度高血压、重度高血压)
    public static int getPressureResultArrowByCdResult(int cdResult) {
        // Keep these cases aligned with the line and circle getters, since the card arrow, dial
        // line and dial background are picked from the same code for one screen.
        int pressureResultArrow = 0;
        switch (cdResult) {
            case 1:
                pressureResultArrow = R.drawable.ic_blood_pressure_arrow_low;
                break;
            case 2:
                pressureResultArrow = R.drawable.ic_blood_pressure_arrow_standard;
                break;
            case 3:
                pressureResultArrow = R.drawable.ic_blood_pressure_arrow_standard_height;
                break;
            case 4:
                pressureResultArrow = R.drawable.ic_blood_pressure_arrow_height_low;
                break;
            case 5:
                pressureResultArrow = R.drawable.ic_blood_pressure_arrow_height_center;
                break;
            case 6:
                pressureResultArrow = R.drawable.ic_blood_pressure_arrow_height;
                break;
            default:
//		CdResult	21-正常偏低、22-偏低、 23-正常、24-正常偏高、25-轻度高血压、26-中度高血压
                switch (cdResult) {
                    case 21:
                        pressureResultArrow = R.drawable.ic_blood_pressure_arrow_low;
                        break;
                    case 22:
                        pressureResultArrow = R.drawable.ic_blood_pressure_arrow_low2;
                        break;
                    case 23:
                        pressureResultArrow = R.drawable.ic_blood_pressure_arrow_standard;
                        break;
                    case 24:
                        pressureResultArrow = R.drawable.ic_blood_pressure_arrow_height_low;
                        break;
                    case 25:
                        pressureResultArrow = R.drawable.ic_blood_pressure_arrow_height_center;
                        break;
                    case 26:
                        pressureResultArrow = R.drawable.ic_blood_pressure_arrow_height;
                        break;
                    default:
                        pressureResultArrow = R.drawable.ic_blood_pressure_arrow_standard;
                        break;
                }
                break;
        }

        return pressureResultArrow;
    }

    //结果改变 表盘空白处 背景resId cdResult 1-6 (偏低、正常、正常高值、轻度高血压、中度高血压、重度高血压)
    public static int getPressureResultResIdByCdResult(int cdResult) {
        // Only code 3 reaches the standard_height variant here and in the sibling getters, because
        // the second scale maps 24 to height_low and has no match for 3.
        int pressureResultResId = 0;
        switch (cdResult) {
            case 1:
                pressureResultResId = R.drawable.ic_blood_pressure_circle_low;
                break;
            case 2:
                pressureResultResId = R.drawable.ic_blood_pressure_circle_standard;
                break;
            case 3:
                pressureResultResId = R.drawable.ic_blood_pressure_circle_standard_height;
                break;
            case 4:
                pressureResultResId = R.drawable.ic_blood_pressure_circle_height_low;
                break;
            case 5:
                pressureResultResId = R.drawable.ic_blood_pressure_circle_height_center;
                break;
            case 6:
                pressureResultResId = R.drawable.ic_blood_pressure_circle_height;
                break;
            default:
//		CdResult	21-正常偏低、22-偏低、 23-正常、24-正常偏高、25-轻度高血压、26-中度高血压
                switch (cdResult) {
                    case 21:
                        pressureResultResId = R.drawable.ic_blood_pressure_circle_low;
                        break;
                    case 22:
                        pressureResultResId = R.drawable.ic_blood_pressure_circle_low2;
                        break;
                    case 23:
                        pressureResultResId = R.drawable.ic_blood_pressure_circle_standard;
                        break;
                    case 24:
                        pressureResultResId = R.drawable.ic_blood_pressure_circle_height_low;
                        break;
                    case 25:
                        pressureResultResId = R.drawable.ic_blood_pressure_circle_height_center;
                        break;
                    case 26:
                        pressureResultResId = R.drawable.ic_blood_pressure_circle_height;
                        break;
                    default:
                        pressureResultResId = R.drawable.ic_blood_pressure_circle_standard;
                        break;
                }
                break;
        }
        return pressureResultResId;
    }

    /**
     * 通过血压值 得到测量结果 状态
     *
     * @param systolic  收缩压高压 最高
     * @param diastolic 舒张压低压 最低
     * @return
     */
    @MeasureResult
    public static int getMeasureResult(int systolic, int diastolic) {
        // Each bound below is lower-inclusive and upper-exclusive. Examples: (110, 70) passes none
        // of the high tests and is normal (2); (110, 55) fails the diastolic ≥ 60 check and is low
        // (1); (85, 70) is also low (1) because systolic is under 90.
        @MeasureResult int result = MeasureResult.defaultValue;

        // A systolic of 180 or more, or a diastolic of 110 or more, goes straight to severe (6).
        // For example, both (185, 90) and (150, 112) are severe.
        if (180 > systolic && diastolic < 110) {
            // Categories are tested from highest to lowest, and each test joins the two readings
            // with OR, so the worse reading decides. For example, (125, 105) is moderate (5)
            // because diastolic 105 lies in 100–109, even though systolic 125 alone would only be
            // high-normal.
            if ((160 <= systolic && systolic < 180) || (100 <= diastolic && diastolic < 110)) {
                //中度高血压
                result = MeasureResult.moderateValue_h;
            } else if ((135 <= systolic && systolic < 160) || (85 <= diastolic && diastolic < 100)) {
                //轻度高血压
                result = MeasureResult.mildValue_h;
            } else if ((120 <= systolic && systolic < 135) || (80 <= diastolic && diastolic < 85)) {
                //正常高值
                result = MeasureResult.normaValue_h;
            } else if (90 <= systolic && systolic < 120 && diastolic < 80 && diastolic >= 60) {
                //正常
                result = MeasureResult.normalValue;
            } else if (systolic >= 90 && diastolic >= 60) {
                result = MeasureResult.defaultValue;
            } else {
                //偏低
                result = MeasureResult.flatValue;
            }
        } else {
            //重度高血压
            result = MeasureResult.heightValue_h;
        }
        return result;
    }

    /**
     * 1：偏低
     * 2: 正常
     * 3: 正常高值
     * 4: 轻度高血压
     * 5：中度高血压
     * 6：重度高血压
     */
    @NonNull
    public static LocalEntryResult getEntryPressureResult(int systolic, int diastolic) {
        // Classifies first, then fills the result. For categories 1–6, exactly one ivN_visible
        // flag becomes VISIBLE, with N equal to the category; the other flags stay INVISIBLE.
        @MeasureResult int result = getMeasureResult(systolic, diastolic);
        // This path sets only state, desc and one visibility flag. subState and hint stay null,
        // arrowDrawableId and sugarCdResult stay 0, and sugarMonitoringBgId keeps bg_three.
        LocalEntryResult r = new LocalEntryResult();
        if (result == MeasureResult.flatValue) {
            r.state = "偏低";
            r.desc = "您的血压测量值偏低，建议均衡营养，坚持锻炼，改善体质。";
            r.iv1_visible = View.VISIBLE;
        } else if (result == MeasureResult.normalValue) {
            r.state = "正常";
            r.desc = "您的血压测量值正常，请继续保持当前的健康生活方式，并定期测量血压~";
            r.iv2_visible = View.VISIBLE;
        } else if (result == MeasureResult.normaValue_h) {
            r.state = "正常高值";
            r.desc = "您的血压测量值正常稍高，请采取健康的生活方式，合理饮食，减轻压力，加强锻炼，密切关注血压~";
            r.iv3_visible = View.VISIBLE;
        } else if (result == MeasureResult.mildValue_h) {
            r.state = "轻度高血压";
            r.desc = "您的血压测量值偏高，请戒烟戒酒，限制钠盐的摄入，加强锻炼，保持轻松愉快的心态。";
            r.iv4_visible = View.VISIBLE;
        } else if (result == MeasureResult.moderateValue_h) {
            r.state = "中度高血压";
            r.desc = "您的血压测量值过高，请严格调整作息，控制饮食。如有身体不适，请注意及时就诊。";
            r.iv5_visible = View.VISIBLE;
        } else if (result == MeasureResult.heightValue_h) {
            r.state = "重度高血压";
            r.desc = "您的血压测量值严重偏高，请注意及时就诊配合治疗。";
            r.iv6_visible = View.VISIBLE;
        } else {
            // Category 0 leaves all six flags INVISIBLE, so no dot is marked for this result.
            r.state = "数据异常";
            r.desc = "您录入的血压数据异常。";
        }
        return r;
    }

    //	结果背景 sugarCdResult -1-2 (偏低、正常、偏高、极高)
    public static int getSugarBackgroundByCdResult(int sugarCdResult) {
        // Any code outside -1 to 2 falls back to bg_two, the same image used for the normal code
        // 0, rather than returning 0.
        int sugarMonitoringBgId = 0;
        switch (sugarCdResult) {
            case -1:
                sugarMonitoringBgId = R.drawable.blood_glucose_bg_one;
                break;
            case 0:
                sugarMonitoringBgId = R.drawable.blood_glucose_bg_two;
                break;
            case 1:
                sugarMonitoringBgId = R.drawable.blood_glucose_bg_three;
                break;
            case 2:
                sugarMonitoringBgId = R.drawable.blood_glucose_bg_four;
                break;
            default:
                sugarMonitoringBgId = R.drawable.blood_glucose_bg_two;
                break;
        }
        return sugarMonitoringBgId;
    }

    //	箭头资源 cdResult -1-2 (偏低、正常、偏高、极高)
    public static int getSugarArrow(int cdResult) {
        // Any code outside -1 to 2 also returns 0, the same no-arrow result that the normal code
        // gets.
        int sugarArrow = 0;
        switch (cdResult) {
            case -1:
                sugarArrow = R.drawable.icon_sugar_falling;
                break;
            case 0:
                //正常不显示箭头
                break;
            case 1:
            case 2:
                sugarArrow = R.drawable.icon_sugar_go_up;
                break;
        }
        return sugarArrow;
    }

    public static int getSugarProteinArrow(float mmolL) {
        int sugarArrow = 0;
        // mmolL is widened to double for these comparisons with double literals. As a result, a
        // value stored as 3.9f (slightly above 3.9 as a double) does not count as low and falls
        // into the next range.
        if (mmolL <= 3.9) {
            sugarArrow = R.drawable.icon_sugar_falling;
        } else if (3.9 < mmolL && mmolL <= 6.1) {
            //正常
        } else if (6.1 < mmolL && mmolL <= 6.9) {
            //偏高
        } else if (7.0 < mmolL) {
            //严重偏高
            sugarArrow = R.drawable.icon_sugar_go_up;
        } else {
            // A value above 6.9 and up to 7.0, such as 6.95, matches none of the tests above and
            // reaches this branch, so it gets the rising arrow. NaN also lands here, because every
            // comparison with NaN is false.
            sugarArrow = R.drawable.icon_sugar_go_up;
        }
        return sugarArrow;
    }

    //	int	餐前 sdTimeMeal=6 ，其他 sdTimeMeal=7
    public static int getSdTimeMeal(String sdTimeMeal) {
        // Null gives 7 as well, because equals is called on the literal and returns false for a
        // null argument.
        int sd = 7;
        if ("餐前".equals(sdTimeMeal)) {
            sd = 6;
        } else {
            sd = 7;
        }
        return sd;
    }

    /**
     * 根据血糖值和测量时间得到结果文字
     *
     * @param sugarValue 当前输入的血糖值
     * @param sdTimeMeal 测量的时间
     */
    public static String getSugarResultTextBySdTimeMeal(float sugarValue, @NonNull String sdTimeMeal) {
        //根据测量数据自动设置 血糖值结果
        LocalEntryResult je = getEntrySugarResult(sdTimeMeal, sugarValue);

        // Returns only the short label, such as 偏低 or 极高, and 数据异常 for a NaN value. The rest of
        // the computed result is discarded.
        return je.subState;
    }

    //        根据血糖值自动算出结果，餐前与其他时段使用不同的界限
    @NonNull
    public static LocalEntryResult getEntrySugarResult(String sdTimeMeal, float sugarValue) {
        LocalEntryResult sr = new LocalEntryResult();
        // Only the middle and upper bounds depend on meal time: 6.0 and 7.0 before a meal, 7.7 and
        // 11.0 otherwise, with 3.9 as the low bound in both. For example, 6.5 is 偏高 (code 1)
        // before a meal but 正常 (code 0) at other times.
        if ("餐前".equals(sdTimeMeal)) {
            setSugarData(sugarValue, 3.9f, 6.0f, 7.0f, sr);
        } else {
            setSugarData(sugarValue, 3.9f, 7.7f, 11.0f, sr);
        }
        return sr;
    }

    /**
     * Fills sr in place using three bounds, which must be ascending for the four ranges to cover
     * every number. Ranges are lower-exclusive and upper-inclusive: with 3.9/6.0/7.0, a value of
     * 3.9 is low, 6.0 is normal, 7.0 is high and 7.1 is very high.
     */
    private static void setSugarData(float sugarValue, float 偏低界限, float 正常界限, float 偏高界限, LocalEntryResult sr) {
        if (sugarValue <= 偏低界限) {
            sr.state = "血糖偏低";
            sr.subState = "偏低";
            sr.sugarCdResult = -1;
            sr.desc = "若有头晕、心慌、手抖、出冷汗等症状，请立即口服升糖食物（糖果、巧克力等），15分钟后复测，若仍小于3.9mmol/L需及时就诊。";
            sr.iv1_visible = View.VISIBLE;
            sr.arrowDrawableId = R.drawable.icon_sugar_falling;
            sr.hint = "血糖偏低";
            sr.sugarMonitoringBgId = R.drawable.blood_glucose_bg_one;
        } else if (sugarValue > 偏低界限 && sugarValue <= 正常界限) {
            sr.state = "血糖正常";
            sr.subState = "正常";
            sr.sugarCdResult = 0;
            sr.desc = "良好的血糖控制能改善糖尿病症状，预防急性并发症发生；能有效预防和延缓糖尿病慢性并发症的发生和发展，提高生活质量，延长寿命。";
            sr.iv2_visible = View.VISIBLE;
            sr.hint = "血糖控制正常";
            sr.sugarMonitoringBgId = R.drawable.blood_glucose_bg_two;
        } else if (sugarValue > 正常界限 && sugarValue <= 偏高界限) {
            sr.state = "血糖偏高";
            sr.subState = "偏高";
            sr.sugarCdResult = 1;
            sr.desc = "血糖偏高会造成急慢性并发症的发生。调整饮食、坚持适度有效运动、遵医嘱服药。若血糖仍偏高，建议就医调整治疗方案。";
            sr.iv3_visible = View.VISIBLE;
            sr.arrowDrawableId = R.drawable.icon_sugar_go_up;
            sr.hint = "血糖控制比较理想";
            sr.sugarMonitoringBgId = R.drawable.blood_glucose_bg_two;
        } else if (sugarValue > 偏高界限) {
            sr.state = "血糖极高";
            sr.subState = "极高";
            sr.sugarCdResult = 2;
            sr.desc = "建议尽快到医院就医，避免发生急性并发症。";
            sr.iv4_visible = View.VISIBLE;
            sr.arrowDrawableId = R.drawable.icon_sugar_go_up;
            sr.hint = "血糖控制不理想";
            sr.sugarMonitoringBgId = R.drawable.blood_glucose_bg_four;
        } else {
            // With the ascending bounds that getEntrySugarResult passes, only NaN reaches this
            // branch. It reuses code 2 and the very-high background, and leaves every dot flag
            // INVISIBLE.
            sr.state = "数据异常";
            sr.subState = "数据异常";
            sr.sugarCdResult = 2;
            sr.desc = "您输入的血糖数据异常。";
            sr.hint = "血糖控制很差";
            sr.sugarMonitoringBgId = R.drawable.blood_glucose_bg_four;
        }
    }


    /**
     * One holder serves both the pressure and sugar paths. Each path fills only the fields it uses
     * and leaves the rest at the defaults below.
     */
    public static class LocalEntryResult {
        public String state;

        /**
         * Short label, returned by getSugarResultTextBySdTimeMeal; only the sugar path sets it.
         */
        public String subState;

        // result的文字内容
        public String desc;
        /**
         * Set only by setSugarData; it stays null on results from the pressure path.
         */
        public String hint;

        /**
         * Zero means no arrow. The normal sugar branch, the NaN branch and the pressure path all
         * leave it at 0.
         */
        public int arrowDrawableId = 0;
        /**
         * Every setSugarData branch overwrites this, so bg_three survives only on results from
         * getEntryPressureResult.
         */
        public int sugarMonitoringBgId = R.drawable.blood_glucose_bg_three;

        //		-1-2 分别对应 偏低、正常 、偏高 、极高    血糖测量
        public int sugarCdResult;
        //这个是用来显示血压 圆点分布
        public int iv1_visible = View.INVISIBLE;
        /**
         * iv1 to iv6 follow pressure categories 1 to 6 in order. The sugar path reuses only iv1 to
         * iv4, one for each of its four ranges.
         */
        public int iv2_visible = View.INVISIBLE;
        public int iv3_visible = View.INVISIBLE;
        public int iv4_visible = View.INVISIBLE;
        public int iv5_visible = View.INVISIBLE;
        public int iv6_visible = View.INVISIBLE;
    }
}
