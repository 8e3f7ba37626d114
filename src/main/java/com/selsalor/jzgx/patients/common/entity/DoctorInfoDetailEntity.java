/*
 * Holds a profile record of identifier, organization, department, title and contact strings plus
 * int flags, and nests two bean types: ServiceConfigVoBean for each configured service and
 * DhmtcSvsSpecVOBean for each priced specification of a service. Almost every member is a plain
 * accessor, and the few that compute something build display values from stored fields. Pricing
 * flows upward: each spec turns its periodType code into a suffix and exposes its price string,
 * and ServiceConfigVoBean.getMinPrice folds its specs into one pair of price text and suffix.
 * Nothing here validates input, so values are exactly what setters or a deserializer supplied.
 */
package com.selsalor.jzgx.patients.common.entity;

import android.util.Pair;

import com.selsalor.jzgx.patients.common.utils.EmptyUtils;
import com.selsalor.jzgx.patients.common.utils.FormatUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * There is no explicit constructor, so every field starts at the Java default (null for
 * references, 0 for the int fields) until setters or reflection fill it; several derived methods
 * below depend on those defaults.
 */
public class DoctorInfoDetailEntity {

    private String avator;
    private String bod;
    private String cdHospital;
    private String cdNb;
    private String cdSign;
    private String desEmp;
    private int fgCertify;
    private int fgIdtstatus;
    private int fgSpecial;
    private String idAccount;
    private String idEmp;
    private String idOrg;
    private String idtno;
    private String idtnoMd5;
    private String idtnoSect;
    private String imUserIdentifier;
    private String naSdDept1;
    private String naSdDept2;
    private String naSdTitle;
    private String nmEmp;
    private String nmEmpMd5;
    private String nmEmpSect;
    private String nmOrg;
    private String nmSex;
    private String phoneMd5;
    private String phoneRg;
    private String phoneRgSect;
    private String sdDept1;
    private String sdDept2;
    private int sdDuty;
    private String sdSex;
    private String sdTitle;
    private String sectNo_hiSysEmp;
    private String sectNo_hiSysLoginUsr;
    private String specSkl;
    /**
     * May stay null; it is read through two getters with different null handling, and written by
     * two setters that both target this one field.
     */
    private List<ServiceConfigVoBean> serviceConfigVOList;
    private int fgAttention;
    private String applause;
    private String sdHospitalCls;
    private String replySpeed;
    /**
     * Uses the same bean type as the list entries, so getMinPrice and the shelf and signed checks
     * work on it too.
     */
    private ServiceConfigVoBean presVO;
    private String pv;
    /**
     * Read by isMyDoctor; because an unset int is 0, a record whose typeEmp was never assigned
     * counts as true there.
     */
    private int typeEmp;
    private String naCdHospital;

    /**
     * Joins naSdTitle and naSdDept2, each first passed through EmptyUtils.nullAs with an
     * empty-string fallback, around the fixed separator " | "; for title "A" and department "B"
     * the result is "A | B". The separator is appended in every case, so if both parts come back
     * empty the result is still " | ". naSdDept1 is not used.
     */
    public String getLevel(){
        return new StringBuffer(EmptyUtils.nullAs(naSdTitle, ""))
                .append(" | ")
                .append(EmptyUtils.nullAs(naSdDept2, "")).toString();
    }

    public String getAvator() {
        return avator;
    }

    public String getSdHospitalCls() {
        return sdHospitalCls;
    }

    public void setSdHospitalCls(String sdHospitalCls) {
        this.sdHospitalCls = sdHospitalCls;
    }

    /**
     * Calls equals on the literal "12" rather than on sdHospitalCls, so a null sdHospitalCls
     * returns false instead of throwing; matching is exact, so " 12" or "012" also return false.
     */
    public boolean isTopThreeHospital(){
        return "12".equals(sdHospitalCls);
    }

    public String getApplause() {
        return applause;
    }

    public void setApplause(String applause) {
        this.applause = applause;
    }

    public ServiceConfigVoBean getPresVO() {
        return presVO;
    }

