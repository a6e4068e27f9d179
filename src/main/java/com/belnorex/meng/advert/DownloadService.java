/*
 * Starts an APK download for an advert, tracks it in a static map keyed by the advert id and shows
 * a custom progress notification under that same id. downNewFile rejects duplicates and null
 * links, builds the notification, registers the id, then hands off to downFile. The OkHttp file
 * callback in downFile refreshes progress, reports failure, or cancels the notification and opens
 * the installer. The Service lifecycle methods only call the superclass, and the download logic is
 * static and runs on the caller's Context.
 */
package com.belnorex.meng.advert;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.net.okhttp.callback.FileCallBack;
import com.belnorex.frame.util.LogUtil;
import com.belnorex.meng.F;
import com.belnorex.meng.R;
import com.belnorex.meng.advert.model.AdvertsModel;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class DownloadService extends Service {

	/**
	 * Ids of adverts with a download in progress: an id is added before the request and removed on
	 * error or success, so the same advert can be downloaded again after either outcome. The value
	 * is only ever set to 0.
	 */
	public static Map<Integer, Integer> download = new HashMap<Integer, Integer>();
	private static NotificationManager nm;
	/**
	 * Holds the most recently built notification; downFile's callback reads it right after
	 * downNewFile assigns it.
	 */
	private static Notification notification;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public static void downNewFile(AdvertsModel advertsDo, final Context context) {
		final int notificationId = advertsDo.getId();
		// A second tap on the same advert while its download runs only shows a toast and starts
		// nothing.
		if (download.containsKey(notificationId)) {
			Toast.makeText(context, "您已添加了该下载", Toast.LENGTH_SHORT).show();
		} else {
			if (advertsDo.getLinkUrl() == null) {
				Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
				return;
			}
			nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			notification = new Notification();
			notification.tickerText = advertsDo.getAppName();
			notification.icon = R.drawable.logo;// 应用下载图标
			notification.contentView = new RemoteViews(context.getPackageName(), R.layout.layout_notification);
			notification.contentView.setProgressBar(R.id.noti_progress_bar, 100, 0, false);// 更新进度
			notification.contentView.setTextViewText(R.id.noti_progress_textview, "0%");
			notification.contentView.setTextViewText(R.id.noti_textview, advertsDo.getAppName());
			notification.contentView.setImageViewResource(R.id.noti_imageview, R.drawable.logo);
			// 将下载任务添加到任务栏中
			download.put(notificationId, 0);// 首次的进度为0
			// Showing the notification before the request means later progress updates only change
			// its RemoteViews and re-notify under the same id.
			nm.notify(notificationId, notification);
			// The current time in milliseconds is appended to the app name, so repeated downloads
			// of one app get different file names.
			downFile(advertsDo.getLinkUrl(), notificationId, advertsDo.getAppName() + System.currentTimeMillis() + ".apk", context);
		}
	}

	/**
	 * 下载应用安装包
	 * 
	 * @param apkUrl 下载地址
	 * @param notificationId 通知标识ID
	 * @param title 保存的文件名
	 */
	private static void downFile(String apkUrl, final int notificationId, String title, final Context context) {
		Toast.makeText(context, "精彩应用正在下载", Toast.LENGTH_SHORT).show();
		OkHttpUtils.get().url(apkUrl).build().execute(new FileCallBack(F.USER_APK_LOCAL, title) {

			// Last tenth of progress shown; it starts at 0, so the first refresh happens at 10%.
			int index = 0;
			// this download's own notification: a later download replaces the static one
			Notification notification = DownloadService.notification;

			@Override
			public void onBefore(Request request) {
				super.onBefore(request);
			}

			@Override
			public void inProgress(float progress) {
				// 每增加10%才刷新一次通知
				int temp = (int) (progress * 100 / 10);
				// temp counts completed tenths: progress 0.37 gives 3.7, truncated to 3. With
				// index 2 the view updates once, then stays unchanged until 0.40.
				if (index < temp) {
					index = temp;
					notification.contentView.setProgressBar(R.id.noti_progress_bar, 100, (int) (progress * 100.0), false);// 更新进度
					// Rounds to two decimals: progress 0.37125 gives round(3712.5) = 3713, and
					// dividing by 100d shows 37.13%.
					notification.contentView.setTextViewText(R.id.noti_progress_textview, Math.round(progress * 100 * 100) / 100d + "%");
					// 更新下载状态
					nm.notify(notificationId, notification);
				}
			}

			@Override
			public void onError(Request request, Exception e) {
				LogUtil.d("onError :" + e.getMessage());
				notification.contentView.setProgressBar(R.id.noti_progress_bar, 100, 0, false);// 更新进度
				notification.contentView.setTextViewText(R.id.noti_progress_textview, "下载失败");
				nm.notify(notificationId, notification);
				// Removing the id allows a retry, while the failure notification stays visible.
				download.remove(notificationId);
			}

			@Override
			public void onResponse(File file) {
				LogUtil.d("onResponse :" + file.getAbsolutePath());
				// 停止更新
				nm.cancel(notificationId);
				download.remove(notificationId);

				// Opens the saved file with the APK MIME type so the system package installer
				// handles it; FLAG_ACTIVITY_NEW_TASK lets the start work from a Context that is
				// not an Activity.
				Intent intent = new Intent();
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setAction(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
				context.startActivity(intent);

			}
		});
	}
}
