package com.velnemex.info;

import java.util.List;

/**
 * 确认订单数据；address 是一段 JSON 字符串 (InfoOrderConfirmAddressBean)
 */
public class InfoOrderConfirm {

    private String total_fare;
    private String total_amount;
    private String total_quantity;
    private String address;
    private List<GoodsBean> goods;

    public String getTotal_fare() {
        return total_fare;
    }

    public void setTotal_fare(String total_fare) {
        this.total_fare = total_fare;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getTotal_quantity() {
        return total_quantity;
    }

    public void setTotal_quantity(String total_quantity) {
        this.total_quantity = total_quantity;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    public static class GoodsBean {

        private String dbgd_name;
        private String dbgd_tbimage;
        private String price;
        private String spec;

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }
    }
}
