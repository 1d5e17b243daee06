/*
 * Groups the three parts of the mall home page: the banner list, the button list and the module
 * list, each a plain List with a getter and setter.
 */
package com.velnemex.index.info;

import java.util.List;

/**
 * 商城首页（Mall/index）：轮播图、按钮、模块
 */
public class InfoIndex {

    /**
     * Each of the three lists is null until set.
     */
    private List<InfoIndexBanner> swipes;
    private List<InfoIndexButton> nav;
    private List<InfoIndexBody> blocks;

    public List<InfoIndexBanner> getSwipes() {
        return swipes;
    }

    public void setSwipes(List<InfoIndexBanner> swipes) {
        this.swipes = swipes;
    }

    public List<InfoIndexButton> getNav() {
        return nav;
    }

    public void setNav(List<InfoIndexButton> nav) {
        this.nav = nav;
    }

    public List<InfoIndexBody> getBlocks() {
        return blocks;
    }

    public void setBlocks(List<InfoIndexBody> blocks) {
        this.blocks = blocks;
    }
}
