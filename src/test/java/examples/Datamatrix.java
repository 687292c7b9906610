package examples;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;

import datamatrix.DataMatrixWriter;

import org.junit.Test;

/** ./run datamatrix "<text>": encodes the text as a Data Matrix symbol and prints its modules. */
public class Datamatrix {

  public static void main(String[] args) {
    Runner.run(Datamatrix.class, args);
  }

  @Test
  public void encode() {
    String text = Runner.args().length > 0 ? String.join(" ", Runner.args()) : "Kaleela";
    BitMatrix matrix = new DataMatrixWriter().encode(text, BarcodeFormat.DATA_MATRIX, 0, 0);
    System.out.println("Data Matrix of \"" + text + "\": " + matrix.getWidth() + "x" + matrix.getHeight());
    System.out.print(matrix.toString("##", "  "));
  }
}
