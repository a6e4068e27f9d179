/*
 * Maps one row of the TxLocation table to a read-only object: the id field is bound to the _id
 * column, and getters exist only for lid, name and fid.
 */
package com.belnorex.frame.dao;

import com.belnorex.frame.dao.orm.annotation.Id;
import com.belnorex.frame.dao.orm.annotation.Table;

/**
 * 地点（省、市），表 TxLocation，fid=0 为省份
 */
@Table("TxLocation")
public class TxLocationDo {

    @Id(column = "_id")
    private int id;
    private int lid;
    private String name;
    private int fid;

    public int getLid() {
        return lid;
    }

    public String getName() {
        return name;
    }

    public int getFid() {
        return fid;
    }
}
