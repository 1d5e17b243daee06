/*
 * Image upload reply with an image id and an image URL. Gson fills it by the snake_case field
 * names, and it can pass between screens as a Parcelable.
 */
package com.velnemex.base.info;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 图片上传返回（图片ID、图片地址）
 */
public class InfoUpload implements Parcelable {
    private String image_id;
    private String image_url;

    public InfoUpload() {
    }

    /**
     * Reads image_id then image_url, matching writeToParcel; both sides must change together or
     * the id and the URL swap.
     */
    protected InfoUpload(Parcel in) {
        image_id = in.readString();
        image_url = in.readString();
    }

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image_id);
        dest.writeString(image_url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild an InfoUpload from a Parcel and allocate arrays of it.
     */
    public static final Creator<InfoUpload> CREATOR = new Creator<InfoUpload>() {
        @Override
        public InfoUpload createFromParcel(Parcel in) {
            return new InfoUpload(in);
        }

        @Override
        public InfoUpload[] newArray(int size) {
            return new InfoUpload[size];
        }
    };
}
