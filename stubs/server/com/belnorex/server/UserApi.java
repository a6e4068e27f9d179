// Part of the API server stand-in: the Me tab (detail, banner, profile update, daily sign-in), other users and
// following (table follows {fuid, tuid}), the first-follow guide and the followed users' albums.
package com.belnorex.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

class UserApi {
    static void register(final ApiServer s) {
        s.route("/api/user/detail", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Req req) throws ApiServer.Refused {
                return AccountApi.view(req.user());
            }
        });
        s.route("/api/index/banner", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Req req) {
                return s.table("myselfBanners");
            }
        });
        s.route("/api/user/update", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Req req) throws ApiServer.Refused {
                JSONObject u = req.user();
                for (String k : new String[]{"nick", "face", "city", "province", "bwh"}) {
                    if (req.get(k) != null) {
                        u.put(k, req.get(k));
                    }
                }
                for (String k : new String[]{"height", "birth", "sex"}) {
                    if (req.get(k) != null) {
                        u.put(k, Long.parseLong(req.get(k)));
                    }
                }
                return AccountApi.view(u);
            }
        });
        s.route("/api/user/sign/info", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Req req) throws ApiServer.Refused {
                return signInfo(req.user());
            }
        });
        // once a day; days in a row count up to 7, then start again
        s.route("/api/user/sign", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Req req) throws ApiServer.Refused {
                JSONObject u = req.user();
                JSONObject info = signInfo(u);
                if (info.getBooleanValue("sign")) {
                    throw new ApiServer.Refused("今日已签到");
                }
                u.put("signCount", info.getIntValue("count") % 7 + 1);
                u.put("signDate", LocalDate.now().toString());
                return signInfo(u);
            }
        });
        s.route("/api/user/info", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Req req) throws ApiServer.Refused {
                JSONObject u = s.find("users", "userId", req.get("toUserId"));
                if (u == null) {
                    throw new ApiServer.Refused("用户不存在");
                }
                JSONObject v = new JSONObject();
                for (String k : new String[]{"userId", "nick", "face", "hasCertification", "city", "bwh", "height"}) {
                    v.put(k, u.get(k));
                }
                v.put("hasFocus", follow(s, req.get("userId"), req.get("toUserId")) != null);
                int fans = 0;
                for (Object f : s.table("follows")) {
                    fans += ((JSONObject) f).getString("tuid").equals(u.getString("userId")) ? 1 : 0;
                }
                v.put("focus", fans);
                return v;
            }
        });
        // type 1 follows, 2 unfollows
        s.route("/api/user/relate", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Req req) throws ApiServer.Refused {
                String fuid = req.user().getString("userId");
                String tuid = req.get("tuid");
                if (!fuid.equals(req.get("fuid")) || s.find("users", "userId", tuid) == null) {
                    throw new ApiServer.Refused("参数错误");
                }
                if (fuid.equals(tuid)) {
                    throw new ApiServer.Refused("不可关注自己");
                }
                JSONObject f = follow(s, fuid, tuid);
                if ("2".equals(req.get("type"))) {
                    if (f == null) {
                        throw new ApiServer.Refused("尚未关注");
                    }
                    s.table("follows").remove(f);
                    req.tips = "已取消关注";
                } else {
                    if (f != null) {
                        throw new ApiServer.Refused("已关注");
                    }
                    addFollow(s, fuid, tuid);
                    req.tips = "关注成功";
                }
                return null;
            }
        });
        s.route("/api/user/relateList", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Req req) throws ApiServer.Refused {
                String fuid = req.user().getString("userId");
                for (Object t : req.req().getJSONArray("tuids")) {
                    if (s.find("users", "userId", t) != null && !fuid.equals(String.valueOf(t)) && follow(s, fuid, String.valueOf(t)) == null) {
                        addFollow(s, fuid, String.valueOf(t));
                    }
                }
                return null;
            }
        });
        // users to follow: not yet followed, not oneself
        s.route("/api/home/guide", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Req req) throws ApiServer.Refused {
                String me = req.user().getString("userId");
                JSONArray list = new JSONArray();
                for (Object o : s.table("users")) {
                    JSONObject u = (JSONObject) o;
                    if (list.size() < Integer.parseInt(req.get("size")) && !u.getString("userId").equals(me)
                            && follow(s, me, u.getString("userId")) == null) {
                        JSONObject v = new JSONObject();
                        v.put("userId", u.get("userId"));
                        v.put("face", u.get("face"));
                        list.add(v);
                    }
                }
                return list;
            }
        });
        // albums of the followed users; when there are none: the most viewed, with hasResult false
        s.route("/api/album/relate/query", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Req req) throws ApiServer.Refused {
                JSONObject me = req.user();
                List<JSONObject> found = new ArrayList<>();
                for (JSONObject a : AlbumApi.albums(s)) {
                    if (follow(s, me.getString("userId"), a.getString("userId")) != null) {
                        found.add(a);
                    }
                }
                JSONObject data = new JSONObject();
                data.put("hasResult", !found.isEmpty());
                if (found.isEmpty()) {
                    found = AlbumApi.albums(s);
                    AlbumApi.sortByViews(found);
                }
                int page = Integer.parseInt(req.get("page"));
                List<JSONObject> shown = found.subList(Math.min(found.size(), (page - 1) * 20), Math.min(found.size(), page * 20));
                data.put("albums", AlbumApi.views(s, shown, me));
                return data;
            }
        });
    }

    static JSONObject follow(ApiServer s, String fuid, String tuid) {
        for (Object o : s.table("follows")) {
            JSONObject f = (JSONObject) o;
            if (f.getString("fuid").equals(fuid) && f.getString("tuid").equals(tuid)) {
                return f;
            }
        }
        return null;
    }

    static void addFollow(ApiServer s, String fuid, String tuid) {
        JSONObject f = new JSONObject();
        f.put("fuid", Long.parseLong(fuid));
        f.put("tuid", Long.parseLong(tuid));
        s.table("follows").add(f);
    }

    /** days signed in a row (0 when yesterday was missed) and whether today is signed */
    static JSONObject signInfo(JSONObject u) {
        String last = u.getString("signDate");
        boolean today = LocalDate.now().toString().equals(last);
        JSONObject v = new JSONObject();
        v.put("sign", today);
        v.put("count", today || LocalDate.now().minusDays(1).toString().equals(last) ? u.getIntValue("signCount") : 0);
        return v;
    }
}
