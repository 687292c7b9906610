package examples;

import aztec.AztecWriter;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;

import org.junit.Test;

/** ./run aztec "<text>": encodes the text as an Aztec symbol and prints its modules. */
public class Aztec {

  public static void main(String[] args) {
    Runner.run(Aztec.class, args);
  }

  @Test
  public void encode() {
    String text = Runner.args().length > 0 ? String.join(" ", Runner.args()) : "Kaleela";
    BitMatrix matrix = new AztecWriter().encode(text, BarcodeFormat.AZTEC, 0, 0);
    System.out.println("Aztec code of \"" + text + "\": " + matrix.getWidth() + "x" + matrix.getHeight());
    System.out.print(matrix.toString("##", "  "));
  }
}
