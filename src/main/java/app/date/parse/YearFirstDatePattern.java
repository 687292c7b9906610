/*
 * Date rule for year-month-day text such as 1997-11-22, with dot, slash or hyphen separators in
 * any mix. The constructor builds the regex and passes it to DateReplacement together with group
 * numbers and the verbalizing collaborators. In the pattern, group 1 is the whole date, group 2
 * the four-digit year, group 3 the month and group 4 the day.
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
 * Parses dates with year first. Example:
 *
 * <p>1997-11-22
 * 1997/11/22
 * 1997.11.22
 */
public class YearFirstDatePattern<
        TDateEntity extends PartialDate,
        TGramMeta extends BaseNumberMeta,
        TDateMeta extends GramMetaForms<TGramMeta>>
    extends DateReplacement<TDateEntity, TGramMeta, TDateMeta> {

  public YearFirstDatePattern(
      LanguageRules languageRules,
      DateMilafen<TDateEntity, TGramMeta, TDateMeta> dateMilafen,
      DateMatchBuilder<TDateEntity, TGramMeta, TDateMeta> metaBuilder,
      DateNormalizer<TDateEntity> entityBuilder,
      GrammarFactory<TGramMeta> grammarResolver) {
    // The lookbehind and lookahead each demand one character outside
    // languageRules.allCharactersReg(), so a date glued to such characters, or at the very start
    // or end of the text, is not matched. Example: in " 1997/11/22." the groups are 1997, 11 and
    // 22.
    super(
        new StringBuilder("(?<=")
            .append('[')
            .append('^')
            .append(languageRules.allCharactersReg())
            .append(']')
            .append(')')
            .append("\\s?")
            .append('(')
            .append("(\\d{4})[\\.\\/-](\\d{1,2})[\\.\\/-](\\d{1,2})")
            .append(')')
            .append("(?=")
            .append('[')
            .append('^')
            .append(languageRules.allCharactersReg())
            .append(']')
            .append(')')
            .toString(),
        1,
        4,
        3,
        2,
        dateMilafen,
        metaBuilder,
        entityBuilder,
        grammarResolver);
  }
}