    public void setPresVO(ServiceConfigVoBean presVO) {
        this.presVO = presVO;
    }

    public String getPv() {
        return pv;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    public String getReplySpeed() {
        return replySpeed;
    }

    public void setReplySpeed(String replySpeed) {
        this.replySpeed = replySpeed;
    }

    public String getNaCdHospital() {
        return naCdHospital;
    }

    public void setNaCdHospital(String naCdHospital) {
        this.naCdHospital = naCdHospital;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getBod() {
        return bod;
    }

    public void setBod(String bod) {
        this.bod = bod;
    }

    public String getCdHospital() {
        return cdHospital;
    }

    public void setCdHospital(String cdHospital) {
        this.cdHospital = cdHospital;
    }

    public String getCdNb() {
        return cdNb;
    }

    public void setCdNb(String cdNb) {
        this.cdNb = cdNb;
    }

    public String getCdSign() {
        return cdSign;
    }

    public void setCdSign(String cdSign) {
        this.cdSign = cdSign;
    }

    public String getDesEmp() {
        return desEmp;
    }

    public void setDesEmp(String desEmp) {
        this.desEmp = desEmp;
    }

    public int getFgCertify() {
        return fgCertify;
    }

    public void setFgCertify(int fgCertify) {
        this.fgCertify = fgCertify;
    }

    public int getFgIdtstatus() {
        return fgIdtstatus;
    }

    public void setFgIdtstatus(int fgIdtstatus) {
        this.fgIdtstatus = fgIdtstatus;
    }

    public int getFgSpecial() {
        return fgSpecial;
    }

    public void setFgSpecial(int fgSpecial) {
        this.fgSpecial = fgSpecial;
    }

    public String getIdAccount() {
        return idAccount;
    }

    public void setIdAccount(String idAccount) {
        this.idAccount = idAccount;
    }

    public String getIdEmp() {
        return idEmp;
    }

    public void setIdEmp(String idEmp) {
        this.idEmp = idEmp;
    }

    public String getIdOrg() {
        return idOrg;
    }

    public void setIdOrg(String idOrg) {
        this.idOrg = idOrg;
    }

    public String getIdtno() {
        return idtno;
    }

    public void setIdtno(String idtno) {
        this.idtno = idtno;
    }

    public String getIdtnoMd5() {
        return idtnoMd5;
    }

    public void setIdtnoMd5(String idtnoMd5) {
        this.idtnoMd5 = idtnoMd5;
    }

    public String getIdtnoSect() {
        return idtnoSect;
    }

    public void setIdtnoSect(String idtnoSect) {
        this.idtnoSect = idtnoSect;
    }

    public String getImUserIdentifier() {
        return imUserIdentifier;
    }

    public void setImUserIdentifier(String imUserIdentifier) {
        this.imUserIdentifier = imUserIdentifier;
    }

    public String getNaSdDept1() {
        return naSdDept1;
    }

    public void setNaSdDept1(String naSdDept1) {
        this.naSdDept1 = naSdDept1;
    }

    public String getNaSdDept2() {
        return naSdDept2;
    }

    public void setNaSdDept2(String naSdDept2) {
        this.naSdDept2 = naSdDept2;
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

    public String getNmEmpMd5() {
        return nmEmpMd5;
    }

    public void setNmEmpMd5(String nmEmpMd5) {
        this.nmEmpMd5 = nmEmpMd5;
    }

    public String getNmEmpSect() {
        return nmEmpSect;
    }

    public void setNmEmpSect(String nmEmpSect) {
        this.nmEmpSect = nmEmpSect;
    }

    public String getNmOrg() {
        return nmOrg;
    }

    public void setNmOrg(String nmOrg) {
        this.nmOrg = nmOrg;
    }

    public String getNmSex() {
        return nmSex;
    }

    public void setNmSex(String nmSex) {
        this.nmSex = nmSex;
    }

    public String getPhoneMd5() {
        return phoneMd5;
    }

    public void setPhoneMd5(String phoneMd5) {
        this.phoneMd5 = phoneMd5;
    }

    public String getPhoneRg() {
        return phoneRg;
    }

    public void setPhoneRg(String phoneRg) {
        this.phoneRg = phoneRg;
    }

    public String getPhoneRgSect() {
        return phoneRgSect;
    }

    public void setPhoneRgSect(String phoneRgSect) {
        this.phoneRgSect = phoneRgSect;
    }

    public String getSdDept1() {
        return sdDept1;
    }

    public void setSdDept1(String sdDept1) {
        this.sdDept1 = sdDept1;
    }

    public String getSdDept2() {
        return sdDept2;
    }

    public void setSdDept2(String sdDept2) {
        this.sdDept2 = sdDept2;
    }

    public int getSdDuty() {
        return sdDuty;
    }

    public void setSdDuty(int sdDuty) {
        this.sdDuty = sdDuty;
    }

    public String getSdSex() {
        return sdSex;
    }

    public void setSdSex(String sdSex) {
        this.sdSex = sdSex;
    }

    public String getSdTitle() {
        return sdTitle;
    }

    public void setSdTitle(String sdTitle) {
        this.sdTitle = sdTitle;
    }

    public String getSectNo_hiSysEmp() {
        return sectNo_hiSysEmp;
    }

    public void setSectNo_hiSysEmp(String sectNo_hiSysEmp) {
        this.sectNo_hiSysEmp = sectNo_hiSysEmp;
    }

    public String getSectNo_hiSysLoginUsr() {
        return sectNo_hiSysLoginUsr;
    }

    public void setSectNo_hiSysLoginUsr(String sectNo_hiSysLoginUsr) {
        this.sectNo_hiSysLoginUsr = sectNo_hiSysLoginUsr;
    }

    public String getSpecSkl() {
        return specSkl;
    }

    public void setSpecSkl(String specSkl) {
        this.specSkl = specSkl;
    }

    /**
     * Substitutes a fresh empty ArrayList when the field is null, so callers can iterate without a
     * null check; that new list is not stored, so items added to it are lost and the field stays
     * null.
     */
    public List<ServiceConfigVoBean> getServiceConfigVo() {
        return serviceConfigVOList == null ? new ArrayList<ServiceConfigVoBean>() : serviceConfigVOList;
    }

    /**
     * Writes the same field as setServiceConfigVOList, so either setter replaces whatever the
     * other stored.
     */
    public void setServiceConfigVo(List<ServiceConfigVoBean> serviceConfigVOList) {
        this.serviceConfigVOList = serviceConfigVOList;
    }

    /**
     * Unlike getServiceConfigVo, returns the field as is, so this getter can return null.
     */
    public List<ServiceConfigVoBean> getServiceConfigVOList() {
        return serviceConfigVOList;
    }

    public void setServiceConfigVOList(List<ServiceConfigVoBean> serviceConfigVOList) {
        this.serviceConfigVOList = serviceConfigVOList;
    }

    public int getFgAttention() {
        return fgAttention;
    }

    public void setFgAttention(int fgAttention) {
        this.fgAttention = fgAttention;
    }

    public int getTypeEmp() {
        return typeEmp;
    }

    public void setTypeEmp(int typeEmp) {
        this.typeEmp = typeEmp;
    }
    /**
     * True only when typeEmp is exactly 0, which includes a record where typeEmp was never set;
     * any other value, negatives included, gives false.
     */
    public boolean isMyDoctor(){
        return typeEmp==0;
    }

    /**
     * One configured service: its identifiers, texts, icon URLs, int flags exposed partly as
     * booleans, and its list of priced specs that getMinPrice reduces to a display price.
     */
    public static class ServiceConfigVoBean {

        public String getCdSv() {
            return cdSv;
        }

        public void setCdSv(String cdSv) {
            this.cdSv = cdSv;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        /**
         * Exposes the int flag as a boolean that is true only for the value 1; 0, 2 or any other
         * number reads as false, while the setter below takes the raw int.
         */
        public boolean getFgShelfStatus() {
            return fgShelfStatus==1;
        }

        public void setFgShelfStatus(int fgShelfStatus) {
            this.fgShelfStatus = fgShelfStatus;
        }

        public String getGoodIconOffUrl() {
            return goodIconOffUrl;
        }

        public void setGoodIconOffUrl(String goodIconOffUrl) {
            this.goodIconOffUrl = goodIconOffUrl;
        }

        public String getGoodIconUrl() {
            return goodIconUrl;
        }

        public void setGoodIconUrl(String goodIconUrl) {
            this.goodIconUrl = goodIconUrl;
        }

        public String getIdEmp() {
            return idEmp;
        }

        public void setIdEmp(String idEmp) {
            this.idEmp = idEmp;
        }

        public String getIdService() {
            return idService;
        }

        public void setIdService(String idService) {
            this.idService = idService;
        }

        public String getNmService() {
            return nmService;
        }

        public void setNmService(String nmService) {
            this.nmService = nmService;
        }

        public String getSalesCount() {
            return salesCount;
        }

        public void setSalesCount(String salesCount) {
            this.salesCount = salesCount;
        }

        public String getUrlSvExplain() {
            return urlSvExplain;
        }

        public void setUrlSvExplain(String urlSvExplain) {
            this.urlSvExplain = urlSvExplain;
        }

        public String getIdSvs() {
            return idSvs;
        }

        public void setIdSvs(String idSvs) {
            this.idSvs = idSvs;
        }

        /**
         * Two readers share fgSigned: this one returns the raw int, while isFgSigned below reports
         * true only when it equals 1.
         */
        public int getFgSigned() {
            return fgSigned;
        }

        public boolean isFgSigned() {
            return fgSigned==1;
        }

        public void setFgSigned(int fgSigned) {
            this.fgSigned = fgSigned;
        }

        public String getNmAbbr() {
            return nmAbbr;
        }

        public void setNmAbbr(String nmAbbr) {
            this.nmAbbr = nmAbbr;
        }

        /**
         * Returns a new empty list when the field is null, without storing it, so getMinPrice
         * calling this twice gets two separate empty lists, each with size 0.
         */
        public List<DhmtcSvsSpecVOBean> getDhmtcSvsSpecVOList() {
            return dhmtcSvsSpecVOList==null?new ArrayList<DhmtcSvsSpecVOBean>():dhmtcSvsSpecVOList;
        }

        public void setDhmtcSvsSpecVOList(List<DhmtcSvsSpecVOBean> dhmtcSvsSpecVOList) {
            this.dhmtcSvsSpecVOList = dhmtcSvsSpecVOList;
        }

        /**
         *
         * @return 格式化后的金额字符串，和周期
         */
        public Pair<String,String> getMinPrice() {
            String periodTypeName = "";
            List<DhmtcSvsSpecVOBean> specVOList = getDhmtcSvsSpecVOList();
            float minPriceDiscount = 0;
            // Keeps the lowest converted priceDiscount across all specs: the first spec seeds the
            // minimum and later ones are compared with Math.min, so the initial 0 is never
            // compared against real prices. For prices "30", "25.5" and "40" the minimum is 25.5.
            // Each string goes through FormatUtils.convertToFloat with 0 as its second argument.
            for (int i = 0; i < specVOList.size(); i++) {
                DhmtcSvsSpecVOBean specVO = specVOList.get(i);
                String priceDiscount = specVO.getPriceDiscount();
                if (i == 0){
                    minPriceDiscount = FormatUtils.convertToFloat(priceDiscount, 0);
                }
                else{
                    minPriceDiscount = Math.min(minPriceDiscount, FormatUtils.convertToFloat(priceDiscount, 0));
                }
                // Overwritten on every pass, so after the loop it holds the last spec's suffix,
                // not the cheapest spec's; only the single-spec case keeps it.
                periodTypeName = specVO.getPeriodTypeName();
            }
            String result;

            // Tests whether the minimum has a fractional part: the truncated int is wrapped in a
            // BigDecimal and compared with a BigDecimal of the float's exact value, so 25.0
            // compares equal and 25.5 does not.
            BigDecimal value = new BigDecimal((int) minPriceDiscount);
            boolean compareValue = value.compareTo(new BigDecimal(minPriceDiscount)) == 0;

            // Whole numbers print without decimals, so a minimum of 20.0 becomes "20", while
            // fractional ones such as 25.5 go through FormatUtils.FORMAT_2F. An empty list leaves
            // the minimum at 0 and yields "0".
            result = compareValue?String.valueOf((int)minPriceDiscount):FormatUtils.FORMAT_2F.format(minPriceDiscount);

            // Chooses the suffix by spec count: more than one spec replaces it with "起", no specs
            // leave it blank, and exactly one keeps that spec's period name, e.g. periodType 4
            // gives "/月". The list is fetched again here, which for a null field is another empty
            // list of size 0.
            if (getDhmtcSvsSpecVOList().size() > 1) {
                periodTypeName = "起";
            } else if (getDhmtcSvsSpecVOList().size() <1) {
                periodTypeName = "";
            }
            return new Pair<String,String>(result,periodTypeName);
        }

        private String cdSv;
        private String des;
        private int fgShelfStatus;
        private String goodIconOffUrl;
        private String goodIconUrl;
        private String idEmp;
        private String idService;
        private String nmService;
        private String salesCount;
        private String urlSvExplain;
        private String idSvs;
        private int fgSigned;
        private String nmAbbr;
        private List<DhmtcSvsSpecVOBean> dhmtcSvsSpecVOList;


    }


    /**
     * One priced specification of a service; getMinPrice reads its priceDiscount string and its
     * period suffix.
     */
    public static class DhmtcSvsSpecVOBean {

        private String des;
        private String idSvsetSpec;
        /**
         * Integer code translated by getPeriodTypeName; an unset value is 0 and so maps to the
         * first suffix, "/次".
         */
        private int periodType;
        /**
         * Kept as a string and converted to a float only inside ServiceConfigVoBean.getMinPrice.
         */
        private String priceDiscount;
        private String priceSvset;
        private String rateDiscount;
        /**
         * Unlike the other fields, this one is public and has no getter or setter, so code
         * accesses it directly.
         */
        public String idSvs;

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public String getIdSvsetSpec() {
            return idSvsetSpec;
        }

        public void setIdSvsetSpec(String idSvsetSpec) {
            this.idSvsetSpec = idSvsetSpec;
        }

        public int getPeriodType() {
            return periodType;
        }

        public void setPeriodType(int periodType) {
            this.periodType = periodType;
        }

        /**
         * Maps periodType codes 0 through 8 to fixed suffix strings that each start with "/", such
         * as 2 giving "/周" and 8 giving "/不限期". Any other code, negatives included, falls to the
         * default and returns an empty string, so the result is never null.
         */
        public String getPeriodTypeName(){
            String name;
            switch (periodType) {
                case 0: {
                    name = "/次";
                    break;
                }
                case 1: {
                    name = "/日";
                    break;
                }
                case 2: {
                    name = "/周";
                    break;
                }
                case 3: {
                    name = "/旬";
                    break;
                }
                case 4: {
                    name = "/月";
                    break;
                }
                case 5: {
                    name = "/季度";
                    break;
                }
                case 6: {
                    name = "/半年";
                    break;
                }
                case 7: {
                    name = "/年";
                    break;
                }
                case 8: {
                    name = "/不限期";
                    break;
                }
                default:name = "";
            }
            return name;
        }

        public String getPriceDiscount() {
            return priceDiscount;
        }

        public void setPriceDiscount(String priceDiscount) {
            this.priceDiscount = priceDiscount;
        }

        public String getPriceSvset() {
            return priceSvset;
        }

        public void setPriceSvset(String priceSvset) {
            this.priceSvset = priceSvset;
        }

        public String getRateDiscount() {
            return rateDiscount;
        }

        public void setRateDiscount(String rateDiscount) {
            this.rateDiscount = rateDiscount;
        }
    }
}
