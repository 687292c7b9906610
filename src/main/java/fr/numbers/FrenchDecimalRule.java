/*
 * Verbalizes decimal numbers written with the milafen's decimal separator, optionally preceded
 * by a word. The options are always singular and masculine with the fifth argument true. Expander
 * reads the integer and fractional digit strings with the phrase table, and any preceding word is
 * joined with the result through the contraction processor.
 */
package fr.numbers;

import formatting.FormatOptions;
import numbers.expansion.Expander;
import grammar.gender.Gender;
import audio.AudioFrame;
import grammar.number.GrammaticalNumber;
import numbers.spanish.FrenchMilafen;
import text.list.ListJoiner;
import processor.ContractionProcessor;
import java.util.Objects;
import java.util.regex.Matcher;
import nlu.patterns.VerbalizedPattern;

public class FrenchDecimalRule extends VerbalizedPattern<FormatOptions, FrenchMilafen> {
  public FrenchMilafen context;
  public ListJoiner sequenceMilafen;
  public final ContractionProcessor contractionProcessor;

  public FrenchDecimalRule(FrenchMilafen context, ListJoiner frenchNumberSequenceMilafen,
      ContractionProcessor frenchContractionProcessor) {
    // Group 4 is the integer part, which may be empty or only a minus, and group 5 holds the
    // fractional digits. The lookahead needs whitespace, or punctuation followed by a non-digit,
    // so a match never ends at the end of the text.
    super(context,
        "(([" + context.allCharactersReg() + "]+\\s+)?)" + "(?<=[^\\.\\,\\:\\;\\d])" + "((-?\\d*)" +
            context.floatingPointSymbolReg() + "(\\d+))" +
            "(?=([\\.\\,\\:\\;\\s]\\D|\\s))",
        5);
    this.context = context;
    this.sequenceMilafen = Objects.requireNonNull(frenchNumberSequenceMilafen,
        "frenchNumberSequenceMilafen should not be null");
    this.contractionProcessor = Objects
        .requireNonNull(frenchContractionProcessor, "frenchContractionProcessor should not be null");
  }

  @Override
  public FormatOptions resolveMeta(AudioFrame text, Matcher match) {
    return new FormatOptions(GrammaticalNumber.SINGULAR, Gender.MASCULINE, true, true, true, true, null);
  }

  @Override
  public String formatMatch(Matcher match, FormatOptions context) {
    String leftString = match.group(4);
    String rightString = match.group(5);

    String fractions = new Expander(leftString, rightString, this.context, sequenceMilafen).expand(context);
    // Group 1 is empty rather than null when no word precedes.
    String prefix = match.group(1);

    if (prefix != null) {
      AudioFrame text = new AudioFrame(prefix + " " + fractions);

      return contractionProcessor.process(text).text;
    }

    return fractions;
  }
}
