/*
 * Stand-in for the ML cloud's text-embedding service (POST v1/nlp/<operation>, JSON in and out).
 * Every reply is computed from the request: a word's vector is made of the hashed character
 * n-grams of the word (so words that share letters point the same way), a sentence's vector is the
 * normalized sum of its words' vectors, similarities are cosines of those vectors, similar words are
 * the nearest ones in the service's own small vocabulary of each language, and the version record
 * describes that vocabulary. A request without a bearer token gets 401, one lacking a field 400, a
 * language outside the vocabularies a non-zero retCode.
 */
package cloudstub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TextEmbeddingHandler implements HttpHandler {
  public static final String PATH = "/v1/nlp/";
  public static final int DIMENSION = 32;
  public static final String VERSION_NO = "1.0.0";

  private static final Map<String, List<String>> VOCABULARIES = new LinkedHashMap<>();

  static {
    VOCABULARIES.put("en", Arrays.asList("cat", "cats", "kitten", "dog", "dogs", "puppy", "car", "cars",
        "card", "cart", "house", "houses", "mouse", "horse", "apple", "apples", "orange", "king", "kings",
        "queen", "walk", "walking", "talk", "talking"));
    VOCABULARIES.put("zh", Arrays.asList("猫", "小猫", "猫咪", "狗", "小狗", "汽车", "火车", "车站", "房子",
        "苹果", "水果", "国王", "王后", "走路", "说话"));
  }

  private static final Pattern TOKEN = Pattern.compile("\\p{IsHan}|[\\p{L}\\p{N}]+");

  private final Gson gson = new Gson();

  /** Starts the local cloud stand-in with this service on it. */
  public static LocalCloudServer start() throws IOException {
    return LocalCloudServer.start().handle(PATH, new TextEmbeddingHandler());
  }

  @Override
  public void handle(HttpExchange exchange) throws IOException {
    String operation = exchange.getRequestURI().getPath().substring(PATH.length());
    String authorization = exchange.getRequestHeaders().getFirst("Authorization");
    if (authorization == null || !authorization.startsWith("Bearer ")
        || authorization.substring(7).isEmpty() || authorization.equals("Bearer null")) {
      reply(exchange, 401, error("1001", "missing or invalid access token"));
      return;
    }
    JsonObject request;
    try {
      request = JsonParser.parseString(new String(LocalCloudServer.readBody(exchange), StandardCharsets.UTF_8))
          .getAsJsonObject();
    } catch (RuntimeException e) {
      reply(exchange, 400, error("400", "body is not a JSON object"));
      return;
    }
    String language = text(request, "language");
    List<String> vocabulary = language == null ? null : VOCABULARIES.get(language);
    if (vocabulary == null) {
      reply(exchange, 200, error("2001", "language not supported: " + language));
      return;
    }
    Object data;
    switch (operation) {
      case "word2Vector":
        data = text(request, "word") != null ? wordVector(text(request, "word")) : null;
        break;
      case "word2VectorBatch":
        data = request.has("words") ? batch(request.getAsJsonArray("words")) : null;
        break;
      case "sentence2Vector":
        data = text(request, "sentence") != null ? sentenceVector(text(request, "sentence")) : null;
        break;
      case "wordCosineSimilarity":
        data = text(request, "firstWord") != null && text(request, "secondWord") != null
            ? cosine(wordVector(text(request, "firstWord")), wordVector(text(request, "secondWord"))) : null;
        break;
      case "sentenceCosineSimilarity":
        data = text(request, "firstSentence") != null && text(request, "secondSentence") != null
            ? cosine(sentenceVector(text(request, "firstSentence")), sentenceVector(text(request, "secondSentence")))
            : null;
        break;
      case "wordTopKSimilarity":
        data = text(request, "word") != null && request.has("number")
            ? nearest(vocabulary, text(request, "word"), request.get("number").getAsInt()) : null;
        break;
      case "dictionaryVersionInformation":
        JsonObject version = new JsonObject();
        version.addProperty("versionNo", VERSION_NO);
        version.addProperty("dictionaryDimension", DIMENSION);
        version.addProperty("dictionarySize", vocabulary.size());
        data = version;
        break;
      default:
        reply(exchange, 404, error("404", "no such operation: " + operation));
        return;
    }
    if (data == null) {
      reply(exchange, 400, error("400", "a required field is missing"));
      return;
    }
    JsonObject body = error("0", "success");
    body.add("data", gson.toJsonTree(data));
    reply(exchange, 200, body);
  }

  /** Vector of a word: each character n-gram (1 to 3) of "<word>" adds +1 or -1 to a hashed slot. */
  public static float[] wordVector(String word) {
    float[] vector = new float[DIMENSION];
    String padded = "<" + word.toLowerCase(Locale.ROOT) + ">";
    for (int n = 1; n <= 3; n++) {
      for (int i = 0; i + n <= padded.length(); i++) {
        int hash = padded.substring(i, i + n).hashCode() * 0x9E3779B1;
        vector[Math.floorMod(hash, DIMENSION)] += (hash >>> 31) == 0 ? 1f : -1f;
      }
    }
    return normalize(vector);
  }

  /** Vector of a sentence: the normalized sum of its words' vectors (each Han character is a word). */
  public static float[] sentenceVector(String sentence) {
    float[] sum = new float[DIMENSION];
    Matcher matcher = TOKEN.matcher(sentence);
    while (matcher.find()) {
      float[] vector = wordVector(matcher.group());
      for (int i = 0; i < DIMENSION; i++) {
        sum[i] += vector[i];
      }
    }
    return normalize(sum);
  }

  public static float cosine(float[] a, float[] b) {
    float dot = 0;
    for (int i = 0; i < DIMENSION; i++) {
      dot += a[i] * b[i];
    }
    return dot;
  }

  private static float[] normalize(float[] vector) {
    double norm = 0;
    for (float v : vector) {
      norm += v * v;
    }
    if (norm > 0) {
      for (int i = 0; i < vector.length; i++) {
        vector[i] = (float) (vector[i] / Math.sqrt(norm));
      }
    }
    return vector;
  }

  private static List<float[]> batch(JsonArray words) {
    List<float[]> vectors = new ArrayList<>();
    for (JsonElement word : words) {
      vectors.add(wordVector(word.getAsString()));
    }
    return vectors;
  }

  /** The vocabulary's words other than the word itself, most similar first, at most number of them. */
  private static List<String> nearest(List<String> vocabulary, String word, int number) {
    float[] target = wordVector(word);
    List<String> candidates = new ArrayList<>(vocabulary);
    candidates.remove(word);
    candidates.sort(Comparator.comparingDouble(candidate -> -cosine(target, wordVector(candidate))));
    return candidates.subList(0, Math.max(0, Math.min(number, candidates.size())));
  }

  private static String text(JsonObject object, String key) {
    JsonElement element = object.get(key);
    return element == null || element.isJsonNull() ? null : element.getAsString();
  }

  private static JsonObject error(String retCode, String retMsg) {
    JsonObject body = new JsonObject();
    body.addProperty("retCode", retCode);
    body.addProperty("retMsg", retMsg);
    return body;
  }

  private static void reply(HttpExchange exchange, int status, JsonObject body) throws IOException {
    LocalCloudServer.reply(exchange, status, "application/json; charset=UTF-8", body.toString());
  }
}
