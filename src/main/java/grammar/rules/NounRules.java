/*
 * Assigns gender and number tokens to nouns by their endings and prefixes. The constructor
 * compiles a series of patterns and pairs each with a nominative token in a PatternList, which
 * getGenders consults. Plural forms come from the NounInflector lexicon, and the word-to-token map
 * is handed to ListResolver. GenderResolver reads these tokens and falls back to neuter when none
 * is found.
 */
package grammar.rules;

import inflection.NounInflector;

import grammar.base.ListResolver;
import grammar.base.PatternList;
import grammar.cases.Case2;
import grammar.gender.Gender;
import grammar.number.GrammaticalNumber;

import token.features.BaseToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

public class NounRules extends ListResolver<List<BaseToken>> {

    public static final BaseToken MASCULINE_SINGULAR = new BaseToken(GrammaticalNumber.SINGULAR, Gender.MASCULINE, Case2.NOMINATIV);
    public static final BaseToken FEMININE_SINGULAR = new BaseToken(GrammaticalNumber.SINGULAR, Gender.FEMININE, Case2.NOMINATIV);
    public static final BaseToken NEUTER_SINGULAR = new BaseToken(GrammaticalNumber.SINGULAR, Gender.NEUTER, Case2.NOMINATIV);
    public static final BaseToken MASCULINE_PLURAL = new BaseToken(GrammaticalNumber.PLURAL, Gender.MASCULINE, Case2.NOMINATIV);

    /**
     * Same number, gender and case as FEMININE_SINGULAR and NEUTER_SINGULAR, but separate objects;
     * they are paired with the plural-ending patterns and the "Ge...en" pattern below.
     */
    public static final BaseToken FEMININE_SINGULAR_DEFAULT = new BaseToken(GrammaticalNumber.SINGULAR, Gender.FEMININE, Case2.NOMINATIV);
    public static final BaseToken NEUTER_SINGULAR_DEFAULT = new BaseToken(GrammaticalNumber.SINGULAR, Gender.NEUTER, Case2.NOMINATIV);

    public PatternList<BaseToken> suffixRules;
    public NounInflector lexicon;

    /**
     * Only returned by getDefaultGenders; getGenders does not fall back to it.
     */
    public BaseToken defaultGender = NEUTER_SINGULAR;

    public NounRules(NounInflector lexicon, Map<String, List<BaseToken>> map) {
        super(map);
        // Fails at construction with a NullPointerException on a null lexicon, since getPlural
        // depends on it.
        this.lexicon = Objects.requireNonNull(lexicon);
        this.suffixRules = new PatternList<>(new ArrayList<>());
        // Patterns are added in this order, and several can match one word. For example,
        // "Gewitter" hits this pattern through "er" and the last pattern through its leading "Ge".
        // Which token wins depends on how PatternList picks among matches.
        Pattern ms = Pattern.compile("(ismus|graph|lingsoph|ich|eur|ier|ist|ent|ant|nom|tag|log|loge|er|ig|us|or|är|ar|el|al|at)$");
        this.suffixRules.add(ms, MASCULINE_SINGULAR);
        Pattern ma = Pattern.compile("(graphen|sophen|linge|isten|enten|anten|logen|iche|oren|eure|iere|aten|tage|loge|ige|are|ale)$");
        this.suffixRules.add(ma, MASCULINE_PLURAL);
        Pattern nes = Pattern.compile("(lein|chen|ment|land|stel|nis|sal|sel|ium|ett|tel|um)$");
        this.suffixRules.add(nes, NEUTER_SINGULAR);
        Pattern ne = Pattern.compile("(nisse|mente|seln)$");
        this.suffixRules.add(ne, NEUTER_SINGULAR_DEFAULT);
        Pattern fs = Pattern.compile("(schaft|ienin|ette|tion|itis|age|tät|üre|ive|lle|ung|äne|ade|anz|enz|ie|ik|ur|it|ei|a)$");
        this.suffixRules.add(fs, FEMININE_SINGULAR);
        Pattern fa = Pattern.compile("(schaften|tionen|eiten|aisen|änen|etten|ungen|täten|enzen|anzen|ieren|llen|agen|üren|iken|eien|iven|uren|aden|ien)$");
        this.suffixRules.add(fa, FEMININE_SINGULAR_DEFAULT);
        // Anchored at both ends: it needs a leading "Ge" and a trailing "en", as in "Gebäuden".
        Pattern ger = Pattern.compile("^(Ge).+(en)$");
        this.suffixRules.add(ger, NEUTER_SINGULAR_DEFAULT);
        Pattern ge = Pattern.compile("^(Ge)");
        this.suffixRules.add(ge, NEUTER_SINGULAR);
    }

    @Override
    public String getPlural(String word) {
        return lexicon.stripEnding(word);
    }

    @Override
    public List<BaseToken> getDefaultGenders() {
        return Collections.singletonList(defaultGender);
    }

    @Override
    public List<BaseToken> getGenders(String word) {
        // Wraps the single pattern result. If resolve yields null, the list holds null, which
        // GenderResolver turns into its default.
        return Collections.singletonList(suffixRules.resolve(word));
    }

}
