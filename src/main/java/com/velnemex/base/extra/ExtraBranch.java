/*
 * Carries the bank id and city id needed when choosing a branch, passed between screens as a
 * Parcelable.
 */
package com.velnemex.base.extra;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 选择支行需要的数据（银行ID、城市ID）
 */
public class ExtraBranch implements Parcelable {
    private String bankId;
    private String cityId;

    public ExtraBranch() {
    }

    /**
     * Reads bankId then cityId, the same order writeToParcel writes them; both sides must change
     * together.
     */
    protected ExtraBranch(Parcel in) {
        bankId = in.readString();
        cityId = in.readString();
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bankId);
        dest.writeString(cityId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild an ExtraBranch from a Parcel and allocate arrays of it.
     */
    public static final Creator<ExtraBranch> CREATOR = new Creator<ExtraBranch>() {
        @Override
        public ExtraBranch createFromParcel(Parcel in) {
            return new ExtraBranch(in);
        }

        @Override
        public ExtraBranch[] newArray(int size) {
            return new ExtraBranch[size];
        }
    };
}
