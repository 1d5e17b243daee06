/*
 * Callback for a tap on the list footer, given the footer's TextView and its current state.
 */
package com.velnemex.base.adapter.iface;

import android.widget.TextView;

import com.velnemex.base.enu.EnumListMore;

/**
 * 点击列表底部 "加载更多"
 */
public interface OnListMoreListener {
    void onClick(TextView view, EnumListMore mode);
}
