package com.selsalor.jzgx.patients.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收货地址
 */
public class AddressUpdateEntity implements Parcelable {
    private String idAddr;          //地址ID
    private String nmPern;          //收件人姓名
    private String phone;           //收件人手机号码
    private String tel;             //固定电话
    private String postcode;        //邮政编码
    private String nmProvince;      //省
    private String nmCity;          //城市
    private String nmCounty;        //区县
    private String community;       //社区
    private String address;         //详细地址
    private String dcLat;           //纬度
    private String dcLng;           //经度
    private String verNo;           //地址版本号
    private int fgDef;              //1 默认地址

    protected AddressUpdateEntity(Parcel in) {
        idAddr = in.readString();
        nmPern = in.readString();
        phone = in.readString();
        tel = in.readString();
        postcode = in.readString();
        nmProvince = in.readString();
        nmCity = in.readString();
        nmCounty = in.readString();
        community = in.readString();
        address = in.readString();
        dcLat = in.readString();
        dcLng = in.readString();
        verNo = in.readString();
        fgDef = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idAddr);
        dest.writeString(nmPern);
        dest.writeString(phone);
        dest.writeString(tel);
        dest.writeString(postcode);
        dest.writeString(nmProvince);
        dest.writeString(nmCity);
        dest.writeString(nmCounty);
        dest.writeString(community);
        dest.writeString(address);
        dest.writeString(dcLat);
        dest.writeString(dcLng);
        dest.writeString(verNo);
        dest.writeInt(fgDef);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AddressUpdateEntity> CREATOR = new Creator<AddressUpdateEntity>() {
        @Override
        public AddressUpdateEntity createFromParcel(Parcel in) {
            return new AddressUpdateEntity(in);
        }

        @Override
        public AddressUpdateEntity[] newArray(int size) {
            return new AddressUpdateEntity[size];
        }
    };

    public boolean isDefaultAddress() {
        return fgDef == 1;
    }

    public int getFgDef() {
        return fgDef;
    }

    public String getIdAddr() {
        return idAddr;
    }

    public String getNmPern() {
        return nmPern;
    }

    public String getPhone() {
        return phone;
    }

    public String getTel() {
        return tel;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getNmProvince() {
        return nmProvince;
    }

    public String getNmCity() {
        return nmCity;
    }

    public String getNmCounty() {
        return nmCounty;
    }

    public String getCommunity() {
        return community;
    }

    public String getAddress() {
        return address;
    }

    public String getDcLat() {
        return dcLat;
    }

    public String getDcLng() {
        return dcLng;
    }

    public String getVerNo() {
        return verNo;
    }
}
