// Part of the API server stand-in: dynamics (the feed): lists, thumbs, buying with gold, the certification check,
// views, price options and publishing. A dynamic row keeps its thumbers and buyers (user ids as text); a resource of state 2 is shown
// blurred (fuzzy) to a viewer who has not bought it.
package com.belnorex.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class DynamicApi {
    static void register(final ApiServer s) {
        s.route("/api/dynamic/list", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Req req) {
                return page(s, req, null);
            }
        });
        s.route("/api/dynamic/user/list", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Req req) {
                List<Object> one = new ArrayList<>();
                one.add(req.get("toUserId"));
                return page(s, req, one);
            }
        });
        s.route("/api/dynamic/query/relate", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Req req) throws ApiServer.Refused {
                List<Object> followed = new ArrayList<>();
                for (Object o : s.table("follows")) {
                    if (((JSONObject) o).getString("fuid").equals(req.user().getString("userId"))) {
                        followed.add(((JSONObject) o).getString("tuid"));
                    }
                }
                JSONObject total = new JSONObject();
                JSONArray dynamics = followed.isEmpty() ? new JSONArray() : page(s, req, followed);
                total.put("dynamics", dynamics);
                total.put("hasResult", !dynamics.isEmpty());
                return total;
            }
        });
        s.route("/api/dynamic/thumb", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Req req) throws ApiServer.Refused {
                String me = req.user().getString("userId");
                JSONArray thumbs = list(dynamic(s, req), "thumbs");
                boolean like = "1".equals(req.get("type"));
                if (like == thumbs.contains(me)) {
                    throw new ApiServer.Refused(like ? "已经点过赞了" : "还没有点赞");
                }
                if (like) {
                    thumbs.add(me);
                } else {
                    thumbs.remove(me);
                }
                return null;
            }
        });
        s.route("/api/dynamic/buy", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Req req) throws ApiServer.Refused {
                JSONObject user = req.user();
                JSONObject d = dynamic(s, req);
                JSONArray buyers = list(d, "buyers");
                if (buyers.contains(user.getString("userId")) || d.getString("userId").equals(user.getString("userId"))) {
                    throw new ApiServer.Refused("您已经打赏过该动态了");
                }
                int gold = d.getIntValue("gold");
                if (user.getIntValue("gold") < gold) {
                    throw new ApiServer.Refused("猫币不足");
                }
                user.put("gold", user.getIntValue("gold") - gold);
                buyers.add(user.getString("userId"));
                return null;
            }
        });
        s.route("/api/dynamic/check", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Req req) throws ApiServer.Refused {
                JSONObject user = req.user();
                JSONObject data = new JSONObject();
                data.put("hasCertification", user.getBooleanValue("hasCertification"));
                data.put("submitCertification", user.getBooleanValue("submitCertification"));
                return data;
            }
        });
        s.route("/api/dynamic/browse", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Req req) throws ApiServer.Refused {
                JSONObject d = dynamic(s, req);
                d.put("browseCount", d.getIntValue("browseCount") + 1);
                return null;
            }
        });
        s.route("/api/dynamic/gold/option", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Req req) {
                JSONObject data = new JSONObject();
                data.put("option", new int[]{5, 10, 20, 50, 100});
                data.put("index", 1);
                return data;
            }
        });
        // req is the app's DynamicPostModel; every material must have been uploaded first
        s.route("/api/dynamic/publish", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Req req) throws ApiServer.Refused {
                JSONObject user = req.user();
                JSONObject post = req.req();
                JSONArray materials = post.getJSONArray("dynamicMaterials");
                if (post.getString("desc") == null || post.getString("desc").trim().isEmpty()) {
                    throw new ApiServer.Refused("请输入您此刻的想法");
                }
                if (materials == null || materials.isEmpty()) {
                    throw new ApiServer.Refused("您还未添加图片或者视频");
                }
                JSONArray resources = new JSONArray();
                for (Object o : materials) {
                    JSONObject m = (JSONObject) o;
                    if (m.getString("url") == null) {
                        throw new ApiServer.Refused("素材未上传");
                    }
                    JSONObject r = new JSONObject();
                    r.put("url", m.getString("url"));
                    r.put("thumbnailUrl", m.getString("thumbnailUrl") != null ? m.getString("thumbnailUrl") : m.getString("url"));
                    r.put("state", m.getIntValue("state"));
                    resources.add(r);
                }
                JSONObject d = new JSONObject();
                d.put("id", s.nextId("dynamics", "id"));
                d.put("userId", user.getLong("userId"));
                d.put("desc", post.getString("desc"));
                d.put("gold", post.getIntValue("gold"));
                d.put("type", post.getIntValue("type"));
                d.put("updateTime", System.currentTimeMillis());
                d.put("resources", resources);
                s.table("dynamics").add(d);
                return null;
            }
        });
    }

    private static JSONObject dynamic(ApiServer s, ApiServer.Req req) throws ApiServer.Refused {
        JSONObject d = s.find("dynamics", "id", req.get("dynamicId"));
        if (d == null) {
            throw new ApiServer.Refused("动态不存在");
        }
        return d;
    }

    private static JSONArray list(JSONObject row, String key) {
        if (row.getJSONArray(key) == null) {
            row.put(key, new JSONArray());
        }
        return row.getJSONArray(key);
    }

    /** newest first, the dynamics of the given authors (all when null), as the app's DynamicModel for the viewer */
    private static JSONArray page(ApiServer s, ApiServer.Req req, List<Object> authors) {
        String viewer = req.req().getString("userId");
        int size = req.req().getIntValue("pageSize");
        int from = (Math.max(req.req().getIntValue("page"), 1) - 1) * size;
        JSONArray all = s.table("dynamics");
        JSONArray out = new JSONArray();
        int n = 0;
        for (int i = all.size() - 1; i >= 0 && out.size() < size; i--) {
            JSONObject d = all.getJSONObject(i);
            if ((authors == null || authors.contains(d.getString("userId"))) && n++ >= from) {
                out.add(model(s, d, viewer));
            }
        }
        return out;
    }

    private static JSONObject model(ApiServer s, JSONObject d, String viewer) {
        JSONObject author = s.find("users", "userId", d.get("userId"));
        JSONArray buyers = list(d, "buyers");
        boolean buy = buyers.contains(viewer) || d.getString("userId").equals(viewer);
        JSONObject m = new JSONObject();
        for (String k : new String[]{"id", "userId", "desc", "gold", "type", "updateTime", "browseCount"}) {
            m.put(k, d.get(k));
        }
        for (String k : new String[]{"nick", "face", "birth", "sex", "hasCertification"}) {
            m.put(k, author.get(k));
        }
        int comments = 0;
        for (Object c : s.table("comments")) {
            comments += d.getString("id").equals(((JSONObject) c).getString("dynamicId")) ? 1 : 0;
        }
        m.put("commentCount", comments);
        m.put("thumb", list(d, "thumbs").contains(viewer));
        m.put("thumbCount", list(d, "thumbs").size());
        m.put("buy", buy);
        m.put("buyCount", buyers.size());
        m.put("buyTotalGold", buyers.size() * d.getIntValue("gold"));
        JSONArray resources = new JSONArray();
        for (Object o : d.getJSONArray("resources")) {
            JSONObject r = (JSONObject) o;
            JSONObject shown = new JSONObject();
            boolean fuzzy = r.getIntValue("state") == 2 && d.getIntValue("gold") > 0 && !buy;
            shown.put("url", r.getString("url"));
            shown.put("thumbnailUrl", r.getString("thumbnailUrl"));
            shown.put("fuzzy", fuzzy);
            resources.add(shown);
        }
        m.put("dynamicResources", resources);
        return m;
    }
}
