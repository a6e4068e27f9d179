// Part of the API server stand-in: games. A game row holds its levels; a level ends in a branch (`branch`, played
// at once) or in choices, each leading to a branch video (`over` = the game ends badly there). A paid choice (type 2)
// takes its gold once, refused when the user has too little. `plays` keeps the level each user has reached.
package com.belnorex.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class GameApi {
    static void register(final ApiServer s) {
        s.route("/api/game/list", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Req req) {
                final String order = "1".equals(req.get("type")) ? "releaseTime" : "browseCount";
                List<Object> games = new ArrayList<Object>(s.table("games"));
                Collections.sort(games, new Comparator<Object>() {
                    @Override
                    public int compare(Object a, Object b) {
                        return Long.compare(((JSONObject) b).getLongValue(order), ((JSONObject) a).getLongValue(order));
                    }
                });
                int size = req.req().getIntValue("pageSize");
                int from = (Math.max(req.req().getIntValue("page"), 1) - 1) * size;
                JSONArray page = new JSONArray();
                for (int i = from; i < games.size() && page.size() < size; i++) {
                    JSONObject g = (JSONObject) games.get(i);
                    JSONObject author = s.find("users", "userId", g.get("userId"));
                    JSONObject m = item(g, "id", "userId", "title", "url", "browseCount");
                    m.put("nick", author.getString("nick"));
                    m.put("face", author.getString("face"));
                    m.put("hasCertification", author.getBooleanValue("hasCertification"));
                    page.add(m);
                }
                return page;
            }
        });
        s.route("/api/game/get", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Req req) throws ApiServer.Refused {
                JSONObject user = req.user();
                JSONObject g = game(s, req);
                JSONObject m = item(g, "id", "title", "desc", "url", "gameCount", "releaseTime");
                m.put("size", g.getJSONArray("levels").size());
                JSONArray players = new JSONArray();
                for (Object uid : g.getJSONArray("players")) {
                    JSONObject u = s.find("users", "userId", uid);
                    JSONObject p = item(u, "userId", "face", "nick", "hasCertification", "birth", "sex");
                    p.put("imgAlbumSize", albums(s, uid, 1));
                    p.put("videoAlbumSize", albums(s, uid, 2));
                    p.put("focus", UserApi.follow(s, user.getString("userId"), String.valueOf(uid)) != null);
                    players.add(p);
                }
                m.put("gameModels", players);
                return m;
            }
        });
        s.route("/api/game/start", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Req req) throws ApiServer.Refused {
                JSONObject user = req.user();
                JSONObject g = game(s, req);
                g.put("gameCount", g.getIntValue("gameCount") + 1);
                g.put("browseCount", g.getIntValue("browseCount") + 1);
                int reached = play(s, user, g).getIntValue("level");
                JSONArray levels = new JSONArray();
                JSONArray all = g.getJSONArray("levels");
                for (int i = 0; i < all.size(); i++) {
                    JSONObject l = item(all.getJSONObject(i), "id", "title", "url", "popUrl");
                    l.put("gameId", g.get("id"));
                    l.put("unlock", i < reached);
                    levels.add(l);
                }
                JSONObject data = new JSONObject();
                data.put("startLevel", reached);
                data.put("gameLevels", levels);
                return data;
            }
        });
        s.route("/api/game/level/choice", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Req req) throws ApiServer.Refused {
                JSONObject user = req.user();
                JSONObject g = game(s, req);
                JSONObject l = level(g, req);
                JSONObject data = new JSONObject();
                if (l.containsKey("branch")) {
                    reach(s, user, g, l);
                    data.put("type", 1);
                    data.put("url", l.getJSONObject("branch").getString("url"));
                    return data;
                }
                JSONArray choices = new JSONArray();
                for (Object o : l.getJSONArray("choices")) {
                    JSONObject c = item((JSONObject) o, "id", "desc", "gold", "type");
                    c.put("gameId", g.get("id"));
                    c.put("gameLevelId", l.get("id"));
                    c.put("hasChoose", bought(s, user, c.get("id")));
                    choices.add(c);
                }
                data.put("type", 2);
                data.put("choices", choices);
                return data;
            }
        });
        s.route("/api/game/choice", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Req req) throws ApiServer.Refused {
                JSONObject user = req.user();
                JSONObject g = game(s, req);
                JSONObject l = level(g, req);
                JSONObject choice = null;
                for (Object o : l.getJSONArray("choices")) {
                    if (((JSONObject) o).getString("id").equals(req.get("gameLevelChoiceId"))) {
                        choice = (JSONObject) o;
                    }
                }
                if (choice == null) {
                    throw new ApiServer.Refused("选项不存在");
                }
                int gold = choice.getIntValue("gold");
                if (choice.getIntValue("type") == 2 && gold > 0 && !bought(s, user, choice.get("id"))) {
                    if (user.getIntValue("gold") < gold) {
                        throw new ApiServer.Refused("猫币不足，请先充值");
                    }
                    user.put("gold", user.getIntValue("gold") - gold);
                    JSONObject b = new JSONObject();
                    b.put("userId", user.get("userId"));
                    b.put("choiceId", choice.get("id"));
                    s.table("gameChoices").add(b);
                }
                JSONObject branch = choice.getJSONObject("branch");
                if (!branch.getBooleanValue("over")) {
                    reach(s, user, g, l);
                }
                JSONObject m = item(branch, "url", "popUrl", "over");
                m.put("id", l.get("id"));
                m.put("gameId", g.get("id"));
                m.put("title", l.get("title"));
                return m;
            }
        });
    }

    private static JSONObject item(JSONObject row, String... keys) {
        JSONObject m = new JSONObject();
        for (String k : keys) {
            m.put(k, row.get(k));
        }
        return m;
    }

    private static JSONObject game(ApiServer s, ApiServer.Req req) throws ApiServer.Refused {
        JSONObject g = s.find("games", "id", req.get("gameId"));
        if (g == null) {
            throw new ApiServer.Refused("游戏不存在");
        }
        return g;
    }

    private static JSONObject level(JSONObject g, ApiServer.Req req) throws ApiServer.Refused {
        for (Object o : g.getJSONArray("levels")) {
            if (((JSONObject) o).getString("id").equals(req.get("gameLevelId"))) {
                return (JSONObject) o;
            }
        }
        throw new ApiServer.Refused("关卡不存在");
    }

    /** the user's progress in a game: level = the levels reached (1 at first) */
    private static JSONObject play(ApiServer s, JSONObject user, JSONObject g) {
        for (Object o : s.table("plays")) {
            JSONObject p = (JSONObject) o;
            if (p.getLongValue("userId") == user.getLongValue("userId") && p.getIntValue("gameId") == g.getIntValue("id")) {
                return p;
            }
        }
        JSONObject p = new JSONObject();
        p.put("userId", user.get("userId"));
        p.put("gameId", g.get("id"));
        p.put("level", 1);
        s.table("plays").add(p);
        return p;
    }

    /** a level passed: the next one is reached */
    private static void reach(ApiServer s, JSONObject user, JSONObject g, JSONObject l) {
        JSONObject p = play(s, user, g);
        int next = Math.min(g.getJSONArray("levels").indexOf(l) + 2, g.getJSONArray("levels").size());
        p.put("level", Math.max(p.getIntValue("level"), next));
    }

    private static boolean bought(ApiServer s, JSONObject user, Object choiceId) {
        for (Object o : s.table("gameChoices")) {
            JSONObject b = (JSONObject) o;
            if (b.getLongValue("userId") == user.getLongValue("userId") && b.getString("choiceId").equals(String.valueOf(choiceId))) {
                return true;
            }
        }
        return false;
    }

    private static int albums(ApiServer s, Object userId, int type) {
        int n = 0;
        for (Object o : s.table("albums")) {
            JSONObject a = (JSONObject) o;
            n += String.valueOf(a.get("userId")).equals(String.valueOf(userId)) && a.getIntValue("type") == type ? 1 : 0;
        }
        return n;
    }
}
