/*
 * Models a page of service packages: the outer object carries only the records list. Each
 * RecordsBean holds one package's ids, name, description, icon URL, two prices kept as strings,
 * and the share payload as a string. VcUrlBean is the shape of that payload once vcUrl is parsed
 * separately. hasDiscount is the only logic: it compares the two price strings as decimal numbers.
 */
package com.selsalor.jzgx.patients.common.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 服务包列表（分页）
 */
public class LoveRecommendEntity {
    /**
     * May be null when absent; getRecords returns it as it is, without substituting an empty list.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * Mutable bean; its setters let entries be built or edited in code, unlike the outer class.
     */
    public static class RecordsBean {
        private String idSvs;
        private String cdSvs;
        private String idSvsca;
        private String nmSvs;
        private String des;
        private String goodIconUrl;
        private String priceDiscount;   //优惠价
        private String priceSvset;      //原价
        private String vcUrl;           //分享信息，VcUrlBean 的 JSON

        /**
         * 优惠价低于原价
         */
        public boolean hasDiscount() {
            // A missing price means no discount rather than an error.
            if (priceDiscount == null || priceSvset == null) {
                return false;
            }
            try {
                // BigDecimal compares by value regardless of scale: "9.90" against "10" gives -1,
                // so true; "10.0" against "10" gives 0, so false. trim() removes surrounding
                // spaces, which BigDecimal would reject.
                return new BigDecimal(priceDiscount.trim()).compareTo(new BigDecimal(priceSvset.trim())) < 0;
            } catch (NumberFormatException e) {
                // Any non-numeric text, including a string that is empty after trimming, lands
                // here and counts as no discount.
                return false;
            }
        }

        public String getIdSvs() {
            return idSvs;
        }

        public void setIdSvs(String idSvs) {
            this.idSvs = idSvs;
        }

        public String getCdSvs() {
            return cdSvs;
        }

        public void setCdSvs(String cdSvs) {
            this.cdSvs = cdSvs;
        }

        public void setIdSvsca(String idSvsca) {
            this.idSvsca = idSvsca;
        }

        public String getNmSvs() {
            return nmSvs;
        }

        public void setNmSvs(String nmSvs) {
            this.nmSvs = nmSvs;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public String getGoodIconUrl() {
            return goodIconUrl;
        }

        public void setGoodIconUrl(String goodIconUrl) {
            this.goodIconUrl = goodIconUrl;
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

        public String getVcUrl() {
            return vcUrl;
        }

        public void setVcUrl(String vcUrl) {
            this.vcUrl = vcUrl;
        }
    }

    /**
     * 分享信息：标题、描述和链接
     */
    public static class VcUrlBean {
        /**
         * Read-only: there are no setters, so these fields are filled only from outside this
         * class.
         */
        private String lab1;
        private String lab2;
        private String url;

        public String getLab1() {
            return lab1;
        }

        public String getLab2() {
            return lab2;
        }

        public String getUrl() {
            return url;
        }
    }
}
