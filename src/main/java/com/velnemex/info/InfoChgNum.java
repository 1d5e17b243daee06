/*
 * Holds the totals returned after a cart quantity change: total fare, total amount and total
 * quantity, all as strings.
 */
package com.velnemex.info;

/**
 * 修改数量后的合计
 */
public class InfoChgNum {

    private String total_fare;
    private String total_amount;
    /**
     * Even the quantity is a String, so counting with it requires parsing, for example "3" to 3.
     */
    private String total_quantity;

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
}
