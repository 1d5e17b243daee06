/*
 * Describes one payment channel offered for receiving money: an id, a display name, an image, a
 * description and a trade type code.
 */
package com.velnemex.earnings.info;

/**
 * 支付通道
 */
public class InfoEarningsGatheringChannel {

    private String id;
    private String name;
    private String img;
    private String desc;
    /**
     * 1 二维码支付, 2 APP支付, 4 网页支付
     */
    private int trade_type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Returns the int code; a channel whose type was never set reads 0, which matches none of the
     * listed codes.
     */
    public int getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(int trade_type) {
        this.trade_type = trade_type;
    }
}
