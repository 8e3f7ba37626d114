/*
 * Holds one blood sugar trend-chart point: the measurement's identifiers, value, state text, unit,
 * thresholds and chart coordinate, plus several time fields. Its methods build labels from two
 * sources. measureTime, a millisecond timestamp, gives HH:mm text, while dayId, a yyyyMMdd string,
 * gives the week, month and full-date labels. Each label method returns an empty string when its
 * source is null or empty.
 */
package com.selsalor.jzgx.patients.moudle_home.entity;

import com.selsalor.jzgx.patients.common.utils.DateUtils;
import com.selsalor.jzgx.patients.common.utils.EmptyUtils;

import java.util.Date;

/**
 * 血糖趋势图
 */
public class BSTrendChartVo {

    public String idPern;
    public String dtmCrt;
    public String dtmEdt;
    public String verNo;
    public String idUsrEdt;
    public String idUsrCrt;

    /**
     * 设备号
     */
    public String sn;

    /**
     * 血糖检测时间
     */
    public String dtmLocrec;

    /**
     * 第三方数据code
     */
    public String idThird;

    /**
     * 机构code
     */
    public String idScrorg;

    /**
     * 医院code
     */
    public String cdHospital;

    /**
     * 变量code
     */
    public String idScrvar;

    /**
     * 血糖记录生成方式
     */
    public String sdScrtp;


    /**
     * 血糖标识
     */
    public String cdBdmd;


    /**
     * 是否删除
     */
    public String fgDel;
    /**
     * 标识符
     */
    public String fgDis;

    public String fgErrorData;

    /**
     * 血糖值监测方式
     */
    public String sphMode;

    /**
     * 血糖检测时段code
     */
    public String cdTet;
    /**
     * 天数（yyyyMMdd）
     */
    public String dayId;

    /**
     * 血糖测量唯一标识id
     */
    public String idIndex;


    /**
     * 血糖检测类型
     */
    public String sdTimeMeal;

    /**
     * 血糖测量时间戳
     */
    public Long measureTime;

    /**
     * 操作时间
     */
    public String operateTime;

    public String resourceScr;

    /**
     * 主键
     */
    public String pkScr;

    /**
     * 检测类型（午前空腹）
     */
    public String naSdTimeMeal;

    /**
     * 血糖值
     */
    public String sdHealthrIndex;

    /**
     * 血糖状态
     */
    public String naSdHealthrIndex;

    /**
     * 单位
     */
    public String unitHealthrIndex;

    /**
     * 血糖上限即阈值
     */
    public Float bloodSugarHighIndex;

    /**
     * 血糖基准线即平均值
     */
    public Float bloodSugarMidIndex;

    /**
     * 血糖中间线即最小值
     */
    public Float bloodSugarLowIndex;

    /**
     * 血糖线图坐标
     */
    public Float quanIndex;


    /**
     * 检测日期(yyyy/MM/dd)
     */
    public String measureDate;

    /**
     * 检测时间（HH:mm:ss）
     */
    public String measureHour;

    /**
     * 时间最小位
     */
    public String measureMinute;

    //自己定义日期的展示
    public String getDayShowMark() {
        // measureTime is a boxed Long; the null check keeps new Date from unboxing null.
        if (measureTime == null) return "";
        Date d = new Date(this.measureTime);
        return DateUtils.formatDateByFormat(d, "HH:mm");
    }

    public String getWeekMonthShowMark() {
        if (EmptyUtils.isEmpty(dayId)) return "";
        // The yyyyMMdd day key is parsed into milliseconds and re-formatted with dashes, so the
        // same day reads as yyyy-MM-dd.
        final long yyyyMMdd = DateUtils.formatStringByLong(dayId, "yyyyMMdd");
        Date date = new Date(yyyyMMdd);
        return DateUtils.formatDateByFormat(date, "yyyy-MM-dd");
    }


    //获取日的横坐标值
    public String getXDay() {
        // Gives the same HH:mm text as getDayShowMark, from the same timestamp.
        if (measureTime == null) return "";
        Date d = new Date(measureTime);
        return DateUtils.formatDateByFormat(d, "HH:mm");

    }

    //获取周的横坐标值
    public String getXWeek() {
        if (EmptyUtils.isEmpty(dayId)) return "";
        Date date = new Date(DateUtils.formatStringByLong(dayId, "yyyyMMdd"));
        // Week axis labels drop the year and keep MM-dd.
        return DateUtils.formatDateByFormat(date, "MM-dd");
    }

    //获取月的横坐标值
    public String getXMonth() {
        if (EmptyUtils.isEmpty(dayId)) return "";
        Date date = new Date(DateUtils.formatStringByLong(dayId, "yyyyMMdd"));
        String day = DateUtils.formatDateByFormat(date, "dd");
        // The two line breaks stack 日 below the day number, so a day of 07 renders as 07, then a
        // blank line, then 日.
        StringBuffer dateShow = new StringBuffer(day + "\n\n日");
        return dateShow.toString();
    }

}
