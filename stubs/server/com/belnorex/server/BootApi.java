// Part of the API server stand-in: the update check (newest app version above the caller's) and the pay switch.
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
        // data: whether payment is open for the caller's channel (open when the channel has no row)
        s.route("/api/boot/pay/switch", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Req req) {
                JSONObject row = s.find("paySwitch", "channel", req.get("channel"));
                return row == null || row.getBooleanValue("open");
            }
        });
    }
}
