/*
 * Reads MAC-address style matches in Italian: replaceMatch passes the inherited spellOutMatch the
 * words "due punti" (Italian for colon) and a default GrammarMeta, while spellOutGroup decides how
 * a single group is spoken.
 */
package milafen.it;

import java.util.Objects;
import java.util.regex.Matcher;

import grammar.gender.GrammarMeta;
import meta.BaseNumberMeta;
import app.tts.util.StringUtils;
import numbers.spanish.LanguageRules;
import text.rules.MacAddressRule;

/**
 * Replaces special entities (by number words)
 */
public class ItalianTwoDigitProcessor extends MacAddressRule {

  /**
   * Constructor.
   */
  public ItalianTwoDigitProcessor(LanguageRules rules) {
    super(rules);
  }

  @Override
  public String replaceMatch(Matcher matcher, String isoSeq) {
    Objects.requireNonNull(matcher);
    return spellOutMatch(matcher,"due punti", new GrammarMeta());
  }
  
  @Override
  public String spellOutGroup(String numStr, BaseNumberMeta meta) {
    // Empty or one-character groups come back unchanged, so a lone digit is not turned into a
    // word.
    if (numStr.length() <= 1) {
      return numStr;
    }
    
    char char0 = numStr.charAt(0), char1=numStr.charAt(1);
    // A group that starts with a non-zero digit followed by a digit is read as one whole number,
    // e.g. "42" as forty-two; "05" or "0A" fall through to the character-by-character reading
    // below.
    if ((Character.isDigit(char0) && Character.isDigit(char1)) && Long.parseLong(String.valueOf(char0)) != 0) {
      return milafen.numberToWords().verbalize(Long.parseLong(numStr), meta);
    }
       
    // Only the first two characters are read here, digits as number words and anything else
    // through spellChar; e.g. "0A" gives the word for zero, a space, then the spelled A.
    String dg0Seq = Character.isDigit(char0) ? milafen.numberToWords().verbalize(Long.parseLong(String.valueOf(char0)), meta)
                : spellChar(char0);
    String dg1Seq = Character.isDigit(char1) ? milafen.numberToWords().verbalize(Long.parseLong(String.valueOf(char1)), meta)
                : spellChar(char1);
      
    return StringUtils.concat(" ", dg0Seq,dg1Seq);
  }

}
