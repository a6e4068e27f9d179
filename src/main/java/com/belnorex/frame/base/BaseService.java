/*
 * Holds the server endpoint addresses that the app's services call, and builds the shared
 * parameter maps sent with those requests. Each endpoint is SERVER_URL plus a fixed path, joined
 * once when the class initializes. The four static builders each return a new HashMap filled from
 * BaseApplication's state at call time (logged-in user, version code, pack id, coordinates) and
 * from values SystemUtil reads. They differ in which of these they include and in how a blank
 * channel is handled.
 */
package com.belnorex.frame.base;

import android.util.Log;

import com.belnorex.frame.enums.OsEnum;
import com.belnorex.frame.util.StringUtil;
import com.belnorex.frame.util.SystemUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * @名称： BaseService <br/>
 * @描述： 服务类基类<br/>
 *
 */
public abstract class BaseService {
    /** 服务器地址 */
    public static final String SERVER_URL = BaseApplication.PROXY_SERVER_URL;

    /**
     * Apart from VERIFY_SIGN, these endpoint fields are not final, so each URL is computed once at
     * class initialization but can still be reassigned while the app runs.
     */
    public static String GREEN_SWITCH              = SERVER_URL + "/api/boot/pay/switch"; //绿色版开关接口
    public static String GET_VERIFICATION＿CODE    = SERVER_URL + "/api/code/get"; //获取验证码
    public static String CHECK_VERIFICATION＿CODE  = SERVER_URL + "/api/code/valid"; //验证验证码
    public static String REGISTER                  = SERVER_URL + "/api/user/register"; //注册
    public static String LOGIN                     = SERVER_URL + "/api/user/login"; //登录
    public static String AUTO_LOGIN                = SERVER_URL + "/api/user/autoLogin"; //自动登录
    public static String CHANGE_PASSWORD           = SERVER_URL + "/api/user/update/pass"; //修改密码
    public static String LOGOUT                    = SERVER_URL + "/api/user/logout"; //用户注销
    public static String USER_INFO_UPDATE          = SERVER_URL + "/api/user/update"; //个人修改
    public static String USER_RELATE               = SERVER_URL + "/api/user/relate"; //关注或取消关注用户
    public static String SEE_USER_INFO_DETAIL      = SERVER_URL + "/api/user/info"; //频道版查看用户信息
    /**
     * USER_ATTEN resolves to the same path as USER_RELATE, so both names reach one endpoint.
     */
    public static String USER_ATTEN                = SERVER_URL + "/api/user/relate"; //关注用户
    public static String USER_INFO_DETAIL          = SERVER_URL + "/api/user/detail"; //查看用户详情
    public static String UPDATE_VERSION            = SERVER_URL + "/api/boot/hot/update"; //查询热更新
    public static String USER_PAY_POINT            = SERVER_URL + "/api/behavior/add"; //上报用户行为
    public static String USER_SIGN_INFO            = SERVER_URL + "/api/user/sign/info"; //用户签到信息
    public static String USER_SIGN                 = SERVER_URL + "/api/user/sign"; //手动签到
    public static String IMAGE_UPLOAD              = SERVER_URL + "/api/media/image/upload"; //图片上传
    /**
     * Same path as IMAGE_UPLOAD with /all appended.
     */
    public static String IMAGE_UPLOAD_ALL          = SERVER_URL + "/api/media/image/upload/all"; //图片上传
    public static String VIDEO_UPLOAD              = SERVER_URL + "/api/media/video/upload"; //视频上传

    /**
     * Declared final, unlike its neighbours, so this address cannot be reassigned at runtime.
     */
    public static final String VERIFY_SIGN = SERVER_URL + "/api/code/get2"; //获取验证码

    //新版本
    public static String ALBUM_COLLECT             = SERVER_URL + "/api/album/collect"; //收藏或取消收藏 0：取消收藏 1：收藏
    public static String ALBUM_BUY                 = SERVER_URL + "/api/album/buy"; // 购买
    public static String ALBUM_USER                = SERVER_URL + "/api/album/userAlbum"; //个人中心所有列表查询
    public static String ALBUM_BROWSE              = SERVER_URL + "/api/album/browse"; //浏览专辑
    public static String ALBUM_DOWNLOAD            = SERVER_URL + "/api/album/download"; //下载专辑
    public static String USER_BOUGHT_QUERY         = SERVER_URL + "/api/album/buy/query"; //查询用户购买专辑列表
    public static String USER_COLLECTION_QUERY     = SERVER_URL + "/api/album/collect/query"; //查询用户收藏列表（我的收藏）
    /**
     * USER_ALBUM_LIST shares ALBUM_USER's path, so both names call the same endpoint.
     */
    public static String USER_ALBUM_LIST           = SERVER_URL + "/api/album/userAlbum"; //查询用户私有专辑列表
    /**
     * COLLECTION_ALBUM duplicates the ALBUM_COLLECT path; the 1/0 choice travels as a request
     * parameter, not in the URL.
     */
    public static String COLLECTION_ALBUM          = SERVER_URL + "/api/album/collect"; //收藏 or 取消收藏专辑 1 收藏 0 取消收藏
    /**
     * BUY_ALBUM shares ALBUM_BUY's path.
     */
    public static String BUY_ALBUM                 = SERVER_URL + "/api/album/buy"; // 购买 or 下载
    //点赞接口
    public static String THUMB_ALBUM               = SERVER_URL + "/api/album/thumb"; //点赞
    //主页关注列表（已有新版）
    public static String ATTEN_ALBUM_LIST          = SERVER_URL + "/api/album/relate/query"; //关注用户发布的专辑

