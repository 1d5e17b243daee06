/*
 * Plain holder for what a share shows: a url, a title, a description and a logo string, each null
 * until set. Banners, list rows and header items all point to this one type.
 */
package com.velnemex.mine.info;

/**
 * 分享数据（仅登录后下发）
 */
public class InfoMineGeneralizeListShare {

    private String url;
    private String title;
    private String desc;
    private String logo;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
