/*
 * Groups the latest blood-pressure reading and the latest examine reading with level,
 * traffic-light and sugar result codes and names, as a plain holder with getters and setters. The
 * nested DHmtcHealthrExamineBOBean keeps one sugar-type reading (quanIndex, meal-timing text,
 * measure time, result code). It derives display text from that reading: a one-decimal value, a
 * result text from MeasureUtils, and a formatted time with an optional label.
 */
package com.selsalor.jzgx.patients.common.bluetooth;

import com.selsalor.jzgx.patients.common.utils.MeasureUtils;
import com.selsalor.jzgx.patients.common.utils.TimeUtils;

import java.text.DecimalFormat;
import java.util.Date;

public class HomeLateBloodRecordEntity
{

    /**
     * Either nested reading stays null until its setter is called, and the getters return it as it
     * is, so callers must check for null before reading it.
     */
    private DHmtcHealthrBloodPressureBOBean healthrBloodPressureBO;
    private DHmtcHealthrExamineBOBean healthrExamineBO;
    /**
     * The int codes default to 0 and the names to null until set, so a 0 code looks the same as an
     * unset one.
     */
    private int bloodPressureLevelCode;
    private String bloodPressureLevelName;
    private int bloodPressureTrafficLightCode;
    private String bloodPressureTrafficLightName;
    private int bloodSugarCdResult;
    private String bloodSugarNaResult;

    public DHmtcHealthrBloodPressureBOBean getDHmtcHealthrBloodPressureBO() {
        return healthrBloodPressureBO;
    }

    public void setDHmtcHealthrBloodPressureBO(DHmtcHealthrBloodPressureBOBean healthrBloodPressureBO) {
        this.healthrBloodPressureBO = healthrBloodPressureBO;
    }

    public DHmtcHealthrExamineBOBean getDHmtcHealthrExamineBO() {
        return healthrExamineBO;
    }

    public void setDHmtcHealthrExamineBO(DHmtcHealthrExamineBOBean healthrExamineBO) {
        this.healthrExamineBO = healthrExamineBO;
    }

    public int getBloodPressureLevelCode() {
        return bloodPressureLevelCode;
    }

    public void setBloodPressureLevelCode(int bloodPressureLevelCode) {
        this.bloodPressureLevelCode = bloodPressureLevelCode;
    }

    public String getBloodPressureLevelName() {
        return bloodPressureLevelName;
    }

    public void setBloodPressureLevelName(String bloodPressureLevelName) {
        this.bloodPressureLevelName = bloodPressureLevelName;
    }

    public int getBloodPressureTrafficLightCode() {
        return bloodPressureTrafficLightCode;
    }

    public void setBloodPressureTrafficLightCode(int bloodPressureTrafficLightCode) {
        this.bloodPressureTrafficLightCode = bloodPressureTrafficLightCode;
    }

    public String getBloodPressureTrafficLightName() {
        return bloodPressureTrafficLightName;
    }

    public void setBloodPressureTrafficLightName(String bloodPressureTrafficLightName) {
        this.bloodPressureTrafficLightName = bloodPressureTrafficLightName;
    }

    public int getBloodSugarCdResult() {
        return bloodSugarCdResult;
    }

    public void setBloodSugarCdResult(int bloodSugarCdResult) {
        this.bloodSugarCdResult = bloodSugarCdResult;
    }

    public String getBloodSugarNaResult() {
        return bloodSugarNaResult;
    }

    public void setBloodSugarNaResult(String bloodSugarNaResult) {
        this.bloodSugarNaResult = bloodSugarNaResult;
    }

    public static class DHmtcHealthrExamineBOBean
    {

        private String measureDate;
        private long measureTime;
        private float quanIndex;
        private String naSdTimeMeal;
        private boolean isServiceData;
        private int cdResult;

        public String getMeasureDate()
        {
            return measureDate;
        }

        public void setMeasureDate(String measureDate)
        {
            this.measureDate = measureDate;
        }

        public long getMeasureTime()
        {
            return measureTime;
        }

        public void setMeasureTime(long measureTime)
        {
            this.measureTime = measureTime;
        }

        /**
         * A new DecimalFormat is built on each call with "#0.0", giving one decimal and at least
         * one integer digit, with half-even rounding: 6f gives "6.0" and 5.25f gives "5.2". The
         * decimal separator follows the default locale.
         */
        public String getQuanIndex()
        {
            DecimalFormat df = new DecimalFormat("#0.0");
            return df.format(quanIndex);
        }

        public float getFloatQuanIndex()
        {
            // Raw float for numeric comparisons; getQuanIndex returns the rounded text instead.
            return quanIndex;
        }

        public void setQuanIndex(float quanIndex)
        {
            this.quanIndex = quanIndex;
        }

        public String getNaSdTimeMeal()
        {
            return naSdTimeMeal;
        }

        public void setNaSdTimeMeal(String naSdTimeMeal)
        {
            this.naSdTimeMeal = naSdTimeMeal;
        }

        public String getResult(){
            // The result text depends on both the value and the meal-timing text; naSdTimeMeal is
            // passed to MeasureUtils unchanged, even when it is null.
            return MeasureUtils.getSugarResultTextBySdTimeMeal(quanIndex,naSdTimeMeal);
        }

        public String getFormatTime(){
            // measureTime is epoch milliseconds, and getTimeFormatDesc builds its labelled text
            // from this same string.
            return TimeUtils.YMDHMFormat.format(new Date(measureTime));
        }

        public String getTimeFormatDesc(){
            return "最近一次更新数据：" + getFormatTime();
        }

        public boolean isServiceData()
        {
            return isServiceData;
        }

        public void setServiceData(boolean serviceData)
        {
            isServiceData = serviceData;
        }

        public int getCdResult()
        {
            return cdResult;
        }

        public void setCdResult(int cdResult)
        {
            this.cdResult = cdResult;
        }
    }

}
