/*
 * Opens the app's SQLite database through TxDb at schema version 2 and sets up its tables, and
 * subclasses query it through the protected db handle. Upgrading from version 1 rebuilds the user
 * table with one more column while keeping its rows. init creates the location and user tables
 * when they are absent, so calling it again leaves existing tables and rows untouched.
 */
package com.belnorex.frame.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.belnorex.frame.dao.orm.TxDb;

public class BaseDao {

    public static final String DB_NAME = "belnorex.db";
    protected TxDb db;

    public String CREATE_USER = "CREATE TABLE if not exists user (_id INTEGER PRIMARY KEY autoincrement,userId LONG,token TEXT,nick TEXT,face TEXT,sex LONG,birth LONG,city TEXT,height LONG,bwh TEXT,province TEXT,syncVersion INTEGER,usersig TEXT,isMe TEXT,focus LONG,gold LONG,vipEndTime LONG,vip TEXT,hasCertification TEXT);";
    private String CREATE_TEMP_USER = "alter table user rename to _temp_user";
    /**
     * Copies rows by position: each old row gets an empty string for the final column. The old
     * table must therefore have exactly one column fewer, in the same order.
     */
    private String INSERT_DATA_1_TO_2 = "insert into user select *,'' from _temp_user";
    private String DROP_TEMP_USER = "drop table _temp_user";


    public BaseDao(Context context){
        TxDb.DaoConfig config = new TxDb.DaoConfig();
        config.setContext(context);
        config.setDbName(DB_NAME);
        config.setDebug(true);
        config.setDbVersion(2);
        config.setDbUpdateListener(new TxDb.DbUpdateListener() {
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

                // Only an upgrade from version 1 runs the rename, recreate, copy and drop steps;
                // any other old version changes nothing.
                switch (oldVersion){
                    case 1:
                        db.execSQL(CREATE_TEMP_USER);
                        db.execSQL(CREATE_USER);
                        db.execSQL(INSERT_DATA_1_TO_2);
                        db.execSQL(DROP_TEMP_USER);
                        break;
                    default:
                        break;
                }
            }
        });
        db = TxDb.create(config);
    }

    public void init() {
        String sqlTxLocation = "create table if not exists TxLocation" +
                "(" +
                "_id integer primary key autoincrement," +
                " " +
                "lid INTEGER," +
                "name TEXT," +
                "fid INTEGER" +
                ")" +
                ";";

        db.execSql(sqlTxLocation);
        db.execSql(CREATE_USER);

    }
}
