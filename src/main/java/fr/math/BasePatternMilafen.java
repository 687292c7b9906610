/*
 * Shared base for the French pattern appliers: it hands the milafen to PatternApplier and keeps
 * the gender rules plus a GenderDetector built from them, which subclasses read in replaceMatch.
 */
package fr.math;

import numbers.spanish.LanguageRules;
import text.french.gender.FrenchGenderRules;
import text.french.gender.GenderDetector;
import text.pattern.PatternApplier;

public abstract class BasePatternMilafen<TMilafen extends LanguageRules> extends
		PatternApplier<TMilafen> {

	public final FrenchGenderRules context;
	public final GenderDetector lexicon;

	public BasePatternMilafen( TMilafen milafen, FrenchGenderRules context) {
		super(milafen);
		this.context = context;
		lexicon = new GenderDetector(context);
	}

}
