// Part of the API server stand-in: accounts (log in with the MD5 password, tokens it issues, auto-login).
package com.belnorex.server;

import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

class AccountApi {
    static void register(final ApiServer s) {
        s.route("/api/user/login", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Req req) throws ApiServer.Refused {
                JSONObject u = s.find("users", "phone", req.get("phone"));
                if (u == null || !u.getString("passwd").equals(req.get("passwd"))) {
                    throw new ApiServer.Refused("手机号或密码错误");
                }
                u.put("token", UUID.randomUUID().toString());
                return view(u);
            }
        });
        s.route("/api/user/autoLogin", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Req req) throws ApiServer.Refused {
                return view(req.user());
            }
        });
    }

    /** the user as the app reads it (UserModel), without the password */
    static JSONObject view(JSONObject u) {
        JSONObject v = new JSONObject(u);
        v.remove("passwd");
        return v;
    }
}
