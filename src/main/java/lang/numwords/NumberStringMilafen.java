/*
 * Formats a number held as text for a GrammaticalToken: text longer than three characters is
 * wrapped in a Segment for the FloatingPointVerbalizer, and shorter text is parsed and verbalized
 * by the converter's numberToWords milafen.
 */
package lang.numwords;

import text.list.item.Position;
import text.list.item.ListItem;
import numbers.spanish.GermanMilafen;
import numbers.spanish.MetaFormatter;
import decimal.FloatingPointVerbalizer;
import token.features.GrammaticalToken;

public class NumberStringMilafen implements MetaFormatter<GrammaticalToken> {

  public String  numberText;

  public GermanMilafen numberConverter;

  public FloatingPointVerbalizer wordPostProcessor;


  public NumberStringMilafen(
      String numberText,
      GermanMilafen numberConverter,
      FloatingPointVerbalizer wordPostProcessor) {
    this.numberText = numberText;
    this.numberConverter = numberConverter;
    this.wordPostProcessor = wordPostProcessor;
  }

  @Override
  public String format(GrammaticalToken token) {

    if(numberText.length() > 3){

     ListItem segment =  ListItem.of(numberText, 1, Position.BEGINNING, 3);
     return wordPostProcessor.verbalize(segment, token);

    }

    // Long.parseLong throws NumberFormatException for empty or non-numeric text and accepts
    // leading zeros, so "042" is verbalized as 42.
    return numberConverter.numberToWords().verbalize(Long.parseLong(numberText), token);
  }
}
