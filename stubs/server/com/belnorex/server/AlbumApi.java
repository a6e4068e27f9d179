// Part of the API server stand-in: albums (pictures, type 1) and videos (type 2). An album row keeps its pictures'
// count (`pics`, the first `free` are shown to all), price, tags and who bought / collected / liked it; buying takes
// the price (x0.8 for a VIP) from the user's gold, collecting and downloading need a VIP who bought the album.
package com.belnorex.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class AlbumApi {
    static void register(final ApiServer s) {
        s.route("/api/home/tag", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Req req) {
                JSONArray tags = new JSONArray();
                for (Object o : s.table("albumTags")) {
                    if (((JSONObject) o).getString("type").equals(req.get("type"))) {
                        tags.add(o);
                    }
                }
                return tags;
            }
        });
        // tagId 2: newest, 4: most viewed, else the albums with that tag
        s.route("/api/home/album", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Req req) {
                final int tagId = req.req().getIntValue("tagId");
                List<JSONObject> found = new ArrayList<>();
                for (JSONObject a : albums(s)) {
                    if (a.getString("type").equals(req.get("type"))
                            && (tagId == 2 || tagId == 4 || a.getJSONArray("tags").contains(tagId))) {
                        found.add(a);
                    }
                }
                if (tagId == 4) {
                    sortByViews(found);
                }
                return page(s, found, req, "size", viewer(s, req, false));
            }
        });
        s.route("/api/album/browse", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Req req) throws ApiServer.Refused {
                JSONObject a = album(s, req.get("albumId"));
                a.put("browseCount", a.getIntValue("browseCount") + 1);
                return view(s, a, viewer(s, req, true));
            }
        });
        s.route("/api/album/recommend", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Req req) {
                List<JSONObject> others = albums(s);
                others.remove(s.find("albums", "id", req.get("albumId")));
                sortByViews(others);
                return views(s, others.subList(0, Math.min(4, others.size())), viewer(s, req, true));
            }
        });
        s.route("/api/album/next", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Req req) throws ApiServer.Refused {
                JSONObject next = next(s, album(s, req.get("albumId")));
                if (next == null) {
                    throw new ApiServer.Refused("没有下一个专辑了");
                }
                return view(s, next, viewer(s, req, true));
            }
        });
        s.route("/api/album/buy", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Req req) throws ApiServer.Refused {
                JSONObject u = req.user();
                JSONObject a = album(s, req.get("albumId"));
                if (has(a, "buyers", u)) {
                    throw new ApiServer.Refused("已购买过了");
                }
                int price = isVip(u) ? (int) (a.getIntValue("gold") * 0.8) : a.getIntValue("gold");
                if (u.getIntValue("gold") < price) {
                    throw new ApiServer.Refused("猫币不足，请先充值");
                }
                u.put("gold", u.getIntValue("gold") - price);
                mark(a, "buyers", u, true);
                req.tips = "购买成功";
                return null;
            }
        });
        s.route("/api/album/collect", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Req req) throws ApiServer.Refused {
                JSONObject u = req.user();
                JSONObject a = vipOwned(s, req, u);
                mark(a, "collectors", u, !"2".equals(req.get("type")));
                req.tips = "2".equals(req.get("type")) ? "已取消收藏" : "收藏成功";
                return null;
            }
        });
        s.route("/api/album/thumb", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Req req) throws ApiServer.Refused {
                JSONObject u = req.user();
                JSONObject a = album(s, req.get("albumId"));
                boolean like = !"2".equals(req.get("type"));
                if (like == has(a, "likers", u)) {
                    throw new ApiServer.Refused(like ? "已经赞过了" : "还没有赞过");
                }
                mark(a, "likers", u, like);
                req.tips = like ? "点赞成功" : "已取消点赞";
                return null;
            }
        });
        s.route("/api/album/download", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Req req) throws ApiServer.Refused {
                return urls(vipOwned(s, req, req.user()), Integer.MAX_VALUE);
            }
        });
        for (final String what : new String[]{"buy", "collect"}) {
            s.route("/api/album/" + what + "/query", new ApiServer.Api() {
                @Override
                public Object handle(ApiServer.Req req) throws ApiServer.Refused {
                    JSONObject u = req.user();
                    List<JSONObject> found = new ArrayList<>();
                    for (JSONObject a : albums(s)) {
                        if (a.getString("type").equals(req.get("type")) && has(a, what + (what.equals("buy") ? "ers" : "ors"), u)) {
                            found.add(a);
                        }
                    }
                    JSONArray page = page(s, found, req, null, u);
                    return page.isEmpty() ? null : page;
                }
            });
        }
        // an author's works (fromUserId: the viewer)
        s.route("/api/album/userAlbum", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Req req) {
                List<JSONObject> found = new ArrayList<>();
                for (JSONObject a : albums(s)) {
                    if (a.getString("userId").equals(req.get("toUserId"))) {
                        found.add(a);
                    }
                }
                return page(s, found, req, "size", s.find("users", "userId", req.get("fromUserId")));
            }
        });
    }

    /** all albums, newest first */
    static List<JSONObject> albums(ApiServer s) {
        List<JSONObject> all = new ArrayList<>();
        for (Object o : s.table("albums")) {
            all.add(0, (JSONObject) o);
        }
        return all;
    }

    static void sortByViews(List<JSONObject> albums) {
        Collections.sort(albums, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return b.getIntValue("browseCount") - a.getIntValue("browseCount");
            }
        });
    }

    /** one page of views: page (from 1) and its size from `sizeKey` in req (10 when absent) */
    static JSONArray page(ApiServer s, List<JSONObject> albums, ApiServer.Req req, String sizeKey, JSONObject me) {
        int size = sizeKey == null ? 10 : req.req().getIntValue(sizeKey);
        int from = (Math.max(req.req().getIntValue("page"), 1) - 1) * size;
        return views(s, albums.subList(Math.min(from, albums.size()), Math.min(from + size, albums.size())), me);
    }

    static JSONArray views(ApiServer s, List<JSONObject> albums, JSONObject me) {
        JSONArray views = new JSONArray();
        for (JSONObject a : albums) {
            views.add(view(s, a, me));
        }
        return views;
    }

    /** the viewer: checked against the token when `verified`, else as the list calls name it (no token sent) */
    static JSONObject viewer(ApiServer s, ApiServer.Req req, boolean verified) {
        try {
            return verified ? req.user() : s.find("users", "userId", req.get("userId"));
        } catch (ApiServer.Refused r) {
            return null;
        }
    }

    static JSONObject album(ApiServer s, String id) throws ApiServer.Refused {
        JSONObject a = s.find("albums", "id", id);
        if (a == null) {
            throw new ApiServer.Refused("专辑不存在");
        }
        return a;
    }

    /** the album of req, when the user is a VIP and bought it */
    static JSONObject vipOwned(ApiServer s, ApiServer.Req req, JSONObject u) throws ApiServer.Refused {
        JSONObject a = album(s, req.get("albumId"));
        if (!isVip(u)) {
            throw new ApiServer.Refused("您还不是会员");
        }
        if (!owns(a, u)) {
            throw new ApiServer.Refused("请先购买");
        }
        return a;
    }

    static boolean isVip(JSONObject u) {
        return u != null && u.getLongValue("vipEndTime") > System.currentTimeMillis();
    }

    static JSONArray list(JSONObject a, String key) {
        if (a.getJSONArray(key) == null) {
            a.put(key, new JSONArray());
        }
        return a.getJSONArray(key);
    }

    static boolean has(JSONObject a, String key, JSONObject u) {
        for (Object id : list(a, key)) {
            if (u != null && String.valueOf(id).equals(u.getString("userId"))) {
                return true;
            }
        }
        return false;
    }

    /** puts the user in (on) or out of a's list key */
    static void mark(JSONObject a, String key, JSONObject u, boolean on) {
        JSONArray ids = list(a, key);
        for (int i = ids.size() - 1; i >= 0; i--) {
            if (String.valueOf(ids.get(i)).equals(u.getString("userId"))) {
                ids.remove(i);
            }
        }
        if (on) {
            list(a, key).add(u.getLong("userId"));
        }
    }

    /** bought, free or the author's own */
    static boolean owns(JSONObject a, JSONObject u) {
        return a.getIntValue("gold") == 0 || has(a, "buyers", u)
                || (u != null && u.getString("userId").equals(a.getString("userId")));
    }

    static List<String> urls(JSONObject a, int max) {
        List<String> urls = new ArrayList<>();
        for (int i = 1; i <= Math.min(a.getIntValue("pics"), max); i++) {
            urls.add(ApiServer.URL + "/files/a" + a.get("id") + "_" + i + ".png");
        }
        return urls;
    }

    /** the next picture album after a */
    static JSONObject next(ApiServer s, JSONObject a) {
        for (Object o : s.table("albums")) {
            JSONObject n = (JSONObject) o;
            if (n.getIntValue("type") == 1 && n.getIntValue("id") > a.getIntValue("id")) {
                return n;
            }
        }
        return null;
    }

    /** the album as the app reads it (AlbumModel and UserAlbumModel) for the viewer me (null: a guest) */
    static JSONObject view(ApiServer s, JSONObject a, JSONObject me) {
        JSONObject author = s.find("users", "userId", a.get("userId"));
        boolean owns = owns(a, me);
        List<String> urls = urls(a, owns ? Integer.MAX_VALUE : a.getIntValue("free"));
        int comments = 0;
        for (Object c : s.table("comments")) {
            comments += a.getString("id").equals(((JSONObject) c).getString("albumId")) ? 1 : 0;
        }
        boolean focus = me != null && UserApi.follow(s, me.getString("userId"), author.getString("userId")) != null;
        JSONObject v = new JSONObject();
        for (String k : new String[]{"id", "userId", "type", "title", "dsc", "gold", "isVr", "browseCount"}) {
            v.put(k, a.get(k));
        }
        v.put("size", String.valueOf(a.getIntValue("type") == 1 ? a.getIntValue("pics") : a.getIntValue("seconds") / 60 + ":" + String.format("%02d", a.getIntValue("seconds") % 60)));
        v.put("urls", urls);
        v.put("url", urls.isEmpty() ? null : urls.get(0));
        v.put("nick", author.get("nick"));
        v.put("face", author.get("face"));
        v.put("hasCertification", author.getBooleanValue("hasCertification"));
        v.put("buy", has(a, "buyers", me));
        v.put("collect", has(a, "collectors", me));
        v.put("thumb", has(a, "likers", me));
        v.put("thumbCount", list(a, "likers").size());
        v.put("commentCount", comments);
        v.put("focus", focus);
        v.put("hasOther", a.getIntValue("type") == 1 && next(s, a) != null);
        if (a.getIntValue("type") == 1) {
            v.put("mpUrl", ApiServer.URL + "/files/m" + a.get("id") + ".mp3");
        } else if (owns) {
            v.put("mpUrl", ApiServer.URL + "/files/v" + a.get("id") + ".mp4");
        }
        return v;
    }
}
