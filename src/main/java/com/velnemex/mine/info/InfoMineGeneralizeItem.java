/*
 * Holder for one header button; its only field is the share data.
 */
package com.velnemex.mine.info;

/**
 * 推广头部按钮（未登录时 share 为空）
 */
public class InfoMineGeneralizeItem {

    private InfoMineGeneralizeListShare share;

    public InfoMineGeneralizeListShare getShare() {
        return share;
    }

    public void setShare(InfoMineGeneralizeListShare share) {
        this.share = share;
    }
}
