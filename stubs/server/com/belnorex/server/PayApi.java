// Part of the API server stand-in: recharge items (type 1 = VIP days, 2 = gold), orders and pay points. An order is
// kept unpaid; only paid(..), the payment service's notice (called by a test, never by the app), grants its gold or VIP.
package com.belnorex.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class PayApi {
    static void register(final ApiServer s) {
        s.route("/api/charge/items", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Req req) throws ApiServer.Refused {
                req.user();
                JSONArray items = new JSONArray();
                for (Object o : s.table("chargeItems")) {
                    if (((JSONObject) o).getString("type").equals(req.get("type"))) {
                        items.add(o);
                    }
                }
                return items;
            }
        });
        s.route("/api/place/order", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Req req) throws ApiServer.Refused {
                JSONObject user = req.user();
                JSONObject item = s.find("chargeItems", "id", req.get("itemId"));
                String payType = req.get("payType");
                if (item == null || !"1".equals(payType) && !"2".equals(payType)) {
                    throw new ApiServer.Refused("商品或支付方式有误");
                }
                long orderNum = Math.max(s.nextId("orders", "orderNum"), 20170001L);
                JSONObject order = new JSONObject();
                order.put("orderNum", orderNum);
                order.put("userId", user.get("userId"));
                order.put("itemId", item.get("id"));
                order.put("payType", Integer.parseInt(payType));
                order.put("paid", false);
                s.table("orders").add(order);
                JSONObject data = new JSONObject();
                data.put("orderNum", orderNum);
                if ("1".equals(payType)) {
                    JSONObject alipay = new JSONObject();
                    // The order string carries only out_trade_no, subject and total_fee, without
                    // the partner, seller and sign fields that an Alipay app payment order string
                    // holds.
                    alipay.put("requestUrl", "out_trade_no=\"" + orderNum + "\"&subject=\"" + item.getString("title")
                            + "\"&total_fee=\"" + item.getString("price") + "\"");
                    data.put("alipay", alipay);
                } else {
                    JSONObject wepay = new JSONObject();
                    wepay.put("appId", "wx-test-app");
                    wepay.put("partnerId", "1900000109");
                    wepay.put("prepayId", "wx" + orderNum);
                    // nonceStr and sign are worked out from the order number here, whereas WeChat
                    // Pay's app payment uses a random nonce and a signature computed over these
                    // fields with the merchant key.
                    wepay.put("nonceStr", Long.toHexString(orderNum * 31));
                    wepay.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                    wepay.put("packageValue", "Sign=WXPay");
                    wepay.put("sign", Long.toHexString(orderNum * 17));
                    data.put("wepay", wepay);
                }
                return data;
            }
        });
        s.route("/api/behavior/add", new ApiServer.Api() {
            @Override
            public Object handle(ApiServer.Req req) throws ApiServer.Refused {
                JSONObject b = new JSONObject();
                b.put("userId", req.user().get("userId"));
                b.put("fkId", req.get("fkId"));
                b.put("type", req.get("type"));
                s.table("behaviors").add(b);
                return null;
            }
        });
    }

    /** the payment service's notice that an order was paid: grants the item's gold or VIP days once */
    public static void paid(ApiServer s, long orderNum) {
        synchronized (s) {
            JSONObject order = s.find("orders", "orderNum", orderNum);
            if (order == null || order.getBooleanValue("paid")) {
                return;
            }
            order.put("paid", true);
            JSONObject item = s.find("chargeItems", "id", order.get("itemId"));
            JSONObject user = s.find("users", "userId", order.get("userId"));
            if (item.getIntValue("type") == 2) {
                user.put("gold", user.getIntValue("gold") + item.getIntValue("gold"));
            } else {
                long from = Math.max(System.currentTimeMillis(), user.getLongValue("vipEndTime"));
                user.put("vipEndTime", from + item.getLongValue("days") * 24 * 3600 * 1000);
            }
        }
    }
}
