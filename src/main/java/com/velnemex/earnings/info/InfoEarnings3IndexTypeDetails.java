/*
 * Carries one display entry's fields as strings and hands most of them back unchanged; only the
 * mlid and display getters convert. Both parse through ToolsText.getInt with a default, so even an
 * unset value still yields an int or a flag.
 */
package com.velnemex.earnings.info;

import com.velnemex.base.tools.ToolsText;

public class InfoEarnings3IndexTypeDetails {

    private String title;
    private String data;
    private String link_url;
    private String icon;
    private String tipl;
    private String tipr;
    private String iconl;
    private String iconr;
    private String mlid;
    private String display;
    private String errMsg;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTipl() {
        return tipl;
    }

    public void setTipl(String tipl) {
        this.tipl = tipl;
    }

    public String getTipr() {
        return tipr;
    }

    public void setTipr(String tipr) {
        this.tipr = tipr;
    }

    public String getIconl() {
        return iconl;
    }

    public void setIconl(String iconl) {
        this.iconl = iconl;
    }

    public String getIconr() {
        return iconr;
    }

    public void setIconr(String iconr) {
        this.iconr = iconr;
    }

    /**
     * Stored as a string but read as an int, with 99 handed to ToolsText.getInt as the default.
     */
    public int getMlid() {
        return ToolsText.getInt(mlid, 99);
    }

    public void setMlid(String mlid) {
        this.mlid = mlid;
    }

    /**
     * True only when display parses to 1. Because 1 is also the default, an entry whose display
     * was never set counts as shown, while "0" gives false.
     */
    public boolean getDisplay() {
        return ToolsText.getInt(display, 1) == 1;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
