/*
 * Stand-in for the ML cloud services: one small HTTP server on 127.0.0.1, on a port chosen at
 * start. start() points the "ml.service.url" setting at it; each service adds a handler for its
 * path, computing every reply from the request.
 */
package cloudstub;

import com.huawei.hms.mlsdk.common.MLApplicationSetting;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Calls go start(), then handle() once per service path, then close(), which stops the server
 * without waiting and clears the URL setting; baseUrl() rebuilds the same address that start()
 * stored.
 */
public final class LocalCloudServer implements AutoCloseable {
  private final HttpServer server;

  private LocalCloudServer(HttpServer server) {
    this.server = server;
  }

  public static LocalCloudServer start() throws IOException {
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.start();
    System.setProperty(MLApplicationSetting.SERVICE_URL_SETTING, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    return new LocalCloudServer(server);
  }

  public LocalCloudServer handle(String path, HttpHandler handler) {
    server.createContext(path, handler);
    return this;
  }

  public String baseUrl() {
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
  }

  public static byte[] readBody(HttpExchange exchange) throws IOException {
    InputStream in = exchange.getRequestBody();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buffer = new byte[8192];
    int n;
    while ((n = in.read(buffer)) > 0) {
      out.write(buffer, 0, n);
    }
    return out.toByteArray();
  }

  public static void reply(HttpExchange exchange, int status, String contentType, String body) throws IOException {
    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", contentType);
    exchange.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  @Override
  public void close() {
    server.stop(0);
    System.clearProperty(MLApplicationSetting.SERVICE_URL_SETTING);
  }
}
