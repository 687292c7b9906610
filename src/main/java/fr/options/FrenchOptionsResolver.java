/*
 * Builds three singular, masculine format options for a partial date that differ only in their
 * trailing arguments; only the first slot depends on the date.
 */
package fr.options;

import app.date.PartialDate;
import matching.DateMatchBuilder;
import formatting.FormatOptions;
import grammar.gender.Gender;
import grammar.number.GrammaticalNumber;
import text.grammar.meta.GramMetaTriple;

public class FrenchOptionsResolver implements
    DateMatchBuilder<PartialDate, FormatOptions, GramMetaTriple<FormatOptions>> {

  @Override
  public GramMetaTriple<FormatOptions> build(PartialDate partialDate, FormatOptions context) {

    Integer day = partialDate.getDay();
    FormatOptions defaultOption = new FormatOptions(GrammaticalNumber.SINGULAR, Gender.MASCULINE, true, true, false, true);
    FormatOptions defaultShort = new FormatOptions(GrammaticalNumber.SINGULAR,
        Gender.MASCULINE, true, true, false, true, "", true);
    FormatOptions option = new FormatOptions(GrammaticalNumber.SINGULAR, Gender.MASCULINE, true, true, false, false);

    // Day 1 puts the option with the last flag false first, while day 2 or a null day gives
    // (defaultOption, defaultOption, defaultShort).
    return new GramMetaTriple<>(
        day != null && day == 1 ? option : defaultOption,
        defaultOption,
        defaultShort
    );
  }
}
