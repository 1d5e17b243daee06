/*
 * Holds one mall home page banner: a title, an image, a link type code and a link target whose
 * meaning depends on that type.
 */
package com.velnemex.index.info;

/**
 * 首页轮播图，link_type 1 为商品（link_url 为商品id），其他为链接
 */
public class InfoIndexBanner {

    private String title;
    private String tbimage;
    /**
     * This is an int, while the project home page banner keeps its link type as a String; an unset
     * value of 0 falls into the non-1 case.
     */
    private int link_type;
    private String link_url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTbimage() {
        return tbimage;
    }

    public void setTbimage(String tbimage) {
        this.tbimage = tbimage;
    }

    public int getLink_type() {
        return link_type;
    }

    public void setLink_type(int link_type) {
        this.link_type = link_type;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }
}
