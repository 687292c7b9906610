/*
 * Turns a text into a Data Matrix barcode image. encode checks its arguments and hints, encodes
 * the text, picks a symbol size from the encoded length and the shape and size hints, and places
 * the codeword bits in the data area. It then hands the placement to buildBitMatrix, which
 * surrounds every data region with its border modules in a ByteMatrix of the full symbol size.
 * scaleBitMatrix finally blows each module up to an integer-sized square centred in the requested
 * output.
 */
package datamatrix;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;

import com.google.zxing.datamatrix.encoder.DefaultPlacement;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;
import com.google.zxing.datamatrix.encoder.SymbolInfo;
import com.google.zxing.datamatrix.encoder.ErrorCorrection;
import com.google.zxing.datamatrix.encoder.HighLevelEncoder;

import java.util.Map;

import com.google.zxing.qrcode.encoder.ByteMatrix;

public final class DataMatrixWriter implements Writer {
	
	/**
	 * An evil bit matrix scaling!
	 *
	 * @param bitMatrix original matrix from encoder
	 * @param width     desired width
	 * @param height    desired height
	 * @return scaled bit matrix
	 */
	private static BitMatrix scaleBitMatrix(ByteMatrix bitMatrix, int width, int height) {
		
		int sourceWidth = bitMatrix.getWidth();
		int sourceHeight = bitMatrix.getHeight();
		
		// A requested size smaller than the symbol is raised to the symbol size, so the output
		// never crops modules.
		int outputWidth = Math.max(width, sourceWidth);
		int outputHeight = Math.max(height, sourceHeight);
		
		int fieldW = outputWidth / sourceWidth;
		int fieldH = outputHeight / sourceHeight;
		// Taking the smaller factor keeps modules square; e.g. a 12x12 symbol in 100x80 gives
		// factors 8 and 6, so scale 6 and offsets (100-72)/2=14 and (80-72)/2=4.
		int scale = Math.min(fieldW, fieldH);
		int fieldOffX = (outputWidth - sourceWidth * scale) / 2;
		int fieldOffY = (outputHeight - sourceHeight * scale) / 2;

		BitMatrix bMatrix;
		// If either requested dimension is below the symbol's, the output is exactly the symbol
		// size with no margin; scale is 1 then, because the clamped output equals the source in
		// that dimension.
		if(height >= sourceHeight && width >= sourceWidth) {
			bMatrix = new BitMatrix(width, height);
		} else {
			bMatrix = new BitMatrix(sourceWidth, sourceHeight);
			fieldOffX = 0;
			fieldOffY = 0;
		}

		bMatrix.clear();

		int posY = fieldOffY;
		for(int y = 0; y < sourceHeight; y++) {
			int posX = fieldOffX;
			for(int x = 0; x < sourceWidth; x++) {
				// Only modules stored as 1 are set, each as a scale-by-scale square at the running
				// position.
				if(bitMatrix.get(x, y) == 1) {
					bMatrix.setRegion(posX, posY, scale, scale);
				}
				posX = posX + scale;
			}
			posY = posY + scale;
		}
		
		return bMatrix;
	}
	
