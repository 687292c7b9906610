/*
 * Date rule for day-month-year text such as 30/12/1997, with dot, slash or hyphen separators in
 * any mix. The constructor builds the regex and passes it to DateReplacement together with group
 * numbers and the verbalizing collaborators. In the pattern, group 1 is the whole date, group 2
 * the day, group 3 the month and group 4 the year.
 */
package app.date.parse;

import app.date.PartialDate;
import app.numbers.dates.DateMilafen;
import matching.DateNormalizer;
import matching.DateMatchBuilder;
import dates.DateReplacement;
import meta.BaseNumberMeta;
import numbers.spanish.LanguageRules;
import grammar.GrammarFactory;
import text.grammar.meta.GramMetaForms;

/**
 * Parses dates ordered DAY-MONTH-YEAR. Example:
 *
 * <p>30/12/1997 || 30-12-1997 || 30.12.1997
 */
public class DayFirstDatePattern<
        TDateEntity extends PartialDate,
        TGramMeta extends BaseNumberMeta,
        TDateMeta extends GramMetaForms<TGramMeta>>
    extends DateReplacement<TDateEntity, TGramMeta, TDateMeta> {

  public DayFirstDatePattern(
      LanguageRules languageRules,
      DateMilafen<TDateEntity, TGramMeta, TDateMeta> dateMilafen,
      DateMatchBuilder<TDateEntity, TGramMeta, TDateMeta> metaBuilder,
      DateNormalizer<TDateEntity> entityBuilder,
      GrammarFactory<TGramMeta> grammarResolver) {
    // Day and month take one or two digits and the year two to four, so "1.2.97" also matches. A
    // character outside languageRules.allCharactersReg() must stand on each side, so a date at the
    // very start or end of the text is not matched.
    super(
        new StringBuilder("(?<=")
            .append('[')
            .append('^')
            .append(languageRules.allCharactersReg())
            .append(']')
            .append(')')
            .append("\\s?")
            .append('(')
            .append("(\\d{1,2})[\\.\\/-](\\d{1,2})[\\.\\/-](\\d{2,4})")
            .append(')')
            .append("(?=")
            .append('[')
            .append('^')
            .append(languageRules.allCharactersReg())
            .append(']')
            .append(')')
            .toString(),
        1,
        2,
        3,
        4,
        dateMilafen,
        metaBuilder,
        entityBuilder,
        grammarResolver);
  }
}
