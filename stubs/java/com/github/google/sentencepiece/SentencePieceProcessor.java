/*
 * Stand-in for the SentencePiece JNI binding. The .model file here is a plain list of pieces, one
 * a line. Encoding marks the start of each word with U+2581, takes the longest known piece at each
 * position, and falls back to <0xNN> byte pieces for a character that no piece covers.
 */
package com.github.google.sentencepiece;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SentencePieceProcessor implements AutoCloseable {
  private final Set<String> pieces = new HashSet<>();
  private int longest = 1;

  public void load(String filename) throws IOException {
    for (String line : Files.readAllLines(Paths.get(filename), StandardCharsets.UTF_8)) {
      if (!line.isEmpty()) {
        pieces.add(line);
        longest = Math.max(longest, line.length());
      }
    }
  }

  public List<String> encodeAsPieces(String input) {
    String text = "\u2581" + input.trim().replaceAll("\\s+", "\u2581");
    List<String> out = new ArrayList<>();
    int i = 0;
    while (i < text.length()) {
      int len = Math.min(longest, text.length() - i);
      while (len > 0 && !pieces.contains(text.substring(i, i + len))) {
        len--;
      }
      if (len > 0) {
        out.add(text.substring(i, i + len));
        i += len;
      } else {
        int cp = text.codePointAt(i);
        for (byte b : new String(Character.toChars(cp)).getBytes(StandardCharsets.UTF_8)) {
          out.add(String.format("<0x%02X>", b & 0xff));
        }
        i += Character.charCount(cp);
      }
    }
    return out;
  }

  @Override
  public void close() {
    pieces.clear();
  }
}
