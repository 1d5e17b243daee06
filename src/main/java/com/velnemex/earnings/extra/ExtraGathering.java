/*
 * Carries one payment entry as a Parcelable so it can pass between Android components. The Parcel
 * constructor and writeToParcel must handle the three fields in the same order. CREATOR rebuilds
 * instances from a Parcel.
 */
package com.velnemex.earnings.extra;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收款信息: 支付方式、金额、支付方式名称
 */
public class ExtraGathering implements Parcelable {

    private int payType;
    private String payMoney;
    private String payName;

    public ExtraGathering() {
    }

    /**
     * Reads an int and then two strings, matching writeToParcel; reordering either method alone
     * would put values into the wrong fields.
     */
    protected ExtraGathering(Parcel in) {
        payType = in.readInt();
        payMoney = in.readString();
        payName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(payType);
        dest.writeString(payMoney);
        dest.writeString(payName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name when unparcelling, so it must stay public static
     * final and keep the name CREATOR.
     */
    public static final Creator<ExtraGathering> CREATOR = new Creator<ExtraGathering>() {
        @Override
        public ExtraGathering createFromParcel(Parcel in) {
            return new ExtraGathering(in);
        }

        @Override
        public ExtraGathering[] newArray(int size) {
            return new ExtraGathering[size];
        }
    };

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }
}
