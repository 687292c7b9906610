/*
 * Checks an Aztec writer against ZXing: a written symbol decodes back to its text with ZXing's
 * decoder, the layer hint fixes the module count, and a larger requested size scales and centres
 * the modules. A non-Aztec format or an unknown charset is refused with IllegalArgumentException.
 */
package aztec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.aztec.AztecDetectorResult;
import com.google.zxing.aztec.decoder.Decoder;
import com.google.zxing.aztec.encoder.AztecCode;
import com.google.zxing.aztec.encoder.Encoder;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.Map;

import org.junit.Test;

public class AztecWriterTest {

  @Test
  public void encodedSymbolDecodesToTheText() throws Exception {
    Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
    // The layer count is given as a String here and as an Integer in the next test, so the writer
    // has to accept both forms. A negative count asks for a compact symbol.
    hints.put(EncodeHintType.AZTEC_LAYERS, "-2");
    BitMatrix symbol = new AztecWriter().encode("Kaleela", BarcodeFormat.AZTEC, 0, 0, hints);
    // Compact symbols are 11 + 4 × layers modules wide, so two layers give 11 + 8 = 19. With 0 × 0
    // requested, the matrix comes back at one pixel per module.
    assertEquals(19, symbol.getWidth());
    // The symbol's parameters, as the detector would read them from the mode message.
    AztecCode code = Encoder.encode("Kaleela".getBytes(StandardCharsets.ISO_8859_1), 33, -2);
    // The decoder splits the matrix's bits using this compactness, codeword count and layer count.
    // For the text to come back, ZXing's encoding with 33 percent error correction must match the
    // writer's symbol.
    AztecDetectorResult detected = new AztecDetectorResult(
        symbol, new ResultPoint[0], code.isCompact(), code.getCodeWords(), code.getLayers());
    assertEquals("Kaleela", new Decoder().decode(detected).getText());
  }

  @Test
  public void layerHintSetsTheSizeAndOutputIsPaddedAroundScaledModules() {
    Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
    hints.put(EncodeHintType.AZTEC_LAYERS, -3);
    hints.put(EncodeHintType.ERROR_CORRECTION, "50");
    AztecWriter writer = new AztecWriter();
    BitMatrix symbol = writer.encode("Hi", BarcodeFormat.AZTEC, 0, 0, hints);
    assertEquals(23, symbol.getWidth());
    // 23x23 in 100x80: multiple 3, left padding 15, top padding 5.
    BitMatrix scaled = writer.encode("Hi", BarcodeFormat.AZTEC, 100, 80, hints);
    for (int y = 0; y < 23; y++) {
      for (int x = 0; x < 23; x++) {
        // The multiple is min(100 / 23, 80 / 23) = min(4, 3) = 3, which gives 69 pixels. The
        // padding is then (100 − 69) / 2 = 15 across and (80 − 69) / 2 = 5 down. The + 2 samples
        // the last pixel of each module's 3 × 3 block.
        assertEquals(symbol.get(x, y), scaled.get(15 + 3 * x + 2, 5 + 3 * y + 2));
      }
    }
  }

  @Test
  public void rejectsOtherFormatsAndUnknownCharsets() {
    AztecWriter writer = new AztecWriter();
    assertThrows(IllegalArgumentException.class, () -> writer.encode("a", BarcodeFormat.QR_CODE, 0, 0));
    Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
    hints.put(EncodeHintType.CHARACTER_SET, "no-such-charset");
    assertThrows(IllegalArgumentException.class, () -> writer.encode("a", BarcodeFormat.AZTEC, 0, 0, hints));
  }
}
