/*
 * Turns a text string into an Aztec symbol and scales it into a pixel BitMatrix of at least the
 * requested size. encode reads optional hints for the charset, the error-correction percentage and
 * the layer count. encodeAztec checks the format and converts the text to bytes before handing
 * them to AztecEncoder. renderMatrix enlarges each module into a square block centred in the
 * output.
 */
package aztec;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;

import com.google.zxing.aztec.encoder.AztecCode;
import com.google.zxing.aztec.encoder.Encoder;

import com.google.zxing.common.BitMatrix;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * This object renders an Aztec code as a {@link BitMatrix}.
 */
public final class AztecWriter implements Writer {

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
    return encode(contents, format, width, height, null);
  }

  /**
   * Encodes a string message as an Aztec code.
   *
   * @param contents The contents to encode in the barcode
   * @param format The barcode format to generate
   * @param width The preferred width in pixels
   * @param height The preferred height in pixels
   * @param hints Additional parameters to supply to the encoder
   * @return {@link BitMatrix} representing encoded barcode image
   */
  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) {
    
    // Defaults apply when hints is null or a key is absent: ISO-8859-1, 33 percent error
    // correction and a layer count of 0. Hint values are read through toString, so an Integer or a
    // numeric String both work. A non-numeric value throws NumberFormatException, and an unknown
    // charset name makes Charset.forName throw.
    Charset charset = StandardCharsets.ISO_8859_1;
    int eccPercent = 33;
    int layers = 0;
    if (hints != null) {
      if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
        charset = Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString());
      }
      if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
        eccPercent = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
      }
      if (hints.containsKey(EncodeHintType.AZTEC_LAYERS)) {
        layers = Integer.parseInt(hints.get(EncodeHintType.AZTEC_LAYERS).toString());
      }
    }
    return encodeAztec(contents, format, width, height, charset, eccPercent, layers);
  }

  

	private static BitMatrix encodeAztec(String contents, BarcodeFormat format,
			int width, int height, Charset charset, int minECCPercent,
			int userSpecifiedLayers) {
		
		// Any format other than AZTEC is rejected before any encoding work is done.
		if (format != BarcodeFormat.AZTEC) {
			throw new IllegalArgumentException("Can only encode AZTEC, but got " + format);
		}

		// getBytes replaces characters the charset cannot represent, so the chosen charset decides
		// the exact bytes that get encoded.
		byte[] data = contents.getBytes(charset);

		AztecCode aztec = Encoder.encode(data, minECCPercent, userSpecifiedLayers);
		return renderMatrix(aztec, width, height);
	}

	private static BitMatrix renderMatrix(AztecCode code, int width, int height) {

		BitMatrix input = code.getMatrix();
		if (input == null) {
			throw new IllegalStateException();
		}
		int inputWidth = input.getWidth();
		int inputHeight = input.getHeight();
		// The output is never smaller than the symbol, so a requested width or height of 0 yields
		// one pixel per module in that direction.
		int outputWidth = Math.max(width, inputWidth);
		int outputHeight = Math.max(height, inputHeight);

		// Integer division gives the largest whole scale that fits both ways. For a 23x23 symbol
		// in 100x80, multiple is min(4, 3) = 3, which leaves 31 and 11 spare pixels, so
		// leftPadding is 15 and topPadding is 5.
		int multiple = Math.min(outputWidth / inputWidth, outputHeight
				/ inputHeight);
		int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;
		int topPadding = (outputHeight - (inputHeight * multiple)) / 2;

		BitMatrix output = new BitMatrix(outputWidth, outputHeight);

		for (int inputY = 0, outputY = topPadding; inputY < inputHeight; inputY++, outputY += multiple) {
		
			for (int inputX = 0, outputX = leftPadding; inputX < inputWidth; inputX++, outputX += multiple) {
			

				// Only dark modules are painted as multiple x multiple squares, and the padding
				// around the symbol is never written.
				if (input.get(inputX, inputY)) {
					output.setRegion(outputX, outputY, multiple, multiple);
				}
			}
		}
		return output;
	}
}
