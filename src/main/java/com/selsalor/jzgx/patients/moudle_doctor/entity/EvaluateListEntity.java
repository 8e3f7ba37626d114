/*
 * Holds one page of evaluations together with an overall praise rate, a count and a list of label
 * pairs, and turns some raw values into display form when they are read. PageContentBean carries
 * the paging numbers and its RecordsBean entries. Each record and the outer class share
 * CommConsBean for label code and name pairs. Several getters return a different type than their
 * setter takes: the praise rate comes back as text, the creation time as a formatted date and the
 * satisfaction string as an int.
 */
package com.selsalor.jzgx.patients.moudle_doctor.entity;

import android.text.TextUtils;

import com.selsalor.jzgx.patients.common.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 评价内容
 */
public class EvaluateListEntity {

    private PageContentBean pageContent;

    /**
     * Raw percentage as an int; it is read back only through getPraiseRate, which turns it into
     * text.
     */
    private int praiseRate;
    /**
     * cdLabel : 5
     * nmLabel : 1234567hhdjh
     */

    private List<CommConsBean> commCons;
  /**
   * Kept as a String, unlike praiseRate, so no formatting or parsing is applied to it.
   */
  private String evaluateCount;

    public String getEvaluateCount() {
      return evaluateCount;
    }

    public void setEvaluateCount(String evaluateCount) {
      this.evaluateCount = evaluateCount;
    }

    public PageContentBean getPageContent() {
        return pageContent;
    }

    public void setPageContent(PageContentBean pageContent) {
        this.pageContent = pageContent;
    }


    /**
     * Rates of 60 and above are shown as a percent, so 85 gives "85%". Anything lower, including
     * the default 0 when unset, gives a fixed placeholder string instead.
     */
    public String  getPraiseRate() {

        if (praiseRate>=60){
            return praiseRate+"%";
        }else{
            return "暂无";
        }
    }

    public void setPraiseRate(int praiseRate) {
        this.praiseRate = praiseRate;
    }

    /**
     * Returned as stored. Unlike PageContentBean.getRecords there is no empty-list fallback, so
     * this can be null.
     */
    public List<CommConsBean> getCommCons() {
        return commCons;
    }

    public void setCommCons(List<CommConsBean> commCons) {
        this.commCons = commCons;
    }

    /**
     * Label code and name pair, used both in the outer commCons list and in each record's own
     * list.
     */
    public static class CommConsBean {
        private String cdLabel;
        private String nmLabel;

        public String getCdLabel() {
            return cdLabel;
        }

        public void setCdLabel(String cdLabel) {
            this.cdLabel = cdLabel;
        }

        public String getNmLabel() {
            return nmLabel;
        }

        public void setNmLabel(String nmLabel) {
            this.nmLabel = nmLabel;
        }
    }

    public static class PageContentBean {
        /**
         * current : 1
         * hitCount : false
         * pages : 1
         * searchCount : true
         * size : 10
         * total : 1
         */

        private int current;
        private boolean hitCount;
        private int pages;
        private boolean searchCount;
        private int size;
        private int total;

        private List<RecordsBean> records;

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public boolean isHitCount() {
            return hitCount;
        }

        public void setHitCount(boolean hitCount) {
            this.hitCount = hitCount;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public boolean isSearchCount() {
            return searchCount;
        }

        public void setSearchCount(boolean searchCount) {
            this.searchCount = searchCount;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * A null list yields a new empty ArrayList on each call, so callers can loop without a
         * null check. Items added to that returned list are not stored back; use setRecords to
         * keep them.
         */
        public List<RecordsBean> getRecords() {
          return null == records ? new ArrayList<RecordsBean>() : records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {
            private String avator;
            private String commDes;
            private long dtmCrt;
            private String nmCommRef;
            private String nmSati;
            private String nmUsr;
            private List<CommConsBean> commCons;

            public String getAvator() {
                return avator;
            }

            public void setAvator(String avator) {
                this.avator = avator;
            }

            public String getCommDes() {
                return commDes;
            }

            public void setCommDes(String commDes) {
                this.commDes = commDes;
            }

            /**
             * Formats the stored milliseconds as yyyy-MM-dd through DateUtils. An unset value of 0
             * is formatted as the epoch instant rather than left blank.
             */
            public String getDtmCrt() {
              return DateUtils.formatDateByFormat(new Date(dtmCrt), "yyyy-MM-dd");
            }

            public void setDtmCrt(long dtmCrt) {
                this.dtmCrt = dtmCrt;
            }

            public String getNmCommRef() {
                return nmCommRef;
            }

            public void setNmCommRef(String nmCommRef) {
                this.nmCommRef = nmCommRef;
            }

            /**
             * Parses the stored string: "4" gives 4. Null, empty or unparseable text such as "abc"
             * gives 1, and the unparseable case prints the stack trace first.
             */
            public int getNmSati() {
              if (!TextUtils.isEmpty(nmSati)) {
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

            public String getNmUsr() {
                return nmUsr;
            }

            public void setNmUsr(String nmUsr) {
                this.nmUsr = nmUsr;
            }

            public List<CommConsBean> getCommCons() {
                return commCons;
            }

            public void setCommCons(List<CommConsBean> commCons) {
                this.commCons = commCons;
            }

        }
    }
}
