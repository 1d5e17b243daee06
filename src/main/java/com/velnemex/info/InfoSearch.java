/*
 * Holds one search result item as text fields with get and set pairs. The two price getters prefix
 * BaseApplication.CURRENCY to the stored value, while the setters store the bare value. As a
 * result, passing a getter's result back to its setter adds the prefix a second time.
 */
package com.velnemex.info;

import com.velnemex.base.BaseApplication;

public class InfoSearch {

    private String dbgd_id;
    private String dbgd_name;
    private String dbgd_tbimage;
    private String dbgd_old_price;
    private String dbgd_price;
    private String dbgd_total_brokerage;

    public String getDbgd_id() {
        return dbgd_id;
    }

    public void setDbgd_id(String dbgd_id) {
        this.dbgd_id = dbgd_id;
    }

    public String getDbgd_name() {
        return dbgd_name;
    }

    public void setDbgd_name(String dbgd_name) {
        this.dbgd_name = dbgd_name;
    }

    public String getDbgd_tbimage() {
        return dbgd_tbimage;
    }

    public void setDbgd_tbimage(String dbgd_tbimage) {
        this.dbgd_tbimage = dbgd_tbimage;
    }

    public String getDbgd_old_price() {
        return BaseApplication.CURRENCY + dbgd_old_price;
    }

    public void setDbgd_old_price(String dbgd_old_price) {
        this.dbgd_old_price = dbgd_old_price;
    }

    public String getDbgd_price() {
        return BaseApplication.CURRENCY + dbgd_price;
    }

    public void setDbgd_price(String dbgd_price) {
        this.dbgd_price = dbgd_price;
    }

    public String getDbgd_total_brokerage() {
        // Unlike the two prices, this is returned without the currency prefix.
        return  dbgd_total_brokerage;
    }

    public void setDbgd_total_brokerage(String dbgd_total_brokerage) {
        this.dbgd_total_brokerage = dbgd_total_brokerage;
    }
}
