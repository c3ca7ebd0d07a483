// Part of the stand-in for the app's server: the account paths: /user/logout, /user/logoff.
package server;

import com.alibaba.fastjson.JSONObject;

final class AccountRoutes {

    static void register(AppServer server) {
        // Header openId: ends the user's token, so getUserInfo refuses it from now on.
        server.routes.put("/user/logout", request -> {
            JSONObject user = server.user(request);
            if (user == null) {
                return AppServer.error(1, AppServer.TOKEN_INVALID);
            }
            user.put("token", "");
            return AppServer.ok(null);
        });
        // Header openId: marks the account logged off (logOffTime, in seconds) and ends its token;
        // /wx/login answers this WeChat user with that logOffTime from now on, and the app refuses it.
        server.routes.put("/user/logoff", request -> {
            JSONObject user = server.user(request);
            if (user == null) {
                return AppServer.error(1, AppServer.TOKEN_INVALID);
            }
            user.put("logOffTime", (int) (System.currentTimeMillis() / 1000));
            user.put("token", "");
            return AppServer.ok(null);
        });
    }
}
