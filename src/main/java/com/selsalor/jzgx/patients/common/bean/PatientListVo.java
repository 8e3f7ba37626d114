/*
 * Represents one patient entry on the account, with age, birth field, phone, certification and
 * default flags, ids, relation codes and names, name and sex. Besides its accessors, it checks
 * whether the entry is the account holder or the default, and it builds two display strings.
 * Because it is Serializable, an instance can be written whole into a Java serialization stream,
 * including its public selection flag.
 */
package com.selsalor.jzgx.patients.common.bean;

import com.selsalor.jzgx.patients.common.utils.EmptyUtils;

import java.io.Serializable;

public class PatientListVo implements Serializable {

    private int age;
    private String bod;
    private String comTele;
    private int fgCertify;
    private int fgDefault;
    private String idAccount;
    private String idPern;
    private String idPernMed;
    private String naSdRelationSelf;
    private String naSdRelationSelf2;
    private String nmPern;
    private String nmSex;
    private String sdRelationSelf;
    private String sdRelationSelf2;
    /**
     * This field is public and not transient, so list code can toggle it directly and it is
     * serialized with the rest. It starts false.
     */
    public boolean isSelected = false;

    public PatientListVo() {
    }

    /**
     * Sets only age, relation code, name and sex. Every other field keeps its default of null or
     * 0, so isFgDefault returns false for such an instance.
     */
    public PatientListVo(int age, String sdRelationSelf, String nmPern, String nmSex) {
        this.age = age;
        this.sdRelationSelf = sdRelationSelf;
        this.nmPern = nmPern;
        this.nmSex = nmSex;
    }

    public boolean isMe() {
        // Calls equals on the literal, so a null relation code yields false instead of throwing.
        // Only the exact code "01" counts.
        return "01".equals(sdRelationSelf);
    }

    public boolean isFgDefault() {
        // Only the value 1 counts as default. A value of 0 or any other number returns false.
        return fgDefault == 1;
    }

    public String getPeopleInfo() {
        // Formats the name, then the sex and age in parentheses. With name "P", sex "女" and age
        // 30, the result is "P(女 30岁)". Age is appended even when it is 0.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(EmptyUtils.nullAs(nmPern, ""));
        stringBuffer.append("(");
        stringBuffer.append(EmptyUtils.nullAs(nmSex, ""));
        stringBuffer.append(" ");
        stringBuffer.append(age);
        stringBuffer.append("岁)");
        return stringBuffer.toString();
    }

    public String getPeopleInfo2() {
        // Formats the name followed by the relation display name in parentheses. For example, name
        // "P" and relation "本人" give "P(本人)". The secondary relation fields are not used.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(EmptyUtils.nullAs(nmPern, ""));
        stringBuffer.append("(");
        stringBuffer.append(EmptyUtils.nullAs(naSdRelationSelf, ""));
        stringBuffer.append(")");
        return stringBuffer.toString();
    }


    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getBod() {
        return bod;
    }

    public void setBod(String bod) {
        this.bod = bod;
    }

    public String getComTele() {
        return comTele;
    }

    public void setComTele(String comTele) {
        this.comTele = comTele;
    }

    public int getFgCertify() {
        return fgCertify;
    }

    public void setFgCertify(int fgCertify) {
        this.fgCertify = fgCertify;
    }

    public int getFgDefault() {
        return fgDefault;
    }

    public void setFgDefault(int fgDefault) {
        this.fgDefault = fgDefault;
    }

    public String getIdAccount() {
        return idAccount;
    }

    public void setIdAccount(String idAccount) {
        this.idAccount = idAccount;
    }

    public String getIdPernMed() {
        return idPernMed;
    }

    public void setIdPernMed(String idPernMed) {
        this.idPernMed = idPernMed;
    }

    public String getNaSdRelationSelf() {
        return naSdRelationSelf;
    }

    public void setNaSdRelationSelf(String naSdRelationSelf) {
        this.naSdRelationSelf = naSdRelationSelf;
    }

    public String getNmPern() {
        return nmPern;
    }

    public void setNmPern(String nmPern) {
        this.nmPern = nmPern;
    }

    public String getNmSex() {
        return nmSex;
    }

    public void setNmSex(String nmSex) {
        this.nmSex = nmSex;
    }

    public String getSdRelationSelf() {
        return sdRelationSelf;
    }

    public void setSdRelationSelf(String sdRelationSelf) {
        this.sdRelationSelf = sdRelationSelf;
    }

    public String getNaSdRelationSelf2() {
        return naSdRelationSelf2;
    }

    public void setNaSdRelationSelf2(String naSdRelationSelf2) {
        this.naSdRelationSelf2 = naSdRelationSelf2;
    }

    public String getIdPern() {
        return idPern;
    }

    public void setIdPern(String idPern) {
        this.idPern = idPern;
    }
}
