/*
 * Holds one mall home page module: an integer block id, a name and subname, and its list of
 * content items.
 */
package com.velnemex.index.info;

import java.util.ArrayList;

/**
 * 首页模块，block_id 1001 到 1009 对应 BODY1 到 BODY9
 */
public class InfoIndexBody {

    private int block_id;
    /**
     * Each shown Body holder's setInfo displays this as the module title.
     */
    private String block_name;
    private String block_subname;
    /**
     * The Body holders read items from this list by indexes 0, 1 and 2; the list is null until
     * set.
     */
    private ArrayList<InfoIndexBodyContent> content;

    public int getBlock_id() {
        return block_id;
    }

    public void setBlock_id(int block_id) {
        this.block_id = block_id;
    }

    public String getBlock_name() {
        return block_name;
    }

    public void setBlock_name(String block_name) {
        this.block_name = block_name;
    }

    public String getBlock_subname() {
        return block_subname;
    }

    public void setBlock_subname(String block_subname) {
        this.block_subname = block_subname;
    }

    public ArrayList<InfoIndexBodyContent> getContent() {
        return content;
    }

    public void setContent(ArrayList<InfoIndexBodyContent> content) {
        this.content = content;
    }
}
