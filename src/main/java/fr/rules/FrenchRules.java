/*
 * Assembles the ordered list of rule appliers for French number and unit text and stores it in the
 * inherited appliers field. Every rule is built with the same SpanishNumberWords instance that the
 * base class receives. TemperatureRangeRule is added ahead of TemperatureRule, and RangeUnitRule
 * ahead of SimpleMeasureRule, so the list order keeps each range rule before its single-value
 * counterpart.
 */
package fr.rules;

import nlp.spanish.CompassDirectionRule;
import nlp.spanish.TemperatureRangeRule;
import nlp.spanish.DegreeRule;
import nlp.spanish.TemperatureRule;
import nlp.spanish.RangeUnitRule;
import nlp.spanish.SimpleMeasureRule;
import nlp.spanish.QuantityRule;
import nlp.spanish.SignedFractionRule;
import nlp.spanish.PerDenominatorRule;
import nlp.spanish.UnitAbbreviationRule;
import numbers.spanish.SpanishNumberWords;
import punctuation.PunctuationReplacer;
import text.pattern.Applier;

import java.util.ArrayList;
import java.util.List;

public class FrenchRules extends PunctuationReplacer<SpanishNumberWords> {
	
	public FrenchRules(SpanishNumberWords numberMilafen) {
       super(numberMilafen);
       
       List<Applier> appliers =  new ArrayList<Applier>();
       appliers.add(new CompassDirectionRule(numberMilafen));
       appliers.add(new TemperatureRangeRule(numberMilafen));
       appliers.add(new DegreeRule(numberMilafen));
       appliers.add(new TemperatureRule(numberMilafen));
       appliers.add(new RangeUnitRule(numberMilafen));
       appliers.add(new SimpleMeasureRule(numberMilafen));
       appliers.add(new QuantityRule(numberMilafen));
       appliers.add(new SignedFractionRule(numberMilafen));
       appliers.add(new PerDenominatorRule(numberMilafen));
       appliers.add(new UnitAbbreviationRule(numberMilafen));
       
       // The assignment comes after super returns and overwrites the field with a new list made
       // for this instance.
       this.appliers = appliers;
   } 
}
