/*
 * Holds one card rebinding record: its time, a bank name, an account number and an audit message,
 * all kept as strings.
 */
package com.velnemex.earnings.info;

/**
 * 换绑记录
 */
public class InfoEarningsGatheringAccountHistory {

    private String time;
    private String bank_name;
    private String acc_no;
    /**
     * Text of the audit result for this record; it is null until set.
     */
    private String audit_msg;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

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

    public String getAudit_msg() {
        return audit_msg;
    }

    public void setAudit_msg(String audit_msg) {
        this.audit_msg = audit_msg;
    }
}
