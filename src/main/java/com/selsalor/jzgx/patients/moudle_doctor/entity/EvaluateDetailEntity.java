/*
 * Holds one comment's detail: its text, satisfaction score, satisfiedText and labels, with the
 * labels reusing EvaluateListEntity.CommConsBean. Only the score getter converts its stored value.
 */
package com.selsalor.jzgx.patients.moudle_doctor.entity;

import android.text.TextUtils;

import java.util.List;

public class EvaluateDetailEntity {
    /**
     * commDes : 总体挺好的，哈哈哈哈
     * commCons : [{"cdLabel":"0501","nmLabel":"视遥远，听清楚","des":""},{"cdLabel":"0502","nmLabel":"赞","des":""}]
     * nmSati : 2
     * satisfiedText
     */

    private String commDes;
    private String nmSati;
    private String satisfiedText;
    private List<EvaluateListEntity.CommConsBean> commCons;

    public String getCommDes() {
        return commDes;
    }

    public void setCommDes(String commDes) {
        this.commDes = commDes;
    }

    /**
     * Parses nmSati into an int with a fallback of 1. For example, "2" gives 2, while null, "" or
     * a non-numeric "abc" gives 1; "abc" also prints the NumberFormatException's stack trace
     * first.
     */
    public int getNmSati() {

        if(!TextUtils.isEmpty(nmSati)){
            try {
                return Integer.valueOf(nmSati);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 1;
    }

    public void setNmSati(String nmSati) {
        this.nmSati = nmSati;
    }

    public String getSatisfiedText() {
        return satisfiedText;
    }

    public void setSatisfiedText(String satisfiedText) {
        this.satisfiedText = satisfiedText;
    }

    public List<EvaluateListEntity.CommConsBean> getCommCons() {
        return commCons;
    }

    public void setCommCons(List<EvaluateListEntity.CommConsBean> commCons) {
        this.commCons = commCons;
    }
}
