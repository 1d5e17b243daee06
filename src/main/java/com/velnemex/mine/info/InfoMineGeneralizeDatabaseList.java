/*
 * Plain holder for one material row: a list of image strings and a text, both null until their
 * setters run.
 */
package com.velnemex.mine.info;

import java.util.List;

/**
 * 素材库的一行：图片和文案
 */
public class InfoMineGeneralizeDatabaseList {

    private List<String> imgs;
    private String text_content;

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public String getText_content() {
        return text_content;
    }

    public void setText_content(String text_content) {
        this.text_content = text_content;
    }
}
