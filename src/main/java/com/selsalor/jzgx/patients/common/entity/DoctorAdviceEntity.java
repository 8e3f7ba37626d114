/*
 * Models a paged list of doctors, as a page-level wrapper with page counters and a list of doctor
 * records. Each record carries a doctor's hospital, department, title and service data, and acts
 * as a list item whose view type comes from its temp field. Each record holds service
 * configurations. Each configuration holds price specs, and getMinPrice reduces them to a display
 * price and unit suffix. The list getters never return null: when a list is unset they hand back a
 * new empty list.
 */
package com.selsalor.jzgx.patients.common.entity;

import android.util.Pair;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selsalor.jzgx.patients.common.utils.EmptyUtils;
import com.selsalor.jzgx.patients.common.utils.FormatUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds one page of doctor records plus the paging counters that came with it. None of the setters
 * check the counters against each other or against the record count.
 */
public class DoctorAdviceEntity {

    private int current;
    private boolean hitCount;
    private int pages;
    private boolean searchCount;
    private int size;
    private int total;
    private List<RecordsBean> records;


    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public boolean isHitCount() {
        return hitCount;
    }

    public void setHitCount(boolean hitCount) {
        this.hitCount = hitCount;
    }


    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }


    public boolean isSearchCount() {
        return searchCount;
    }

    public void setSearchCount(boolean searchCount) {
        this.searchCount = searchCount;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RecordsBean> getRecords() {
        // The empty list built here is not stored in the field, so items added to it are lost.
        // Records only stick after setRecords.
        return records == null ? new ArrayList<>() : records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * One doctor entry. The raw code fields (sd*) sit beside their display names (naSd*), and the
     * boolean helpers below test the raw codes.
     */
    public static class RecordsBean implements MultiItemEntity {

        private String applause;
        private String avatarUrl;
        private String idEmp;
        private String makePres;
        private String naCdHospital;
        private String naSdDept;
        private String naSdHospitalCls;
        private String naSdTitle;
        private String nmEmp;
        private String pv;
        private String sdCdHospital;
        private String sdDept;
        private String sdHospitalCls;
        private String sdTitle;
        private String specSkl;
        private int typeEmp;
        private String serviceCount;
        private String imUserIdentifier;
        private List<ServiceConfigVoBean> serviceConfigVOList;

        public String getApplause() {
            return applause;
        }

        public void setApplause(String applause) {
            this.applause = applause;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getIdEmp() {
            return idEmp;
        }

        public void setIdEmp(String idEmp) {
            this.idEmp = idEmp;
        }

        public String getMakePres() {
            return makePres;
        }

        /**
         * 是否出具了处方
         */
        public boolean isMakePres() {
            // Only the exact string "1" counts as true. A null, empty or any other value gives
            // false.
            return "1".equals(makePres);
        }

        public void setMakePres(String makePres) {
            this.makePres = makePres;
        }

        public String getNaCdHospital() {
            return naCdHospital;
        }

        public void setNaCdHospital(String naCdHospital) {
            this.naCdHospital = naCdHospital;
        }

        public String getNaSdDept() {
            return naSdDept;
        }

        public void setNaSdDept(String naSdDept) {
            this.naSdDept = naSdDept;
        }

        public String getNaSdHospitalCls() {
            return naSdHospitalCls;
        }

        public void setNaSdHospitalCls(String naSdHospitalCls) {
            this.naSdHospitalCls = naSdHospitalCls;
        }

        public String getNaSdTitle() {
            return naSdTitle;
        }

        public void setNaSdTitle(String naSdTitle) {
            this.naSdTitle = naSdTitle;
        }

        public String getNmEmp() {
            return nmEmp;
        }

        public void setNmEmp(String nmEmp) {
            this.nmEmp = nmEmp;
        }

        public String getPv() {
            return pv;
        }

        public void setPv(String pv) {
            this.pv = pv;
        }

        public String getSdCdHospital() {
            return sdCdHospital;
        }

        public void setSdCdHospital(String sdCdHospital) {
            this.sdCdHospital = sdCdHospital;
        }

        public String getSdDept() {
            return sdDept;
        }

        public void setSdDept(String sdDept) {
            this.sdDept = sdDept;
        }

        public String getSdHospitalCls() {
            return sdHospitalCls;
        }

        public void setSdHospitalCls(String sdHospitalCls) {
            this.sdHospitalCls = sdHospitalCls;
        }

        /**
         * 是否三甲医院
         */
        public boolean isTopThreeHospitals() {
            // This tests the raw class code sdHospitalCls, not the display name naSdHospitalCls. A
            // null or any other code gives false.
            return "12".equals(sdHospitalCls);
        }

        public String getSdTitle() {
            return sdTitle;
        }

        public void setSdTitle(String sdTitle) {
            this.sdTitle = sdTitle;
        }

        public String getSpecSkl() {
            return specSkl;
        }

        public void setSpecSkl(String specSkl) {
            this.specSkl = specSkl;
        }

        public List<ServiceConfigVoBean> getServiceConfigVOList() {
            // As with getRecords, a null field yields a fresh unstored list, so callers can
            // iterate without a null check.
            return serviceConfigVOList == null ? new ArrayList<>() : serviceConfigVOList;
        }

        public void setServiceConfigVOList(List<ServiceConfigVoBean> serviceConfigVOList) {
            this.serviceConfigVOList = serviceConfigVOList;
        }

        public boolean isChargeDoctor() {
            // An int field defaults to 0, so a record whose typeEmp was never set also reports
            // true here.
            return typeEmp == 0;
        }

        public int getTypeEmp() {
            return typeEmp;
        }

        public void setTypeEmp(int typeEmp) {
            this.typeEmp = typeEmp;
        }

        public String getServiceCount() {
            return serviceCount;
        }

        public void setServiceCount(String serviceCount) {
            this.serviceCount = serviceCount;
        }

        public String getMyDoctorSpecSkl() {
            // Prefixes a fixed label to the skill text. A null specSkl becomes an empty string, so
            // the label alone is returned rather than "null".
            return new StringBuffer("擅长：").append(EmptyUtils.nullAs(specSkl, "")).toString();
        }

        public String getMyDoctorLevel() {
            // Joins title and department with " | ", turning null parts into empty strings. For
            // example, a null title with department "X" gives " | X", so the separator is always
            // present.
            return new StringBuffer(EmptyUtils.nullAs(naSdTitle, ""))
                    .append(" | ")
                    .append(EmptyUtils.nullAs(naSdDept, ""))
                    .toString();
        }

        public String getImUserIdentifier() {
            return imUserIdentifier;
        }

        public void setImUserIdentifier(String imUserIdentifier) {
            this.imUserIdentifier = imUserIdentifier;
        }


        /**
         * One service offered by the doctor. Its price specs are the shared spec type from
         * DoctorInfoDetailEntity, which getMinPrice scans.
         */
        public static class ServiceConfigVoBean {

            private String cdSv;
            private String nmAbbr;
            private String nmSv;
            private List<DoctorInfoDetailEntity.DhmtcSvsSpecVOBean> dhmtcSvsSpecVOList;

            public String getCdSv() {
                return cdSv;
            }

            public void setCdSv(String cdSv) {
                this.cdSv = cdSv;
            }

            public String getNmAbbr() {
                return nmAbbr;
            }

            public void setNmAbbr(String nmAbbr) {
                this.nmAbbr = nmAbbr;
            }

            public String getNmSv() {
                return nmSv;
            }

            public void setNmSv(String nmSv) {
                this.nmSv = nmSv;
            }

            public List<DoctorInfoDetailEntity.DhmtcSvsSpecVOBean> getDhmtcSvsSpecVOList() {
                // A null spec list reads as empty. That is the case getMinPrice relies on to fall
                // through to a "0" price with no unit.
                return dhmtcSvsSpecVOList == null ? new ArrayList<>() : dhmtcSvsSpecVOList;
            }

            public void setDhmtcSvsSpecVOList(List<DoctorInfoDetailEntity.DhmtcSvsSpecVOBean> dhmtcSvsSpecVOList) {
                this.dhmtcSvsSpecVOList = dhmtcSvsSpecVOList;
            }


            /**
             * 最低价
             */
            public Pair<String, String> getMinPrice() {
                // These defaults survive only for an empty spec list. In that case min stays 0 and
                // the price becomes "0".
                String price = "";
                String priceUnit = "";
                float min = 0;
                List<DoctorInfoDetailEntity.DhmtcSvsSpecVOBean> specList = getDhmtcSvsSpecVOList();
                // The first spec seeds min so that a real price is never compared against the
                // starting 0. Later specs lower it with Math.min. A price string that fails to
                // parse is converted with 0.0F as the fallback, so it can pull the minimum down to
                // 0.
                for (int i = 0; i < specList.size(); i++) {
                    DoctorInfoDetailEntity.DhmtcSvsSpecVOBean spec = specList.get(i);
                    String value = spec.getPriceDiscount();
                    float temp = FormatUtils.convertToFloat(value, 0.0F);
                    if (i == 0) {
                        min = temp;
                    } else {
                        min = Math.min(min, temp);
                    }
                    // This is overwritten on every pass, so it ends as the last spec's period
                    // name. It is only kept when there is exactly one spec.
                    priceUnit = spec.getPeriodTypeName();
                }
                // With several specs the unit is replaced by a "from" suffix. For example, prices
                // "30" and "25.5" give min 25.5 and unit "起". With no specs the unit is cleared.
                if (getDhmtcSvsSpecVOList().size() > 1) {
                    priceUnit = "起";
                } else if (getDhmtcSvsSpecVOList().size() < 1) {
                    priceUnit = "";
                }
                // Comparing the truncated int with the exact BigDecimal of the float detects any
                // fractional part. For example, 25.0 gives 0 and prints "25", while 25.5 differs
                // and goes through FORMAT_2F.
                BigDecimal iValue = new BigDecimal((int) min);
                BigDecimal dValue = new BigDecimal(min);
                if (iValue.compareTo(dValue) == 0) {
                    //表示价格是整数的
                    price = String.valueOf((int) min);
                } else {
                    //价格是小数
                    price = FormatUtils.FORMAT_2F.format(min);
                }
                return new Pair<>(price, priceUnit);
            }
        }

        /**
         * Selects the list view type reported by getItemType. It is not filled from the other
         * fields and is left at 0 unless setTemp is called.
         */
        private int temp = 0;

        public int getTemp() {
            return temp;
        }

        public void setTemp(int temp) {
            this.temp = temp;
        }


        @Override
        public int getItemType() {
            // Any non-zero temp maps to type 1, so a list adapter sees only two item types: 0 and
            // 1.
            return temp == 0 ? 0 : 1;
        }
    }

}
