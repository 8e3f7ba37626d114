/*
 * Pairs the latest blood sugar reading with the latest hemoglobin reading, each as its own bean.
 * Both fields stay null until set, so callers must check each one. The two beans format the same
 * way: the float value to one decimal, and the epoch-millisecond measureTime through
 * TimeUtils.YMDHMFormat. Both map cdResult to a background resource id via
 * MeasureUtils.getSugarBackgroundByCdResult, so the same code gives the same background for either
 * kind.
 */
package com.selsalor.jzgx.patients.moudle_home.entity;

import com.selsalor.jzgx.patients.common.utils.MeasureUtils;
import com.selsalor.jzgx.patients.common.utils.TimeUtils;

import java.text.DecimalFormat;
import java.util.Date;

public class BloodSugarRecordLatestEntity {

    /**
     * Null until set; the getter returns it unchanged with no empty default.
     */
    private BloodSugerRecordBean bloodSugerRecord;

    private HemoglobinRecordBean hemoglobinRecord;

    public BloodSugerRecordBean getBloodSugerRecord() {
        return bloodSugerRecord;
    }

    public void setBloodSugerRecord(BloodSugerRecordBean bloodSugerRecord) {
        this.bloodSugerRecord = bloodSugerRecord;
    }

    public HemoglobinRecordBean getHemoglobinRecord() {
        return hemoglobinRecord;
    }

    public void setHemoglobinRecord(HemoglobinRecordBean hemoglobinRecord) {
        this.hemoglobinRecord = hemoglobinRecord;
    }

    /**
     * Close to BloodSugarRecordEntity.RecordsBean, but here measureTime is a primitive long and
     * sdHealthrIndex is a String. Values therefore cannot be assigned across the two types without
     * conversion.
     */
    public static class BloodSugerRecordBean {

        private int cdResult;
        private String idPern;
        private String measureDate;
        /**
         * Primitive, so an unset time is 0, and getFormatTime then formats the epoch instant
         * instead of failing.
         */
        private long measureTime;
        private String naSdTimeMeal;//名称
        private String nmResult;//结果名称
        private float quanIndex;//血糖值大小
        private int resourceScr;//数据来源
        /**
         * Stored as text here, while BloodSugarRecordEntity keeps a field of the same name as an
         * int.
         */
        private String sdHealthrIndex;//数字类型的测量时机
        private String unitHealthrIndex;

        public int getCdResult() {
            return cdResult;
        }

        public void setCdResult(int cdResult) {
            this.cdResult = cdResult;
        }

        public String getIdPern() {
            return idPern;
        }

        public void setIdPern(String idPern) {
            this.idPern = idPern;
        }

        public String getMeasureDate() {
            return measureDate;
        }

        public void setMeasureDate(String measureDate) {
            this.measureDate = measureDate;
        }

        public long getMeasureTime() {
            return measureTime;
        }

        public void setMeasureTime(long measureTime) {
            this.measureTime = measureTime;
        }

        public String getNaSdTimeMeal() {
            return naSdTimeMeal;
        }

        public void setNaSdTimeMeal(String naSdTimeMeal) {
            this.naSdTimeMeal = naSdTimeMeal;
        }

        public String getNmResult() {
            return nmResult;
        }

        public void setNmResult(String nmResult) {
            this.nmResult = nmResult;
        }

        /**
         * One decimal with half-even rounding and the default-locale separator: 6.48 gives "6.5",
         * and 6 gives "6.0".
         */
        public String getQuanIndex() {
            String value = new DecimalFormat("#0.0").format(quanIndex);
            return value;
        }

        public void setQuanIndex(float quanIndex) {
            this.quanIndex = quanIndex;
        }

        public int getResourceScr() {
            return resourceScr;
        }

        public void setResourceScr(int resourceScr) {
            this.resourceScr = resourceScr;
        }

        public String getSdHealthrIndex() {
            return sdHealthrIndex;
        }

        public void setSdHealthrIndex(String sdHealthrIndex) {
            this.sdHealthrIndex = sdHealthrIndex;
        }

        public String getUnitHealthrIndex() {
            return unitHealthrIndex;
        }

        public void setUnitHealthrIndex(String unitHealthrIndex) {
            this.unitHealthrIndex = unitHealthrIndex;
        }

        public String getFormatTime() {
            return TimeUtils.YMDHMFormat.format(new Date(measureTime));
        }

        /**
         * The background is chosen from cdResult alone, the same mapping the hemoglobin bean uses.
         */
        public int getBgId(){
            return MeasureUtils.getSugarBackgroundByCdResult(cdResult);
        }
    }

    /**
     * Has naSdHealthrIndex but no idPern, unlike the blood sugar bean; otherwise the fields and
     * helpers match.
     */
    public static class HemoglobinRecordBean {

        private int cdResult;
        private String measureDate;
        private long measureTime;
        private String naSdHealthrIndex;
        private String naSdTimeMeal;//名称
        private String nmResult;//结果名称
        private float quanIndex;//糖化血红蛋白比率
        private int resourceScr;
        private String sdHealthrIndex;//数字类型的测量时机
        private String unitHealthrIndex;

        public int getCdResult() {
            return cdResult;
        }

        public void setCdResult(int cdResult) {
            this.cdResult = cdResult;
        }

        public String getMeasureDate() {
            return measureDate;
        }

        public void setMeasureDate(String measureDate) {
            this.measureDate = measureDate;
        }

        public long getMeasureTime() {
            return measureTime;
        }

        public void setMeasureTime(long measureTime) {
            this.measureTime = measureTime;
        }

        public String getNaSdHealthrIndex() {
            return naSdHealthrIndex;
        }

        public void setNaSdHealthrIndex(String naSdHealthrIndex) {
            this.naSdHealthrIndex = naSdHealthrIndex;
        }

        public String getNaSdTimeMeal() {
            return naSdTimeMeal;
        }

        public void setNaSdTimeMeal(String naSdTimeMeal) {
            this.naSdTimeMeal = naSdTimeMeal;
        }

        public String getNmResult() {
            return nmResult;
        }

        public void setNmResult(String nmResult) {
            this.nmResult = nmResult;
        }

        /**
         * Same "#0.0" pattern as the blood sugar value, so a trailing zero is kept: 6.0 gives
         * "6.0", and 5.75 gives "5.8".
         */
        public String getQuanIndex() {
            String value = new DecimalFormat("#0.0").format(quanIndex);
            return value;
        }

        public void setQuanIndex(float quanIndex) {
            this.quanIndex = quanIndex;
        }

        public int getResourceScr() {
            return resourceScr;
        }

        public void setResourceScr(int resourceScr) {
            this.resourceScr = resourceScr;
        }

        public String getSdHealthrIndex() {
            return sdHealthrIndex;
        }

        public void setSdHealthrIndex(String sdHealthrIndex) {
            this.sdHealthrIndex = sdHealthrIndex;
        }

        public String getUnitHealthrIndex() {
            return unitHealthrIndex;
        }

        public void setUnitHealthrIndex(String unitHealthrIndex) {
            this.unitHealthrIndex = unitHealthrIndex;
        }

        /**
         * Time to the minute; an unset measureTime of 0 formats as the epoch instant.
         */
        public String getFormatTime() {
            return TimeUtils.YMDHMFormat.format(new Date(measureTime));
        }
        
        /**
         * Applies the blood sugar background mapping to this record's result code as well.
         */
        public int getBgId(){
            return MeasureUtils.getSugarBackgroundByCdResult(cdResult);
        }
    }
}
