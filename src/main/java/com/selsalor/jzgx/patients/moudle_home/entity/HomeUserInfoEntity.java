/*
 * Groups three nested records with a public homePageExtVO field. PinfoBean holds personal fields
 * such as address, age, sex and avator. ThirdInfoBean wraps an ImInfoBean with an IM app id, user
 * identifier and signature. BaseInfo holds a customer service phone number. The nested types only
 * store values; the sole computed member is PinfoBean.realNameStatus, which compares fgIdtstatus
 * with 2. Any part can be null until it is set, so callers check pinfo, thirdInfo, thirdInfo's
 * imInfo and baseInfo before reaching into them.
 */
package com.selsalor.jzgx.patients.moudle_home.entity;

public class HomeUserInfoEntity {

    /**
     * Each of these three parts stays null until its setter is called, and the getters hand back
     * the stored reference as is.
     */
    private PinfoBean pinfo;
    private ThirdInfoBean thirdInfo;
    private BaseInfo baseInfo;

    public PinfoBean getPinfo() {
        return pinfo;
    }

    public void setPinfo(PinfoBean pinfo) {
        this.pinfo = pinfo;
    }

    public ThirdInfoBean getThirdInfo() {
        return thirdInfo;
    }

    public void setThirdInfo(ThirdInfoBean thirdInfo) {
        this.thirdInfo = thirdInfo;
    }

    public BaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(BaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }
    
    /**
     * Public and with no getter or setter, unlike the three private parts above. Code reads and
     * writes it directly, and it is null until assigned.
     */
    public HomePageExtVO homePageExtVO;


    /**
     * Holds only customerSerTel; on a new instance the getter returns null.
     */
    public static class BaseInfo {
        //客服电话
        private String customerSerTel;

        public String getCustomerSerTel() {
            return customerSerTel;
        }

        public void setCustomerSerTel(String customerSerTel) {
            this.customerSerTel = customerSerTel;
        }
    }


    /**
     * Wraps one ImInfoBean, so IM values are reached through getThirdInfo().getImInfo(), and
     * either link may be null.
     */
    public static class ThirdInfoBean {
        private ImInfoBean imInfo;

        public ImInfoBean getImInfo() {
            return imInfo;
        }

        public void setImInfo(ImInfoBean imInfo) {
            this.imInfo = imInfo;
        }


        /**
         * imAppId is an int and reads as 0 when never set, while the three string fields read as
         * null.
         */
        public static class ImInfoBean {
            private int imAppId;
            private String imUserIdentifier;
            private String imUserSig;
            
            /**
             * Public with no accessors, unlike the private fields beside it, so it is read and
             * written directly.
             */
            public String imIdOrder;

            public int getImAppId() {
                return imAppId;
            }

            public void setImAppId(int imAppId) {
                this.imAppId = imAppId;
            }

            public String getImUserIdentifier() {
                return imUserIdentifier;
            }

            public void setImUserIdentifier(String imUserIdentifier) {
                this.imUserIdentifier = imUserIdentifier;
            }

            public String getImUserSig() {
                return imUserSig;
            }

            public void setImUserSig(String imUserSig) {
                this.imUserSig = imUserSig;
            }
        }
    }

    /**
     * Most fields are strings, age and dtmCrt included, so numeric or date use needs parsing by
     * the caller. reportTime, total, vipLever and fgIdtstatus are ints that read as 0 when never
     * set.
     */
    public static class PinfoBean {

        /**
         * addr : string
         * addrCity : string
         * addrCounty : string
         * addrProv : string
         * age : string
         * cdRegn : string
         * dtmCrt : string
         * idPern : string
         * nmEmp : string
         * nmProjTag : string
         * nmScrtp : string
         * nmSex : string
         * reportTime : 0
         * total : 0
         */

        private String addr;
        private String addrCity;
        private String addrCounty;
        private String addrProv;
        private String age;
        private String cdRegn;
        private String dtmCrt;
        private String idPern;
        private String nmEmp;
        private String nmProjTag;
        private String nmScrtp;
        private String nmSex;
        private int reportTime;
        private int total;
        /**
         * nmPern, avator, vipLever and fgIdtstatus are absent from the field listing in the
         * comment above, so that listing is not the full set of fields.
         */
        private String nmPern;
        private String avator;
        private int vipLever;

        public int getVipLever() {
            return vipLever;
        }

        public void setVipLever(int vipLever) {
            this.vipLever = vipLever;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getAddrCity() {
            return addrCity;
        }

        public void setAddrCity(String addrCity) {
            this.addrCity = addrCity;
        }

        public String getAddrCounty() {
            return addrCounty;
        }

        public void setAddrCounty(String addrCounty) {
            this.addrCounty = addrCounty;
        }

        public String getAddrProv() {
            return addrProv;
        }

        public void setAddrProv(String addrProv) {
            this.addrProv = addrProv;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getCdRegn() {
            return cdRegn;
        }

        public void setCdRegn(String cdRegn) {
            this.cdRegn = cdRegn;
        }

        public String getDtmCrt() {
            return dtmCrt;
        }

        public void setDtmCrt(String dtmCrt) {
            this.dtmCrt = dtmCrt;
        }

        public String getIdPern() {
            return idPern;
        }

        public void setIdPern(String idPern) {
            this.idPern = idPern;
        }

        public String getNmEmp() {
            return nmEmp;
        }

        public void setNmEmp(String nmEmp) {
            this.nmEmp = nmEmp;
        }

        public String getNmProjTag() {
            return nmProjTag;
        }

        public void setNmProjTag(String nmProjTag) {
            this.nmProjTag = nmProjTag;
        }

        public String getNmScrtp() {
            return nmScrtp;
        }

        public void setNmScrtp(String nmScrtp) {
            this.nmScrtp = nmScrtp;
        }

        public String getNmSex() {
            return nmSex;
        }

        public void setNmSex(String nmSex) {
            this.nmSex = nmSex;
        }

        public int getReportTime() {
            return reportTime;
        }

        public void setReportTime(int reportTime) {
            this.reportTime = reportTime;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public String getNmPern() {
            return nmPern;
        }

        public void setNmPern(String nmPern) {
            this.nmPern = nmPern;
        }

        public String getAvator() {
            return avator;
        }

        public void setAvator(String avator) {
            this.avator = avator;
        }

        /**
         * 是否实名认证
         */
        public boolean realNameStatus() {
            // True only for exactly 2. The default 0, or any other value, gives false.
            return fgIdtstatus == 2;
        }
        /**
         * Private, with no getter or setter, and nothing in this class assigns it. On a plain new
         * instance it is 0, so realNameStatus returns false.
         */
        private int fgIdtstatus;
    }
    
    /**
     * All eight fields are public strings with no accessors, the dtm- and fg-prefixed ones
     * included, so any time or flag check must parse the string first.
     */
    public static class HomePageExtVO {
    	public String dtmReport;
    	public String fgExttableFinish;
    	public String idEmp;
    	public String imDOctorUserIdentifier;
    	public String nmEmp;
    	public String idDocPernRel;
    	public String deviceNm;
    	public String fgInformed;
    }
    
}
