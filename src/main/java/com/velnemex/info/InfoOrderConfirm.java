/*
 * Holds the order-confirmation response: the fields inherited from InfoChgNum plus a delivery
 * address and the goods being bought, with each good carried as display strings.
 */
package com.velnemex.info;

import java.util.List;

/**
 * 确认订单数据：合计 (同 order/chg_num 的 InfoChgNum) 加上地址和商品；
 * address 是一段 JSON 字符串 (InfoOrderConfirmAddressBean)
 */
public class InfoOrderConfirm extends InfoChgNum {

    private String address;
    private List<GoodsBean> goods;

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

    /**
     * One line of the order; all four fields are plain strings bound straight from the response.
     */
    public static class GoodsBean {

        private String dbgd_name;
        private String dbgd_tbimage;
        /**
         * Price is a string, so any arithmetic or formatting on it is left to the caller.
         */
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
