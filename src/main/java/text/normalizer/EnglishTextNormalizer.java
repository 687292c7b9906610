/*
 * English variant that keeps the base stage order and base rules, then appends English pre and
 * post rules and uses an ASCII allowed-character set.
 */
package text.normalizer;

import java.util.regex.Pattern;

import abbreviations.AddressRules;
import text.milafen.TokenAdapter;
import stages.SpecialSymbolStage;
import app.rule.pipeline.UnitApplierChain;
import dates.AbstractDateReplacer;
import englishgrammar.GrammarStage;
import numbers.spanish.EnglishNumberMilafen;
import punctuation.PunctuationReplacer;
import text.rewrite.UrlRewriter;
import text.rules.EnglishMilafen;

public class EnglishTextNormalizer extends AbstractTextNormalizer {

    public EnglishTextNormalizer(EnglishNumberMilafen context, AbstractDateReplacer dateReplacer,
                                 PunctuationReplacer punctuationReplacer, UnitApplierChain elisionReplacer, numeric.TextNormalizer numberReplacer,
                                 AddressRules letterReplacer, EnglishMilafen symbolReplacer, GrammarStage compoundSplitter,
                                 UrlRewriter spellingReplacer, TokenAdapter abbreviationReplacer, SpecialSymbolStage finalReplacer) {
        super(context, dateReplacer, punctuationReplacer, elisionReplacer, numberReplacer, letterReplacer, symbolReplacer,
                compoundSplitter, spellingReplacer, abbreviationReplacer, finalReplacer);
    }

    @Override
    public void initPostReplacements() {
        super.initPostReplacements();
        postReplacements.put(Pattern.compile("`"), "'");
        postReplacements.put(Pattern.compile(" -(?<=\\S)"), ", ");
        postReplacements.put(Pattern.compile("-(?<=\\S)"), "- ");
        postReplacements.put(Pattern.compile("(\\S)([\".,;:!?\\-()])"), "$1 $2");
        postReplacements.put(Pattern.compile("([\".,;:!?\\-()])(\\S)"), "$1 $2");
        // Appends ' .' when the text ends in a word character, optionally followed by one space.
        // Together with the spacing rules above, 'Hi,there' becomes 'Hi , there .'.
        postReplacements.put(Pattern.compile("(\\w|\\w\\s?)$"), "$1 .");
        postReplacements.put(Pattern.compile("([.,;:!?])([ \".,;:!?\\-()])+"), "$1 ");
        postReplacements.put(Pattern.compile("(\" )([.,;:!?])+"), "$2");
        postReplacements.put(Pattern.compile("(^[\".,;:!?\\-()])( )"), "");
        postReplacements.put(Pattern.compile("\\s{2,}"), " ");
        postReplacements.put(Pattern.compile("zero oh "), "zero : oh ");
    }

    @Override
    public void initPreReplacements() {
        super.initPreReplacements();
        // Drops the optional single spaces around '(', ')', '-' or '=' between digits, so '12 -
        // 34' becomes '12-34'.
        preReplacements.put(Pattern.compile("(\\d+)(\\s?([\\(\\)\\-\\=])\\s?)(\\d+)"), "$1$3$4");
        // The ellipsis character becomes one period; the backslash in the replacement makes the
        // dot literal.
        preReplacements.put(Pattern.compile("\\\u2026"), "\\.");
        // Three or more consecutive marks from this class collapse to one period, so '!!!' or
        // '?!?' becomes '.'.
        preReplacements.put(Pattern.compile("([\".`,';:!?|\\-(){}]){3,}"), "\\.");
    }

    @Override
    public String buildAllowedCharacters() {
        return "A-Za-z!`\\'\\\"\\(\\)\\,-\\.:;\\?\\s";
    }
}
