package com.velnemex.base.adapter.iface;

import android.view.View;

/**
 * 列表点击
 *
 * @param <T> 列表数据
 */
public interface OnItemListener<T> {
    void click(View v, int position, T item);
}
