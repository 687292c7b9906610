/*
 * Assembles the French normalization stages: direction parsing, simple-unit quantities after a
 * leading word, composed-unit quantities after a leading word, per-denominator quantities and
 * composed positions. The lexicon and contraction processor given here are shared by the appliers
 * that take them.
 */
package text.french;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import processor.ContractionProcessor;
import text.french.gender.GenderDetector;
import app.geo.ComposedPositionFactory;
import app.geo.DirectionParser;
import app.geo.PerDenominatorsFactory;
import grammar.gender.Gender;
import text.pattern.Applier;
import punctuation.PunctuationReplacer;
import numbers.spanish.FrenchMilafen;

/**
 * Wires the French normalization appliers together.
 */
public class FrenchPipeline extends PunctuationReplacer<FrenchMilafen> {

	public static final Gender DEFAULT_GENDER = Gender.MASCULINE;
	public final GenderDetector lexicon;

	public FrenchPipeline(FrenchMilafen milafen, GenderDetector lexicon,
						  ContractionProcessor contractionProcessor) {
		super(milafen);

		// A null lexicon fails here with NullPointerException before any applier is built.
		Objects.requireNonNull(lexicon);
		this.lexicon = lexicon;

		// The appliers are stored in this order in the inherited appliers field.
		List<Applier> appliers = new ArrayList<>();
		appliers.add(new DirectionParser(milafen));
		appliers.add(new HyphenApplier(milafen, lexicon, contractionProcessor));
		appliers.add(new ElisionApplier(milafen, lexicon, contractionProcessor));
		appliers.add(new PerDenominatorsFactory(milafen, lexicon));
		appliers.add(new ComposedPositionFactory(milafen, lexicon));
		this.appliers = appliers;
	}
}
