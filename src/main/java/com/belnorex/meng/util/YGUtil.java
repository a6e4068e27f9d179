/*
 * Holds static helpers shared by screens: logout and IM login, the VIP and purchase gates that
 * decide whether content may open, the daily sign-in badge, conversion between the two album
 * models, and a few view and file helpers. Logged-in state lives in F.user() and F.iS_LOGIN, with
 * the VIP end time, gold balance and IM signature read from that user. The last sign-in date sits
 * in the SIGN preference, and doLogout clears it so the next account checks again. Purchase and
 * recharge flows are started through dialogs and tasks rather than run here.
 */
package com.belnorex.meng.util;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.TIMCallBack;
import com.tencent.TIMCustomElem;
import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.base.BaseApplication;
import com.belnorex.frame.dao.UserDao;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.util.Base64;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.frame.util.PropertiesUtil;
import com.belnorex.meng.F;
import com.belnorex.meng.IM.IMHelper;
import com.belnorex.meng.R;
import com.belnorex.meng.activity.MainActivity;
import com.belnorex.meng.dialog.CollectDialog;
import com.belnorex.meng.dialog.RechargeDialog;
import com.belnorex.meng.dialog.VipDialog;
import com.belnorex.meng.model.AlbumModel;
import com.belnorex.meng.model.SignModel;
import com.belnorex.meng.model.UserAlbumModel;
import com.belnorex.meng.task.ActionBuyTask;
import com.belnorex.meng.task.SignInfoTask;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class YGUtil {

    /**
     * A sex of 1 picks the male placeholder; every other value, including 0 or unknown, falls back
     * to the female one.
     */
    public static int getDefaultHead(int sex) {
        return sex == 1 ? R.drawable.default_male : R.drawable.default_female;
    }

    //退出登录
    public static void doLogout(BaseActivity activity) {
        //关闭主页面以外的所有activity
        BaseActivity.clearAllExcept(BaseActivity.getActivity(MainActivity.class));
        //清空数据库
        UserDao.getInstance(activity).clear();

        // Both the application-level user and F's user are cleared, so code reading either source
        // sees the logout.
        BaseApplication.setUser(null);

        // Clearing SIGN makes signState query the server again for whichever account logs in next,
        // instead of trusting the last user's date.
        PropertiesUtil.getInstance().setString(PropertiesUtil.SpKey.ISME, "");
        PropertiesUtil.getInstance().setString(PropertiesUtil.SpKey.SIGN, "");
        PropertiesUtil.getInstance().setString(PropertiesUtil.SpKey.SEARCH_TAG_HISTORY, "");

        // Screens listening for this action switch to their logged-out layout; the broadcast is
        // sent after local state is cleared so they read the new state.
        activity.sendBroadcast(new Intent("com.belnorex.meng.CHANGE_UNLOGIN_LAYOUT"));

        F.iS_LOGIN = false;
        F.setUser(null);

        //IM退出登陆
        IMHelper.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess() {

            }
        });
    }

    /*
     * 将图片转换成Base64编码
     *
     * @param imgFile
     *            待处理图片
     * @return
     */

    public static String getImageStr(String imgFile) {
        // 将图片文件转化为字节数组字符串，并对其进行Base64编码处理
        InputStream in = null;
        // Stays null if opening the file throws, and that null is what gets passed to the encoder
        // below.
        byte[] data = null;
        // 读取图片字节数组
        try {
            in = new FileInputStream(imgFile);
            // The buffer size comes from available() and is filled by a single read call.
            data = new byte[in.available()];
            in.read(data);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The bytes are returned as a Base64 string for sending as text.
        return Base64.encodeToString(data);
    }


    /**
     * @param birth 出生年月日
     * @param sex   性别
     * @annotation 设置年龄和性别
     */
    public static void setUserSexAndAge(LinearLayout layout_sex, long birth, int sex) {
        // The layout must contain a TextView with id text_user_age; sex 1 gives the male
        // background, any other value the female one.
        TextView text_age = (TextView) layout_sex.findViewById(R.id.text_user_age);
        text_age.setBackgroundResource(sex == 1 ? R.drawable.bg_man : R.drawable.bg_women);
        // The age text is left empty unless NumericUtil.isNotNullOr0 accepts birth; otherwise
        // DateUtil.birth2Age turns the timestamp into a number shown as text.
        text_age.setText(NumericUtil.isNotNullOr0(birth) ? (DateUtil.birth2Age(birth) + "") : "");
    }


    public static String getMessageContent(TIMCustomElem customElem) {
        // A null element yields an empty string; otherwise the raw payload bytes are decoded with
        // the platform default charset.
        return customElem == null ? "" : new String(customElem.getData());
    }


    /**
     * 计算ListView 高度
     *
     * @param listView
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter there is nothing to measure, so the current height is kept.
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // Measuring with 0, 0 (unspecified specs) makes each row report its natural height,
            // independent of the list's current size.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // One divider sits between each pair of rows. For example, 3 rows of 100 px with a 2 px
        // divider give 300 + 2 * 2 = 304 px.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));// listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    /**
     * Requires a logged-in F.user(), whose id and user signature are the IM credentials.
     */
    public static void loginIMSDK(final BaseActivity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //IM登陆
                //登陆初始化
                IMHelper.getInstance().initTencentIM();
                //登陆
                IMHelper.getInstance().login(F.user().getUserId() + "", F.user().getUsersig());
            }
        });
    }

    public static boolean isVip() {
        // False with no user; otherwise true only while DateUtil.getMinutesSub from now to the VIP
        // end time is positive.
        return F.user() != null && DateUtil.getMinutesSub(System.currentTimeMillis(), F.user().getVipEndTime()) > 0;
    }

    /**
     * A null input still returns a new empty AlbumModel, so callers never get null.
     */
    public static AlbumModel U2AlbumModel(UserAlbumModel userAlbumModel){
        AlbumModel albumModel = new AlbumModel();
        if (userAlbumModel != null) {
            albumModel.setId(userAlbumModel.getId());
            albumModel.setDsc(userAlbumModel.getDsc());
            albumModel.setFace(userAlbumModel.getFace());
            albumModel.setNick(userAlbumModel.getNick());
            albumModel.setCollect(userAlbumModel.isCollect());
            albumModel.setFocus(userAlbumModel.isFocus());
            albumModel.setBuy(userAlbumModel.isBuy());
            albumModel.setTitle(userAlbumModel.getTitle());
            albumModel.setType(userAlbumModel.getType());
            if (userAlbumModel.getUrls() != null && userAlbumModel.getUrls().length > 0) {
                // AlbumModel keeps one URL, so only the first entry of urls survives and the rest
                // are dropped.
                albumModel.setUrl(userAlbumModel.getUrls()[0]);
            }
            albumModel.setUserId(userAlbumModel.getUserId());
        }
        return albumModel;
    }

    /**
     * Reverse of U2AlbumModel; a null input again yields an empty model.
     */
    public static UserAlbumModel A2UserAlbumModel(AlbumModel albumModel){
        UserAlbumModel userAlbumModel = new UserAlbumModel();
        if (albumModel != null) {
            userAlbumModel.setId(albumModel.getId());
            userAlbumModel.setDsc(albumModel.getDsc());
            userAlbumModel.setFace(albumModel.getFace());
            userAlbumModel.setCollect(albumModel.isCollect());
            userAlbumModel.setFocus(albumModel.isFocus());
            userAlbumModel.setBuy(albumModel.isBuy());
            userAlbumModel.setNick(albumModel.getNick());
            userAlbumModel.setTitle(albumModel.getTitle());
            // The int type is narrowed to the byte field UserAlbumModel uses.
            userAlbumModel.setType((byte) albumModel.getType());
            if(albumModel.getUrl() != null) {
                // The single URL becomes a one-element array; a round trip through U2AlbumModel
                // therefore keeps only the first of several URLs.
                String[] urls = new String[]{albumModel.getUrl()};
                userAlbumModel.setUrls(urls);
            }
            userAlbumModel.setUserId(albumModel.getUserId());
        }
        return userAlbumModel;
    }

    //专辑vip支付
    public static boolean hasVipAndIsBuy(final BaseActivity activity, final int id, final int gold, boolean isBuy, final byte type, String vipContent) {
        // True means the caller may open the content now; each blocking path below shows a dialog
        // and returns false.
        boolean result = true;

        // Non-VIP users get the VIP prompt, with vipContent as its text when it is not blank.
        if (!YGUtil.isVip()) {
            if (StringUtil.isBlank(vipContent)) {
                new CollectDialog(activity).builder(1).show();
            } else {
                new CollectDialog(activity)
                        .setContent(vipContent)
                        .builder(1).show();
            }

            result = false;
        } else {
            // A type of 1 means an album; every other type is labelled and paid for as a video
            // (pay type 2).
            String typeTitle = type == 1 ? "专辑" : "视频";

            if (!isBuy) {
                PayPointUtil.getInstance().request(id, (byte) (type == 1 ? 1 : 2));
                // This branch runs only after isVip() passed, so the price is 80% of gold
                // truncated: gold 99 gives 79.2, then 79.
                final int price = isVip() ? (int) (gold * 0.8) : gold;

                new VipDialog(activity
                        , "您还未购买私密" + typeTitle + "\n花点小钱，解锁完整套图吧"
                        , "立即购买"
                        , price, new VipDialog.OkCallBack() {
                    @Override
                    public void ok() {
                        // Confirming checks the user's gold against the discounted price; if it
                        // falls short, the recharge dialog opens for this content type, otherwise
                        // the buy request is sent.
                        if (F.user().getGold() < price) {
                            new RechargeDialog(activity).setType(type).showDialog();
                        } else {
                            new ActionBuyTask(activity).request(id, F.user().getUserId());
                        }
                    }
                }).showDialog();

                result = false;
            }
        }

        return result;
    }

    //判断是否vip，不是则弹出提示
    public static boolean hasVip(final BaseActivity activity, String vipContent) {
        // Same VIP prompt as hasVipAndIsBuy without the purchase step; it returns true only for a
        // current VIP.
        boolean result = true;

        if (!YGUtil.isVip()) {
            if (StringUtil.isBlank(vipContent)) {
                new CollectDialog(activity).builder(1).show();
            } else {
                new CollectDialog(activity)
                        .setContent(vipContent)
                        .builder(1).show();
            }

            result = false;
        }

        return result;
    }

    //判断是否签到
    public static void signState(final View view){
        // SIGN holds the yyyyMMdd date on which the server last reported this user as signed in.
        String date = PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.SIGN,"");

        // With no user, or with today already recorded, the sign-in badge is hidden and no request
        // is made.
        if(F.user() == null || date.equals(DateUtil.getyyyyMMdd(System.currentTimeMillis()))){
            view.setVisibility(View.GONE);
        }else{
            SignInfoTask task = new SignInfoTask(null);
            task.setTaskListener(new BaseTask.TaskListener() {
                @Override
                public void doSuccess(ViewResult mViewResult, String tips) {
                    SignModel signModel = JsonUtil.Json2T(mViewResult.getData().toString(), SignModel.class);

                    // Not signed yet: show the badge. Already signed: store today's date so later
                    // calls skip the request; a null model changes nothing.
                    if(signModel != null && !signModel.isSign()){
                        if(view != null){
                            view.setVisibility(View.VISIBLE);
                        }
                    }else if(signModel != null && signModel.isSign()){
                        //已签到
                        PropertiesUtil.getInstance().setString(PropertiesUtil.SpKey.SIGN,
                                DateUtil.getyyyyMMdd(System.currentTimeMillis()));
                    }
                }

                @Override
                public void doFial(ViewResult result, String msg) {

                }

                @Override
                public void doAfter() {

                }

                @Override
                public void doLogin() {

                }
            });

            // The result arrives in the listener above, so the view's visibility changes after
            // this method returns.
            task.request();
        }
    }
}
