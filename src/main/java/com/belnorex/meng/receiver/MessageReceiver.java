/*
 * Handles events from the push SDK through its base receiver callbacks and mostly turns them into
 * log lines. When a notification is clicked, it loads the app logo as a bitmap with Glide. Once
 * that load is ready, it parses the notification's custom content into CustomContent and starts
 * the activity picked by the jump type, passing ids, a URL or a title as intent extras.
 * Registration, tag, unregistration and pass-through message results are logged. Most handlers
 * return early when the context is null.
 */
package com.belnorex.meng.receiver;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.belnorex.meng.R;
import com.belnorex.meng.activity.MainActivity;
import com.belnorex.meng.activity.WebviewActivity;
import com.belnorex.meng.model.CustomContent;
import com.belnorex.meng.model.enums.NotifyJump;
import com.belnorex.meng.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends XGPushBaseReceiver {
    /**
     * This tag is used for the status lines of the result handlers, while shown-notification and
     * click-routing lines use a separate literal tag.
     */
    public static final String LogTag = "TPushReceiver";
    private  Intent intent = new Intent("com.qq.xgdemo.activity.UPDATE_LISTVIEW");


    private void show(Context context, String text) {
    }

    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult notifiShowedRlt) {
        // Logs each field of the shown notification and has no other effect, and it returns before
        // logging if either argument is null.
        if (context == null || notifiShowedRlt == null) {
            return;
        }
        Log.d("PUSHaaaaa", "=====================" + notifiShowedRlt.toString());
        Log.d("PUSHaaaaa", "CustomContent======" + notifiShowedRlt.getNotificationActionType());
        Log.d("PUSHaaaaa", "CustomContent======" + notifiShowedRlt.getNotifactionId());
        Log.d("PUSHaaaaa", "CustomContent======" + notifiShowedRlt.getMsgId());
        Log.d("PUSHaaaaa", "CustomContent======" + notifiShowedRlt.getTitle());
        Log.d("PUSHaaaaa", "CustomContent======" + notifiShowedRlt.getContent());
        Log.d("PUSHaaaaa", "CustomContent======" + notifiShowedRlt.getCustomContent());
        Log.d("PUSHaaaaa", "============================================================");
    }

    /**
     * Maps the click's custom content JSON to CustomContent and launches the screen chosen by its
     * jump type. ALBUM and VIDEO open MainActivity with jumpType and album extras, URL opens
     * WebviewActivity with the url, and TEXT or any other value opens MainActivity with no extras.
     * Where a title is passed, it comes from the notification itself.
     */
    private  void setNotifycation(Context context, XGPushClickedResult clickedResult, Bitmap resource) {
        CustomContent customContent = JsonUtil.Json2T(clickedResult.getCustomContent(), CustomContent.class);
        Intent notificationintent = new Intent();
        switch (customContent.getJumpType()) {
            case NotifyJump.ALBUM:
                notificationintent.setClass(context, MainActivity.class);
                notificationintent.putExtra("jumpType", NotifyJump.ALBUM);
                Log.d("PUSHaaaaa", "jumpType======" + customContent.getJumpType());
                // An album id that is not positive counts as invalid. For example, albumId 0 shows
                // a short toast, and MainActivity still opens with only jumpType set and no
                // albumId or title extra.
                if(customContent.getAlbumId()>0) {
                    notificationintent.putExtra("albumId", customContent.getAlbumId());
                    notificationintent.putExtra("title",clickedResult.getTitle());
                }else{
                    Toast.makeText(context,"专辑ID无效",Toast.LENGTH_SHORT).show();
                }
                break;
            case NotifyJump.VIDEO:
                notificationintent.setClass(context, MainActivity.class);
                notificationintent.putExtra("jumpType", NotifyJump.VIDEO);
                Log.d("PUSHaaaaa", "jumpType======" + customContent.getJumpType());
                // VIDEO passes albumId without the positive check that ALBUM applies, along with
                // the album URL.
                notificationintent.putExtra("albumurl", customContent.getAlbumUrl());
                notificationintent.putExtra("albumId", customContent.getAlbumId());
                notificationintent.putExtra("title",clickedResult.getTitle());
                break;
            case NotifyJump.URL:
                Log.d("PUSHaaaaa", "jumpType======" + customContent.getJumpType());
                notificationintent.setClass(context, WebviewActivity.class);
                notificationintent.putExtra("url", customContent.getUrl());
                notificationintent.putExtra("title",clickedResult.getTitle());
                break;
            case NotifyJump.TEXT:
                notificationintent.setClass(context, MainActivity.class);
                break;
            // Unknown jump types fall back to MainActivity with no extras, the same as TEXT.
            default:
                notificationintent.setClass(context, MainActivity.class);

        }
        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a non-activity
        // context such as this receiver's context; without it the launch throws.
        notificationintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(notificationintent);
    }
    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        String text = "";
        // Success means equality with the SDK's SUCCESS code, and any other value is reported with
        // the raw code appended.
        if (errorCode == XGPushBaseReceiver.SUCCESS) {
            text = "反注册成功";
        } else {
            text = "反注册失败" + errorCode;
        }
        Log.d(LogTag, text);
        show(context, text);

    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == XGPushBaseReceiver.SUCCESS) {
            // The tag name is wrapped in double quotes in the text, and a null tagName appears as
            // "null" through string concatenation.
            text = "\"" + tagName + "\"设置成功";
        } else {
            text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
        }
        Log.d(LogTag, text);
        show(context, text);

    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == XGPushBaseReceiver.SUCCESS) {
            text = "\"" + tagName + "\"删除成功";
        } else {
            text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
        }
        Log.d(LogTag, text);
        show(context, text);
    }

    @Override
    public void onNotifactionClickedResult(final Context context, final  XGPushClickedResult message) {
        if (context == null || message == null) {
            return;
        }
        String text = "";
        // The action type separates a click from a deletion. Any other type leaves text empty but
        // still runs the custom-content parsing and logging below.
        if (message.getActionType() == XGPushClickedResult.NOTIFACTION_CLICKED_TYPE) {
            text = "通知被打开 :" + message;
            Log.d("PUSHaaaaa", "message======" + message);

            // Glide loads the logo asynchronously and calls onResourceReady later on the main
            // thread, so the activity launch happens after this method has returned. Context and
            // message are final so the anonymous target can capture them.
            Glide.with(context).load(R.drawable.logo).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource,GlideAnimation<? super Bitmap> glideAnimation) {
                    setNotifycation(context,message, resource);
                }
            });
        } else if (message.getActionType() == XGPushClickedResult.NOTIFACTION_DELETED_TYPE) {
            text = "通知被清除 :" + message;
        }
        // Custom content is parsed for both clicks and deletions, but only when it is non-null and
        // non-empty. Its "key" field is logged only when present and not JSON null.
        String customContent = message.getCustomContent();
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject obj = new JSONObject(customContent);
                if (!obj.isNull("key")) {
                    String value = obj.getString("key");
                    Log.d(LogTag, "get custom value:" + value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.d(LogTag, text);
        show(context, text);
    }

    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
        if (context == null || message == null) {
            return;
        }
        String text = "";
        if (errorCode == XGPushBaseReceiver.SUCCESS) {
            text = message + "注册成功";
            message.getToken();
        } else {
            text = message + "注册失败，错误码：" + errorCode;
        }
        Log.d(LogTag, text);
        show(context, text);
    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        Log.d("PUSHaaaaa", "收到透传消息");
        String text = "收到消息:" + message.toString();
        // Uses the same key extraction as for clicked notifications, applied to the pass-through
        // message's custom content.
        String customContent = message.getCustomContent();
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject obj = new JSONObject(customContent);
                if (!obj.isNull("key")) {
                    String value = obj.getString("key");
                    Log.d(LogTag, "get custom value:" + value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.d(LogTag, text);
        show(context, text);

    }
}
