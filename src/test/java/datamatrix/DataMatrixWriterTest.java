/*
 * Tests DataMatrixWriter in three ways. The symbol decodes back with ZXing's own Decoder. A larger
 * requested size scales each module into a centred square. Empty text, another barcode format and
 * a negative size are each rejected with IllegalArgumentException.
 */
package datamatrix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.decoder.Decoder;

import org.junit.Test;

public class DataMatrixWriterTest {

  @Test
  public void encodedSymbolDecodesToTheText() throws Exception {
    // Width and height of 0 give the symbol at one pixel per module, as the 12-pixel width of
    // "12345678" below shows.
    BitMatrix symbol = new DataMatrixWriter().encode("Kaleela TTS", BarcodeFormat.DATA_MATRIX, 0, 0);
    assertEquals("Kaleela TTS", new Decoder().decode(symbol).getText());
  }

  @Test
  public void largerOutputScalesModulesIntoSquaresCentred() {
    DataMatrixWriter writer = new DataMatrixWriter();
    BitMatrix symbol = writer.encode("12345678", BarcodeFormat.DATA_MATRIX, 0, 0);
    assertEquals(12, symbol.getWidth());
    // 12x12 in 100x80: scale min(8, 6) = 6, offsets (100-72)/2 = 14 and (80-72)/2 = 4.
    BitMatrix scaled = writer.encode("12345678", BarcodeFormat.DATA_MATRIX, 100, 80);
    assertEquals(100, scaled.getWidth());
    assertEquals(80, scaled.getHeight());
    for (int y = 0; y < 12; y++) {
      for (int x = 0; x < 12; x++) {
        // Offset +5 samples the last pixel of each module's 6×6 square; a module drawn at the
        // wrong scale or offset would not match there.
        assertEquals(symbol.get(x, y), scaled.get(14 + 6 * x + 5, 4 + 6 * y + 5));
      }
    }
    // Column 13 is the last pixel of the 14-pixel left margin, so it must be blank even beside a
    // module row.
    assertEquals(false, scaled.get(13, 4 + 6 * 11));
  }

  @Test
  public void rejectsEmptyTextOtherFormatsAndNegativeSizes() {
    DataMatrixWriter writer = new DataMatrixWriter();
    assertThrows(IllegalArgumentException.class, () -> writer.encode("", BarcodeFormat.DATA_MATRIX, 0, 0));
    assertThrows(IllegalArgumentException.class, () -> writer.encode("a", BarcodeFormat.QR_CODE, 0, 0));
    assertThrows(IllegalArgumentException.class, () -> writer.encode("a", BarcodeFormat.DATA_MATRIX, -1, 0));
  }
}
