/*
 * One node of a filter tree. It has the same code, parent code, name, sort and spare ctr fields as
 * BaseDataEntity.DataEntity, plus a selected flag and a child list that nests further nodes of
 * this same type to any depth.
 */
package com.selsalor.jzgx.patients.moudle_doctor.entity;

import java.util.List;

public class DoctorAdviceFilterEntity {


    /**
     * cdSdca : 0101
     * cdPar : 01
     * naSdca : 神经内科
     * noSort : 13
     * ctr1 : null
     * ctr2 : null
     * ctr3 :
     */

    private String cdSdca;
    private String cdPar;
    private String naSdca;
    private int noSort;
    private String ctr1;
    private String ctr2;
    private String ctr3;
    /**
     * Named selected, unlike isSelected in DataEntity, so the response key must be selected to set
     * it.
     */
    private boolean selected;
    /**
     * Stays null unless it is set or present in the response, so code that walks the tree must
     * check it before iterating a node's children.
     */
    private List<DoctorAdviceFilterEntity> child;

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

    public List<DoctorAdviceFilterEntity> getChild() {
        return child;
    }

    public void setChild(List<DoctorAdviceFilterEntity> child) {
        this.child = child;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
