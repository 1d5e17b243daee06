/*
 * Callbacks a home page holder uses to report clicks, one per section, each passing a Context plus
 * integer positions or indexes.
 */
package com.velnemex.index.adapter.index;

import android.content.Context;

/**
 * 首页各 Holder 的点击：头部（type 0 轮播图，1 按钮）、模块（位置，内容索引或 995 更多）、底部商品（位置）
 */
interface OnIndexHolderClickListener {

    void onHeadClick(Context context, int type, int position);

    void onBodyClick(Context context, int indexBody, int indexBodyContent);

    void onFootClick(Context context, int position);
}
