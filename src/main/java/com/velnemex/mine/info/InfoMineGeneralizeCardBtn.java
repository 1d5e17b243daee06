/*
 * Plain holder for the earnings pages' bottom button, with its label text and a link string.
 */
package com.velnemex.mine.info;

/**
 * 底部按钮
 */
public class InfoMineGeneralizeCardBtn {

    private String text;
    private String link;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
