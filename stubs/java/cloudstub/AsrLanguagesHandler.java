/*
 * Stand-in for the speech recognition service's language list (handler for /v1/asr/languages of
 * LocalCloudServer): GET ?serviceInterface=<name> answers the languages of that interface from its
 * own table below as {"retCode":"0","retMsg":"","result":{"languages":[...]}}; an interface it
 * does not know gets {"retCode":"1","retMsg":"unknown service interface"}.
 */
package cloudstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

public final class AsrLanguagesHandler implements HttpHandler {
    /** interface, languages */
    private static final String[][] LANGUAGES = {
        {"ASR_LONG", "zh-CN", "en-US", "fr-FR", "es-ES", "de-DE"},
    };

    public static LocalCloudServer register(LocalCloudServer server) {
        return server.handle("/v1/asr/languages", new AsrLanguagesHandler());
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String name = query != null && query.startsWith("serviceInterface=") ? query.substring(17) : "";
        try {
            JSONObject reply = new JSONObject().put("retCode", "1").put("retMsg", "unknown service interface");
            for (String[] entry : LANGUAGES) {
                if (entry[0].equals(name)) {
                    JSONArray languages = new JSONArray();
                    for (int i = 1; i < entry.length; i++) {
                        languages.put(entry[i]);
                    }
                    reply = new JSONObject().put("retCode", "0").put("retMsg", "")
                            .put("result", new JSONObject().put("languages", languages));
                }
            }
            LocalCloudServer.reply(exchange, 200, "application/json", reply.toString());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
