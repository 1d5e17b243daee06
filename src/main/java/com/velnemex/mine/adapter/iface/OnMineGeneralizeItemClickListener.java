/*
 * Callbacks from the promotion list for three kinds of target: list rows, with special tags for
 * load-more and share, header buttons and banner slides.
 */
package com.velnemex.mine.adapter.iface;

import android.view.View;

import com.velnemex.mine.info.InfoMineGeneralizeBanner;
import com.velnemex.mine.info.InfoMineGeneralizeItem;
import com.velnemex.mine.info.InfoMineGeneralizeList;

/**
 * 推广列表的点击
 */
public interface OnMineGeneralizeItemClickListener {

    /**
     * @param tag -1 加载更多（重试），-2 分享，其他为列表行的位置
     */
    void click(View v, int tag, InfoMineGeneralizeList item);

    void onHeadClick(InfoMineGeneralizeItem item, int tag);

    void onBannerClick(InfoMineGeneralizeBanner banner, int position);
}
