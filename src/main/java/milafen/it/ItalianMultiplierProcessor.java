/*
 * Reuses the Ipv6Rule matching, built with ":" as its separator, and spells out each match through
 * the inherited spellOutMatch with a fresh default GrammarMeta, so no gender agreement is applied.
 */
package milafen.it;

import java.util.HashMap;
import java.util.regex.Matcher;

import grammar.gender.GrammarMeta;
import numbers.spanish.LanguageRules;
import text.rules.Ipv6Rule;

public class ItalianMultiplierProcessor extends Ipv6Rule {

  public static final HashMap<Integer,String> multiplierWords = new HashMap<Integer,String>() {
    public static final long serialVersionUID = 5042230715884867580L;
    {
      put(1,"uno");
        put(2,"doppio");
        put(3,"triplo");
        put(4,"quadruplo");
    }
  };

  public ItalianMultiplierProcessor(LanguageRules rules) {
    super(rules,":");
  }

  @Override
  public String formatMatch(Matcher matcher) {
    return super.spellOutMatch(matcher, new GrammarMeta());
  }

}
