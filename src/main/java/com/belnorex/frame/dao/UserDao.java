/*
 * Reads and writes UserModel rows through the db field from BaseDao, with one UserDao shared
 * through a static field. The current user is the row whose isMe column holds the text true, which
 * is how Property stores booleans.
 */
package com.belnorex.frame.dao;

import android.content.Context;

import com.belnorex.frame.model.UserModel;

public class UserDao extends BaseDao {

    private static UserDao userDao = null;

    public UserDao(Context context) {
        super(context);
    }

    public static UserDao getInstance(Context context) {
        if (userDao == null)
            userDao = new UserDao(context);
        return userDao;
    }

    /**
     * 当前登录用户
     */
    public UserModel getUser() {
        return db.findForObject(UserModel.class, "isMe=?", "true");
    }

    public UserModel getUser(long userId) {
        return db.findForObject(UserModel.class, "userId=?", String.valueOf(userId));
    }

    /**
     * 按 userId 保存或更新，返回库中保存的用户
     */
    public UserModel saveOrUpdateUser(UserModel user) {
        if (user == null)
            return null;
        String userId = String.valueOf(user.getUserId());
        if (user.isMe())
            db.execSql("update user set isMe='false' where userId<>" + userId);
        // Updates the row with this userId; an update count of 0 means no row matched, so it
        // inserts instead.
        if (db.update(user, "userId=?", userId) == 0)
            db.save(user);
        return getUser(user.getUserId());
    }

    /**
     * 退出登录时清空用户表
     */
    public void clear() {
        db.execSql("delete from user");
    }
}
