/*
 * Holds a three-level tree of ad ids (advertisers, their slots, and each slot's ad types) and
 * converts it to and from a Parcel. Each level writes its strings and then its child list with
 * writeTypedList. Each Parcel constructor reads them back with createTypedArrayList and the
 * child's CREATOR, so every constructor must read fields in exactly the order its writeToParcel
 * writes them.
 */
package com.pridelor.adlibrary.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The ad ids per advertiser and slot: for each ad type an old-user, new-user and holiday id.
 * Parcelable, so that it can be kept in MMKV.
 */
public class AdAdvId implements Parcelable {
    /**
     * May be null; a null list is written as a null marker and read back as null.
     */
    public List<Advertiser> advertiser;

    public AdAdvId() {
    }

    protected AdAdvId(Parcel in) {
        // Reads the advertiser list back using Advertiser.CREATOR for each element.
        advertiser = in.createTypedArrayList(Advertiser.CREATOR);
    }

    public static final Creator<AdAdvId> CREATOR = new Creator<AdAdvId>() {
        @Override
        public AdAdvId createFromParcel(Parcel in) {
            return new AdAdvId(in);
        }

        @Override
        public AdAdvId[] newArray(int size) {
            return new AdAdvId[size];
        }
    };

    @Override
    public int describeContents() {
        // Nothing special such as a file descriptor is written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(advertiser);
    }

    public static class Advertiser implements Parcelable {
        public String name;
        public String subName;
        public String appId;
        public List<AdSlotId> adSlotId;

        public Advertiser() {
        }

        /**
         * Reads in write order: name, subName, appId, then the slot list. Swapping two reads would
         * exchange their values or misread the list that follows.
         */
        protected Advertiser(Parcel in) {
            name = in.readString();
            subName = in.readString();
            appId = in.readString();
            adSlotId = in.createTypedArrayList(AdSlotId.CREATOR);
        }

        public static final Creator<Advertiser> CREATOR = new Creator<Advertiser>() {
            @Override
            public Advertiser createFromParcel(Parcel in) {
                return new Advertiser(in);
            }

            @Override
            public Advertiser[] newArray(int size) {
                return new Advertiser[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(subName);
            dest.writeString(appId);
            dest.writeTypedList(adSlotId);
        }
    }

    public static class AdSlotId implements Parcelable {
        public String name;
        public List<AdType> adType;

        public AdSlotId() {
        }

        /**
         * Reads the name and then the ad type list, mirroring writeToParcel.
         */
        protected AdSlotId(Parcel in) {
            name = in.readString();
            adType = in.createTypedArrayList(AdType.CREATOR);
        }

        public static final Creator<AdSlotId> CREATOR = new Creator<AdSlotId>() {
            @Override
            public AdSlotId createFromParcel(Parcel in) {
                return new AdSlotId(in);
            }

            @Override
            public AdSlotId[] newArray(int size) {
                return new AdSlotId[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeTypedList(adType);
        }
    }

    public static class AdType implements Parcelable {
        public String name;
        public String oldAdvId;
        public String newAdvId;
        public String holiAdvId;

        public AdType() {
        }

        /**
         * Reads four strings in write order; any of them may be null, since writeString and
         * readString keep nulls.
         */
        protected AdType(Parcel in) {
            name = in.readString();
            oldAdvId = in.readString();
            newAdvId = in.readString();
            holiAdvId = in.readString();
        }

        public static final Creator<AdType> CREATOR = new Creator<AdType>() {
            @Override
            public AdType createFromParcel(Parcel in) {
                return new AdType(in);
            }

            @Override
            public AdType[] newArray(int size) {
                return new AdType[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(oldAdvId);
            dest.writeString(newAdvId);
            dest.writeString(holiAdvId);
        }
    }
}
