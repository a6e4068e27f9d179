/*
 * Posts one status bar notification for an incoming IM message while the app is in the background.
 * PushNotify drops null messages, messages arriving in the foreground, conversations that are
 * neither group nor one-to-one, messages sent by the user, and those flagged not to notify. Every
 * notification uses the same fixed id, so a new one replaces the last, and reset cancels it by
 * that id.
 */
package com.belnorex.meng.IM;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.tencent.TIMConversationType;
import com.tencent.TIMGroupReceiveMessageOpt;
import com.tencent.TIMMessage;
import com.belnorex.meng.MCApplication;
import com.belnorex.meng.R;
import com.belnorex.meng.activity.MainActivity;

/**
 * 消息通知管理类
 */

public class PushUtil {

    /**
     * Shared by PushNotify and reset, so reset removes exactly the notification that was posted.
     */
    private final int pushId = 1000;//id

    private static int pushNum = 0;

    private PushUtil() {

    }

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static PushUtil instance = new PushUtil();

    public static PushUtil getInstance() {

        return instance;
    }

    /**
     * 应用在后台收到新消息时弹出通知栏提示
     */
    public void PushNotify(final TIMMessage msg) {

        if (msg == null) {
            return;
        }
        // Relies on Foreground having been initialised in MCApplication.onCreate.
        if (Foreground.get().isForeground()) {
            return;
        }

        if (msg.getConversation().getType() == TIMConversationType.Group || msg.getConversation().getType() == TIMConversationType.C2C) {

            if (msg.isSelf()) {
                return;
            }

            if (msg.getRecvFlag() == TIMGroupReceiveMessageOpt.ReceiveNotNotify) {
                return;
            }

            // The title is the app name and the text is fixed, so message content never appears in
            // the notification.
            String senderStr = MCApplication.getInstance().getResources().getString(R.string.app_name);

            String contentStr = "你收到了一条新消息";

            // 初始化。获取通知服务
            // Mgr 的类型名为：NotificationManager
            NotificationManager mNotificationManager = (NotificationManager) MCApplication.getInstance().
                    getSystemService(MCApplication.getInstance().NOTIFICATION_SERVICE);

            //新版本新增：必须先新建一个builder
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(MCApplication.getInstance());

            // 设置跳转意图，点击通知后打开主界面
            Intent notificationIntent = new Intent(MCApplication.getInstance(), MainActivity.class);

            // 设置跳转Activity的位置特性：清除其上的Activity，且已在栈顶时不重复创建
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Request code and flags are both 0, so each call resolves to the same PendingIntent
            // for MainActivity.
            PendingIntent pendingIntent = PendingIntent.getActivity(MCApplication.getInstance(), 0, notificationIntent, 0);
            mBuilder.setContentTitle(senderStr)//设置通知栏标题
                    .setContentText(contentStr)
                    .setContentIntent(pendingIntent) //设置通知栏点击意图
                    .setTicker(senderStr + ":" + contentStr) //通知首次出现在通知栏，带上升动画效果的
                    .setWhen(System.currentTimeMillis())//通知产生的时间，会在通知信息里显示
                    .setDefaults(Notification.DEFAULT_ALL)//设置默认的声音、振动与灯光
                    .setSmallIcon(R.drawable.logo);

            //   获取构建好的通知
            final Notification notify = mBuilder.build();

            //点击后自动取消
            notify.flags |= Notification.FLAG_AUTO_CANCEL;

            //发送通知，pushId固定，新通知会替换前面的通知
            mNotificationManager.notify(pushId, notify);
        }

    }


    public static void resetPushNum() {
        // Only resets the static counter; it posts and cancels nothing.
        pushNum = 0;
    }

    /**
     * 移除消息通知
     */
    public void reset() {

        // Cancels by pushId, removing whatever PushNotify last posted.
        NotificationManager mNotificationManager = (NotificationManager) MCApplication.getInstance().
                getSystemService(MCApplication.getInstance().NOTIFICATION_SERVICE);
        //解决点击通知后还残留在状态栏
        mNotificationManager.cancel(pushId);
    }
}
