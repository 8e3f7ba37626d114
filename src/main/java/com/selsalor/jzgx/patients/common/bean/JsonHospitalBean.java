/*
 * Models a JSON object with two entries, one for treatment and one for medication. Each entry is a
 * ChildBean that pairs an integer flag with free text, as the sample in the field comment shows.
 */
package com.selsalor.jzgx.patients.common.bean;

public class JsonHospitalBean {


    /**
     * treatmentPerformed : {"whether":1,"content":"药1"}
     * medicationPerformed : {"whether":0,"content":"药2"}
     */

    private ChildBean treatmentPerformed;
    private ChildBean medicationPerformed;

    public ChildBean getMedicationPerformed() {
        return medicationPerformed;
    }

    public void setMedicationPerformed(ChildBean medicationPerformed) {
        this.medicationPerformed = medicationPerformed;
    }

    public ChildBean getTreatmentPerformed() {
        return treatmentPerformed;
    }

    public void setTreatmentPerformed(ChildBean treatmentPerformed) {
        this.treatmentPerformed = treatmentPerformed;
    }

    /**
     * Shared shape for both entries. The two-argument constructor fills both fields in one step,
     * while the no-argument one leaves whether at 0 and content null until the setters run.
     */
    public static class ChildBean {

        public ChildBean() {
        }

        public ChildBean(int whether, String content) {
            this.whether = whether;
            this.content = content;
        }

        /**
         * whether : 1
         * content : 药1
         */

        private int whether;
        private String content;

        /**
         * whether is a plain int flag. The samples use 1 and 0, and no other value is rejected.
         */
        public int getWhether() {
            return whether;
        }

        public void setWhether(int whether) {
            this.whether = whether;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
