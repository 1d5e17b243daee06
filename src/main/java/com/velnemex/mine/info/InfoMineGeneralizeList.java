package com.velnemex.mine.info;

/**
 * 推广列表的一行
 */
public class InfoMineGeneralizeList {

    private String title;
    private String img;
    private String url;
    private InfoMineGeneralizeListShare share;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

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
