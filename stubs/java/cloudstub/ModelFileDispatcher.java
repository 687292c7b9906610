/*
 * Stand-in for the model file server (a CDN in the real platform): a dispatcher for the served
 * MockWebServer that answers GET /<name> with the bytes of the file <name> in its folder, read
 * from disk at each request. A request with a Range header "bytes=<first>-<last>" gets 206 and
 * that part of the file (the last byte clamped to the file's end), a range starting past the end
 * gets 416, and a name that is not a file of the folder gets 404. Set it on a MockWebServer started
 * on 127.0.0.1.
 */
package cloudstub;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public final class ModelFileDispatcher extends Dispatcher {
  private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

  private final File folder;

  public ModelFileDispatcher(File folder) {
    this.folder = folder;
  }

  @Override
  public MockResponse dispatch(RecordedRequest request) {
    String name = request.getRequestUrl().encodedPath().substring(1);
    File file = new File(folder, name);
    if (!"GET".equals(request.getMethod()) || name.isEmpty() || name.contains("/") || !file.isFile()) {
      return new MockResponse().setResponseCode(404);
    }
    try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
      long length = in.length();
      String range = request.getHeader("Range");
      if (range == null) {
        return new MockResponse().setResponseCode(200).setBody(read(in, 0, length));
      }
      Matcher matcher = RANGE.matcher(range);
      if (!matcher.matches()) {
        return new MockResponse().setResponseCode(416);
      }
      long first = Long.parseLong(matcher.group(1));
      long last = matcher.group(2).isEmpty() ? length - 1 : Math.min(Long.parseLong(matcher.group(2)), length - 1);
      if (first >= length || last < first) {
        return new MockResponse().setResponseCode(416).setHeader("Content-Range", "bytes */" + length);
      }
      return new MockResponse()
          .setResponseCode(206)
          .setHeader("Content-Range", "bytes " + first + "-" + last + "/" + length)
          .setBody(read(in, first, last - first + 1));
    } catch (IOException e) {
      return new MockResponse().setResponseCode(500);
    }
  }

  private static Buffer read(RandomAccessFile in, long offset, long count) throws IOException {
    Buffer buffer = new Buffer();
    byte[] chunk = new byte[8192];
    in.seek(offset);
    long left = count;
    while (left > 0) {
      int n = in.read(chunk, 0, (int) Math.min(chunk.length, left));
      if (n < 0) {
        break;
      }
      buffer.write(chunk, 0, n);
      left -= n;
    }
    return buffer;
  }
}