	/**
	 * Creates a bit matrix from the placed codewords, adding the borders of each data region.
	 *
	 * @param encodedMatrix the placed codewords
	 * @param barcodeMatrix the symbol layout
	 * @param reqWidth      desired width
	 * @param reqHeight     desired height
	 * @return the bit matrix representing the data matrix barcode
	 *
	 */
	private static BitMatrix buildBitMatrix(DefaultPlacement encodedMatrix, SymbolInfo barcodeMatrix,
	                                        int reqWidth, int reqHeight) {

		// Despite the names, totalSymbolRows holds the data width and counts columns, while
		// totalSymbolCols holds the data height and drives the row loop.
		int totalSymbolRows = barcodeMatrix.getSymbolDataWidth();
		int totalSymbolCols = barcodeMatrix.getSymbolDataHeight();

		int bitMatrixRow = 0;
		// bitMatrixRow tracks the output row apart from the data row because border rows are
		// inserted between data rows.
		ByteMatrix bitMatrix = new ByteMatrix(barcodeMatrix.getSymbolWidth(), barcodeMatrix.getSymbolHeight());

		for(int rows = 0; rows < totalSymbolCols; rows++) {

			// top border
			if(rows % barcodeMatrix.matrixHeight == 0) {
				// Each region starts with a row across the full symbol width that alternates set
				// and unset modules, set at even columns.
				int column = 0;
				for(int i = 0; i < barcodeMatrix.getSymbolWidth(); i++) {
					bitMatrix.set(column, bitMatrixRow, i % 2 == 0);
					column++;
				}
				bitMatrixRow++;
			}

			int symbolRow = 0;
			int bitMatrixCol;
			for(int cols = 0; cols < totalSymbolRows; cols++) {
				// left border
				if(cols % barcodeMatrix.matrixWidth == 0) {
					// Every region's first column gets a set module; symbolRow is used here as the
					// output column index.
					bitMatrix.set(symbolRow, bitMatrixRow, true);
					symbolRow++;
				}
				bitMatrix.set(symbolRow, bitMatrixRow, encodedMatrix.getBit(cols, rows));
				symbolRow++;

				// right border
				if(cols % barcodeMatrix.matrixWidth == barcodeMatrix.matrixWidth - 1) {
					// The right border alternates by data row parity and is set on even data rows.
					bitMatrix.set(symbolRow, bitMatrixRow, rows % 2 == 0);
					symbolRow++;
				}
			}
			bitMatrixRow++;

			// bottom border
			if(rows % barcodeMatrix.matrixHeight == barcodeMatrix.matrixHeight - 1) {
				// A region's last data row is followed by a fully set row.
				bitMatrixCol = 0;
				for (int i = 0; i < barcodeMatrix.getSymbolWidth(); i++) {
					bitMatrix.set(bitMatrixCol, bitMatrixRow, true);
					bitMatrixCol++;
				}
				bitMatrixRow++;
			}
		}
		return scaleBitMatrix(bitMatrix, reqWidth, reqHeight);
	}
	
	@Override
	public BitMatrix encode(String contents, com.google.zxing.BarcodeFormat format, int width, int height) {
		return encode(contents, format, width, height, null);
	}

	@Override
	public BitMatrix encode(String contents, com.google.zxing.BarcodeFormat format,
	                                  int width, int height, Map<EncodeHintType,?> hints) {
		
		// Null contents throw from isEmpty; empty text is rejected here.
		if(contents.isEmpty()) {
			throw new IllegalArgumentException("Found empty contents");
		}
		
		if(format != com.google.zxing.BarcodeFormat.DATA_MATRIX) {
			throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got " + format);
		}
		
		// Zero is allowed for either dimension; scaleBitMatrix then falls back to the symbol's own
		// size.
		if(width < 0 || height < 0) {
			throw new IllegalArgumentException("Requested dimensions can't be negative: " + width + 'x' + height);
		}

		SymbolShapeHint shape = SymbolShapeHint.FORCE_NONE;
		com.google.zxing.Dimension minSize = null;
		com.google.zxing.Dimension maxSize = null;

		// Without hints the shape is FORCE_NONE and no size bounds apply; a hint of the wrong type
		// fails its cast with ClassCastException.
		if(hints != null) {
			SymbolShapeHint requestedShape = (SymbolShapeHint)hints.get(EncodeHintType.DATA_MATRIX_SHAPE);
			if(requestedShape != null) {
				shape = requestedShape;
			}
			minSize = (com.google.zxing.Dimension) hints.get(EncodeHintType.MIN_SIZE);
			if(minSize == null) {
				minSize = null;
			}
			maxSize = (com.google.zxing.Dimension) hints.get(EncodeHintType.MAX_SIZE);
			if(maxSize == null) {
				maxSize = null;
			}
		}
		
		String encoded = HighLevelEncoder.encodeHighLevel(contents, shape, minSize, maxSize);
		// The symbol is chosen from the encoded length under the same shape and size limits used
		// for encoding.
		SymbolInfo symbolInfo = SymbolInfo.lookup(encoded.length(),
		                                                     shape, minSize, maxSize, true);

		String codewords = ErrorCorrection.encodeECC200(encoded, symbolInfo);
		DefaultPlacement symbolMatrix = new DefaultPlacement(codewords, symbolInfo.getSymbolDataWidth(),
		                                                        symbolInfo.getSymbolDataHeight());
		// place must run before buildBitMatrix, which reads the placed bits through getBit.
		symbolMatrix.place();
		return buildBitMatrix(symbolMatrix, symbolInfo, width, height);
	}
	
}
