/*
 * Verbalizes a signed number with a simple unit that follows a leading word, then runs the word
 * and the spoken quantity through a contraction processor. Capture groups are read at fixed
 * indices, 1 for the leading word and the fields below for sign, digits, suffix and value, so they
 * must stay in step with the pattern compilePattern builds.
 */
package text.french;

import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;

import com.huawei.hms.mlkit.tts.synthesis.StringHelper;

import processor.ContractionProcessor;
import audio.AudioFrame;
import text.french.gender.GenderDetector;
import measure.SimpleUnitParser;
import units.core.RuleOptions;
import quantity.MeasureQuantity;
import app.tts.util.StringUtils;
import numbers.spanish.FrenchMilafen;

/**
 * Verbalizes simple-unit quantities preceded by a word and passes the result,
 * together with that word, through the contraction processor.
 */
public class HyphenApplier extends SimpleUnitParser {

	public final GenderDetector lexicon;

	public final int signGroup = 3;
	public final int digitsGroup = 4;
	public final int suffixGroup = 7;
	public final int valueGroup = 10;
	public final ContractionProcessor contractionProcessor;

	public HyphenApplier(final FrenchMilafen milafen, final GenderDetector lexicon,
						 final ContractionProcessor frenchContractionProcessor) {
		super(milafen);
		Objects.requireNonNull(frenchContractionProcessor, "frenchContractionProcessor should not be null");
		this.contractionProcessor = frenchContractionProcessor;
		this.lexicon = lexicon;
	}

	@Override
	public String replaceMatch(Matcher matcher, String inputText) {
		// A matched sign group adds a leading minus, then every dot is stripped from the digits,
		// so a sign with "1.500" gives "-1500".
		String negative = (matcher.group(this.signGroup) == null) ? "" : "-";
		String decimal = StringHelper.newBuilder(negative)
				.append(matcher.group(this.digitsGroup).replace(".", "")).toString();
		String suffix = matcher.group(this.suffixGroup) != null ? matcher.group(this.suffixGroup) : "";
		// The value group is passed as the first number, the rebuilt digits as the second and the
		// suffix, or empty when absent, as the unit.
		final String valueWithOutPos = createQuantity(matcher.group(this.valueGroup), decimal, suffix).verbalize();
		final String leadingWord = matcher.group(1);
		// Unlike ElisionApplier, an empty leading word is not special-cased; a null one throws
		// NullPointerException.
		Objects.requireNonNull(leadingWord);
		// reconstruct word before applying contraction rules
		final String valueWithAnteposition = StringHelper.concatThree(leadingWord, " ", valueWithOutPos);

		// post processing
		AudioFrame newFrame = new AudioFrame(valueWithAnteposition);
		newFrame = contractionProcessor.process(newFrame);
		return newFrame.text;
	}

	@Override
	public void compilePattern() {
		FrenchMilafen typedMilafen = (FrenchMilafen) milafen;
		String newPattern = StringHelper.newBuilder("").append(typedMilafen.leadingWordRegex())
				.append("")
				.append("").toString();
		// Simple units are joined with '|' into one alternation; Locale.ROOT keeps formatting
		// locale-independent.
		pattern4 = String.format(Locale.ROOT, newPattern,
				milafen.allCharactersReg(),
				StringUtils.join("|", simpleUnits),
				milafen.allCharactersReg()
		);
	}

	@Override
	public MeasureQuantity createQuantity(String firstNumber, String secondNumber, String unit) {
		return new MeasureQuantity(milafen, firstNumber, secondNumber, unit, lexicon, RuleOptions.SIMPLE);
	}

}
