// Part of the stand-in for the app's server: the dubbing: /audio/getVoices, /audio/trySpeaker, /audio/textToAudio, /audio/logs, /audio/audioToVideo.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

/**
 * No speech synthesis: a dubbing is a tone WAV (pitch by voice) lasting MILLIS_PER_CHAR per
 * character at normal speed (speechRate 5 of 0..10, rate 0.5 + 0.1 * speechRate). The voices and
 * their sample sentences are in audio-voices.json. A dubbing costs a coin per 100 characters begun;
 * a try costs nothing but needs the coins the dubbing would take. Dubbings are kept KEEP_DAYS.
 */
final class AudioRoutes {
    static final int MILLIS_PER_CHAR = 250;
    static final int PAGE_SIZE = 20;
    static final int KEEP_DAYS = 3;
    private static final float SAMPLE_RATE = 8000;

    static void register(AppServer server) {
        Map<String, byte[]> audios = new HashMap<>();

        server.routes.put("/audio/getVoices", request -> {
            JSONArray scenes = (JSONArray) server.data("audio-voices.json");
            for (Object scene : scenes) {
                for (Object child : ((JSONObject) scene).getJSONArray("children")) {
                    JSONObject voice = (JSONObject) child;
                    String name = "voice-" + voice.getString("channel") + "-" + voice.getString("speakerId") + ".wav";
                    voice.put("audioUrl", server.saveFile(name, wav(voice, voice.getString("sample"), 5)));
                }
            }
            return AppServer.ok(scenes);
        });
        server.routes.put("/audio/trySpeaker", request -> speak(server, request, audios, false));
        server.routes.put("/audio/textToAudio", request -> speak(server, request, audios, true));
        // Param page (from 1): the user's dubbings, newest first, PAGE_SIZE a page.
        server.routes.put("/audio/logs", request -> {
            JSONObject user = server.user(request);
            if (user == null) {
                return AppServer.error(1, AppServer.TOKEN_INVALID);
            }
            List<JSONObject> all = server.getAudioLogs(user.getString("openId"));
            String page = request.param("page");
            int from = Math.min(all.size(), (page == null ? 0 : Integer.parseInt(page) - 1) * PAGE_SIZE);
            JSONObject data = new JSONObject();
            data.put("data", all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
            return AppServer.ok(data);
        });
        // Param audioUrl (a dubbing of this server): an AVI of one black frame and that audio.
        server.routes.put("/audio/audioToVideo", request -> {
            byte[] audio = audios.get(request.param("audioUrl"));
            if (audio == null) {
                return AppServer.error(1, "配音不存在");
            }
            JSONObject data = new JSONObject();
            data.put("videoUrl", server.saveFile("video-" + UUID.randomUUID() + ".avi", avi(audio)));
            return AppServer.ok(data);
        });
    }

    /** Params channel, speakerId, speechRate, text: the WAV of the text; a dubbing is charged and kept. */
    private static JSONObject speak(AppServer server, AppServer.Request request, Map<String, byte[]> audios,
                                    boolean dubbing) throws IOException {
        JSONObject user = server.user(request);
        if (user == null) {
            return AppServer.error(1, AppServer.TOKEN_INVALID);
        }
        JSONObject voice = voice(server, request.param("channel"), request.param("speakerId"));
        String text = request.param("text");
        if (voice == null || text == null || text.isEmpty()) {
            return AppServer.error(1, voice == null ? "声音不存在" : "文案不能为空");
        }
        int price = (text.length() + 99) / 100;
        String remark = "文字转语音" + text.length() + "字";
        if (dubbing ? !server.charge(user, price, remark) : user.getIntValue("amount") < price) {
            return AppServer.error(1, "金币不足，本次配音需要" + price + "金币");
        }
        byte[] wav = wav(voice, text, Integer.parseInt(request.param("speechRate")));
        String url = server.saveFile("audio-" + UUID.randomUUID() + ".wav", wav);
        audios.put(url, wav);
        if (dubbing) {
            long now = System.currentTimeMillis();
            JSONObject log = new JSONObject();
            log.put("text", text);
            log.put("textCount", text.length());
            log.put("createdAt", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now)));
            log.put("expireTime", (int) (now / 1000) + KEEP_DAYS * 24 * 3600);
            log.put("audioUrl", url);
            server.getAudioLogs(user.getString("openId")).add(0, log);
        }
        JSONObject data = new JSONObject();
        data.put("audioUrl", url);
        return AppServer.ok(data);
    }

    private static JSONObject voice(AppServer server, String channel, String speakerId) throws IOException {
        for (Object scene : (JSONArray) server.data("audio-voices.json")) {
            for (Object child : ((JSONObject) scene).getJSONArray("children")) {
                JSONObject voice = (JSONObject) child;
                if (voice.getString("channel").equals(channel) && voice.getString("speakerId").equals(speakerId)) {
                    return voice;
                }
            }
        }
        return null;
    }

    /** 16-bit mono WAV: a tone whose pitch follows the voice and whose length follows the text. */
    static byte[] wav(JSONObject voice, String text, int speechRate) throws IOException {
        double millis = text.length() * MILLIS_PER_CHAR / (0.5 + 0.1 * speechRate);
        double pitch = 200 + Math.floorMod(voice.getString("speakerId").hashCode(), 300);
        int frames = (int) (SAMPLE_RATE * millis / 1000);
        byte[] pcm = new byte[frames * 2];
        for (int i = 0; i < frames; i++) {
            short sample = (short) (Math.sin(2 * Math.PI * pitch * i / SAMPLE_RATE) * 8000);
            pcm[2 * i] = (byte) sample;
            pcm[2 * i + 1] = (byte) (sample >> 8);
        }
        AudioFormat format = new AudioFormat(SAMPLE_RATE, 16, 1, true, false);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(pcm), format, frames), AudioFileFormat.Type.WAVE, out);
        return out.toByteArray();
    }

    /** An uncompressed AVI: one black 4x4 frame shown for the whole audio, with the WAV's sound. */
    static byte[] avi(byte[] wav) throws Exception {
        AudioInputStream in = AudioSystem.getAudioInputStream(new ByteArrayInputStream(wav));
        AudioFormat format = in.getFormat();
        byte[] pcm = AppServer.readAll(in);
        int align = format.getFrameSize(), rate = (int) format.getSampleRate(), frame = 48, pad = pcm.length % 2;
        int seconds = Math.max(1, (int) Math.ceil(pcm.length / (double) (rate * align)));
        int movi = 4 + 8 + frame + 8 + pcm.length + pad;
        ByteBuffer b = ByteBuffer.allocate(8 + 4 + 300 + 8 + movi).order(ByteOrder.LITTLE_ENDIAN);
        id(id(b, "RIFF").putInt(4 + 300 + 8 + movi), "AVI ");
        id(id(b, "LIST").putInt(292), "hdrl");
        ints(id(b, "avih").putInt(56), seconds * 1000000, rate * align, 0, 0, 1, 0, 2, frame, 4, 4, 0, 0, 0, 0);
        id(id(b, "LIST").putInt(116), "strl");
        ints(id(id(b, "strh").putInt(56), "vids"), 0, 0, 0, 0, seconds, 1, 0, 1, frame, -1, 0, 0, 0);
        ints(id(b, "strf").putInt(40), 40, 4, 4, 1 | 24 << 16, 0, frame, 0, 0, 0, 0);
        id(id(b, "LIST").putInt(92), "strl");
        ints(id(id(b, "strh").putInt(56), "auds"), 0, 0, 0, 0, align, rate * align, 0, pcm.length / align, 0, -1, align, 0, 0);
        ints(id(b, "strf").putInt(16), 1 | format.getChannels() << 16, rate, rate * align, align | format.getSampleSizeInBits() << 16);
        id(id(b, "LIST").putInt(movi), "movi");
        id(b, "00db").putInt(frame).put(new byte[frame]);
        id(b, "01wb").putInt(pcm.length).put(pcm);
        return b.array();
    }

    private static ByteBuffer id(ByteBuffer b, String fourcc) {
        return b.put(fourcc.getBytes(StandardCharsets.US_ASCII));
    }

    private static ByteBuffer ints(ByteBuffer b, int... values) {
        for (int v : values) {
            b.putInt(v);
        }
        return b;
    }
}
