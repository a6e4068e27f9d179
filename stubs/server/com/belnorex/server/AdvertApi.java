// Part of the API server stand-in: the advert config (ADService.newADList) and exposure records.
package com.belnorex.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

class AdvertApi {
    static void register(final ApiServer s) {
        s.route("/api/advert/config", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Req req) {
                JSONObject data = new JSONObject();
                data.put("typeAdverts", s.table("typeAdverts"));
                return data;
            }
        });
        // the body is the JSON list of the shown advert ids; each shown id is counted
        s.route("/api/advert/expose/record", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Req req) throws ApiServer.Refused {
                String ids = req.params.get("ids");
                if (ids == null) {
                    throw new ApiServer.Refused("no advert ids");
                }
                for (Object id : JSON.parseArray(ids)) {
                    JSONObject exposed = s.db.getJSONObject("exposures");
                    if (exposed == null) {
                        exposed = new JSONObject();
                        s.db.put("exposures", exposed);
                    }
                    exposed.put(String.valueOf(id), exposed.getIntValue(String.valueOf(id)) + 1);
                }
                return null;
            }
        });
    }
}
