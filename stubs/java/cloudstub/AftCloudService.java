/*
 * Stand-in for the ML audio-file transcription (AFT) service, served by LocalCloudServer:
 * - GET  v1/asr/languages?serviceInterface=AFT_SHORT|AFT_LONG: the languages of its configuration.
 * - POST v1/aft/short {languageCode, audio (Base64)}: the transcript of that audio.
 * - POST v1/aft/long/create {taskId, languageCode, fileSize, blockCount}: a remote task with its
 *   own id and a fresh AES key (hex).
 * - POST v1/aft/long/block/meta {taskId, blockNo, blockLength, blockHash}: the block's upload target
 *   (a PUT to v1/aft/long/block/upload/<blockId> with a one-time token header), or status "1" when
 *   the block it holds is intact.
 * - PUT  v1/aft/long/block/upload/<blockId>: stores the block (401 without the token).
 * - POST v1/aft/long/block/report {taskId, blockNo, blockId}: marks a stored block as reported.
 * - POST v1/aft/long/verify {taskId}: checks every block against its declared length and SHA-256;
 *   when all hold it decrypts them (16-byte IV, then AES-CBC) and transcribes the audio.
 * - POST v1/aft/long/result {taskId}: that transcript (complete false before verification).
 * Unknown tasks or blocks give retCode "4004", unsupported languages "4001". A transcript
 * describes the audio it was computed from: its duration and the stretches of speech (20 ms
 * frames louder than a threshold; the first 20 listed) in 16-bit PCM, read from a WAV header when
 * there is one (else taken as 16 kHz mono). damageUploads(n) flips a byte of the next n stored
 * blocks, as a damaged transfer would.
 */
package cloudstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AftCloudService {
  /** The service's configuration: the languages of each service interface. */
  private static final Map<String, List<String>> LANGUAGES = Map.of(
      "AFT_SHORT", List.of("zh", "en-US", "fr-FR"),
      "AFT_LONG", List.of("zh", "en-US"));

  private static final SecureRandom RANDOM = new SecureRandom();

  /** Speech stretches listed in a transcript; further ones are only counted. */
  private static final int MAX_LISTED = 20;

  private final LocalCloudServer server;
  private final Map<String, RemoteTask> tasks = new HashMap<>();
  private final AtomicInteger damaged = new AtomicInteger();

  private static final class Block {
    String blockId;
    String token;
    String hash;
    long length;
    byte[] data;
    boolean reported;
  }

  private static final class RemoteTask {
    String language;
    int blockCount;
    byte[] key;
    final Map<Integer, Block> blocks = new TreeMap<>();
    String text;
  }

  private AftCloudService(LocalCloudServer server) {
    this.server = server;
  }

  public static AftCloudService install(LocalCloudServer server) {
    AftCloudService service = new AftCloudService(server);
    server.handle("/v1/asr/languages", exchange -> service.serve(exchange, service::languages));
    server.handle("/v1/aft/short", exchange -> service.serve(exchange, service::shortRecognize));
    server.handle("/v1/aft/long/create", exchange -> service.serve(exchange, service::create));
    server.handle("/v1/aft/long/block/meta", exchange -> service.serve(exchange, service::meta));
    server.handle("/v1/aft/long/block/upload/", service::upload);
    server.handle("/v1/aft/long/block/report", exchange -> service.serve(exchange, service::report));
    server.handle("/v1/aft/long/verify", exchange -> service.serve(exchange, service::verify));
    server.handle("/v1/aft/long/result", exchange -> service.serve(exchange, service::result));
    return service;
  }

  public void damageUploads(int count) {
    damaged.set(count);
  }

  private interface Call {
    JsonObject answer(HttpExchange exchange, JsonObject request) throws GeneralSecurityException;
  }

  private void serve(HttpExchange exchange, Call call) throws IOException {
    JsonObject reply;
    synchronized (this) {
      try {
        byte[] body = LocalCloudServer.readBody(exchange);
        JsonObject request = body.length == 0 ? new JsonObject()
            : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        reply = call.answer(exchange, request);
      } catch (RuntimeException | GeneralSecurityException e) {
        reply = reply("4000", "bad request: " + e.getMessage(), null);
      }
    }
    LocalCloudServer.reply(exchange, 200, "application/json", reply.toString());
  }

  private static JsonObject reply(String retCode, String retMsg, JsonObject result) {
    JsonObject reply = new JsonObject();
    reply.addProperty("retCode", retCode);
    reply.addProperty("retMsg", retMsg);
    if (result != null) {
      reply.add("result", result);
    }
    return reply;
  }

  private JsonObject languages(HttpExchange exchange, JsonObject request) {
    String query = exchange.getRequestURI().getQuery();
    String serviceInterface = query == null ? "" : query.replaceFirst(".*serviceInterface=([A-Z_]*).*", "$1");
    List<String> languages = LANGUAGES.get(serviceInterface);
    if (languages == null) {
      return reply("4001", "unknown service interface " + serviceInterface, null);
    }
    JsonObject result = new JsonObject();
    JsonArray array = new JsonArray();
    languages.forEach(array::add);
    result.add("languages", array);
    return reply("0", "", result);
  }

  private JsonObject shortRecognize(HttpExchange exchange, JsonObject request) {
    String language = request.get("languageCode").getAsString();
    if (!LANGUAGES.get("AFT_SHORT").contains(language)) {
      return reply("4001", "language not supported: " + language, null);
    }
    byte[] audio = Base64.getDecoder().decode(request.get("audio").getAsString());
    return reply("0", "", text(transcribe(audio), true));
  }

  private JsonObject create(HttpExchange exchange, JsonObject request) {
    String language = request.get("languageCode").getAsString();
    if (!LANGUAGES.get("AFT_LONG").contains(language)) {
      return reply("4001", "language not supported: " + language, null);
    }
    RemoteTask task = new RemoteTask();
    task.language = language;
    task.blockCount = request.get("blockCount").getAsInt();
    task.key = new byte[16];
    RANDOM.nextBytes(task.key);
    String taskId = "aft-" + tasks.size() + "-" + request.get("taskId").getAsString().hashCode();
    tasks.put(taskId, task);
    JsonObject result = new JsonObject();
    result.addProperty("taskId", taskId);
    result.addProperty("encryptKey", hex(task.key));
    return reply("0", "", result);
  }

  private JsonObject meta(HttpExchange exchange, JsonObject request) throws GeneralSecurityException {
    String taskId = request.get("taskId").getAsString();
    RemoteTask task = tasks.get(taskId);
    int blockNo = request.get("blockNo").getAsInt();
    if (task == null || blockNo < 1 || blockNo > task.blockCount) {
      return reply("4004", "unknown task or block", null);
    }
    Block block = task.blocks.computeIfAbsent(blockNo, n -> new Block());
    JsonObject result = new JsonObject();
    if (block.reported && intact(block)) {
      result.addProperty("blockId", block.blockId);
      result.addProperty("status", "1");
      return reply("0", "", result);
    }
    block.blockId = taskId + "-" + blockNo;
    block.token = hex(randomBytes(8));
    block.hash = request.get("blockHash").getAsString();
    block.length = request.get("blockLength").getAsLong();
    block.data = null;
    block.reported = false;
    JsonObject meta = new JsonObject();
    meta.addProperty("method", "PUT");
    meta.addProperty("url", server.baseUrl() + "v1/aft/long/block/upload/" + block.blockId);
    JsonObject headers = new JsonObject();
    headers.addProperty("X-Upload-Token", block.token);
    meta.add("headers", headers);
    result.addProperty("blockId", block.blockId);
    result.addProperty("status", "0");
    result.addProperty("meta", meta.toString());
    return reply("0", "", result);
  }

  private void upload(HttpExchange exchange) throws IOException {
    byte[] data = LocalCloudServer.readBody(exchange);
    String blockId = exchange.getRequestURI().getPath().replaceFirst(".*/", "");
    int status;
    synchronized (this) {
      Block block = findBlock(blockId);
      if (block == null) {
        status = 404;
      } else if (!"PUT".equals(exchange.getRequestMethod())
          || !block.token.equals(exchange.getRequestHeaders().getFirst("X-Upload-Token"))) {
        status = 401;
      } else {
        if (damaged.getAndUpdate(n -> Math.max(0, n - 1)) > 0 && data.length > 0) {
          data[data.length / 2] ^= 0x5a;
        }
        block.data = data;
        status = 200;
      }
    }
    LocalCloudServer.reply(exchange, status, "text/plain", "");
  }

  private Block findBlock(String blockId) {
    for (RemoteTask task : tasks.values()) {
      for (Block block : task.blocks.values()) {
        if (blockId.equals(block.blockId)) {
          return block;
        }
      }
    }
    return null;
  }

  private JsonObject report(HttpExchange exchange, JsonObject request) {
    RemoteTask task = tasks.get(request.get("taskId").getAsString());
    Block block = task == null ? null : task.blocks.get(request.get("blockNo").getAsInt());
    if (block == null || block.data == null || !request.get("blockId").getAsString().equals(block.blockId)) {
      return reply("4004", "block not uploaded", null);
    }
    block.reported = true;
    return reply("0", "", null);
  }

  private JsonObject verify(HttpExchange exchange, JsonObject request) throws GeneralSecurityException {
    RemoteTask task = tasks.get(request.get("taskId").getAsString());
    if (task == null) {
      return reply("4004", "unknown task", null);
    }
    JsonArray failed = new JsonArray();
    boolean complete = true;
    for (int blockNo = 1; blockNo <= task.blockCount; blockNo++) {
      Block block = task.blocks.get(blockNo);
      if (block == null || !block.reported || !intact(block)) {
        complete = false;
        if (block != null && block.blockId != null) {
          JsonObject blockResult = new JsonObject();
          blockResult.addProperty("blockId", block.blockId);
          failed.add(blockResult);
        }
      }
    }
    if (complete && task.text == null) {
      ByteArrayOutputStream audio = new ByteArrayOutputStream();
      for (Block block : task.blocks.values()) {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(task.key, "AES"),
            new IvParameterSpec(Arrays.copyOf(block.data, 16)));
        audio.writeBytes(cipher.doFinal(block.data, 16, block.data.length - 16));
      }
      task.text = transcribe(audio.toByteArray());
    }
    JsonObject result = new JsonObject();
    result.addProperty("verifyResult", complete);
    result.add("blockResults", failed);
    return reply("0", "", result);
  }

  private JsonObject result(HttpExchange exchange, JsonObject request) {
    RemoteTask task = tasks.get(request.get("taskId").getAsString());
    if (task == null) {
      return reply("4004", "unknown task", null);
    }
    return reply("0", "", text(task.text == null ? "" : task.text, task.text != null));
  }

  private static JsonObject text(String text, boolean complete) {
    JsonObject result = new JsonObject();
    result.addProperty("text", text);
    result.addProperty("complete", complete);
    return result;
  }

  private static boolean intact(Block block) throws GeneralSecurityException {
    return block.data != null && block.data.length == block.length
        && hex(MessageDigest.getInstance("SHA-256").digest(block.data)).equals(block.hash);
  }

  /**
   * Duration and speech stretches of 16-bit PCM audio: a WAV file's data chunk with its rate and
   * channels, or raw 16 kHz mono.
   */
  static String transcribe(byte[] audio) {
    // The real transcription service answers with the words spoken in the audio. This stub never
    // recognizes words: its transcript gives only the audio's duration and the stretches of loud
    // frames.
    int rate = 16000;
    int channels = 1;
    int start = 0;
    int end = audio.length;
    ByteBuffer buffer = ByteBuffer.wrap(audio).order(ByteOrder.LITTLE_ENDIAN);
    if (audio.length >= 44 && "RIFF".equals(new String(audio, 0, 4, StandardCharsets.US_ASCII))) {
      int pos = 12;
      while (pos + 8 <= audio.length) {
        String id = new String(audio, pos, 4, StandardCharsets.US_ASCII);
        int size = buffer.getInt(pos + 4);
        if ("fmt ".equals(id)) {
          channels = buffer.getShort(pos + 10);
          rate = buffer.getInt(pos + 12);
        } else if ("data".equals(id)) {
          start = pos + 8;
          end = Math.min(audio.length, start + size);
          break;
        }
        pos += 8 + size + (size & 1);
      }
    }
    int frameSamples = rate / 50 * channels;
    int samples = (end - start) / 2;
    StringBuilder speech = new StringBuilder();
    int segments = 0;
    int segmentStart = -1;
    int frames = (samples + frameSamples - 1) / frameSamples;
    for (int frame = 0; frame <= frames; frame++) {
      boolean loud = false;
      if (frame < frames) {
        long sum = 0;
        int count = 0;
        for (int i = frame * frameSamples; i < Math.min(samples, (frame + 1) * frameSamples); i++) {
          int sample = buffer.getShort(start + 2 * i);
          sum += (long) sample * sample;
          count++;
        }
        loud = count > 0 && Math.sqrt((double) sum / count) >= 500;
      }
      if (loud && segmentStart < 0) {
        segmentStart = frame;
      } else if (!loud && segmentStart >= 0) {
        segments++;
        if (segments <= MAX_LISTED) {
          speech.append(String.format(Locale.ROOT, "%s%.2f-%.2f s", segments == 1 ? ": " : ", ",
              segmentStart * 0.02, Math.min(frame * 0.02, (double) samples / channels / rate)));
        } else if (segments == MAX_LISTED + 1) {
          speech.append(", ...");
        }
        segmentStart = -1;
      }
    }
    return String.format(Locale.ROOT, "%.2f s of audio, %d speech segment%s", (double) samples / channels / rate,
        segments, segments == 1 ? "" : "s") + speech;
  }

  private static byte[] randomBytes(int length) {
    byte[] bytes = new byte[length];
    RANDOM.nextBytes(bytes);
    return bytes;
  }

  private static String hex(byte[] bytes) {
    StringBuilder text = new StringBuilder();
    for (byte b : bytes) {
      text.append(String.format("%02x", b & 0xff));
    }
    return text.toString();
  }
}
