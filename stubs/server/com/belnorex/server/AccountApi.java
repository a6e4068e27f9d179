// Part of the API server stand-in: accounts (SMS codes, register, log in with the MD5 password, tokens it issues,
// auto-login, password reset, log out).
package com.belnorex.server;

import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Random;
import java.util.UUID;

class AccountApi {
    private static final Random RANDOM = new Random();

    static void register(final ApiServer s) {
        // an SMS code for the phone: reg=true for a new account, false to reset the password of one
        s.route("/api/code/get", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Req req) throws ApiServer.Refused {
                String phone = req.get("phone");
                boolean known = s.find("users", "phone", phone) != null;
                if ("true".equals(req.get("reg")) == known) {
                    throw new ApiServer.Refused(known ? "该手机号已注册" : "该手机号未注册");
                }
                s.codes.put(phone, String.format("%06d", RANDOM.nextInt(1000000)));
                return null;
            }
        });
        s.route("/api/code/valid", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Req req) throws ApiServer.Refused {
                checkCode(s, req.get("phone"), req.get("code"), false);
                return null;
            }
        });
        // this phone's number: a sign; registering then proves it with code = MD5(phone@sign) upper-case
        s.route("/api/code/get2", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Req req) throws ApiServer.Refused {
                String phone = req.get("phone");
                if (s.find("users", "phone", phone) != null) {
                    throw new ApiServer.Refused("该手机号已注册");
                }
                String sign = UUID.randomUUID().toString().replace("-", "");
                s.codes.put(phone, md5(phone + "@" + sign).toUpperCase());
                return sign;
            }
        });
        s.route("/api/user/register", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Req req) throws ApiServer.Refused {
                JSONObject u = new JSONObject();
                String phone = req.get("phone");
                if (phone != null) {
                    if (s.find("users", "phone", phone) != null) {
                        throw new ApiServer.Refused("该手机号已注册");
                    }
                    checkCode(s, phone, req.get("code"), true);
                    u.put("phone", phone);
                    u.put("passwd", req.get("passwd"));
                } else {
                    String key = req.get("wechat") != null ? "wechat" : "qq";
                    if (req.get(key) == null || s.find("users", key, req.get(key)) != null) {
                        throw new ApiServer.Refused("该账号已注册");
                    }
                    u.put(key, req.get(key));
                    u.put("face", req.get("face"));
                }
                long id = s.nextId("users", "userId");
                u.put("userId", id);
                u.put("nick", "萌友" + id);
                u.put("sex", Integer.parseInt(req.get("sex")));
                u.put("gold", 0);
                u.put("vipEndTime", 0);
                u.put("token", UUID.randomUUID().toString());
                u.put("usersig", "sig" + id);
                s.table("users").add(u);
                return view(u);
            }
        });
        s.route("/api/user/login", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Req req) throws ApiServer.Refused {
                JSONObject u;
                if (req.get("phone") != null) {
                    u = s.find("users", "phone", req.get("phone"));
                    if (u == null || !u.getString("passwd").equals(req.get("passwd"))) {
                        throw new ApiServer.Refused("手机号或密码错误");
                    }
                } else {
                    String key = req.get("wechat") != null ? "wechat" : "qq";
                    u = s.find("users", key, req.get(key));
                    if (u == null) {
                        ApiServer.Refused r = new ApiServer.Refused("请先注册");
                        r.register = true;
                        throw r;
                    }
                }
                u.put("token", UUID.randomUUID().toString());
                req.tips = "登录成功";
                return view(u);
            }
        });
        s.route("/api/user/autoLogin", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Req req) throws ApiServer.Refused {
                return view(req.user());
            }
        });
        s.route("/api/user/update/pass", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Req req) throws ApiServer.Refused {
                JSONObject u = s.find("users", "phone", req.get("phone"));
                if (u == null) {
                    throw new ApiServer.Refused("该手机号未注册");
                }
                checkCode(s, req.get("phone"), req.get("code"), true);
                u.put("passwd", req.get("passwd"));
                return null;
            }
        });
        s.route("/api/user/logout", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Req req) throws ApiServer.Refused {
                req.user().remove("token");
                return null;
            }
        });
    }

    /** the code sent to this phone; used up when a register or reset goes through */
    static void checkCode(ApiServer s, String phone, String code, boolean useUp) throws ApiServer.Refused {
        if (code == null || !code.equals(s.codes.get(phone))) {
            throw new ApiServer.Refused("验证码错误");
        }
        if (useUp) {
            s.codes.remove(phone);
        }
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** the user as the app reads it (UserModel), without the password */
    static JSONObject view(JSONObject u) {
        JSONObject v = (JSONObject) u.clone();
        v.remove("passwd");
        return v;
    }
}
