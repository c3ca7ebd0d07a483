// Part of the stand-in for the app's server: the profile, VIP and charge centres: /vip/getVips, /amount/getChargeItem, /pay/createVipOrder, /pay/createChargeOrder, /order/list, /amount/logs.
package server;

import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Plans and charge items come from pay-vips.json and pay-charge-items.json (prices in fen). An order
 * is made UNPAID; no payment is taken here: AppServer.payOrder (WeChat's notice, played by a test)
 * marks it PAID and gives its VIP days or coins.
 */
final class PayRoutes {
    static final String MCH_ID = "1900000109";
    private static final String SIGN_KEY = "stand-in-pay-key";
    static final int PAGE_SIZE = 20;

    static void register(AppServer server) {
        server.routes.put("/vip/getVips", request -> AppServer.ok(server.data("pay-vips.json")));
        server.routes.put("/amount/getChargeItem", request -> AppServer.ok(server.data("pay-charge-items.json")));
        // POST vipId, source: an unpaid order for the plan.
        server.routes.put("/pay/createVipOrder", request -> createOrder(server, request, "pay-vips.json", "vips", "vipId"));
        // POST chargeId, source: an unpaid order for the charge item.
        server.routes.put("/pay/createChargeOrder", request -> createOrder(server, request, "pay-charge-items.json", "charges", "chargeId"));
        // The user's paid orders, newest first.
        server.routes.put("/order/list", request -> {
            JSONObject user = server.user(request);
            if (user == null) {
                return AppServer.error(1, AppServer.TOKEN_INVALID);
            }
            List<JSONObject> paid = new ArrayList<>();
            for (JSONObject order : server.orders.values()) {
                if (order.getString("openId").equals(user.getString("openId")) && "PAID".equals(order.getString("status"))) {
                    paid.add(0, order);
                }
            }
            return AppServer.ok(paid);
        });
        // GET page (from 1): the user's coin records, PAGE_SIZE a page, as data {data: [...]}.
        server.routes.put("/amount/logs", request -> {
            JSONObject user = server.user(request);
            if (user == null) {
                return AppServer.error(1, AppServer.TOKEN_INVALID);
            }
            List<JSONObject> logs = server.coinLogs.getOrDefault(user.getString("openId"), Collections.emptyList());
            int page = Math.max(1, parseInt(request.param("page")));
            int from = Math.min(logs.size(), (page - 1) * PAGE_SIZE);
            JSONObject data = new JSONObject();
            data.put("data", new ArrayList<>(logs.subList(from, Math.min(logs.size(), from + PAGE_SIZE))));
            return AppServer.ok(data);
        });
    }

    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /** Records an unpaid order for the item named by idParam and answers WeChat's pay fields for it. */
    private static JSONObject createOrder(AppServer server, AppServer.Request request, String file, String list, String idParam) throws Exception {
        JSONObject user = server.user(request);
        if (user == null) {
            return AppServer.error(1, AppServer.TOKEN_INVALID);
        }
        JSONObject item = null;
        for (Object o : ((JSONObject) server.data(file)).getJSONArray(list)) {
            if (((JSONObject) o).getString("id").equals(request.param(idParam))) item = (JSONObject) o;
        }
        if (item == null) {
            return AppServer.error(1, "商品不存在");
        }
        boolean vip = item.containsKey("days");
        int price = item.getIntValue(vip ? "price" : "amount");
        JSONObject order = new JSONObject();
        order.put("prepayId", "wx" + UUID.randomUUID().toString().replace("-", ""));
        order.put("openId", user.getString("openId"));
        order.put("goodsName", vip ? item.getString("name") : item.getIntValue("coin") + "金币");
        order.put("amount", String.format(Locale.CHINA, "%.2f", price / 100.0));
        order.put("item", item);
        order.put("source", request.param("source"));
        order.put("status", "UNPAID");
        order.put("createdAt", now());
        server.orders.put(order.getString("prepayId"), order);

        JSONObject extra = new JSONObject(true);
        extra.put("mchId", MCH_ID);
        extra.put("prepayId", order.getString("prepayId"));
        extra.put("package", "Sign=WXPay");
        extra.put("nonceStr", UUID.randomUUID().toString().replace("-", ""));
        extra.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        // WeChat's APP pay sign: MD5 of the fields in name order, with the merchant key.
        String signed = "appid=" + request.header("appId") + "&noncestr=" + extra.getString("nonceStr")
                + "&package=Sign=WXPay&partnerid=" + MCH_ID + "&prepayid=" + order.getString("prepayId")
                + "&timestamp=" + extra.getString("time") + "&key=" + SIGN_KEY;
        byte[] md5 = MessageDigest.getInstance("MD5").digest(signed.getBytes(StandardCharsets.UTF_8));
        extra.put("sign", String.format("%032X", new BigInteger(1, md5)));
        JSONObject data = new JSONObject();
        data.put("extraData", extra);
        return AppServer.ok(data);
    }

    /** Marks the order paid and gives what it bought: VIP days after the current end, or coins. */
    static JSONObject pay(AppServer server, String prepayId) {
        JSONObject order = server.orders.get(prepayId);
        if (order == null || !"UNPAID".equals(order.getString("status"))) {
            return null;
        }
        order.put("status", "PAID");
        order.put("payTime", now());
        JSONObject user = server.users.get(order.getString("openId"));
        JSONObject item = order.getJSONObject("item");
        if (item.containsKey("days")) {
            long nowSeconds = System.currentTimeMillis() / 1000;
            long end = Math.max(nowSeconds, user.getLongValue("vipEndTime")) + item.getLongValue("days") * 86400;
            user.put("vip", true);
            user.put("vipEndTime", (int) end);
            user.put("vipStatus", 1);
            user.put("vipExpireTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date(end * 1000)));
        } else {
            server.coinLog(user, item.getIntValue("coin"), "充值" + order.getString("goodsName"));
        }
        return order;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
