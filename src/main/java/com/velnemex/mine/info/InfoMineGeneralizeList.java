/*
 * As a banner subclass, a row can be passed wherever a banner is expected.
 */
package com.velnemex.mine.info;

/**
 * 推广列表的一行：banner 的字段（img、url、share）加上标题
 */
public class InfoMineGeneralizeList extends InfoMineGeneralizeBanner {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
