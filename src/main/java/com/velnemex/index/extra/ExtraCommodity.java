/*
 * Wraps a single commodity id as a Parcelable so a clicked home page item can be passed to another
 * Android component.
 */
package com.velnemex.index.extra;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 首页点击的商品，id 为商品id
 */
public class ExtraCommodity implements Parcelable {

    private String id;

    public ExtraCommodity() {
    }

    /**
     * Reads the one string that writeToParcel writes; any field added later must be read and
     * written at the same position in both methods.
     */
    protected ExtraCommodity(Parcel in) {
        id = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExtraCommodity> CREATOR = new Creator<ExtraCommodity>() {
        @Override
        public ExtraCommodity createFromParcel(Parcel in) {
            return new ExtraCommodity(in);
        }

        @Override
        public ExtraCommodity[] newArray(int size) {
            return new ExtraCommodity[size];
        }
    };
}
