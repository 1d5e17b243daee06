/*
 * Holds one shopping cart entry: its id, unit price, quantity, goods name, spec, image and a
 * selection flag.
 */
package com.velnemex.info;

/**
 * 购物车条目
 */
public class InfoCart {

    private String cart_id;
    /**
     * This is a boxed Double, so it can be null when no price is set, while quantity is a
     * primitive that defaults to 0.
     */
    private Double price;
    private int quantity;
    private String good_name;
    private String spec;
    private String tbimage;
    /**
     * Selection state stored on the entry itself; it stays false until setSelect(true) is called.
     */
    private boolean select;

    public String getCart_id() {
        return cart_id;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getGood_name() {
        return good_name;
    }

    public void setGood_name(String good_name) {
        this.good_name = good_name;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getTbimage() {
        return tbimage;
    }

    public void setTbimage(String tbimage) {
        this.tbimage = tbimage;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
