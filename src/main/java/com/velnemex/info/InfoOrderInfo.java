/*
 * Holds the details of one order as plain text values plus a list of goods lines, with no logic
 * beyond get and set. Every scalar, including prices, fare, status and time, is kept as a String,
 * so nothing here parses, checks or formats them, and callers must convert before doing arithmetic
 * or comparisons. Each order carries a List of the static nested GoodsBean, which describes one
 * goods line and holds no reference back to its order. Fields start as null and stay null until
 * their setter runs, so readers should expect null for any value that was never supplied.
 */
package com.velnemex.info;

import java.util.List;

public class InfoOrderInfo {

    private String order_id;
    private String order_trade_no;
    /**
     * Kept as a String here, unlike the int status in InfoOrderListIndex, so the two cannot be
     * compared without converting one side.
     */
    private String order_status;
    /**
     * Total, fare and coupon value are stored as given; nothing here derives the total from the
     * goods lines or subtracts the coupon.
     */
    private String order_total_price;
    private String order_fare;
    private String order_remark;
    private String order_pickup_surename;
    private String order_pickup_phone;
    private String order_pickup_address;
    private String order_add_time;
    private String order_pay_way;
    private String coupon_value;
    private String company_phone;
    private String company_qq;
    private String status_text;
    private String send_status_text;
    /**
     * Null until setGoods is called, so a missing list and an empty list are different states that
     * callers must handle separately.
     */
    private List<GoodsBean> goods;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_trade_no() {
        return order_trade_no;
    }

    public void setOrder_trade_no(String order_trade_no) {
        this.order_trade_no = order_trade_no;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getOrder_total_price() {
        return order_total_price;
    }

    public void setOrder_total_price(String order_total_price) {
        this.order_total_price = order_total_price;
    }

    public String getOrder_fare() {
        return order_fare;
    }

    public void setOrder_fare(String order_fare) {
        this.order_fare = order_fare;
    }

    public String getOrder_remark() {
        return order_remark;
    }

    public void setOrder_remark(String order_remark) {
        this.order_remark = order_remark;
    }

    public String getOrder_pickup_surename() {
        return order_pickup_surename;
    }

    public void setOrder_pickup_surename(String order_pickup_surename) {
        this.order_pickup_surename = order_pickup_surename;
    }

    public String getOrder_pickup_phone() {
        return order_pickup_phone;
    }

    public void setOrder_pickup_phone(String order_pickup_phone) {
        this.order_pickup_phone = order_pickup_phone;
    }

    public String getOrder_pickup_address() {
        return order_pickup_address;
    }

    public void setOrder_pickup_address(String order_pickup_address) {
        this.order_pickup_address = order_pickup_address;
    }

    public String getOrder_add_time() {
        return order_add_time;
    }

    public void setOrder_add_time(String order_add_time) {
        this.order_add_time = order_add_time;
    }

    public String getOrder_pay_way() {
        return order_pay_way;
    }

    public void setOrder_pay_way(String order_pay_way) {
        this.order_pay_way = order_pay_way;
    }

    public String getCoupon_value() {
        return coupon_value;
    }

    public void setCoupon_value(String coupon_value) {
        this.coupon_value = coupon_value;
    }

    public String getCompany_phone() {
        return company_phone;
    }

    public void setCompany_phone(String company_phone) {
        this.company_phone = company_phone;
    }

    public String getCompany_qq() {
        return company_qq;
    }

    public void setCompany_qq(String company_qq) {
        this.company_qq = company_qq;
    }

    public String getStatus_text() {
        return status_text;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public String getSend_status_text() {
        return send_status_text;
    }

    public void setSend_status_text(String send_status_text) {
        this.send_status_text = send_status_text;
    }

    /**
     * Returns the stored reference, so edits to the returned list change this order's goods
     * directly.
     */
    public List<GoodsBean> getGoods() {
        return goods;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show up through getGoods, and the other way round.
     */
    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    /**
     * Static nested, so instances can be built without an enclosing order; quantity and price stay
     * text, so a line total needs both parsed first.
     */
    public static class GoodsBean {

        private String goods_id;
        private String goods_name;
        private String goods_num;
        private String goods_price;
        private String sku_text;
        private String goods_img;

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

        public String getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public String getSku_text() {
            return sku_text;
        }

        public void setSku_text(String sku_text) {
            this.sku_text = sku_text;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public void setGoods_img(String goods_img) {
            this.goods_img = goods_img;
        }
    }
}
