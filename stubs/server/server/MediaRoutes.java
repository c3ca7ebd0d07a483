// Part of the stand-in for the app's server: the picture and video tools: /video/getPayType, /video/extractVideoText, /image/ocr, /image/large, /common/textCheck.
package server;

final class MediaRoutes {

    static void register(AppServer server) {
    }
}
