/*
 * Verbalizes composed measure quantities that follow a leading word, then runs the word plus the
 * spoken quantity through a contraction processor so the two can merge. The pattern is the
 * inherited measure pattern with a leading-word regex in front, which is why every inherited group
 * index is shifted by two. Quantities are built with the gender detector and the composed rule
 * option.
 */
package text.french;

import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;

import com.huawei.hms.mlkit.tts.synthesis.StringHelper;

import processor.ContractionProcessor;
import audio.AudioFrame;
import text.french.gender.GenderDetector;
import measure.UnitQuantityParser;
import units.core.RuleOptions;
import quantity.MeasureQuantity;
import app.tts.util.StringUtils;
import numbers.spanish.FrenchMilafen;

/**
 * Verbalizes composed measures preceded by a word and passes the result,
 * together with that word, through the contraction processor.
 */
public class ElisionApplier extends UnitQuantityParser {

	public final FrenchMilafen settings;
	public final GenderDetector lexicon;
	public final ContractionProcessor contractionProcessor;

	public ElisionApplier(final FrenchMilafen milafen,
						  final GenderDetector lexicon,
						  final ContractionProcessor contractionProcessor) {
		super(milafen);
		this.settings = milafen;
		this.lexicon = lexicon;
		this.contractionProcessor = contractionProcessor;
	}

	@Override
	public String replaceMatch(Matcher matcher, String inputText) {
		String result = super.replaceMatch(matcher, inputText);
		String leadingWord = matcher.group(1);
		// An empty leading word skips contraction and returns the superclass verbalization
		// unchanged; a null group throws NullPointerException here.
		if (Objects.requireNonNull(leadingWord).equals("")) {
			//avoid further processing since we have no leading word
			return result;
		}
		// reconstruct word before applying contraction rules
		final String valueWithAnteposition = StringHelper.concatThree(leadingWord, " ", result);
		// The leading word and quantity are joined with one space into a fresh frame so the
		// contraction processor sees them as adjacent words; only its resulting text is returned.
		AudioFrame newFrame = new AudioFrame(valueWithAnteposition);

		// post processing
		newFrame = contractionProcessor.process(newFrame);
		return newFrame.text;
	}

	// The leading word pattern adds two groups in front of the inherited ones
	@Override
	public int numberGroup() {
		// The leading-word prefix adds two groups, so an inherited index of 1 becomes 3 here; the
		// same shift applies to every group accessor below.
		return super.numberGroup() + 2;
	}

	@Override
	public int leadingUnitGroup() {
		return super.leadingUnitGroup() + 2;
	}

	@Override
	public int denominatorGroup() {
		return super.denominatorGroup() + 2;
	}

	@Override
	public int fractionGroup() {
		return super.fractionGroup() + 2;
	}

	@Override
	public int signedNumberGroup() {
		return super.signedNumberGroup() + 2;
	}

	@Override
	public int signGroup() {
		return super.signGroup() + 2;
	}

	@Override
	public int trailingUnitGroup() {
		return super.trailingUnitGroup() + 2;
	}

	@Override
	public void compilePattern() {
		FrenchMilafen typedMilafen = (FrenchMilafen) milafen;
		String newPattern = StringHelper.newBuilder("").append(typedMilafen.leadingWordRegex())
				.append("")
				.append("").toString();
		// Locale.ROOT keeps the formatted pattern independent of the default locale; the result
		// goes into the inherited pattern3 field.
		pattern3 = String.format(Locale.ROOT, newPattern,
				milafen.allCharactersReg(),
				StringUtils.join("", additiveUnits),
				StringUtils.join("", composedUnits),
				StringUtils.join("", additiveUnits),
				StringUtils.join("", composedUnits),
				milafen.allCharactersReg()
		);
	}

	@Override
	public MeasureQuantity buildQuantity(String firstNumber, String secondNumber, String firstUnit, String secondUnit,
			String firstClassificatator, String secondClassificatator) {
		String first = firstNumber;
		String second = secondNumber;
		String firstUnitResult = firstUnit;
		String secondUnitResult = secondUnit;
		// Merging is tried only when the first unit, and the second if present, match the word
		// pattern; a number that isUnit accepts is glued to its unit and its number slot set to
		// null.
		if (firstUnit.matches(settings.wordPattern())
				&& (secondUnit == null || secondUnit.matches(settings.wordPattern()))) {
			// A number that belongs to the unit is merged into it
			if (isUnit(firstNumber, firstUnit)) {
				first = null;
				firstUnitResult = StringHelper.concatTwo(firstNumber, firstUnit);
			}

			if (isUnit(secondNumber, secondUnit)) {
				second = null;
				secondUnitResult = StringHelper.concatTwo(secondNumber, secondUnit);
			}
		}

		return new MeasureQuantity(milafen, first, second, firstUnitResult, secondUnitResult, firstClassificatator, secondClassificatator, lexicon, RuleOptions.COMPOSED);
	}

}
