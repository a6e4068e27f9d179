/*
 * Keeps a process-wide cache of the advert configuration that AdvertTask saves to preferences, and
 * serves each slot's adverts from it. The cache is loaded when the single instance is built;
 * calling getInstance after dstoryInstance builds a new instance and reloads it. Each slot getter
 * returns the adverts of the first cached group whose type equals the matching AdvertEnums value,
 * minus adverts for apps already installed. Local feed adverts come from a separate preference
 * list consumed two at a time, and exposure ids go out through SendExposureTask.
 */
package com.belnorex.meng.advert.utils;

import android.app.Activity;

import com.belnorex.frame.util.PropertiesUtil;
import com.belnorex.meng.advert.model.AdvertEnums;
import com.belnorex.meng.advert.model.AdvertsModel;
import com.belnorex.meng.advert.model.DataModel;
import com.belnorex.meng.advert.model.TypeAdvertsModel;
import com.belnorex.meng.advert.task.SendExposureTask;
import com.belnorex.meng.util.JsonUtil;
import com.belnorex.meng.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: AdvertUtil
 * @Description: 全局静态广告操作类
 */
public class AdvertUtil {

    private static AdvertUtil INSTANCE = null;

    private static PropertiesUtil prop;

    /**
     * These are static, so they outlive dstoryInstance, and they stay null until a non-blank
     * configuration has been saved.
     */
    private static List<TypeAdvertsModel> typeAdverts = null;
    private static DataModel dataModel = null;

    /**
     * Reads the saved configuration only here, so an instance reflects only what AdvertTask stored
     * before it was built.
     */
    private AdvertUtil() {
        prop = PropertiesUtil.getInstance();
        getAdStr();
    }

