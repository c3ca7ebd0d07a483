// Part of the stand-in for the app's server: the AI text pages: /text/aiText, /write, /text/shortText.
package server;

final class TextRoutes {

    static void register(AppServer server) {
    }
}
