// Part of the API server stand-in: uploads. The bytes are kept in the server's files and served back at the URL
// returned (/files/<name>); a video also gets a thumbnail picture (the blank placeholder: frames are not decoded).
package com.belnorex.server;

import com.alibaba.fastjson.JSONObject;

import java.util.Base64;

class MediaApi {
    static void register(final ApiServer s) {
        s.route("/api/media/image/upload/all", new Upload(s, false));
        s.route("/api/media/video/upload", new Upload(s, true));
        // one picture as base64 in req (the avatar): data is its URL
        s.route("/api/media/image/upload", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Req req) throws ApiServer.Refused {
                req.user();
                String img = req.get("imgStr");
                if (img == null || img.isEmpty()) {
                    throw new ApiServer.Refused("图片为空");
                }
                return keep(s, req.get("fileName"), Base64.getMimeDecoder().decode(img));
            }
        });
    }

    /** multipart: part "file" plus userId, token, fileName */
    private static class Upload implements ApiServer.Api {
        private final ApiServer s;
        private final boolean video;

        Upload(ApiServer s, boolean video) {
            this.s = s;
            this.video = video;
        }

        @Override
        public Object handle(ApiServer.Req req) throws ApiServer.Refused {
            req.user();
            byte[] file = req.files.get("file");
            if (file == null || file.length == 0) {
                throw new ApiServer.Refused("文件为空");
            }
            String url = keep(s, req.params.get("fileName"), file);
            JSONObject data = new JSONObject();
            data.put("url", url);
            data.put("hdUrl", url);
            if (video) {
                data.put("videoThumb", keep(s, "thumb.png", Blank.PNG));
            }
            return data;
        }
    }

    private static String keep(ApiServer s, String fileName, byte[] bytes) {
        String name = (s.files.size() + 1) + "_" + (fileName == null ? "file" : fileName.replaceAll("[^\\w.]", ""));
        s.files.put(name, bytes);
        return ApiServer.URL + "/files/" + name;
    }
}
