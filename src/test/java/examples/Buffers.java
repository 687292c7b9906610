package examples;

import buffers.ByteArrayHolder;
import buffers.ShortArrayHolder;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

/**
 * ./run buffers "<text>": keeps the text's bytes (and their values as shorts) in the key-parameter
 * holders, overwrites the caller's arrays and prints what the holders still give back.
 */
public class Buffers {

  public static void main(String[] args) {
    Runner.run(Buffers.class, args);
  }

  @Test
  public void hold() {
    String text = Runner.args().length > 0 ? String.join(" ", Runner.args()) : "Kaleela";
    byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
    short[] shorts = new short[bytes.length];
    for (int i = 0; i < bytes.length; i++) {
      shorts[i] = bytes[i];
    }
    ByteArrayHolder publicPart = new ByteArrayHolder(bytes);
    ShortArrayHolder privatePart = new ShortArrayHolder(shorts);
    Arrays.fill(bytes, (byte) 0);
    Arrays.fill(shorts, (short) 0);
    System.out.println("caller's bytes after overwrite: " + Arrays.toString(bytes));
    System.out.println("ByteArrayHolder (private=" + publicPart.isPrivate() + "): "
        + new String(publicPart.getBytes(), StandardCharsets.UTF_8));
    System.out.println("ShortArrayHolder (private=" + privatePart.isPrivate() + "): "
        + Arrays.toString(privatePart.getShorts()));
  }
}
