/*
 * Describes a rating option that can nest further options of the same type through childList,
 * forming a tree such as a category whose children are its star levels. Alongside the fields from
 * the data it keeps an isSelected flag, false by default, that callers toggle to mark the chosen
 * option.
 */
package com.selsalor.jzgx.patients.moudle_doctor.entity;

import java.util.List;

/**
 * 添加评价星级实体
 */

public class EvaluateWriteStarEntity {


    /**
     * desc : 服务态度：
     * cdSdca : 1
     * cdPar : 1
     * naSdca : 非常差
     * childList : [{"desc":"服务态度：","cdSdca":"2","cdPar":"1","naSdca":"很差","childList":null},{"desc":"服务态度：","cdSdca":"3","cdPar":"1","naSdca":"一般","childList":null},{"desc":"服务态度：","cdSdca":"4","cdPar":"1","naSdca":"很好","childList":null},{"desc":"服务态度：","cdSdca":"5","cdPar":"1","naSdca":"特别好","childList":null}]
     */

    private String desc;
    private String cdSdca;
    private String cdPar;
    private String naSdca;
    /**
     * desc : 服务态度：
     * cdSdca : 2
     * cdPar : 1
     * naSdca : 很差
     * childList : null
     */

    private List<EvaluateWriteStarEntity> childList;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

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

    /**
     * Returned as stored. Leaf options, such as the children in the sample above, have a null
     * list, so check before iterating.
     */
    public List<EvaluateWriteStarEntity> getChildList() {
        return childList;
    }

    public void setChildList(List<EvaluateWriteStarEntity> childList) {
        this.childList = childList;
    }

    /**
     * 标识选中
     */
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
