// Part of the stand-in for the app's server: the profile, VIP and charge centres: /vip/getVips, /amount/getChargeItem, /pay/createVipOrder, /pay/createChargeOrder, /order/list, /amount/logs.
package server;

final class PayRoutes {

    static void register(AppServer server) {
    }
}
