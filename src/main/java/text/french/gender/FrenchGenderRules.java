/*
 * Guesses the grammatical gender and number of a French word from its ending. Gender comes from
 * scanning ending sets in a fixed order, masculine before feminine, so an ending that matches on
 * both sides resolves as masculine. Number comes from getNumber, which checks the lexicon, then
 * singular-looking endings, then plural ones. Singularizing is handed to the Pluralizer supplied
 * at construction, and two compiled patterns are stored in rulesByPattern with the gender they map
 * to.
 */
package text.french.gender;

import app.plural.Pluralizer;

import app.regex.MatcherUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Pattern;

import grammar.gender.Gender;
import lang.grammar.GrammaticalInfo;
import grammar.number.GrammaticalNumber;

import grammar.base.GenderResolverBase;
import grammar.base.MonthMap;

public class FrenchGenderRules extends GenderResolverBase<GrammaticalInfo> {

	public static final GrammaticalInfo SINGULAR_MASCULINE = new GrammaticalInfo(GrammaticalNumber.SINGULAR, Gender.MASCULINE);
	public static final GrammaticalInfo SINGULAR_FEMININE = new GrammaticalInfo(GrammaticalNumber.SINGULAR, Gender.FEMININE);

	/**
	 * Sorted by MatcherUtils.longestFirstComparator; within one set any match gives the same
	 * answer, so the order only affects how soon a loop stops.
	 */
	public static final Set<String> FEMININE_ENDINGS = new TreeSet<>(MatcherUtils.longestFirstComparator());

	static {
		Collections.addAll(FEMININE_ENDINGS,
				"euille", "ouille", "aille", "aison", "eille", "prise",

				"aise", "ance", "anse", "asse", "elle", "ence",
				"erie", "erle", "erte", "esse", "ette", "eure",
				"ille", "ique", "oire", "onde", "orte", "otte",
				"rice",

				"ade", "ame", "eur", "gue",
				"ine", "ion", "ise", "nne",
				"oie", "ote", "rte", "ude",
				"ure", "ute", "ère", "ie",
				"oi", "té", "ue", "ée");
	}

	/**
	 * Matched as written, without the optional trailing s that FEMININE_ENDINGS gets.
	 */
	public static final Set<String> FEMININE_PLURAL_ENDINGS = new TreeSet<>(MatcherUtils.longestFirstComparator());

	static {
		Collections.addAll(FEMININE_PLURAL_ENDINGS, "oix");
	}

	public static final Set<String> MASCULINE_ENDINGS = new TreeSet<>(MatcherUtils.longestFirstComparator());

	static {
		Collections.addAll(MASCULINE_ENDINGS,
				"phone", "scope", "arme", "euil", "iste",
				"ment", "ouil", "teur",

				"age", "ail", "ard", "are", "art", "ate",
				"aud", "bre", "eil", "ien", "ier", "kel",
				"lon", "non", "oir", "ome", "ron", "sme",
				"ton", "vre", "çon",

				"al", "an", "ar", "at", "ed", "er",
				"et", "eu", "ge", "in", "it", "ot",
				"ou", "ur", "ut", "yn", "ât",
				"c", "d", "g", "i", "k", "m", "o", "t", "u", "h", "é");
	}

	/**
	 * Matched as written, with no extra s test; these run after MASCULINE_ENDINGS but before any
	 * feminine set.
	 */
	public static final Set<String> MASCULINE_PLURAL_ENDINGS = new TreeSet<>(MatcherUtils.longestFirstComparator());

	static {
		Collections.addAll(MASCULINE_PLURAL_ENDINGS,
				"eaux", "aux", "aux", "eau", "eux", "au", "ez", "is",
				"ix", "iz", "us", "ux");
	}

	/**
	 * Natural string order; any match returns PLURAL, so the order does not change the result.
	 */
	public static final Set<String> PLURAL_ENDINGS = new TreeSet<>();

	static {
		Collections.addAll(PLURAL_ENDINGS, "s", "x", "z", "aux", "ous", "eux");
	}

	// Endings that look plural but are singular; checked before PLURAL_ENDINGS
	public static final Set<String> SINGULAR_ENDINGS = new TreeSet<>();

	static {
		Collections.addAll(SINGULAR_ENDINGS, "ès", "us");
	}

