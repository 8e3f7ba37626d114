/*
 * Holds three lists of the same DataBean item type under upper-case field names, with getters and
 * setters that store and return each list unchanged. DataBean entries carry string codes and
 * names, an int sort number, a boolean selection flag and three extra strings.
 */
package com.selsalor.jzgx.patients.common.entity;

import java.util.List;

public class MarriageOccupationNationEntity {

    /**
     * Getters return these fields as stored, so a list that was never set is null; nothing
     * substitutes an empty list.
     */
    private List<DataBean> OCCUPATION_TYPE;
    private List<DataBean> MARRIAGE_STATUS;
    private List<DataBean> NATION_LIST;

    public List<DataBean> getOCCUPATION_TYPE() {
        return OCCUPATION_TYPE;
    }

    public void setOCCUPATION_TYPE(List<DataBean> OCCUPATION_TYPE) {
        this.OCCUPATION_TYPE = OCCUPATION_TYPE;
    }

    public List<DataBean> getMARRIAGE_STATUS() {
        return MARRIAGE_STATUS;
    }

    public void setMARRIAGE_STATUS(List<DataBean> MARRIAGE_STATUS) {
        this.MARRIAGE_STATUS = MARRIAGE_STATUS;
    }

    public List<DataBean> getNATION_LIST() {
        return NATION_LIST;
    }

    public void setNATION_LIST(List<DataBean> NATION_LIST) {
        this.NATION_LIST = NATION_LIST;
    }

    /**
     * Has no constructor or validation, so every field starts at its default (null, 0 or false)
     * until set.
     */
    public static class DataBean {

        private String cdSdca;
        private String cdPar;
        private String naSdca;
        /**
         * An int order value; nothing in this class sorts by it, so any ordering is left to
         * callers.
         */
        private int noSort;
        /**
         * A mutable flag that starts false; it is stored on the item itself, so toggling it
         * affects every reference to that item.
         */
        private boolean select;
        private String ctr1;
        private String ctr2;
        private String ctr3;

        public String getCdSdca() {
            return cdSdca;
        }

        public void setCdSdca(String cdSdca) {
            this.cdSdca = cdSdca;
        }

        public String getCdPar() {
            return cdPar;
        }

        public void setCdPar(String cdPar) {
            this.cdPar = cdPar;
        }

        public String getNaSdca() {
            return naSdca;
        }

        public void setNaSdca(String naSdca) {
            this.naSdca = naSdca;
        }

        public int getNoSort() {
            return noSort;
        }

        public void setNoSort(int noSort) {
            this.noSort = noSort;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getCtr1() {
            return ctr1;
        }

        public void setCtr1(String ctr1) {
            this.ctr1 = ctr1;
        }

        public String getCtr2() {
            return ctr2;
        }

        public void setCtr2(String ctr2) {
            this.ctr2 = ctr2;
        }

        public String getCtr3() {
            return ctr3;
        }

        public void setCtr3(String ctr3) {
            this.ctr3 = ctr3;
        }
    }
}
