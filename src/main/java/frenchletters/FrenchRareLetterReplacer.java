/*
 * Replaces the letters French does not use (such as "ñ" or "á") by the nearest French letters, as
 * the language's diacritics table gives them; each key of the table is a regex.
 */
package frenchletters;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

import audio.AudioFrame;
import numbers.spanish.FrenchMilafen;
import text.pattern.MilafenHolder;

public class FrenchRareLetterReplacer extends MilafenHolder<FrenchMilafen> {
  public final Map<Pattern, String> replacements = new LinkedHashMap<>();

  public FrenchRareLetterReplacer(FrenchMilafen milafen) {
    super(milafen);
    for (Map.Entry<String, String> entry : milafen.context().pronunciationDict().entrySet()) {
      replacements.put(Pattern.compile(entry.getKey()), entry.getValue());
    }
  }

  public AudioFrame replace(AudioFrame frame) {
    for (Map.Entry<Pattern, String> entry : replacements.entrySet()) {
      frame.text = entry.getKey().matcher(frame.text).replaceAll(entry.getValue());
    }
    return frame;
  }
}
