/*
 * Pair of phone number and password handed back to the login screen as a Parcelable; only the
 * constructors set the fields, and there are no setters.
 */
package com.velnemex.base.extra;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 注册、找回密码成功后带回登录界面的帐号和密码（明文，登录界面会再加密）
 */
public class ExtraLoginUser implements Parcelable {
    private String phone;
    private String password;

    public ExtraLoginUser(String phone, String password) {
        this.phone = phone;
        this.password = password;
    }

    /**
     * Reads phone before password, matching writeToParcel; changing the order on one side only
     * would swap the two values.
     */
    protected ExtraLoginUser(Parcel in) {
        phone = in.readString();
        password = in.readString();
    }

    public String getPhone() {
        return phone;
    }

    public String getPassword() {
        return password;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phone);
        dest.writeString(password);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Android to recreate the object from a Parcel.
     */
    public static final Creator<ExtraLoginUser> CREATOR = new Creator<ExtraLoginUser>() {
        @Override
        public ExtraLoginUser createFromParcel(Parcel in) {
            return new ExtraLoginUser(in);
        }

        @Override
        public ExtraLoginUser[] newArray(int size) {
            return new ExtraLoginUser[size];
        }
    };
}
