/*
 * Reply data holding the image address for the login screen background.
 */
package com.velnemex.base.info;

/**
 * 登录界面背景图
 */
public class InfoLoginBackground {
    private String bg;

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }
}
