/*
 * Robolectric tests of the two DAOs. UserDao keeps one user marked as its own, updates it in place
 * when it is saved again, and forgets it on clear(). LocationDao loads its location data once,
 * with a known seed of provinces, child areas and parent links.
 */
package com.belnorex.frame.dao;

import android.app.Activity;

import com.belnorex.frame.model.UserModel;
import com.belnorex.meng.AppTestCase;
import com.belnorex.meng.MCApplication;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class StoreTest extends AppTestCase {

    @Test
    public void ownUserIsSavedReadBackAndClearedAtLogout() {
        UserDao dao = UserDao.getInstance(MCApplication.getInstance());
        UserModel me = new UserModel();
        me.setUserId(10001);
        me.setNick("小萌");
        me.setToken("tk10001");
        me.setIsMe(true);
        // Saving the same id again must update the stored row, not add a second own user.
        dao.saveOrUpdateUser(me);
        UserModel partner = new UserModel();
        partner.setUserId(10002);
        partner.setNick("阿萌");
        dao.saveOrUpdateUser(partner);
        me.setNick("大萌");
        dao.saveOrUpdateUser(me);

        // getUser() without an id returns the own user, not the partner saved after it.
        assertEquals("大萌", dao.getUser().getNick());
        assertEquals("tk10001", dao.getUser().getToken());
        assertEquals("阿萌", dao.getUser(10002).getNick());
        dao.clear();
        assertNull(dao.getUser());
    }

    @Test
    public void locationSqlIsLoadedOnce() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        LocationDao dao = LocationDao.getInstance(activity);
        dao.initData(activity);
        int provinces = dao.getProvinces().size();
        // A second initData must not load the data again, so the province count stays the same.
        dao.initData(activity);
        assertEquals(provinces, dao.getProvinces().size());
        // The seed holds five provinces, and the first has three child areas.
        assertEquals(5, provinces);
        assertEquals(3, dao.getLocationsByFid(dao.getProvinces().get(0).getLid()).size());
        // Looking up 4078's parent by id must give back a row whose lid equals that same id.
        assertEquals(dao.getLocation(4078).getFid(), dao.getLocation(dao.getLocation(4078).getFid()).getLid());
    }
}
