/*
 * Parcelable holder for one page of blood pressure reports plus the entitlement flags that decide
 * whether the report page may be opened. The outer entity, the page bean and each record write
 * their fields in a fixed order in writeToParcel and read them back in that same order in their
 * Parcel constructor, so a field added or moved must change on both sides together. Records travel
 * as a typed list inside the page bean, which travels as a nested Parcelable inside the outer
 * entity. canEntryReportPage, openFun and isSvsetRightsValidity compute their answers from the two
 * int flags instead of storing booleans.
 */
package com.selsalor.jzgx.patients.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BloodPressureReportListEntity implements Parcelable {

    /**
     * records : []
     * total : 0
     * size : 0
     * current : 0
     * searchCount : false
     * pages : 0
     * hitCount : false
     */

    //当前页面列表
    private DhmtcPressureReportPagesBean dhmtcPressureReportPages;
    //我的血压报告权益有效期 1有效 其它无效
    private int dhmtcSvsetRights;
    //权益校验开关状态，0全开（全局免费）1全关（全局收费）
    private int equityVerificationParam;
    /**
     * Written to the parcel as a single byte, 1 for true and 0 for false.
     */
    private boolean isReportCreating;
    //服务时长-单位天,为0时处理数据为权限失效数据
    private int serviceDays;

    /**
     * Reads in the order writeToParcel writes: page bean, rights, switch, creating flag, service
     * days.
     */
    protected BloodPressureReportListEntity(Parcel in) {
        // Uses the page bean's class loader so its CREATOR can be found; a null bean written by
        // writeParcelable comes back as null.
        dhmtcPressureReportPages = in.readParcelable(DhmtcPressureReportPagesBean.class.getClassLoader());
        dhmtcSvsetRights = in.readInt();
        equityVerificationParam = in.readInt();
        isReportCreating = in.readByte() != 0;
        serviceDays = in.readInt();
    }

    public DhmtcPressureReportPagesBean getDhmtcPressureReportPages() {
        return dhmtcPressureReportPages;
    }

    public void setDhmtcPressureReportPages(DhmtcPressureReportPagesBean dhmtcPressureReportPages) {
        this.dhmtcPressureReportPages = dhmtcPressureReportPages;
    }

    public int getDhmtcSvsetRights() {
        return dhmtcSvsetRights;
    }

    /**
     * 是否可进入报告页面
     */
    public boolean canEntryReportPage() {
        // True when the switch is 0 or the rights value is anything but 0; switch 1 with rights 1
        // gives true, switch 1 with rights 0 gives false.
        return equityVerificationParam == 0 || dhmtcSvsetRights != 0;
    }

    /**
     * 权益校验开关是否为全开状态
     */
    public boolean openFun() {
        // The same test as the first half of canEntryReportPage, exposed on its own.
        return equityVerificationParam == 0;
    }

    /**
     * 权益是否有效
     */
    public boolean isSvsetRightsValidity() {
        // Stricter than canEntryReportPage: only exactly 1 counts, so a rights value of 2 allows
        // entry there but returns false here.
        return dhmtcSvsetRights == 1;
    }

    public void setDhmtcSvsetRights(int dhmtcSvsetRights) {
        this.dhmtcSvsetRights = dhmtcSvsetRights;
    }

    public int getEquityVerificationParam() {
        return equityVerificationParam;
    }

    public void setEquityVerificationParam(int equityVerificationParam) {
        this.equityVerificationParam = equityVerificationParam;
    }

    public boolean isReportCreating() {
        return isReportCreating;
    }

    public void setReportCreating(boolean reportCreating) {
        isReportCreating = reportCreating;
    }

    public int getServiceDays() {
        return serviceDays;
    }

    public void setServiceDays(int serviceDays) {
        this.serviceDays = serviceDays;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here must mirror the Parcel constructor; reordering either side shifts every later
        // field onto the wrong member.
        dest.writeParcelable(dhmtcPressureReportPages, flags);
        dest.writeInt(this.dhmtcSvsetRights);
        dest.writeInt(this.equityVerificationParam);
        dest.writeByte(this.isReportCreating ? (byte) 1 : 0);
        dest.writeInt(serviceDays);
    }

    @Override
    public int describeContents() {
        // 0 because only plain values and nested Parcelables are written, no file descriptors.
        return 0;
    }

    /**
     * Lets the platform rebuild instances from a Parcel; newArray only allocates an empty array of
     * the asked size.
     */
    public static final Creator<BloodPressureReportListEntity> CREATOR = new Creator<BloodPressureReportListEntity>() {
        @Override
        public BloodPressureReportListEntity createFromParcel(Parcel in) {
            return new BloodPressureReportListEntity(in);
        }

        @Override
        public BloodPressureReportListEntity[] newArray(int size) {
            return new BloodPressureReportListEntity[size];
        }
    };

    /**
     * One page of results, with its page counters kept as plain ints and booleans beside the
     * records.
     */
    public static class DhmtcPressureReportPagesBean implements Parcelable {

        private int current;
        private boolean hitCount;
        private int pages;
        private boolean searchCount;
        private int size;
        private int total;
        /**
         * Typed as ArrayList to match what createTypedArrayList returns when the page is read
         * back.
         */
        private ArrayList<RecordsBean> records;

        /**
         * records is written and read last, as a typed list of RecordsBean.
         * The read order must match writeToParcel.
         */
        protected DhmtcPressureReportPagesBean(Parcel in) {
            current = in.readInt();
            hitCount = in.readByte() != 0;
            pages = in.readInt();
            searchCount = in.readByte() != 0;
            size = in.readInt();
            total = in.readInt();
            // Reads back what writeTypedList wrote; a null list written there comes back as null.
            records = in.createTypedArrayList(RecordsBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(current);
            // Booleans go out as one byte each, 1 or 0, matched by readByte() != 0 in the
            // constructor.
            dest.writeByte((byte) (hitCount ? 1 : 0));
            dest.writeInt(pages);
            dest.writeByte((byte) (searchCount ? 1 : 0));
            dest.writeInt(size);
            dest.writeInt(total);
            // Each record is written through its own writeToParcel, so RecordsBean's constructor
            // must keep step with that too.
            dest.writeTypedList(records);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Found by the outer entity's readParcelable through the class loader to rebuild the page.
         */
        public static final Creator<DhmtcPressureReportPagesBean> CREATOR = new Creator<DhmtcPressureReportPagesBean>() {
            @Override
            public DhmtcPressureReportPagesBean createFromParcel(Parcel in) {
                return new DhmtcPressureReportPagesBean(in);
            }

            @Override
            public DhmtcPressureReportPagesBean[] newArray(int size) {
                return new DhmtcPressureReportPagesBean[size];
            }
        };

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

        public ArrayList<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(ArrayList<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One report entry; every field is a String except tpReport and verNo, which go last as
         * ints.
         */
        public static class RecordsBean implements Parcelable {

            private String bod;
            private String cdBdmd;
            private String cdSv;
            private String cdTet;
            private String comTele;
            private String comTeleMd5;
            private String comTeleSect;
            private String content;
            private String dtmCrt;
            private String dtmEdt;
            private String dtmReport;
            private String earePeriod;
            private String idEmp;
            private String idPern;
            private String idPressureReport;
            private String idSvRights;
            private String nmEmp;
            private String nmEmpMd5;
            private String nmEmpSect;
            private String nmPern;
            private String nmPernMd5;
            private String nmPernSect;
            private String nmSex;
            private String sdSex;
            private String sectNo;
            /**
             * Report type code read by getTitle; only 2 and 3 have titles of their own.
             */
            private int tpReport;
            private int verNo;

            /**
             * Twenty-five strings in declaration order, then tpReport and verNo; writeToParcel
             * must keep the same sequence.
             */
            protected RecordsBean(Parcel in) {
                bod = in.readString();
                cdBdmd = in.readString();
                cdSv = in.readString();
                cdTet = in.readString();
                comTele = in.readString();
                comTeleMd5 = in.readString();
                comTeleSect = in.readString();
                content = in.readString();
                dtmCrt = in.readString();
                dtmEdt = in.readString();
                dtmReport = in.readString();
                earePeriod = in.readString();
                idEmp = in.readString();
                idPern = in.readString();
                idPressureReport = in.readString();
                idSvRights = in.readString();
                nmEmp = in.readString();
                nmEmpMd5 = in.readString();
                nmEmpSect = in.readString();
                nmPern = in.readString();
                nmPernMd5 = in.readString();
                nmPernSect = in.readString();
                nmSex = in.readString();
                sdSex = in.readString();
                sectNo = in.readString();
                tpReport = in.readInt();
                verNo = in.readInt();
            }

            /**
             * createTypedArrayList in the page bean uses this to build each record of the list.
             */
            public static final Creator<RecordsBean> CREATOR = new Creator<RecordsBean>() {
                @Override
                public RecordsBean createFromParcel(Parcel in) {
                    return new RecordsBean(in);
                }

                @Override
                public RecordsBean[] newArray(int size) {
                    return new RecordsBean[size];
                }
            };

            public String getBod() {
                return bod;
            }

            public void setBod(String bod) {
                this.bod = bod;
            }

            public String getCdBdmd() {
                return cdBdmd;
            }

            public void setCdBdmd(String cdBdmd) {
                this.cdBdmd = cdBdmd;
            }

            public String getCdSv() {
                return cdSv;
            }

            public void setCdSv(String cdSv) {
                this.cdSv = cdSv;
            }

            public String getCdTet() {
                return cdTet;
            }

            public void setCdTet(String cdTet) {
                this.cdTet = cdTet;
            }

            public String getComTele() {
                return comTele;
            }

            public void setComTele(String comTele) {
                this.comTele = comTele;
            }

            public String getComTeleMd5() {
                return comTeleMd5;
            }

            public void setComTeleMd5(String comTeleMd5) {
                this.comTeleMd5 = comTeleMd5;
            }

            public String getComTeleSect() {
                return comTeleSect;
            }

            public void setComTeleSect(String comTeleSect) {
                this.comTeleSect = comTeleSect;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getDtmCrt() {
                return dtmCrt;
            }

            public void setDtmCrt(String dtmCrt) {
                this.dtmCrt = dtmCrt;
            }

            public String getDtmEdt() {
                return dtmEdt;
            }

            public void setDtmEdt(String dtmEdt) {
                this.dtmEdt = dtmEdt;
            }

            public String getDtmReport() {
                return dtmReport;
            }

            public void setDtmReport(String dtmReport) {
                this.dtmReport = dtmReport;
            }

            public String getEarePeriod() {
                return earePeriod;
            }

            public void setEarePeriod(String earePeriod) {
                this.earePeriod = earePeriod;
            }

            public String getIdEmp() {
                return idEmp;
            }

            public void setIdEmp(String idEmp) {
                this.idEmp = idEmp;
            }

            public String getIdPern() {
                return idPern;
            }

            public void setIdPern(String idPern) {
                this.idPern = idPern;
            }

            public String getIdPressureReport() {
                return idPressureReport;
            }

            public void setIdPressureReport(String idPressureReport) {
                this.idPressureReport = idPressureReport;
            }

            public String getIdSvRights() {
                return idSvRights;
            }

            public void setIdSvRights(String idSvRights) {
                this.idSvRights = idSvRights;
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

            public String getNmPern() {
                return nmPern;
            }

            public void setNmPern(String nmPern) {
                this.nmPern = nmPern;
            }

            public String getNmPernMd5() {
                return nmPernMd5;
            }

            public void setNmPernMd5(String nmPernMd5) {
                this.nmPernMd5 = nmPernMd5;
            }

            public String getNmPernSect() {
                return nmPernSect;
            }

            public void setNmPernSect(String nmPernSect) {
                this.nmPernSect = nmPernSect;
            }

            public String getNmSex() {
                return nmSex;
            }

            public void setNmSex(String nmSex) {
                this.nmSex = nmSex;
            }

            public String getSdSex() {
                return sdSex;
            }

            public void setSdSex(String sdSex) {
                this.sdSex = sdSex;
            }

            public String getSectNo() {
                return sectNo;
            }

            public void setSectNo(String sectNo) {
                this.sectNo = sectNo;
            }

            public int getTpReport() {
                return tpReport;
            }

            public void setTpReport(int tpReport) {
                this.tpReport = tpReport;
            }

            public String getTitle() {
                String str = "";
                // 2 gives the last-7-days report title, 3 the last-30-days title, and any other
                // value, 0 included, falls to the first-visit 7-day title.
                switch (tpReport) {
                    case 2:
                        str = "近7天血压报告";
                        break;
                    case 3:
                        str = "近30天血压报告";
                        break;
                    default:
                        str = "首诊7天";
                }
                return str;
            }

            public int getVerNo() {
                return verNo;
            }

            public void setVerNo(int verNo) {
                this.verNo = verNo;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Mirrors the Parcel constructor field for field; a record written in one order
                // and read in another puts every later string into the wrong field.
                dest.writeString(bod);
                dest.writeString(cdBdmd);
                dest.writeString(cdSv);
                dest.writeString(cdTet);
                dest.writeString(comTele);
                dest.writeString(comTeleMd5);
                dest.writeString(comTeleSect);
                dest.writeString(content);
                dest.writeString(dtmCrt);
                dest.writeString(dtmEdt);
                dest.writeString(dtmReport);
                dest.writeString(earePeriod);
                dest.writeString(idEmp);
                dest.writeString(idPern);
                dest.writeString(idPressureReport);
                dest.writeString(idSvRights);
                dest.writeString(nmEmp);
                dest.writeString(nmEmpMd5);
                dest.writeString(nmEmpSect);
                dest.writeString(nmPern);
                dest.writeString(nmPernMd5);
                dest.writeString(nmPernSect);
                dest.writeString(nmSex);
                dest.writeString(sdSex);
                dest.writeString(sectNo);
                dest.writeInt(tpReport);
                dest.writeInt(verNo);
            }
        }
    }
}
