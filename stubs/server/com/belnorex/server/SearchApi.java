// Part of the API server stand-in: search. Hot words are the seed's searchWords (the first is the default word);
// a search matches the keyword in the albums' titles, descriptions, tag names and authors' nicks.
package com.belnorex.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class SearchApi {
    static void register(final ApiServer s) {
        s.route("/api/search/word/default", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Req req) {
                return s.table("searchWords").getJSONObject(0).getString("title");
            }
        });
        s.route("/api/search/word/hot", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Req req) {
                JSONArray words = s.table("searchWords");
                return words.subList(0, Math.min(req.req().getIntValue("pageSize"), words.size()));
            }
        });
        // suggestions: the titles that hold the word, each with its album's id
        s.route("/api/search/option", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Req req) {
                JSONArray options = new JSONArray();
                for (JSONObject a : AlbumApi.albums(s)) {
                    if (a.getString("title").toLowerCase().contains(req.get("keyWord").toLowerCase())
                            && options.size() < req.req().getIntValue("pageSize")) {
                        JSONObject o = new JSONObject();
                        o.put("id", a.get("id"));
                        o.put("title", a.get("title"));
                        options.add(o);
                    }
                }
                return options;
            }
        });
        // type 1 pictures / 2 videos / absent all; albumId (a picked suggestion) comes first; no match: the most viewed
        s.route("/api/search/list", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Req req) {
                String word = req.get("keyWord");
                if (word == null || word.trim().isEmpty() || word.equals("null")) {
                    word = req.get("defaultKeyWord");
                }
                List<JSONObject> found = match(s, word, req.get("type"));
                JSONObject picked = s.find("albums", "id", req.get("albumId"));
                if (picked != null && found.remove(picked)) {
                    found.add(0, picked);
                }
                JSONObject result = new JSONObject();
                result.put("hasResult", !found.isEmpty());
                if (found.isEmpty()) {
                    found = match(s, "", req.get("type"));
                    AlbumApi.sortByViews(found);
                }
                result.put("albums", AlbumApi.page(s, found, req, "pageSize", AlbumApi.viewer(s, req, false)));
                return result;
            }
        });
    }

    /** the albums (of type, when given) whose title, description, tags or author hold the word */
    static List<JSONObject> match(ApiServer s, String word, String type) {
        String w = word == null ? "" : word.trim().toLowerCase();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject a : AlbumApi.albums(s)) {
            StringBuilder text = new StringBuilder(a.getString("title") + " " + a.getString("dsc") + " "
                    + s.find("users", "userId", a.get("userId")).getString("nick"));
            for (Object tag : a.getJSONArray("tags")) {
                text.append(' ').append(s.find("albumTags", "id", tag).getString("name"));
            }
            if ((type == null || type.equals(a.getString("type"))) && text.toString().toLowerCase().contains(w)) {
                found.add(a);
            }
        }
        return found;
    }
}
