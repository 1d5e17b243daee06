/*
 * Data holder for the refuel-earnings page. It has every field of the card-earnings holder, plus
 * an introduction title, a background image and a list of text lines. The parent's JsonObject
 * table and bottom button are inherited unchanged.
 */
package com.velnemex.mine.info;

import java.util.List;

/**
 * 加油收益：办卡收益的字段加上说明图和说明文字
 */
public class InfoMineGeneralizeRefuel extends InfoMineGeneralizeCard {

    private String intro_title;
    private String intro_bg;
    private List<String> intro_text;

    public String getIntro_title() {
        return intro_title;
    }

    public void setIntro_title(String intro_title) {
        this.intro_title = intro_title;
    }

    public String getIntro_bg() {
        return intro_bg;
    }

    public void setIntro_bg(String intro_bg) {
        this.intro_bg = intro_bg;
    }

    public List<String> getIntro_text() {
        return intro_text;
    }

    public void setIntro_text(List<String> intro_text) {
        this.intro_text = intro_text;
    }
}
