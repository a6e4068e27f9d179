// Part of the API server stand-in: comments on albums, games and dynamics (list newest first, add a comment or a
// reply). A comment row names its target by albumId, gameId or dynamicId; nicks and faces come from the users.
package com.belnorex.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class CommentApi {
    static void register(final ApiServer s) {
        for (final String target : new String[]{"album", "game", "dynamic"}) {
            final String key = target + "Id";
            s.route("/api/" + target + "/comments/list", new ApiServer.Api() {
                @Override
                public Object handle(ApiServer.Req req) {
                    int size = req.req().getIntValue("pageSize");
                    int from = (Math.max(req.req().getIntValue("page"), 1) - 1) * size;
                    JSONArray all = s.table("comments");
                    JSONArray comments = new JSONArray();
                    int count = 0;
                    for (int i = all.size() - 1; i >= 0; i--) {
                        JSONObject c = all.getJSONObject(i);
                        if (c.getString(key) != null && c.getString(key).equals(req.get(key))) {
                            if (count++ >= from && comments.size() < size) {
                                comments.add(model(s, c));
                            }
                        }
                    }
                    JSONObject data = new JSONObject();
                    data.put("comments", comments);
                    data.put("count", count);
                    return data;
                }
            });
            s.route("/api/" + target + "/comments/add", new ApiServer.Api() {
                @Override
                public Object handle(ApiServer.Req req) throws ApiServer.Refused {
                    JSONObject user = req.user();
                    String content = req.get("content");
                    if (content == null || content.trim().isEmpty()) {
                        throw new ApiServer.Refused("请输入评论内容");
                    }
                    JSONObject c = new JSONObject();
                    c.put("id", s.nextId("comments", "id"));
                    c.put("userId", user.getLong("userId"));
                    c.put(key, req.get(key));
                    c.put("content", content);
                    c.put("type", req.req().getIntValue("type"));
                    c.put("toUserId", req.req().getIntValue("toUserId"));
                    c.put("commentId", req.req().getIntValue("commentId"));
                    s.table("comments").add(c);
                    return null;
                }
            });
        }
    }

    private static JSONObject model(ApiServer s, JSONObject c) {
        JSONObject m = new JSONObject();
        m.putAll(c);
        JSONObject author = s.find("users", "userId", c.get("userId"));
        m.put("nick", author.getString("nick"));
        m.put("face", author.getString("face"));
        m.put("hasCertification", author.getBooleanValue("hasCertification"));
        JSONObject to = s.find("users", "userId", c.get("toUserId"));
        m.put("toNick", to == null ? null : to.getString("nick"));
        return m;
    }
}
