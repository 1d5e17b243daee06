/*
 * Plain holder for one page of the material library: a list of rows that stays null until set.
 */
package com.velnemex.mine.info;

import java.util.List;

/**
 * 素材库的一页
 */
public class InfoMineGeneralizeDatabase {

    private List<InfoMineGeneralizeDatabaseList> list;

    public List<InfoMineGeneralizeDatabaseList> getList() {
        return list;
    }

    public void setList(List<InfoMineGeneralizeDatabaseList> list) {
        this.list = list;
    }
}
