/*
 * Carries a service package's details between Android components as a Parcelable tree three levels
 * deep: the package, its list of specs, and each spec's list of items. Each level writes its
 * fields in a fixed order in writeToParcel and reads them back in the same order in its Parcel
 * constructor. The child list is written with writeTypedList and rebuilt with the child type's
 * CREATOR. hasGoods walks the whole tree for any item flagged as goods, and hasEquity reads the
 * package flag. The spec's selected flag is the only value with a setter; everything else is read
 * through getters.
 */
package com.selsalor.jzgx.patients.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 服务包详情：规格（DhmtcSvsSpecVOListBean），每个规格包含的服务和商品（DhmtcSvSetVOListBean）
 */
public class ServicePackageDetailsEntity implements Parcelable {
    /**
     * Each field here has a matching write in writeToParcel and read in the constructor, at the
     * same position.
     */
    private String idSvs;
    private String cdSvs;
    private String idSvsca;
    private String nmSvs;
    private String des;
    private String goodIconUrl;
    private String priceDiscount;
    private String priceSvset;
    private String vcUrl;
    private String cdProtocol;      //协议编码
    private int fgEquity;           //1 含权益
    private List<DhmtcSvsSpecVOListBean> dhmtcSvsSpecVOList;

    /**
     * Reads must mirror writeToParcel field for field and type for type. Adding a field to one
     * side only shifts every later read, so the values come back wrong rather than failing.
     */
    protected ServicePackageDetailsEntity(Parcel in) {
        idSvs = in.readString();
        cdSvs = in.readString();
        idSvsca = in.readString();
        nmSvs = in.readString();
        des = in.readString();
        goodIconUrl = in.readString();
        priceDiscount = in.readString();
        priceSvset = in.readString();
        vcUrl = in.readString();
        cdProtocol = in.readString();
        fgEquity = in.readInt();
        // createTypedArrayList returns null when writeTypedList was given null, so a null spec
        // list comes back null, not empty; callers of the getter must handle both.
        dhmtcSvsSpecVOList = in.createTypedArrayList(DhmtcSvsSpecVOListBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idSvs);
        dest.writeString(cdSvs);
        dest.writeString(idSvsca);
        dest.writeString(nmSvs);
        dest.writeString(des);
        dest.writeString(goodIconUrl);
        dest.writeString(priceDiscount);
        dest.writeString(priceSvset);
        dest.writeString(vcUrl);
        dest.writeString(cdProtocol);
        dest.writeInt(fgEquity);
        // Written last, after fgEquity, matching the order in which the constructor reads.
        dest.writeTypedList(dhmtcSvsSpecVOList);
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * The Android Parcel machinery finds this public static field by the name CREATOR; newArray
     * supplies typed arrays when a Parcel rebuilds arrays of this type.
     */
    public static final Creator<ServicePackageDetailsEntity> CREATOR = new Creator<ServicePackageDetailsEntity>() {
        @Override
        public ServicePackageDetailsEntity createFromParcel(Parcel in) {
            return new ServicePackageDetailsEntity(in);
        }

        @Override
        public ServicePackageDetailsEntity[] newArray(int size) {
            return new ServicePackageDetailsEntity[size];
        }
    };

    /**
     * 是否有规格包含商品
     */
    public boolean hasGoods() {
        // Null lists at either level are skipped, so a package with no specs returns false.
        // Example: spec A holding one service (fgGoods 0) and spec B holding a service and a goods
        // item (fgGoods 1) return true at B's second item, without looking further.
        if (dhmtcSvsSpecVOList != null) {
            for (DhmtcSvsSpecVOListBean spec : dhmtcSvsSpecVOList) {
                // The nested class's private list is read directly, which Java allows inside the
                // same top-level class.
                if (spec.dhmtcSvSetVOList != null) {
                    for (DhmtcSvsSpecVOListBean.DhmtcSvSetVOListBean item : spec.dhmtcSvSetVOList) {
                        if (item.hasGoods()) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public boolean hasEquity() {
        // Any value other than 1, including the default 0, means no equity.
        return fgEquity == 1;
    }

    public String getIdSvs() {
        return idSvs;
    }

    public String getCdSvs() {
        return cdSvs;
    }

    public String getIdSvsca() {
        return idSvsca;
    }

    public String getNmSvs() {
        return nmSvs;
    }

    public String getDes() {
        return des;
    }

    public String getGoodIconUrl() {
        return goodIconUrl;
    }

    public String getPriceDiscount() {
        return priceDiscount;
    }

    public String getPriceSvset() {
        return priceSvset;
    }

    public String getVcUrl() {
        return vcUrl;
    }

    public String getCdProtocol() {
        return cdProtocol;
    }

    /**
     * Returns the list itself, possibly null; changing a spec's selected flag through it changes
     * this entity.
     */
    public List<DhmtcSvsSpecVOListBean> getDhmtcSvsSpecVOList() {
        return dhmtcSvsSpecVOList;
    }

    /**
     * 服务包规格
     */
    public static class DhmtcSvsSpecVOListBean implements Parcelable {
        private String idSvsetSpec;
        private String nmSpec;
        private String periodType;          //周期
        private String periodTypeName;
        private String priceDiscount;
        private String priceDiscountDesc;   //价格文字
        private String priceSvset;
        private boolean selected;           //页面中是否选中
        private List<DhmtcSvSetVOListBean> dhmtcSvSetVOList;

        /**
         * Same contract as the outer constructor: the read order must follow this class's
         * writeToParcel exactly.
         */
        protected DhmtcSvsSpecVOListBean(Parcel in) {
            idSvsetSpec = in.readString();
            nmSpec = in.readString();
            periodType = in.readString();
            periodTypeName = in.readString();
            priceDiscount = in.readString();
            priceDiscountDesc = in.readString();
            priceSvset = in.readString();
            // Booleans travel as one byte; any non-zero byte reads back as true, and writeToParcel
            // writes only 1 or 0.
            selected = in.readByte() != 0;
            // As at the outer level, a null item list comes back null.
            dhmtcSvSetVOList = in.createTypedArrayList(DhmtcSvSetVOListBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(idSvsetSpec);
            dest.writeString(nmSpec);
            dest.writeString(periodType);
            dest.writeString(periodTypeName);
            dest.writeString(priceDiscount);
            dest.writeString(priceDiscountDesc);
            dest.writeString(priceSvset);
            // This byte sits after priceSvset and before the item list, where the constructor
            // reads it.
            dest.writeByte((byte) (selected ? 1 : 0));
            dest.writeTypedList(dhmtcSvSetVOList);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DhmtcSvsSpecVOListBean> CREATOR = new Creator<DhmtcSvsSpecVOListBean>() {
            @Override
            public DhmtcSvsSpecVOListBean createFromParcel(Parcel in) {
                return new DhmtcSvsSpecVOListBean(in);
            }

            @Override
            public DhmtcSvsSpecVOListBean[] newArray(int size) {
                return new DhmtcSvsSpecVOListBean[size];
            }
        };

        public String getIdSvsetSpec() {
            return idSvsetSpec;
        }

        public String getNmSpec() {
            return nmSpec;
        }

        public String getPeriodType() {
            return periodType;
        }

        public String getPeriodTypeName() {
            return periodTypeName;
        }

        public String getPriceDiscount() {
            return priceDiscount;
        }

        public String getPriceDiscountDesc() {
            return priceDiscountDesc;
        }

        public String getPriceSvset() {
            return priceSvset;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * The only setter in the tree. Nothing here clears the other specs, so keeping a single
         * selection is up to the caller.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public List<DhmtcSvSetVOListBean> getDhmtcSvSetVOList() {
            return dhmtcSvSetVOList;
        }

        /**
         * 规格中的一项服务或商品
         */
        public static class DhmtcSvSetVOListBean implements Parcelable {
            private String cdSv;
            private String nmSv;
            private String desc;
            private String goodIconUrl;
            private String svPrice;     //单价
            private int noCount;        //数量
            private int fgGoods;        //1 商品，0 服务

            /**
             * Items have no child list; the record ends with two ints, noCount then fgGoods.
             */
            protected DhmtcSvSetVOListBean(Parcel in) {
                cdSv = in.readString();
                nmSv = in.readString();
                desc = in.readString();
                goodIconUrl = in.readString();
                svPrice = in.readString();
                noCount = in.readInt();
                fgGoods = in.readInt();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(cdSv);
                dest.writeString(nmSv);
                dest.writeString(desc);
                dest.writeString(goodIconUrl);
                dest.writeString(svPrice);
                // Same order as the constructor reads them; both are ints, so swapping the two
                // lines would not fail but would silently exchange the values.
                dest.writeInt(noCount);
                dest.writeInt(fgGoods);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<DhmtcSvSetVOListBean> CREATOR = new Creator<DhmtcSvSetVOListBean>() {
                @Override
                public DhmtcSvSetVOListBean createFromParcel(Parcel in) {
                    return new DhmtcSvSetVOListBean(in);
                }

                @Override
                public DhmtcSvSetVOListBean[] newArray(int size) {
                    return new DhmtcSvSetVOListBean[size];
                }
            };

            public boolean hasGoods() {
                // Only exactly 1 counts as goods; the outer hasGoods relies on this test for its
                // search.
                return fgGoods == 1;
            }

            public String getCdSv() {
                return cdSv;
            }

            public String getNmSv() {
                return nmSv;
            }

            public String getDesc() {
                return desc;
            }

            public String getGoodIconUrl() {
                return goodIconUrl;
            }

            /**
             * Kept as the text received; nothing here parses it.
             */
            public String getSvPrice() {
                return svPrice;
            }

            public int getNoCount() {
                return noCount;
            }
        }
    }
}
