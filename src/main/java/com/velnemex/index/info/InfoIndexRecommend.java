/*
 * Holds one page of recommended goods plus a flag for whether prices are shown.
 */
package com.velnemex.index.info;

import java.util.List;

/**
 * 首页推荐商品一页（mall/index_goods），price_display 只在第一页读取
 */
public class InfoIndexRecommend {

    private List<InfoIndexFoot> goods_list;
    /**
     * A boolean field defaults to false when not set; its getter uses the get prefix, not is.
     */
    private boolean price_display;

    public List<InfoIndexFoot> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<InfoIndexFoot> goods_list) {
        this.goods_list = goods_list;
    }

    public boolean getPrice_display() {
        return price_display;
    }

    public void setPrice_display(boolean price_display) {
        this.price_display = price_display;
    }
}
