/*
 * Stand-in for the speech synthesis service (handler for /v1/tts/ of LocalCloudServer), with its
 * voices in its own table below.
 * - POST /v1/tts/text2audio {text, language, voice, sampleRate, audioFormat, ...}: renders the text
 *   word by word. Each word is one segment: an 8-byte header (byte 0 = error<<4 | type, both 0;
 *   bytes 1-3 = payload length<<2 | end flag, 0 on the last segment; bytes 4-7 = the word's start
 *   and length in the text, big-endian) and as payload, for each character, sampleRate/100 16-bit
 *   little-endian samples equal to its code. A voice left out means the language's first voice.
 *   Errors are HTTP 400 with {"code","message"}: 1000 bad JSON, 1001 empty text, 1002 language not
 *   served, 1003 voice not served for the language, 1004 audio format other than 2 (PCM).
 * - GET /v1/tts/speakers: the online voices; POST /v1/tts/speakers/offline {modelName, ...}: the
 *   on-device voices whose name starts with modelName. Both answer
 *   {"retCode":"0","retMsg":"","result":{"type":"online"|"offline","speakers":[{"name","language"}]}}.
 */
package cloudstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TtsCloudHandler implements HttpHandler {
    /** name, language */
    private static final String[][] ONLINE_VOICES = {
        {"Female-en", "en-US"}, {"Male-en", "en-US"}, {"Female-de", "de-DE"}, {"Female-fr", "fr-FR"},
        {"Female-es", "es-ES"}, {"Female-it", "it-IT"}, {"Female-zh", "zh-CN"},
    };
    private static final String[][] OFFLINE_VOICES = {
        {"tts-en-us", "en-us"}, {"tts-de-de", "de-de"}, {"tts-fr-fr", "fr-fr"}, {"tts-es-es", "es-es"},
        {"tts-it-it", "it-it"},
    };

    public static LocalCloudServer register(LocalCloudServer server) {
        return server.handle("/v1/tts/", new TtsCloudHandler());
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.equals("/v1/tts/text2audio")) {
                text2audio(exchange, new JSONObject(new String(LocalCloudServer.readBody(exchange), StandardCharsets.UTF_8)));
            } else if (path.equals("/v1/tts/speakers")) {
                speakers(exchange, "online", ONLINE_VOICES, "");
            } else if (path.equals("/v1/tts/speakers/offline")) {
                JSONObject query = new JSONObject(new String(LocalCloudServer.readBody(exchange), StandardCharsets.UTF_8));
                speakers(exchange, "offline", OFFLINE_VOICES, query.optString("modelName"));
            } else {
                LocalCloudServer.reply(exchange, 404, "text/plain", "no such service");
            }
        } catch (JSONException e) {
            error(exchange, "1000", "bad request: " + e.getMessage());
        }
    }

    private static void speakers(HttpExchange exchange, String type, String[][] voices, String prefix)
            throws IOException, JSONException {
        JSONArray list = new JSONArray();
        for (String[] voice : voices) {
            if (voice[0].startsWith(prefix)) {
                list.put(new JSONObject().put("name", voice[0]).put("language", voice[1]));
            }
        }
        JSONObject result = new JSONObject().put("type", type).put("speakers", list);
        LocalCloudServer.reply(exchange, 200, "application/json",
                new JSONObject().put("retCode", "0").put("retMsg", "").put("result", result).toString());
    }

    private static void text2audio(HttpExchange exchange, JSONObject request) throws IOException {
        String text = request.optString("text");
        String language = request.optString("language");
        String voice = request.optString("voice");
        if (text.isEmpty()) {
            error(exchange, "1001", "text is empty");
            return;
        }
        String firstVoice = null;
        boolean voiceServed = false;
        for (String[] entry : ONLINE_VOICES) {
            if (entry[1].equals(language)) {
                firstVoice = firstVoice == null ? entry[0] : firstVoice;
                voiceServed |= entry[0].equals(voice);
            }
        }
        if (firstVoice == null) {
            error(exchange, "1002", "language not supported: " + language);
            return;
        }
        if (!voice.isEmpty() && !voiceServed) {
            error(exchange, "1003", "voice not supported: " + voice);
            return;
        }
        if (request.optInt("audioFormat", 2) != 2) {
            error(exchange, "1004", "audio format not supported: " + request.optInt("audioFormat"));
            return;
        }
        int frame = request.optInt("sampleRate", 16000) / 100;
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        Matcher word = Pattern.compile("\\S+").matcher(text);
        boolean found = word.find();
        while (found) {
            int start = word.start();
            int length = word.end() - start;
            int payload = length * frame * 2;
            found = word.find();
            int endFlag = found ? 1 : 0;
            reply.write(0);
            reply.write(payload >> 14);
            reply.write(payload >> 6);
            reply.write(((payload & 0x3F) << 2) | endFlag);
            reply.write(start >> 8);
            reply.write(start);
            reply.write(length >> 8);
            reply.write(length);
            for (int i = start; i < start + length; i++) {
                for (int s = 0; s < frame; s++) {
                    reply.write(text.charAt(i));
                    reply.write(text.charAt(i) >> 8);
                }
            }
        }
        byte[] bytes = reply.toByteArray();
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void error(HttpExchange exchange, String code, String message) throws IOException {
        try {
            LocalCloudServer.reply(exchange, 400, "application/json",
                    new JSONObject().put("code", code).put("message", message).toString());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
