/*
 * Adapts FrenchGenderRules to answer with a plain Gender: each call forwards the word to the
 * delegate and unwraps the gender from the GrammaticalInfo it returns, using masculine when none
 * is set.
 */
package text.french.gender;

import grammar.gender.Gender;
import lang.grammar.GrammaticalInfo;

import grammar.base.GenderResolverBase;

public class GenderDetector extends GenderResolverBase<Gender> {

	public static final Gender DEFAULT_GENDER = Gender.MASCULINE;
	public final FrenchGenderRules delegate;

	public GenderDetector(FrenchGenderRules delegate) {
		super(null, DEFAULT_GENDER);
		this.delegate = delegate;
	}

	@Override
	public String singularize(String word) {
		return delegate.singularize(word);
	}

	@Override
	public Gender detectGender(String word) {
		GrammaticalInfo tag = delegate.detectGender(word);
		return tag.getGender() != null ? tag.getGender() : DEFAULT_GENDER;
	}

	/** No word, as after a number at the end of the text, has no gender. */
	@Override
	public Gender detect(String word) {
		return word == null ? null : super.detect(word);
	}

	@Override
	public Gender lookupGender(String word) {
		GrammaticalInfo tag = delegate.lookup(word);
		// When the looked-up info carries no gender, masculine is returned instead.
		return tag.getGender() != null ? tag.getGender() : DEFAULT_GENDER;
	}

}
