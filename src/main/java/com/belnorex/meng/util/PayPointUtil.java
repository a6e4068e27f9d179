/*
 * Sends a pay-point record to BaseService.USER_PAY_POINT for an item id and a one-byte type code.
 * It does this only when F.user() is set. The request wraps commonReq fields plus userId, fkId and
 * type as a JSON "req" parameter. token and userId are also sent as plain parameters. Success and
 * failure are only logged.
 */
package com.belnorex.meng.util;

import android.util.Log;

import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.meng.F;

import java.util.Map;

public class PayPointUtil {

    private static PayPointUtil INSTANCE = null;

    public static PayPointUtil getInstance() {
        // The shared instance is created lazily on the first getInstance call and reused
        // afterwards.
        if (INSTANCE == null) {
            INSTANCE = new PayPointUtil();
        }

        return INSTANCE;
    }

    public static final byte TYPE_ALBUM = 1;
    public static final byte TYPE_VIDEO = 2;
    public static final byte TYPE_GAME = 3;
    public static final byte TYPE_DYNAMIC = 4;


    public void request(int fkId, byte type) {
        // This guard matters because PayPointTask.request reads F.user() several times without
        // checking it.
        if (F.user() != null) {
            // The int fkId widens to the long parameter of the inner request.
            new PayPointTask().request(fkId, type);
        }
    }

    class PayPointTask extends BaseTask {

        @Override
        public String getUrl() {
            return BaseService.USER_PAY_POINT;
        }

        @Override
        public void doSuccess(ViewResult mViewResult, String tips) throws Exception {
            Log.d("PayPointUtil", "doSuccess");
        }

        @Override
        public void doFail(ViewResult mViewResult, String tips) {
            Log.d("PayPointUtil", "doFail");
        }

        @Override
        public void doLogin() {

        }

        @Override
        public Object getEntity() {
            return null;
        }

        @Override
        public void doAfter() {

        }

        public void request(long fkId, byte type) {
            Map<String, String> map = BaseService.commonReq();
            map.put("userId", F.user().getUserId()+"");
            map.put("fkId", fkId + "");
            map.put("type", type + "");
            // The map is serialised to a single JSON string, so the server receives userId, fkId
            // and type inside "req" rather than as separate fields.
            putParam("req", JsonUtil.Object2Json(map));
            putParam("token", F.user().getToken() + "");
            putParam("userId", F.user().getUserId() + "");
            request(OkHttpUtils.post());
        }
    }

}
