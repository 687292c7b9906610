/*
 * Spells out matched numbers for Italian by handing each match to the inherited spellOutMatch with
 * a fresh default GrammarMeta, so no gender or number agreement is applied.
 */
package milafen.it;

import java.util.regex.Matcher;

import grammar.gender.GrammarMeta;
import numbers.spanish.LanguageRules;
import text.rules.NumberRegexProcessor;

public class ItalianNumberProcessor extends NumberRegexProcessor {

  public ItalianNumberProcessor(LanguageRules rules) {
    super(rules);
  }

  @Override
  public String formatMatch(Matcher matcher) {
    return super.spellOutMatch(matcher, new GrammarMeta());
  }

}
