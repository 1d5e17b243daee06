/*
 * Holds one recommended product shown at the foot of the mall home page: its id, name, price and
 * image, all as strings.
 */
package com.velnemex.index.info;

/**
 * 首页底部推荐商品
 */
public class InfoIndexFoot {

    /**
     * Fields here carry a goods_ prefix, unlike the body content item, which has no id field at
     * all.
     */
    private String goods_id;
    private String goods_name;
    private String goods_price;
    private String goods_tbimage;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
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

    public String getGoods_tbimage() {
        return goods_tbimage;
    }

    public void setGoods_tbimage(String goods_tbimage) {
        this.goods_tbimage = goods_tbimage;
    }
}
