/*
 * Holds one mall home page button: a type code, an id for that type, label text, an icon and a
 * link.
 */
package com.velnemex.index.info;

/**
 * 首页按钮，type 1 分类、2 活动（type_id 为其id）、4 不响应，其他打开 link
 */
public class InfoIndexButton {

    private int type;
    /**
     * This is a String, while OnItemClickListenerIndex.onOtherClick takes an int cid, so passing
     * it there requires a conversion.
     */
    private String type_id;
    private String text;
    private String icon;
    private String link;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
