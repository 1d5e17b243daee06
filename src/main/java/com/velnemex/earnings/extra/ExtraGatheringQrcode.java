/*
 * Bundles what a payment QR code screen shows and shares: the pay type, its name, a price, a url,
 * and a share title and description. It travels as a Parcelable: the Parcel constructor reads one
 * int and then five strings in the order writeToParcel writes them. CREATOR is the entry point
 * Android uses to rebuild it.
 */
package com.velnemex.earnings.extra;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收款二维码界面数据
 */
public class ExtraGatheringQrcode implements Parcelable {

    private int payType;
    private String payTypeName;
    /**
     * The price is kept as text, so it is shown as given and must be parsed before any arithmetic.
     */
    private String price;
    private String url;
    private String shareTitle;
    private String shareDesc;

    public ExtraGatheringQrcode() {
    }

    /**
     * Field order here must match writeToParcel exactly: payType, payTypeName, price, url,
     * shareTitle, shareDesc.
     */
    protected ExtraGatheringQrcode(Parcel in) {
        payType = in.readInt();
        payTypeName = in.readString();
        price = in.readString();
        url = in.readString();
        shareTitle = in.readString();
        shareDesc = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(payType);
        dest.writeString(payTypeName);
        dest.writeString(price);
        dest.writeString(url);
        dest.writeString(shareTitle);
        dest.writeString(shareDesc);
    }

    /**
     * Zero tells Android that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExtraGatheringQrcode> CREATOR = new Creator<ExtraGatheringQrcode>() {
        @Override
        public ExtraGatheringQrcode createFromParcel(Parcel in) {
            return new ExtraGatheringQrcode(in);
        }

        @Override
        public ExtraGatheringQrcode[] newArray(int size) {
            return new ExtraGatheringQrcode[size];
        }
    };

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }
}
