/*
 * Global app state kept in static fields: fixed constants, a lazily loaded current user, the
 * current room, user tags, login and coin values, and storage paths built from the external
 * storage root. The user cache is filled from UserDao on first read and can be replaced or cleared
 * through setUser.
 */
package com.belnorex.meng;

import android.os.Environment;

import com.belnorex.frame.dao.UserDao;
import com.belnorex.frame.model.TagModel;
import com.belnorex.frame.model.UserModel;
import com.belnorex.frame.model.room.RoomModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局变量
 */
public class F {
    public static final int Chose_NULL = -1;

    public static final double discount = 0.8;

    public static final int WEB_TYPE = 2;
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    public static final int REQUEST_REFRESH = 0x01;//列表第一页
    public static final int REQUEST_MORE = 0x02;//加载更多
    //订单请求类型
    public static final int REQUEST_TYPE_BOUGHT = 1;
    public static final int REQUEST_TYPE_COLLECTION = 2;

    public static final String DB_NAME = "aiai.db";
    public static final String LOCATIN_DB_SQL = "location.sql";
    public static long GOLD_COIN = 0;
    public static String PACKAGE_ID = "40";
    private static UserModel user = null;

    /**
     * Passing null clears the cache, so the next user() call reloads from UserDao.
     */
    public static void setUser(UserModel user){
        F.user = user;
    }

    /**
     * Needs MCApplication.getInstance() to be set, so call only after the application's onCreate
     * has run.
     */
    public static UserModel user(){
        if(user == null){
            user = UserDao.getInstance(MCApplication.getInstance()).getUser();
        }
        return user;
    }

    public static RoomModel room = null;

    public static int MAX_SYS_UID = 10000;
    //用户标签
    public static List<TagModel> tags = new ArrayList<>();

    public static void setTags(List<TagModel> tags){
        if(F.tags == null)
            F.tags = new ArrayList<>();
        F.tags = tags;
    }

    public static boolean isSystemUid(long userid){
        // Example: 9999 counts as a system ID, 10000 does not.
        return userid < MAX_SYS_UID;
    }

    public static String CHANNEL_ID = "null";

    public static MCApplication APPLICATION = null;

    /**
     * Built once at class load from the external storage root.
     */
    public static final String USER_PIC_LOCAL = Environment.getExternalStorageDirectory() + "/guimibaohe9/Downloader/pic/";

    public static final String USER_APK_LOCAL = Environment.getExternalStorageDirectory() + "/guimibaohe9/";

    public static final String USER_VOICE_LOCAL = Environment.getExternalStorageDirectory() + "/guimibaohe9/Downloader/voice/";

    public static boolean iS_LOGIN = false;

}
