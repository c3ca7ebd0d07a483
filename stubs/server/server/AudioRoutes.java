// Part of the stand-in for the app's server: the dubbing: /audio/getVoices, /audio/trySpeaker, /audio/textToAudio, /audio/logs, /audio/audioToVideo.
package server;

final class AudioRoutes {

    static void register(AppServer server) {
    }
}