    public static AdvertUtil getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AdvertUtil();
        }
        return INSTANCE;
    }

    /**
     * Only drops the instance reference; the cached lists are replaced when the next getInstance
     * call reruns the constructor and that call finds a non-blank saved string.
     */
    public static void dstoryInstance() {
        if (INSTANCE != null) {
            INSTANCE = null;
        }
    }

    private static void getAdStr() {
        String adstr = prop.getString(PropertiesUtil.SpKey.ADVERT, "");
        // A blank or missing value leaves dataModel and typeAdverts as they were, so the getters
        // keep their earlier result or return null.
        if (StringUtil.isNotBlank(adstr)) {
            dataModel = JsonUtil.Json2T(adstr, DataModel.class);
            typeAdverts = dataModel.getTypeAdverts();
        }
    }

    /*
    * @Description：获取启屏广告
    */
    public List<AdvertsModel> getScreenAD() {
        // Returns null when nothing is cached or no group has type SCREEN (0); only the first
        // matching group is used, even if the type repeats.
        if (null != typeAdverts) {
            for (TypeAdvertsModel typeAdvert : typeAdverts) {
                if (typeAdvert.getType() == AdvertEnums.SCREEN.type) {
                    return filterAdverts(typeAdvert.getAdverts());
                }
            }
        }
        return null;
    }

    /*
    * @Description：获取通栏广告
    */
    public List<AdvertsModel> getBannerAD() {
        if (null != typeAdverts) {
            for (TypeAdvertsModel typeAdvert : typeAdverts) {
                if (typeAdvert.getType() == AdvertEnums.BANNER.type) {
                    return filterAdverts(typeAdvert.getAdverts());
                }
            }
        }
        return null;
    }

    /*
    * @Description：获取安装广告
    */
    public List<AdvertsModel> getInstallAD() {
        if (null != typeAdverts) {
            for (TypeAdvertsModel typeAdvert : typeAdverts) {
                if (typeAdvert.getType() == AdvertEnums.INSTALL.type) {
                    return filterAdverts(typeAdvert.getAdverts());
                }
            }
        }
        return null;
    }

    /*
    * @Description：获取消息广告
    */
    public List<AdvertsModel> getMessageAD() {
        if (null != typeAdverts) {
            for (TypeAdvertsModel typeAdvert : typeAdverts) {
                if (typeAdvert.getType() == AdvertEnums.MESSAGE.type) {
                    return filterAdverts(typeAdvert.getAdverts());
                }
            }
        }
        return null;
    }

    /*
    * @Description：获取列表广告
    */
    public List<AdvertsModel> getListAD() {
        if (null != typeAdverts) {
            for (TypeAdvertsModel typeAdvert : typeAdverts) {
                if (typeAdvert.getType() == AdvertEnums.LIST.type) {
                    return filterAdverts(typeAdvert.getAdverts());
                }
            }
        }
        return null;
    }

    /*
    * @Description：获取信息流广告
    */
    public List<AdvertsModel> getFeedAD() {
        if (null != typeAdverts) {
            for (TypeAdvertsModel typeAdvert : typeAdverts) {
                if (typeAdvert.getType() == AdvertEnums.FEED.type) {
                    return filterAdverts(typeAdvert.getAdverts());
                }
            }
        }
        return null;
    }


    /*
    * @Description：获取本地信息流广告
    */
    public List<AdvertsModel> getLocalFeedAD() {
        // Hands out at most two stored feed adverts per call and writes the rest back, so repeated
        // calls walk through the list; with five stored, this returns the first two and saves
        // three.
        List<AdvertsModel> showList = new ArrayList<>();
        List<AdvertsModel> feedList = JsonUtil.Json2List(prop.getString(PropertiesUtil.SpKey.FEED_AD, ""), AdvertsModel.class);
        if (feedList != null && feedList.size() > 0) {
            if (feedList.size() > 1) {
                showList.add(feedList.get(0));
                showList.add(feedList.get(1));
                feedList.remove(1);
                feedList.remove(0);
            } else {
                showList.add(feedList.get(0));
                feedList.remove(0);
            }
            PropertiesUtil.getInstance().setString(PropertiesUtil.SpKey.FEED_AD, JsonUtil.Object2Json(feedList));
        } else {
            // For an empty or null stored list, that same object is returned, so callers may get
            // null here and nothing is written back.
            showList = feedList;
        }
        return showList;
    }

    /*
    * @Description：获取退出登录广告
    */
    public List<AdvertsModel> getLogoutAD() {
        if (null != typeAdverts) {
            for (TypeAdvertsModel typeAdvert : typeAdverts) {
                if (typeAdvert.getType() == AdvertEnums.LOGOUT.type) {
                    return filterAdverts(typeAdvert.getAdverts());
                }
            }
        }
        return null;
    }

    /*
    * @Description：获取弹窗广告
    */
    public List<AdvertsModel> getPopupAD() {
        if (null != typeAdverts) {
            for (TypeAdvertsModel typeAdvert : typeAdverts) {
                if (typeAdvert.getType() == AdvertEnums.POPUP.type) {
                    return filterAdverts(typeAdvert.getAdverts());
                }
            }
        }
        return null;
    }

    /*
    * @Description 过滤已安装的应用
    */
    private List<AdvertsModel> filterAdverts(List<AdvertsModel> advertDos) {
        // Works on the list passed in, which is the list held in the cache, so removed adverts
        // stay gone for later calls while the cache lives.
        if (null == advertDos) {
            advertDos = null;
        } else {
            List<AppInfoUtil.AppInfo> appInfos = AppInfoUtil.getInstance().getAllApps();
            for (AppInfoUtil.AppInfo appInfo : appInfos) {
                // For each installed app, only the first advert with the same package name is
                // removed before the loop moves to the next app.
                for (int i = 0; i < advertDos.size(); i++) {
                    if (appInfo.getPackageName().equals(advertDos.get(i).getPackName())) {
                        advertDos.remove(i);
                        break;
                    }
                }
            }
        }
        return advertDos;
    }

    /*
    * @Description 发送广告曝光记录
    */
    public void sendAdExport(Activity activity, List<AdvertsModel> advertsDos) {
        // Collects the advert ids in list order and sends them as one JSON array.
        List<Integer> idList = new ArrayList<>();
        for (int i = 0; i < advertsDos.size(); i++) {
            idList.add(advertsDos.get(i).getId());
        }
        new SendExposureTask(activity).request(JsonUtil.Object2Json(idList));
    }

}
