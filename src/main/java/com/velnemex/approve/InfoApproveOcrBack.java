/*
 * Holds one item of verification material (an image id, an image URL and two strings) and lets it
 * travel between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * handle the four strings in the same order, and CREATOR relies on that order to rebuild the
 * object.
 */
package com.velnemex.approve;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 认证资料的一项（图片id、图片地址、两段文字），在认证步骤和识别界面之间传递
 */
public class InfoApproveOcrBack implements Parcelable {

    private String imageId;
    private String imageUrl;
    private String str0;
    private String str1;

    public InfoApproveOcrBack() {
    }

    /**
     * Reads imageId, imageUrl, str0 and str1 in exactly the order writeToParcel writes them;
     * reordering only one side shifts every value into the wrong field.
     */
    protected InfoApproveOcrBack(Parcel in) {
        imageId = in.readString();
        imageUrl = in.readString();
        str0 = in.readString();
        str1 = in.readString();
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getStr0() {
        return str0;
    }

    public void setStr0(String str0) {
        this.str0 = str0;
    }

    public String getStr1() {
        return str1;
    }

    public void setStr1(String str1) {
        this.str1 = str1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageId);
        dest.writeString(imageUrl);
        dest.writeString(str0);
        dest.writeString(str1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Android to rebuild instances from a Parcel and to allocate typed arrays of them.
     */
    public static final Creator<InfoApproveOcrBack> CREATOR = new Creator<InfoApproveOcrBack>() {
        @Override
        public InfoApproveOcrBack createFromParcel(Parcel in) {
            return new InfoApproveOcrBack(in);
        }

        @Override
        public InfoApproveOcrBack[] newArray(int size) {
            return new InfoApproveOcrBack[size];
        }
    };
}
