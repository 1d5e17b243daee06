/*
 * Holds the result of building an order: its order_sn value, the amount to pay and the order name,
 * all strings.
 */
package com.velnemex.info;

/**
 * 创建订单的结果，交给支付界面
 */
public class InfoOrderBuild {

    private String order_sn;
    /**
     * The amount is text, so a payment screen receives it unparsed.
     */
    private String pay_amount;
    private String order_name;

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }

    public String getOrder_name() {
        return order_name;
    }

    public void setOrder_name(String order_name) {
        this.order_name = order_name;
    }
}
