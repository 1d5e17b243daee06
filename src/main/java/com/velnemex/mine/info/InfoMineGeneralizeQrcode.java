/*
 * Plain holder for a poster: a background image, a url and where the QR code sits. The four floats
 * are fractions of the background and default to 0. For example, on a 1000 by 2000 background,
 * width 0.3, height 0.15, left_distance 0.1 and top_distance 0.7 place a 300 by 300 code at x 100,
 * y 1400.
 */
package com.velnemex.mine.info;

/**
 * 海报：背景图和二维码（宽高、左边距、上边距都是占背景的比例，如 0.3）
 */
public class InfoMineGeneralizeQrcode {

    private String img;
    private String url;
    private float width;
    private float height;
    private float left_distance;
    private float top_distance;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getLeft_distance() {
        return left_distance;
    }

    public void setLeft_distance(float left_distance) {
        this.left_distance = left_distance;
    }

    public float getTop_distance() {
        return top_distance;
    }

    public void setTop_distance(float top_distance) {
        this.top_distance = top_distance;
    }
}
