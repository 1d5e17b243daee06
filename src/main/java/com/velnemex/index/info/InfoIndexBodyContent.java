/*
 * Holds one item inside a home page module: an image, the goods name, price and old price as
 * strings, and a link type with its target.
 */
package com.velnemex.index.info;

/**
 * 首页模块的一项，link_type 1 为商品（link_url 为商品id），2 为链接
 */
public class InfoIndexBodyContent {

    private String tbimage;
    private String goods_name;
    /**
     * Prices are strings, so they are displayed as given; comparing or adding them requires
     * parsing first.
     */
    private String goods_price;
    private String goods_old_price;
    /**
     * An unset value is 0, which is neither 1 nor 2.
     */
    private int link_type;
    private String link_url;

    public String getTbimage() {
        return tbimage;
    }

    public void setTbimage(String tbimage) {
        this.tbimage = tbimage;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getGoods_old_price() {
        return goods_old_price;
    }

    public void setGoods_old_price(String goods_old_price) {
        this.goods_old_price = goods_old_price;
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
