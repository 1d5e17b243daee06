/*
 * Plain holder for one banner slide: an image, a url and optional share data.
 * InfoMineGeneralizeList extends it, so list rows carry the same three fields.
 */
package com.velnemex.mine.info;

/**
 * 推广 banner
 */
public class InfoMineGeneralizeBanner {

    private String img;
    private String url;
    private InfoMineGeneralizeListShare share;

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

    public InfoMineGeneralizeListShare getShare() {
        return share;
    }

    public void setShare(InfoMineGeneralizeListShare share) {
        this.share = share;
    }
}
