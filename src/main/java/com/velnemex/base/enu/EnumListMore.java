/*
 * States of the list footer, each carrying the hint text shown for it; HIDE has an empty hint, and
 * HolderListMore hides the text for that state.
 */
package com.velnemex.base.enu;

/**
 * 列表底部（加载更多）的状态
 */
public enum EnumListMore {
    LOADING("加载中…"),
    SUCCEED("点击加载更多"),
    ERROR("加载失败，点击重试"),
    NONE("没有更多了"),
    OTHER("暂无数据"),
    HIDE("");

    private final String hint;

    EnumListMore(String hint) {
        this.hint = hint;
    }

    public String getHint() {
        return hint;
    }
}
