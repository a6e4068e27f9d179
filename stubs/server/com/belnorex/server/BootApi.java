// Part of the API server stand-in: the update check (newest app version above the caller's).
package com.belnorex.server;

import com.alibaba.fastjson.JSONObject;

class BootApi {
    static void register(final ApiServer s) {
        // data: the newest version whose versionCode is above the caller's `version`, or null when it is current
        s.route("/api/boot/hot/update", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Req req) {
                int mine = Integer.parseInt(req.get("version"));
                JSONObject newest = null;
                for (Object o : s.table("appVersions")) {
                    JSONObject v = (JSONObject) o;
                    if (v.getIntValue("versionCode") > mine && (newest == null || v.getIntValue("versionCode") > newest.getIntValue("versionCode"))) {
                        newest = v;
                    }
                }
                return newest;
            }
        });
    }
}
