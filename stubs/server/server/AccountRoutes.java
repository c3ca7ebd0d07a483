// Part of the stand-in for the app's server: the account paths: /user/logout, /user/logoff.
package server;

final class AccountRoutes {

    static void register(AppServer server) {
    }
}
