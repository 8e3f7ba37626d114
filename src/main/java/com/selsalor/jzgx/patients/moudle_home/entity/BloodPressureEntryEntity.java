/*
 * Holds the choices for a blood pressure entry form: a list of options and, separately, the option
 * currently selected. Each option pairs a level code and name with a traffic-light code and name,
 * an alt text and a colour code kept as a string. Both classes only get and set fields, so whoever
 * fills them decides every value.
 */
package com.selsalor.jzgx.patients.moudle_home.entity;

import java.util.List;

//血压录入选项
public class BloodPressureEntryEntity {

    /**
     * selectObj is a separate reference, and nothing here checks that it is one of the entries in
     * optionList.
     */
    private OptionBean selectObj;
    private List<OptionBean> optionList;

    public List<OptionBean> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<OptionBean> optionList) {
        this.optionList = optionList;
    }

    public OptionBean getSelectObj() {
        return selectObj;
    }

    public void setSelectObj(OptionBean selectObj) {
        this.selectObj = selectObj;
    }

    /**
     * The codes are plain ints, so an option whose code was never set reads as 0.
     */
    public static class OptionBean {
        private int levelCode;
        private String levelName;
        private int trafficLightCode;
        private String trafficLightName;
        private String alt;
        private String viewColourCode;

        public int getLevelCode() {
            return levelCode;
        }

        public void setLevelCode(int levelCode) {
            this.levelCode = levelCode;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public int getTrafficLightCode() {
            return trafficLightCode;
        }

        public void setTrafficLightCode(int trafficLightCode) {
            this.trafficLightCode = trafficLightCode;
        }

        public String getTrafficLightName() {
            return trafficLightName;
        }

        public void setTrafficLightName(String trafficLightName) {
            this.trafficLightName = trafficLightName;
        }

        public String getAlt() {
            return alt;
        }

        public void setAlt(String alt) {
            this.alt = alt;
        }

        public String getViewColourCode() {
            return viewColourCode;
        }

        public void setViewColourCode(String viewColourCode) {
            this.viewColourCode = viewColourCode;
        }
    }
}
