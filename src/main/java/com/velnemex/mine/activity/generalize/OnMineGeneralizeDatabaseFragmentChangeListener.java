/*
 * A single callback through which a fragment asks its host to load one page for one tab index.
 */
package com.velnemex.mine.activity.generalize;

/**
 * 素材库标签页请求数据，结果由宿主通过 setInfo / setMoreMode 交回
 */
public interface OnMineGeneralizeDatabaseFragmentChangeListener {

    void onDataLoad(MineGeneralizeDatabaseFragment fragment, int index, int page);
}
