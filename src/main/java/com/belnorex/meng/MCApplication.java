/*
 * On creation, the application stores itself as the static instance, copies URL and H5 settings
 * from manifest meta-data into static fields, and starts analytics, logging, foreground tracking
 * and the database. It also remembers the top activity. It registers for push with the current
 * user ID on a repeating timer until registration succeeds. It plays one looping audio URL at a
 * time through a single reused MusicPlayer.
 */
package com.belnorex.meng;

import android.content.Intent;
import android.media.MediaPlayer;
import android.util.Log;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.service.XGPushService;
import com.tendcloud.tenddata.TCAgent;
import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.base.BaseApplication;
import com.belnorex.frame.dao.BaseDao;
import com.belnorex.frame.util.LogUtil;
import com.belnorex.meng.IM.Foreground;
import com.belnorex.meng.activity.WebviewActivity;
import com.belnorex.meng.util.SystemUtil;
import com.belnorex.meng.util.music.MusicPlayer;

import java.util.Timer;
import java.util.TimerTask;

public class MCApplication extends BaseApplication {

    /**
     * Set by activities through setCurrentActivity; null until the first one does.
     */
    private BaseActivity curActivity;//当前处于栈顶的Activity

    private static MCApplication mInstance = null;

    private static final String TAG = "Zenfer";
    private Timer timer;
    private Intent xGservice;
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that anything later in onCreate, and F.user() or IMHelper, can reach the
        // application through getInstance().
        mInstance = this;
        // These static values must be filled before any request or web page reads them.
        BaseApplication.PROXY_SERVER_URL = SystemUtil.getMetaDataString("URL");
        BaseApplication.ADVERT_URL = SystemUtil.getMetaDataString("ADVERT_URL");
        WebviewActivity.H5_UU = SystemUtil.getMetaDataString("H5_UU");
        WebviewActivity.H5_UU_REVIEWED = SystemUtil.getMetaDataString("H5_UU_REVIEWED");
        WebviewActivity.H5_UU_DOLL = SystemUtil.getMetaDataString("H5_UU_DOLL");
        F.APPLICATION = this;
        //TalkingData
        TCAgent.init(this);
        TCAgent.setReportUncaughtExceptions(true);
        // The ISDEBUG meta-data flag turns debug logging on or off.
        LogUtil.initLogger(SystemUtil.getMetaDataBoolean("ISDEBUG"));

        // Needed before PushUtil asks Foreground whether the app is visible.
        Foreground.init(MCApplication.this);

        //初始化数据库
        new BaseDao(this).init();
    }

    public static MCApplication getInstance() {
        return mInstance;
    }

    /**
     * 设置当前处于栈顶的Activity
     * @param curActivity
     */
    public void setCurrentActivity(BaseActivity curActivity) {
        this.curActivity = curActivity;
    }

    /**
     * 获取当前处于栈顶的Activity
     * @return
     */
    public BaseActivity getCurrentActivity() {
        return curActivity;
    }


    /**
     * Push registration state: 0 means not yet registered or reset by stopXGpush, 1 means
     * registered, and 2 means the last attempt failed. Any value other than 1 makes the timer try
     * again.
     */
    int success = 0;

    public void startXGpush() {
//        注册信鸽
        if (timer != null) {
            // Cancelling the old timer keeps repeated calls from running two retry loops.
            timer.cancel();
        }
        timer = new Timer();
        // The first tick comes after 500 ms, then one every 5000 ms. For example, a failed attempt
        // at 0.5 s leaves the state at 2 and the 5.5 s tick tries again, while a tick that sees 1
        // cancels the timer.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (success == 1) {
                    timer.cancel();
                } else {
                    // With no user this tick does nothing, and the next one checks again.
                    if (F.user() != null) {
                        Log.d("PUSHaaaaa", "信鸽开始注册");
                        XGPushManager.registerPush(MCApplication.mInstance, "" + F.user().getUserId(), new XGIOperateCallback() {
                            @Override
                            public void onSuccess(Object data, int flag) {
                                Log.d("PUSHaaaaa", "信鸽注册成功");
                                success = 1;
                            }

                            @Override
                            public void onFail(Object data, int errCode, String msg) {
                                Log.d("PUSHaaaaa", "信鸽注册失败" + "---" + errCode + "---" + msg);
                                success = 2;
                            }
                        });
                    }
                }

            }
        }, 500, 5000);
        // The push service is started at once, whatever the registration outcome.
        xGservice = new Intent(mInstance, XGPushService.class);
        mInstance.startService(xGservice);
    }

    public void stopXGpush() {
        // Set back to 0 so the next startXGpush registers again.
        success = 0;
        XGPushManager.unregisterPush(MCApplication.mInstance, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Log.d("PUSHaaaaa", "信鸽注销成功");
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                Log.d("PUSHaaaaa", "信鸽注销失败");
            }
        });
    }

    MusicPlayer mp = null;

    public void startPlayMusic(String mp3Url) {

        // An existing player is stopped and reused rather than replaced.
        if (mp != null) {
            mp.stop();
        } else {
            mp = new MusicPlayer(this, null);
        }
        mp.setOnMusicListener(new MusicPlayer.OnMusicListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                Log.d("MPPPPPPPPPPP", "==============start");
                // Playback begins only once the player reports it is prepared.
                mediaPlayer.start();
            }

            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                Log.d("MPPPPPPP", "==============onCompletion");
            }

            @Override
            public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
                Log.d("MPPPPPPP", "==============onBufferingUpdate");
            }

            @Override
            public void stoped() {
                Log.d("MPPPPPPP", "==============STOP");
            }
        });
        // With a null or empty URL the previous track stays stopped and nothing new plays.
        if (mp3Url != null && !mp3Url.equals("")) {
            mp.playUrl(mp3Url);
            mp.setLooperPlay(true);
        }

    }

    public void stopMusic() {

        if (mp != null) {

            mp.stop();

        }
    }
}
