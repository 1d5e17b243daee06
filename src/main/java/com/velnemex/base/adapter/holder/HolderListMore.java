/*
 * View holder for the footer row of a list, showing the hint text of an EnumListMore state.
 * setData stores the state and updates the text and its visibility. The click listener set in the
 * constructor reads that stored state, so a tap reaches the listener only while the last state
 * given to setData is ERROR.
 */
package com.velnemex.base.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velnemex.base.R;
import com.velnemex.base.adapter.iface.OnListMoreListener;
import com.velnemex.base.enu.EnumListMore;

/**
 * 列表底部 "加载更多"（布局 wannoo_list_more）。HIDE 时隐藏文字；只有 ERROR 时点击交给监听（重试当前页）
 */
public class HolderListMore extends RecyclerView.ViewHolder {
    private final TextView textMore;
    /**
     * Starts as LOADING, so a tap before any setData call is ignored.
     */
    private EnumListMore mode = EnumListMore.LOADING;

    public HolderListMore(View itemView, final OnListMoreListener listener) {
        super(itemView);
        textMore = (TextView) itemView.findViewById(R.id.wannoo_list_more);
        textMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && EnumListMore.ERROR == mode) listener.onClick(textMore, mode);
            }
        });
    }

    public void setData(EnumListMore mode) {
        this.mode = mode;
        textMore.setText(mode.getHint());
        textMore.setVisibility(EnumListMore.HIDE == mode ? View.GONE : View.VISIBLE);
    }
}
