/*
 * Callbacks for a mall home page click: a commodity item, a web address, or any other action that
 * carries a type code.
 */
package com.velnemex.index.adapter;

import com.velnemex.index.extra.ExtraCommodity;
import com.velnemex.index.info.InfoIndexButton;

/**
 * 商城首页点击：商品、链接、其他（999 加载更多，888 查看更多，777 分类，666 活动）
 */
public interface OnItemClickListenerIndex {

    void onCommodityClick(ExtraCommodity commodity);

    void onWebClick(String url);

    void onOtherClick(int type, int cid, InfoIndexButton button);
}