    //主页关注列表(更新)
    public static String ATTEN_ALBUM_LIST_NEW      = SERVER_URL + "/api/album/relate/query"; //关注用户发布的专辑
    //首次关注
    public static String FRIST_ATTEN_LIST          = SERVER_URL + "/api/home/guide"; //首次关注用户列表请求

    /**
     * A different path from USER_RELATE, for submitting several users in one request instead of
     * one at a time.
     */
    public static String COMMIT_FRIST_ATTEN        = SERVER_URL + "/api/user/relateList"; //首次关注用户列表提交

    //Banner
    public static String MYSELF_BANNER             = SERVER_URL + "/api/index/banner";

    public static String ALBUM_RECOMMEND           = SERVER_URL + "/api/album/recommend";//推荐专辑
    public static String NEXT_ALBUM                = SERVER_URL + "/api/album/next";//下一个专辑
    //首页接口
    public static String HOME_BANNER               = SERVER_URL + "/api/home/banner";//请求首页banner
    public static String HOME_TAG_ALBUM           = SERVER_URL + "/api/home/tag";//首页活动页专辑列表
    public static String HOME_LIST_ALBUM          = SERVER_URL + "/api/home/album";//首页专辑列表

    public static String SEARCH_CONFIG_DEFAULT    = SERVER_URL + "/api/search/word/default";// 获取搜索配置，也是默认搜索配置接口

    //发现页面
    public static String SEARCH_HOT_TAG = SERVER_URL + "/api/search/word/hot";//获取热搜词汇接口
    public static String SEARCH_OPTION = SERVER_URL + "/api/search/option";//搜索选项接口
    public static String SEARCH_LIST = SERVER_URL + "/api/search/list";//搜索列表接口

    //游戏
    public static String GAME_LIST              = SERVER_URL + "/api/game/list";// APP任务列表
    public static String GAME_DESC              = SERVER_URL + "/api/game/get";// 任务详情
    public static String GAME_START             = SERVER_URL + "/api/game/start";// 开始游戏
    public static String GAME_LEVEL_CHOICE      = SERVER_URL + "/api/game/level/choice";// 选关卡
    public static String GAME_CHOICE            = SERVER_URL + "/api/game/choice";// 游戏选项

    //朋友圈
    public static String DYNAMIC_PUBLISH           = SERVER_URL + "/api/dynamic/publish";//发布
    public static String DYNAMIC_LIST              = SERVER_URL + "/api/dynamic/list";//列表

    public static String DYNAMIC_USER_LIST         = SERVER_URL + "/api/dynamic/user/list";//他人发布动态列表
    public static String DYNAMIC_ATTEN_LIST        = SERVER_URL + "/api/dynamic/query/relate";//关注的人的动态
    public static String DYNAMIC_THUMB             = SERVER_URL + "/api/dynamic/thumb";//点赞
    public static String DYNAMIC_BUY               = SERVER_URL + "/api/dynamic/buy";//购买
    public static String DYNAMIC_CHECK             = SERVER_URL + "/api/dynamic/check";//查阅举报
    public static String DYNAMIC_BROWSE            = SERVER_URL + "/api/dynamic/browse";//浏览
    public static String DYNAMIC_GOLD_OPTION       = SERVER_URL + "/api/dynamic/gold/option";//选择优质


    //评论
    public static String COMMENT_LIST_ALBUM        = SERVER_URL + "/api/album/comments/list";//专辑评论列表
    public static String COMMENT_LIST_DYNAMIC      = SERVER_URL + "/api/dynamic/comments/list";//动态评论列表
    public static String COMMENT_LIST_GAME         = SERVER_URL + "/api/game/comments/list";//游戏评论列表
    public static String COMMENT_ADD_ALBUM         = SERVER_URL + "/api/album/comments/add";//添加专辑评论
    public static String COMMENT_ADD_DYNAMIC       = SERVER_URL + "/api/dynamic/comments/add";//添加动态评论
    public static String COMMENT_ADD_GAME          = SERVER_URL + "/api/game/comments/add";//添加游戏评论


