/*
 * Builds the German rule set. Every rule receives the same milafen, and most also receive the
 * gender resolver and the decimal milafen. The finished list becomes the collection's rules.
 * The time and blood-pressure processors take only the milafen.
 */
package verbalize.german;

import java.util.ArrayList;
import java.util.List;

import grammar.rules.GenderResolver;
import numbers.spanish.GermanMilafen;
import punctuation.PunctuationReplacer;
import decimal.FloatingPointVerbalizer;
import text.pattern.Applier;
import milafen.de.GermanBloodPressureProcessor;
import milafen.de.GermanBloodPressureRangeProcessor;
import rules.common.CurrencyRule;
import rules.common.FractionRule;
import rules.common.MultiplierRule;
import rules.common.PercentRule;
import rules.common.TimeRule;

public class GermanRuleList extends PunctuationReplacer<GermanMilafen> {

    public GermanRuleList(GermanMilafen rules, GenderResolver genderResolver, FloatingPointVerbalizer floatingPointMilafen) {
        super(rules);
        // Rules are stored in the order they are added: fractions, percentages, multipliers,
        // currency and time come first, and each range rule (blood pressure, then between-range)
        // precedes its single-value counterpart.
        final List<Applier> rulesList = new ArrayList<>();
        rulesList.add(new FractionRule(rules, floatingPointMilafen));
        rulesList.add(new PercentRule(rules, floatingPointMilafen));
        rulesList.add(new MultiplierRule(rules, floatingPointMilafen));
        rulesList.add(new CurrencyRule(rules, floatingPointMilafen));
        rulesList.add(new TimeRule<>(rules));
        rulesList.add(new GermanBloodPressureRangeProcessor(rules));
        rulesList.add(new GermanBloodPressureProcessor(rules));
        rulesList.add(new BetweenRangeRule(rules, genderResolver, floatingPointMilafen));
        rulesList.add(new PlainNumberRule(rules, genderResolver, floatingPointMilafen));
        rulesList.add(new RangeRule(rules, genderResolver, floatingPointMilafen));
        rulesList.add(new ComposedUnitRule(rules, genderResolver, floatingPointMilafen));
        rulesList.add(new GermanSlashRule(rules, genderResolver, floatingPointMilafen));
        rulesList.add(new PerUnitRule(rules, genderResolver, floatingPointMilafen));
        rulesList.add(new PerDenominatorRule(rules, genderResolver, floatingPointMilafen));
        rulesList.add(new SymbolListRule(rules, genderResolver, floatingPointMilafen));
        // The field is assigned only after all fifteen rules are constructed, so a failing
        // constructor leaves it unset.
        this.appliers = rulesList;
    }
}
