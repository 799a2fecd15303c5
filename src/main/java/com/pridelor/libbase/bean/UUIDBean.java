/*
 * Carries a device uuid and the time it was given, both as strings, and can be passed between
 * components in a Parcel.
 */
package com.pridelor.libbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The device's uuid and when it was given, kept in MMKV.
 */
public class UUIDBean implements Parcelable {
    public String uuid;
    public String time;

    public UUIDBean() {
    }

    /**
     * Fields are read in the order writeToParcel writes them, uuid then time; changing one order
     * without the other would swap the two values.
     */
    protected UUIDBean(Parcel in) {
        uuid = in.readString();
        time = in.readString();
    }

    /**
     * Parcelable needs this public static CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<UUIDBean> CREATOR = new Creator<UUIDBean>() {
        @Override
        public UUIDBean createFromParcel(Parcel in) {
            return new UUIDBean(in);
        }

        @Override
        public UUIDBean[] newArray(int size) {
            return new UUIDBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
        dest.writeString(time);
    }
}
