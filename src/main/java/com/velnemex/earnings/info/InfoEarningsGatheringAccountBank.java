/*
 * Holds the bank name and account number of one settlement card, both as plain strings with a
 * getter and setter each.
 */
package com.velnemex.earnings.info;

/**
 * 默认结算卡
 */
public class InfoEarningsGatheringAccountBank {

    private String bank_name;
    private String acc_no;

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getAcc_no() {
        return acc_no;
    }

    public void setAcc_no(String acc_no) {
        this.acc_no = acc_no;
    }
}
