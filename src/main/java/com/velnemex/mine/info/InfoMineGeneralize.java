/*
 * Data holder for the promotion home page, with getters and setters only: banner slides, header
 * button items and one page of list rows. Each is a list that stays null until set.
 */
package com.velnemex.mine.info;

import java.util.List;

/**
 * 推广首页：banner、头部按钮、分页列表
 */
public class InfoMineGeneralize {

    private List<InfoMineGeneralizeBanner> banner;
    private List<InfoMineGeneralizeItem> items;
    private List<InfoMineGeneralizeList> list;

    public List<InfoMineGeneralizeBanner> getBanner() {
        return banner;
    }

    public void setBanner(List<InfoMineGeneralizeBanner> banner) {
        this.banner = banner;
    }

    public List<InfoMineGeneralizeItem> getItems() {
        return items;
    }

    public void setItems(List<InfoMineGeneralizeItem> items) {
        this.items = items;
    }

    public List<InfoMineGeneralizeList> getList() {
        return list;
    }

    public void setList(List<InfoMineGeneralizeList> list) {
        this.list = list;
    }
}
