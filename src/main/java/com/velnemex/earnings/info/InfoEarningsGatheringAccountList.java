/*
 * Holds one bound account entry with its audit state. All fields are stored as strings, and two
 * getters parse theirs into other types.
 */
package com.velnemex.earnings.info;

import com.velnemex.base.tools.ToolsText;

public class InfoEarningsGatheringAccountList {

    private String id;
    private String name;
    private String rebind_type;
    private String audit_status;
    private String acc_no;
    private String audit_msg;
    private String bank_name;
    private String img;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Parsed with the one-argument ToolsText.getInt and compared with 1, so "1" gives true and "0"
     * or "2" give false.
     */
    public boolean getRebind_type() {
        return 1 == ToolsText.getInt(rebind_type);
    }

    public void setRebind_type(String rebind_type) {
        this.rebind_type = rebind_type;
    }

    /**
     * Callers get the int that ToolsText.getInt parses from the stored string, so a stored "2" is
     * compared as 2, not as text.
     */
    public int getAudit_status() {
        return ToolsText.getInt(audit_status);
    }

    public void setAudit_status(String audit_status) {
        this.audit_status = audit_status;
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

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