    //充值
    public static String RECHARGE_ITEM_LIST     = SERVER_URL + "/api/charge/items";//获取充值申请项目列表
    /**
     * The order request goes to /api/place/order, which sits outside the /api/charge prefix of the
     * item list above.
     */
    public static String RECHARGE_COMMIT     = SERVER_URL + "/api/place/order";//申请充值


    /**
     * 构造基础的连接数据（登录时带token）
     * @return
     */
    public static Map<String, String> commonParam() {
        // A new map is created on each call, so a caller can add request-specific keys without
        // affecting other requests.
        Map<String, String> param = new HashMap<String, String>();
        // userId and token are added only when a user is logged in; with no user, the map carries
        // just os, version, packId and possibly channel.
        if (BaseApplication.user() != null) {
            param.put("userId", String.valueOf(BaseApplication.user().getUserId()));
            param.put("token", BaseApplication.user().getToken());
        }
        // These keys are sent whether or not anyone is logged in; version is
        // BaseApplication.versionCode converted with String.valueOf, e.g. 12 becomes "12".
        param.put("os", String.valueOf(OsEnum.ANDROID.getType()));
        param.put("version", String.valueOf(BaseApplication.versionCode));
        param.put("packId", BaseApplication.PACKAGE_ID);
        // The channel is read from the application's meta-data on every call rather than cached.
        String channel = SystemUtil.getAppMetaData(BaseApplication.getInstance());
        // When the channel is blank, the key is left out entirely rather than sent empty.
        if (!StringUtil.isBlank(channel)) {
            param.put("channel", channel);
        }

        return param;
    }

    public static Map<String, String> commonParamExToken() {
        // Same as commonParam except that no token is ever added, so a logged-in user is
        // identified by userId alone.
        Map<String, String> param = new HashMap<String, String>();
        if (BaseApplication.user() != null) {
            param.put("userId", String.valueOf(BaseApplication.user().getUserId()));
        }
        param.put("os", String.valueOf(OsEnum.ANDROID.getType()));
        param.put("version", String.valueOf(BaseApplication.versionCode));
        param.put("packId", BaseApplication.PACKAGE_ID);
        String channel = SystemUtil.getAppMetaData(BaseApplication.getInstance());
        if (!StringUtil.isBlank(channel)) {
            param.put("channel", channel);
        }

        return param;
    }

    public static Map<String, String> commonReq() {
        // Carries no user fields at all, only app identification, whatever the login state.
        Map<String, String> param = new HashMap<String, String>();

        param.put("os", String.valueOf(OsEnum.ANDROID.getType()));
        param.put("version", String.valueOf(BaseApplication.versionCode));
        // Writes the version code to the debug log under the tag zen on every call.
        Log.d("zen", "version=========" + String.valueOf(BaseApplication.versionCode));
        param.put("packId", BaseApplication.PACKAGE_ID);

        String channel = SystemUtil.getAppMetaData(BaseApplication.getInstance());
        // Unlike the other builders, channel is always present: any value StringUtil does not
        // judge non-blank becomes the literal error, so an empty meta-data value sends
        // channel=error.
        if (!StringUtil.isNotBlank(channel)) {
            channel = "error";
        }
        param.put("channel", channel);

        return param;
    }
    
    /**
     * 构造设备信息数据
     * @return
     */
    public static Map<String, String> commonPhoneInfo() {
        // Describes the device instead of the user: no userId or token is added here, and unlike
        // the other three builders there is no packId.
        Map<String, String> param = new HashMap<String, String>();
        // udid and mac are fetched from SystemUtil again on every call, using the application
        // instance as context.
        param.put("udid", SystemUtil.getUDID(BaseApplication.getInstance()));
        param.put("mac", SystemUtil.getMacAddress(BaseApplication.getInstance()));
        // os is built by string concatenation here, giving the same text that String.valueOf gives
        // in the other builders.
        param.put("os", OsEnum.ANDROID.getType() + "");

        String channel = SystemUtil.getAppMetaData(BaseApplication.getInstance());
        if (!StringUtil.isBlank(channel)){
            param.put("channel", channel);
        }

        param.put("device", SystemUtil.getDevice());
        param.put("osVersion", SystemUtil.getOSVersion());
        // Coordinates are read from BaseApplication at call time and turned into text by
        // concatenation, so the value sent is whatever those fields hold at that moment.
        param.put("lon", "" + BaseApplication.mLongitude);
        param.put("lat", "" + BaseApplication.mLatitude);
        // version is converted by concatenation, giving the same text that commonParam's
        // String.valueOf gives.
        param.put("version", "" + BaseApplication.versionCode);

        return param;
    }

}
