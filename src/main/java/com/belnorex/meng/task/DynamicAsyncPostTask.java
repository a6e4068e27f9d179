/*
 * Publishes a post with image or video materials: each material that lacks a remote URL is first
 * uploaded from its local path, and the post itself is sent once every upload has succeeded. The
 * constructor stamps client details onto the model, and doInBackground starts the uploads. Each
 * upload callback writes the returned URLs back into its material. Whichever decrement of the
 * shared counter reaches zero fires DynamicPostTask, which sends the whole model as JSON. Errors
 * are shown as toasts through showMsg on the UI thread.
 */
package com.belnorex.meng.task;

import android.accounts.NetworkErrorException;
import android.os.AsyncTask;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.base.BaseApplication;
import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.enums.OsEnum;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.frame.util.StringUtil;
import com.belnorex.frame.util.SystemUtil;
import com.belnorex.meng.F;
import com.belnorex.meng.model.MediaUpload;
import com.belnorex.meng.model.dynamic.DynamicPostModel;
import com.belnorex.meng.task.util.OkhttpUploadMultipleFileUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 功能：发布图文视频动态
 */
public class DynamicAsyncPostTask extends AsyncTask<Object, Void, Boolean> {
    private BaseActivity activity;
    private DynamicPostModel postModel = null;
    /**
     * Pending-work counter shared by the background loop and the upload callbacks; the atomic
     * decrement lets exactly one of them see zero and publish.
     */
    private final AtomicInteger updateFileSize = new AtomicInteger();

    public DynamicAsyncPostTask(final BaseActivity activity, DynamicPostModel model) {
        this.activity = activity;
        this.postModel = model;
        postModel.setOs(OsEnum.ANDROID.getType());
        postModel.setVersion(BaseApplication.versionCode);
        postModel.setPackId(BaseApplication.PACKAGE_ID);
        String channel = SystemUtil.getAppMetaData(BaseApplication.getInstance());
        // A blank channel from the app metadata is sent as "error" rather than empty.
        if (!StringUtil.isNotBlank(channel)) {
            channel = "error";
        }
        postModel.setChannel(channel);
    }

    private boolean isActivityFinish() {
        return activity == null || activity.isFinishing();
    }

    @Override
    protected Boolean doInBackground(Object... objects) {
        // one count per material, plus the loop's own until it has gone through them all
        updateFileSize.set((postModel.getDynamicMaterials() != null ? postModel.getDynamicMaterials().size() : 0) + 1);
        // Example: with three materials, one of which already has a URL, the counter starts at 4
        // and drops to 3 for that one. Two uploads start, and the loop's own decrement leaves 2.
        // The second successful upload brings it to 0 and publishes.
        if (postModel.getDynamicMaterials() != null) {
            for (int i = 0; i < postModel.getDynamicMaterials().size(); i++) {
                if (StringUtil.isNotBlank(postModel.getDynamicMaterials().get(i).getUrl())) {
                    updateFileSize.decrementAndGet();
                } else {
                    upLoadPicture(i);
                }

            }
        }
        // the loop's count: publish now if all was uploaded before (or nothing to upload), else the last upload does
        if (updateFileSize.decrementAndGet() == 0) {
            new DynamicPostTask().request();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
    }

    private void upLoadPicture(final int position) {
        Map<String, File> updateFiles = new HashMap<>();
        File localFile = new File(postModel.getDynamicMaterials().get(position).getLocaUrl());
        // A missing local file is not attached, but the request is still sent with its name.
        if (localFile.exists()) {
            updateFiles.put("file", localFile);
        }
        Map<String, String> param = new HashMap<>();
        param.put("userId", F.user().getUserId()+"");
        param.put("token", F.user().getToken()+"");
        param.put("fileName",localFile.getName()+"");
        try {
            // Videos (type 2) go to the video upload endpoint, and everything else goes to the
            // bulk image endpoint.
            new OkhttpUploadMultipleFileUtil(new OkhttpUploadMultipleFileUtil.OnUploadListener() {
                @Override
                public void onBeforeUpload() {
                }

                @Override
                public void onUploadSuccess(ViewResult result,Map<String, String> values) {
                    // Results land back in the material at the captured position, so the list must
                    // not be reordered while uploads are running.
                    if(result != null && result.getData() != null){
                        MediaUpload mediaUpload = JsonUtil.Json2T(result.getData().toString(), MediaUpload.class);
                        postModel.getDynamicMaterials().get(position).setUrl(mediaUpload.getUrl());
                        postModel.getDynamicMaterials().get(position).setHdUrl(mediaUpload.getHdUrl());
                        postModel.getDynamicMaterials().get(position).setThumbnailUrl(mediaUpload.getVideoThumb());
                    }
                    if (updateFileSize.decrementAndGet() == 0) {
                        new DynamicPostTask().request();
                    }
                }

                @Override
                public void onUploadFail(String msg,Map<String, String> values) {
                    showMsg(msg);
                }

                @Override
                public void onAfterUpload() {
                }
            }).upload(postModel.getType() == 2 ? BaseService.VIDEO_UPLOAD : BaseService.IMAGE_UPLOAD_ALL, updateFiles, param);
        } catch (NetworkErrorException e) {
            e.printStackTrace();
            showMsg(e.getMessage());
        }
    }

    private void showMsg(final String msg) {
        // Toasts are dropped once the activity is gone or finishing. They are posted to the UI
        // thread because this is called from doInBackground's worker thread and from upload
        // callbacks.
        if (!isActivityFinish()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.showShortToast(msg);
                }
            });
        }
    }

    /**
     * Sends the final publish request using the outer task's model, which by then holds the
     * uploaded URLs; every outcome is reported only as a toast.
     */
    class DynamicPostTask extends BaseTask {

        public DynamicPostTask() {}

        public void request() {
            putParam("userId", F.user().getUserId()+"");
            putParam("token", F.user().getToken()+"");
            putParam("req", JsonUtil.Object2Json(postModel));
            request(OkHttpUtils.post());
        }

        @Override
        public String getUrl() {
            return BaseService.DYNAMIC_PUBLISH;
        }

        @Override
        public void doSuccess(ViewResult mViewResult, String tips) throws Exception {
            showMsg("动态发布成功");
        }

        @Override
        public void doFail(ViewResult result, String msg) {
            showMsg(msg);
        }

        @Override
        public void doLogin() {
            showMsg("身份异常，请重新登录");
        }

        @Override
        public Object getEntity() {
            return null;
        }

        @Override
        public void doAfter() {

        }
    }
}
