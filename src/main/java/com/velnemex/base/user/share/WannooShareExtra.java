/*
 * Holds a share's title, description, link and thumbnail image as strings and makes them
 * Parcelable so they can travel in an Intent. The Parcel constructor reads the four fields in
 * exactly the order writeToParcel writes them.
 */
package com.velnemex.base.user.share;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分享的内容（标题、描述、链接、缩略图）。链接为 "-1" 表示需要登录后才能分享
 */
public class WannooShareExtra implements Parcelable {

    private String shareTitle;
    private String shareDesc;
    private String shareUrl;
    private String shareThumbImage;

    public WannooShareExtra() {
    }

    /**
     * Used by CREATOR; adding or reordering a field needs the same change in writeToParcel, or
     * values land in the wrong fields.
     */
    protected WannooShareExtra(Parcel in) {
        shareTitle = in.readString();
        shareDesc = in.readString();
        shareUrl = in.readString();
        shareThumbImage = in.readString();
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

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareThumbImage() {
        return shareThumbImage;
    }

    public void setShareThumbImage(String shareThumbImage) {
        this.shareThumbImage = shareThumbImage;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shareTitle);
        dest.writeString(shareDesc);
        dest.writeString(shareUrl);
        dest.writeString(shareThumbImage);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android calls this to rebuild the object, e.g. when getParcelableExtra reads it back out of
     * an Intent.
     */
    public static final Creator<WannooShareExtra> CREATOR = new Creator<WannooShareExtra>() {
        @Override
        public WannooShareExtra createFromParcel(Parcel in) {
            return new WannooShareExtra(in);
        }

        @Override
        public WannooShareExtra[] newArray(int size) {
            return new WannooShareExtra[size];
        }
    };
}
