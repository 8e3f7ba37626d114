/*
 * Represents one entitlement package owned by the user: its type code, holder and
 * contracted-doctor records, package and spec identifiers, service days, start and end times as
 * strings, an active flag, a spec name, and two lists of DhmtcSvRightsVo entries. Two extra
 * booleans, showMore and loadMore, appear in no sample and are only stored and returned here.
 * Every member is a plain accessor, so callers must keep the lists and flags consistent.
 */
package com.selsalor.jzgx.patients.common.bean;

import java.util.List;

/**
 * 我的权益
 *
 */

public class MyRightsVo {

    /**
     * sdTpSvset : 01
     * equityHolderVO : {"age":0,"idPern":"string","nmPern":"string","nmSex":"string","sdSex":"string","imUserIdentifier":"string"}
     * idSvsetRights : 0000003
     * idSvsetSpec : 0000003
     * serviceDays : 0
     * dtmStart : string
     * dtmEnd : string
     * fgActive : 0
     * nmSpec : string
     */

    private String sdTpSvset;
    private EquityHolderVo equityHolderVO;
    /**
     * The provider record is absent from the sample above. Like every object field here, it stays
     * null until set.
     */
    private EquityProviderVo equityProviderVO;
    private String idSvsetRights;
    private String idSvsetSpec;
    private int serviceDays;
    /**
     * Start and end times are kept as raw strings. Nothing here parses them or checks their order,
     * so dtmEnd is not guaranteed to follow dtmStart.
     */
    private String dtmStart;
    private String dtmEnd;
    private int fgActive;
    private String nmSpec;
    /**
     * Both booleans default to false on a new instance and change only through their setters.
     */
    private boolean showMore;
    private boolean loadMore;

    //云端权益列表
    private List<DhmtcSvRightsVo> dhmtcSvRightsVOList;
    //子项权益的信息列表
    private List<DhmtcSvRightsVo> subRightList;

    public String getDtmEnd() {
        return dtmEnd;
    }

    public void setDtmEnd(String dtmEnd) {
        this.dtmEnd = dtmEnd;
    }

    public String getDtmStart() {
        return dtmStart;
    }

    public void setDtmStart(String dtmStart) {
        this.dtmStart = dtmStart;
    }

    public EquityHolderVo getEquityHolderVO() {
        return equityHolderVO;
    }

    public void setEquityHolderVO(EquityHolderVo equityHolderVO) {
        this.equityHolderVO = equityHolderVO;
    }

    public EquityProviderVo getEquityProviderVO() {
        return equityProviderVO;
    }

    public void setEquityProviderVO(EquityProviderVo equityProviderVO) {
        this.equityProviderVO = equityProviderVO;
    }

    public int getFgActive() {
        return fgActive;
    }

    public void setFgActive(int fgActive) {
        this.fgActive = fgActive;
    }

    public String getIdSvsetRights() {
        return idSvsetRights;
    }

    public void setIdSvsetRights(String idSvsetRights) {
        this.idSvsetRights = idSvsetRights;
    }

    public String getIdSvsetSpec() {
        return idSvsetSpec;
    }

    public void setIdSvsetSpec(String idSvsetSpec) {
        this.idSvsetSpec = idSvsetSpec;
    }

    public String getNmSpec() {
        return nmSpec;
    }

    public void setNmSpec(String nmSpec) {
        this.nmSpec = nmSpec;
    }

    public String getSdTpSvset() {
        return sdTpSvset;
    }

    public void setSdTpSvset(String sdTpSvset) {
        this.sdTpSvset = sdTpSvset;
    }

    /**
     * Returns the stored list reference rather than a copy, so a caller's changes are seen by
     * every holder of this object.
     */
    public List<DhmtcSvRightsVo> getSubRightList() {
        return subRightList;
    }

    public void setSubRightList(List<DhmtcSvRightsVo> subRightList) {
        this.subRightList = subRightList;
    }

    public List<DhmtcSvRightsVo> getDhmtcSvRightsVOList() {
        return dhmtcSvRightsVOList;
    }

    public void setDhmtcSvRightsVOList(List<DhmtcSvRightsVo> dhmtcSvRightsVOList) {
        this.dhmtcSvRightsVOList = dhmtcSvRightsVOList;
    }

    public int getServiceDays() {
        return serviceDays;
    }

    public void setServiceDays(int serviceDays) {
        this.serviceDays = serviceDays;
    }


    public boolean isShowMore() {
        return showMore;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }
}
