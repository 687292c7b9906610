/*
 * The Italian measure stage: coordinates, blood pressure, feet and inches, ranges with units,
 * numbers with units, fractions of units and unit symbols, in that order (app/numbers/rules).
 */
package italianpunctuation;

import app.numbers.rules.AltCoordinateRule;
import app.numbers.rules.BloodPressureRule;
import app.numbers.rules.CoordinateRule;
import app.numbers.rules.DmsCoordinateRangeRule;
import app.numbers.rules.FeetInchRule;
import app.numbers.rules.FractionRule;
import app.numbers.rules.NumberRangeRule;
import app.numbers.rules.NumberUnitRule;
import app.numbers.rules.SimpleUnitRule;
import app.numbers.rules.SymbolAbbreviationRule;
import numbers.spanish.PatternSource;
import punctuation.PunctuationReplacer;

public class ItalianPunctuationReplacer extends PunctuationReplacer<PatternSource> {

    public ItalianPunctuationReplacer(PatternSource milafen) {
        super(milafen);
        appliers.add(new DmsCoordinateRangeRule(milafen));
        appliers.add(new CoordinateRule(milafen));
        appliers.add(new AltCoordinateRule(milafen));
        appliers.add(new BloodPressureRule(milafen));
        appliers.add(new FeetInchRule(milafen));
        appliers.add(new NumberRangeRule(milafen));
        appliers.add(new FractionRule(milafen));
        appliers.add(new NumberUnitRule(milafen));
        appliers.add(new SimpleUnitRule(milafen));
        appliers.add(new SymbolAbbreviationRule(milafen));
    }
}