	public final Pluralizer normalizer;
	/**
	 * Public and mutable; getDefaultGender returns whatever is stored here at call time.
	 */
	public GrammaticalInfo defaultGender = SINGULAR_MASCULINE;
	public MonthMap<GrammaticalInfo> rulesByPattern;

	public FrenchGenderRules(Pluralizer normalizer, Map<String, GrammaticalInfo> lexicon) {
		super(lexicon);
		// A null Pluralizer makes the constructor throw NullPointerException.
		this.normalizer = Objects.requireNonNull(normalizer);
		this.rulesByPattern = new MonthMap<>(new HashMap<>());

		// Each pattern is stored in rulesByPattern with the GrammaticalInfo it maps to, feminine
		// first, then masculine.
		Pattern feminineRegex =	Pattern.compile("((euille|ouille|eille|prise|aison|aille|onde|esse|erte|orte|eure|ille|oire|aise|asse|ette|ique|otte|elle|ance|anse|ence|ade|ame|rte|ion|gue|ote|ute|oie|ude|eur|nne|ine|ise|ure|ue|oi|ée|té|ie|rice|erie|erle|ère)s?)" +
				"|(oix)$");
		rulesByPattern.put(feminineRegex, SINGULAR_FEMININE);
		Pattern masculineRegex = Pattern.compile(
				"((phone|scope|teur|ment|arme|euil|ouil|iste|kel|bre|vre|aud|ard|art|are|ier|lon|oir|non|çon|ome|ate|ron|sme|ton|age|ien|ail|eil|oir|ât|ot|ar|al|in|an|eu|ut|at|ge|ur|it|er|ed|et|m|c|k|i|d|g|t|u|o|é)s?)$"	+
				"|(eaux|aux|aux|eux|au|eau|iz|ez|ix|us|is|ux)$");
		rulesByPattern.put(masculineRegex, SINGULAR_MASCULINE);
	}

	@Override
	public String singularize(String word) {
		return normalizer.singularize(word);
	}

	@Override
	public GrammaticalInfo getDefaultGender() {
		return defaultGender;
	}

	@Override
	public GrammaticalInfo detectGender(String word) {
		// Masculine endings win: "fleur" matches "ur" here before feminine "eur" is tried, so it
		// comes back masculine, while "maison" misses every masculine ending and is matched by
		// feminine "aison".
		for (String ending: MASCULINE_ENDINGS) {
			if (word.endsWith(ending) || word.endsWith(ending + "s")) {
				// Number is SINGULAR in every branch, even for plural forms; getNumber answers
				// number separately.
				return new GrammaticalInfo(GrammaticalNumber.SINGULAR, Gender.MASCULINE);
			}
		}

		for (String ending: MASCULINE_PLURAL_ENDINGS) {
			if (word.endsWith(ending)) {
				return new GrammaticalInfo(GrammaticalNumber.SINGULAR, Gender.MASCULINE);
			}
		}

		for (String ending: FEMININE_ENDINGS) {
			if (word.endsWith(ending) || word.endsWith(ending + "s")) {
				return new GrammaticalInfo(GrammaticalNumber.SINGULAR, Gender.FEMININE);
			}
		}

		for (String ending: FEMININE_PLURAL_ENDINGS) {
			if (word.endsWith(ending)) {
				return new GrammaticalInfo(GrammaticalNumber.SINGULAR, Gender.FEMININE);
			}
		}

		// No ending matched; for example "table" falls through every set and is taken as
		// masculine.
		return new GrammaticalInfo(GrammaticalNumber.SINGULAR, Gender.MASCULINE);
	}

	public GrammaticalNumber getNumber(String word) {
		// A lexicon entry overrides every ending rule.
		Map<String, GrammaticalInfo> dict = getLexicon();

		if (dict.containsKey(word)) {
			return dict.get(word).getNumber();
		}

		// "bus" ends in "us" and stays SINGULAR here, while "chats" reaches the plural loop and
		// matches "s".
		for (String ending: SINGULAR_ENDINGS) {
			if (word.endsWith(ending)) {
				return GrammaticalNumber.SINGULAR;
			}
		}

		for (String ending: PLURAL_ENDINGS) {
			if (word.endsWith(ending)) {
				return GrammaticalNumber.PLURAL;
			}
		}

		// Words with no recognised ending, such as "chat", default to SINGULAR.
		return GrammaticalNumber.SINGULAR;
	}
}
