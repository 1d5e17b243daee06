/*
 * Models one entry of an order list: scalar order fields with get and set, plus an ArrayList of
 * goods lines. Unlike the outer class, each GoodsListBean implements Parcelable, so goods lines
 * can be written into a Parcel and rebuilt through CREATOR, while the order entry itself cannot.
 * The Parcel constructor and writeToParcel must handle the seven fields in the same order, because
 * Parcel values are read back strictly by position. Status is an int here, so an unset status
 * reads as 0 rather than null.
 */
package com.velnemex.info;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class InfoOrderListIndex {

    private String order_id;
    private String order_trade_no;
    private String order_add_time;
    private String order_total_price;
    private String order_fare;
    private String order_pay_way;
    private String share_info;
    /**
     * Primitive int that defaults to 0 before setOrder_status runs, so a status of 0 cannot be
     * told apart from one that was never set.
     */
    private int order_status;
    private String status_text;
    private String send_status_text;
    /**
     * Declared as ArrayList, the concrete type that Bundle.putParcelableArrayList and
     * Intent.putParcelableArrayListExtra accept for Parcelable elements.
     */
    private ArrayList<GoodsListBean> goodsList;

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

    public String getOrder_add_time() {
        return order_add_time;
    }

    public void setOrder_add_time(String order_add_time) {
        this.order_add_time = order_add_time;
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

    public String getOrder_pay_way() {
        return order_pay_way;
    }

    public void setOrder_pay_way(String order_pay_way) {
        this.order_pay_way = order_pay_way;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public String getShare_info() {
        return share_info;
    }

    public void setShare_info(String share_info) {
        this.share_info = share_info;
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

    public ArrayList<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(ArrayList<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    public static class GoodsListBean implements Parcelable {

        private String goods_id;
        private String goods_name;
        private String goods_price;
        private String goods_num;
        private String goods_tbimage;
        private String sku_id;
        private String sku_text;

        /**
         * This is the only constructor, so every GoodsListBean comes from a Parcel; fields are
         * read in exactly the order writeToParcel writes them, and a new field must be added at
         * the same position in both.
         */
        protected GoodsListBean(Parcel in) {
            goods_id = in.readString();
            goods_name = in.readString();
            goods_price = in.readString();
            goods_num = in.readString();
            goods_tbimage = in.readString();
            sku_id = in.readString();
            sku_text = in.readString();
        }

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

        public String getGoods_tbimage() {
            return goods_tbimage;
        }

        public void setGoods_tbimage(String goods_tbimage) {
            this.goods_tbimage = goods_tbimage;
        }

        public String getSku_id() {
            return sku_id;
        }

        public void setSku_id(String sku_id) {
            this.sku_id = sku_id;
        }

        public String getSku_text() {
            return sku_text;
        }

        public void setSku_text(String sku_text) {
            this.sku_text = sku_text;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order mirrors the Parcel constructor, goods_id first and sku_text last;
            // swapping two lines would quietly load values into the wrong fields on the other
            // side.
            dest.writeString(goods_id);
            dest.writeString(goods_name);
            dest.writeString(goods_price);
            dest.writeString(goods_num);
            dest.writeString(goods_tbimage);
            dest.writeString(sku_id);
            dest.writeString(sku_text);
        }

        @Override
        public int describeContents() {
            // Zero means the parcel holds no file descriptors, which matches the fact that only
            // strings are written.
            return 0;
        }

        /**
         * Android finds this field by name when rebuilding instances, so it must stay public,
         * static and named CREATOR.
         */
        public static final Creator<GoodsListBean> CREATOR = new Creator<GoodsListBean>() {
            @Override
            public GoodsListBean createFromParcel(Parcel in) {
                return new GoodsListBean(in);
            }

            @Override
            public GoodsListBean[] newArray(int size) {
                // Returns an array of nulls of the requested size for the framework to fill.
                return new GoodsListBean[size];
            }
        };
    }
}
