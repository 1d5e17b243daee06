/*
 * Wraps one default account and a list of accounts, as mapped from a JSON response.
 */
package com.velnemex.earnings.info;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class InfoEarningsGatheringAccount {

    /**
     * The JSON key is "default", which is a Java keyword, so the field has another name and Gson
     * maps it through this annotation.
     */
    @SerializedName("default")
    private InfoEarningsGatheringAccountBank bank;
    private List<InfoEarningsGatheringAccountList> list;

    public InfoEarningsGatheringAccountBank getBank() {
        return bank;
    }

    public void setBank(InfoEarningsGatheringAccountBank bank) {
        this.bank = bank;
    }

    public List<InfoEarningsGatheringAccountList> getList() {
        // An absent list is replaced by an empty one and stored in the field, so callers never get
        // null and anything they add is kept.
        if (null == list) {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setList(List<InfoEarningsGatheringAccountList> list) {
        this.list = list;
    }
}
