// Part of the stand-in for the app's server: the link tools: /watermark/extract, /video/extractUrlText, /parseHtml, /common/qa and sample pages.
package server;

final class WatermarkRoutes {

    static void register(AppServer server) {
    }
}
