/*
 * Builds a rule chain for an EnglishNumberMilafen from four unit normalizers that all share the
 * same milafen.
 */
package text.rules.chain;

import java.util.ArrayList;
import java.util.List;

import measurements.CompoundUnitsNormalizer;
import measurements.SimpleUnitsNormalizer;
import measurements.SlashUnitsNormalizer;
import measurements.UnitRangeNormalizer;

import numbers.spanish.EnglishNumberMilafen;

import text.pattern.Applier;

import punctuation.PunctuationReplacer;

public class RuleSet extends PunctuationReplacer<EnglishNumberMilafen> {

	public RuleSet(EnglishNumberMilafen milafen) {
		super(milafen);
		// The list keeps the normalizers in this order: ranges, then simple units, compound units
		// and slash units.
		List<Applier> chain = new ArrayList<>();
		chain.add(new UnitRangeNormalizer(milafen));
		chain.add(new SimpleUnitsNormalizer(milafen));
		chain.add(new CompoundUnitsNormalizer(milafen));
		chain.add(new SlashUnitsNormalizer(milafen));
		// Overwrites whatever appliers the superclass constructor set up.
		this.appliers = chain;
	}
}
