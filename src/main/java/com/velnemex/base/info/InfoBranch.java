/*
 * Branch record holding the bank_number and the branch full name; Gson fills it by its snake_case
 * field names, and it passes between screens as a Parcelable.
 */
package com.velnemex.base.info;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 开户支行（联行号、支行全称）
 */
public class InfoBranch implements Parcelable {
    private String bank_number;
    private String mech_fullname;

    public InfoBranch() {
    }

    /**
     * Reads bank_number then mech_fullname, the same order writeToParcel writes them; reordering
     * one side only swaps the two values.
     */
    protected InfoBranch(Parcel in) {
        bank_number = in.readString();
        mech_fullname = in.readString();
    }

    public String getBank_number() {
        return bank_number;
    }

    public void setBank_number(String bank_number) {
        this.bank_number = bank_number;
    }

    public String getMech_fullname() {
        return mech_fullname;
    }

    public void setMech_fullname(String mech_fullname) {
        this.mech_fullname = mech_fullname;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bank_number);
        dest.writeString(mech_fullname);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild an InfoBranch from a Parcel and allocate arrays of it.
     */
    public static final Creator<InfoBranch> CREATOR = new Creator<InfoBranch>() {
        @Override
        public InfoBranch createFromParcel(Parcel in) {
            return new InfoBranch(in);
        }

        @Override
        public InfoBranch[] newArray(int size) {
            return new InfoBranch[size];
        }
    };
}
