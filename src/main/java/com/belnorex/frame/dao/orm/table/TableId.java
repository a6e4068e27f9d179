package com.belnorex.frame.dao.orm.table;

/**
 * 表的主键列
 */
public class TableId extends Property{
}
