/*
 * Reads place records from the TxLocation table, where a row's fid links it to its parent and fid
 * 0 marks a province. initData fills the table once from a SQL asset. getInstance caches the first
 * instance it builds and returns it on every later call.
 */
package com.belnorex.frame.dao;

import android.app.Activity;
import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class LocationDao extends BaseDao {

    private static LocationDao locationDao = null;
    public final static String LOCATIN_DB_SQL = "location.sql";

    public LocationDao(Context context) {
        super(context);
    }

    public static LocationDao getInstance(Activity activity) {
        if(locationDao == null)
            locationDao = new LocationDao(activity);
        return locationDao;
    }

    /**
     * 获取所有省份
     */
    public List<TxLocationDo> getProvinces(){
        return db.findForList(TxLocationDo.class,"fid=0");
    }

    /**
     * 根据fid获取地点
     */
    public List<TxLocationDo> getLocationsByFid(Integer fid){
        // fid must not be null, since toString is called on it to build the query argument.
        return db.findForList(TxLocationDo.class,"fid=?",fid.toString());
    }

    /**
     * 根据lid查询
     */
    public TxLocationDo getLocation(Integer lid){
        return db.findForObject(TxLocationDo.class,"lid=?",lid.toString());
    }

    /**
     * 数据尚未导入时，从资源文件初始化地点数据
     */
    public void initData(Activity activity) {
        InputStream is = null;
        // A row with lid 4078 is taken as proof that the import already ran, so any later call
        // skips the import.
        if (this.getLocation(4078) == null) {
            db.getOriginDb().beginTransaction();
            try {
                is = activity.getResources().getAssets().open(LOCATIN_DB_SQL);
                BufferedReader br = new BufferedReader(new InputStreamReader(is));
                String sql;
                // Each line of the asset is run as one complete SQL statement.
                while (null != (sql = br.readLine())) {
                    db.getOriginDb().execSQL(sql);
                }
                db.getOriginDb().setTransactionSuccessful();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // If setTransactionSuccessful was not reached, as after an IOException, ending the
                // transaction rolls back every line already run.
                db.getOriginDb().endTransaction();
                if (is != null)
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
            }
        }
    }
}
