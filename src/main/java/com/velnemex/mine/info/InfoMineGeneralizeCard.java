/*
 * Data holder for the card-earnings page: avatar, income, total and today figures as strings, a
 * list of groups, the table as a raw Gson JsonObject and a bottom button. Because list stays a
 * JsonObject, rows and columns remain keyed by name, and whoever builds a table from it decides
 * their order. InfoMineGeneralizeRefuel extends this holder.
 */
package com.velnemex.mine.info;

import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * 办卡收益：list 为 {行名: {列: 值}}
 */
public class InfoMineGeneralizeCard {

    private String avatar;
    private String income;
    private String total;
    private String today;
    private ArrayList<String> groups;
    /**
     * Gson keeps this as a tree, so a value such as {"A":{"x":"1"}} is read by row key A and then
     * column key x.
     */
    private JsonObject list;
    private InfoMineGeneralizeCardBtn bottom_btn;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getToday() {
        return today;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public ArrayList<String> getGroups() {
        return groups;
    }

    public void setGroups(ArrayList<String> groups) {
        this.groups = groups;
    }

    public JsonObject getList() {
        return list;
    }

    public void setList(JsonObject list) {
        this.list = list;
    }

    public InfoMineGeneralizeCardBtn getBottom_btn() {
        return bottom_btn;
    }

    public void setBottom_btn(InfoMineGeneralizeCardBtn bottom_btn) {
        this.bottom_btn = bottom_btn;
    }
}
