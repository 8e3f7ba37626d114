/*
 * Represents a region node with a code, level, name, selection flag and list of child regions,
 * which together form a tree. It implements Parcelable so a whole tree can be passed between
 * Android components. writeToParcel flattens a node and its children, and the Parcel constructor,
 * reached through CREATOR, rebuilds them in the same field order.
 */
package com.selsalor.jzgx.patients.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 地区实体类
 */
public class RegionEntity implements Parcelable {
    private String code;
    private String level;
    private String name;
    private boolean isSelected;
    private ArrayList<RegionEntity> child;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public ArrayList<RegionEntity> getChild() {
        return child;
    }

    public void setChild(ArrayList<RegionEntity> child) {
        this.child = child;
    }

    public static Creator<RegionEntity> getCREATOR() {
        return CREATOR;
    }


    public static final Creator<RegionEntity> CREATOR = new Creator<RegionEntity>() {
        @Override
        public RegionEntity createFromParcel(Parcel in) {
            return new RegionEntity(in);
        }

        @Override
        public RegionEntity[] newArray(int size) {
            return new RegionEntity[size];
        }
    };

    protected RegionEntity(Parcel in) {
        code = in.readString();
        level = in.readString();
        name = in.readString();
        // The flag travels as one byte, 1 for true and 0 for false, and any nonzero byte reads as
        // true.
        isSelected = in.readByte() != 0;
        // Recurses through CREATOR for each child. The read order here must match the write order
        // in writeToParcel exactly, or every later field is read from the wrong bytes.
        child = in.createTypedArrayList(CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(level);
        dest.writeString(name);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        // A null child list is written as a null marker, and createTypedArrayList returns null for
        // it, so leaf nodes may keep child as null.
        dest.writeTypedList(child);
    }
}
