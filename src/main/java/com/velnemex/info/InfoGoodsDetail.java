/*
 * Holds a goods detail: the goods id, name, image and price under dbgd_ names, plus a SKU id and a
 * spec.
 */
package com.velnemex.info;

/**
 * 商品详情 (goods/detail)
 */
public class InfoGoodsDetail {

    private String dbgd_id;
    private String dbgd_name;
    private String dbgd_tbimage;
    /**
     * The price arrives as a String, unlike the Double price in InfoCart.
     */
    private String dbgd_price;
    /**
     * Only one sku_id and one spec are held, each as a single string.
     */
    private String sku_id;
    private String spec;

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

    public String getDbgd_price() {
        return dbgd_price;
    }

    public void setDbgd_price(String dbgd_price) {
        this.dbgd_price = dbgd_price;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }
}
