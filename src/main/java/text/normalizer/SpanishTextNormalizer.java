/*
 * Spanish variant with the base stage order and base post rules. It adds the inverted question
 * mark to the allowed set and one pre rule for the en dash.
 */
package text.normalizer;

import java.util.regex.Pattern;

import text.milafen.TokenAdapter;
import stages.UnitApplierGroup;
import app.rule.pipeline.AbstractApplierChain;
import numbers.spanish.SpanishNumberWords;
import fr.rules.FrenchRules;
import text.rewrite.ChunkRewriter;
import spanishdates.SpanishDateReplacer;
import spanishgrammar.SpanishGrammarStage;
import spanishletters.SpanishLetterReplacer;
import spanishnumbers.SpanishNumberNormalizer;
import text.rules.SpanishMilafen;

public class SpanishTextNormalizer extends AbstractTextNormalizer {

    public SpanishTextNormalizer(SpanishNumberWords context, SpanishDateReplacer dateReplacer,
                                 FrenchRules punctuationReplacer, AbstractApplierChain elisionReplacer,
                                 SpanishNumberNormalizer numberReplacer, SpanishLetterReplacer letterReplacer,
                                 SpanishMilafen symbolReplacer, SpanishGrammarStage compoundSplitter,
                                 ChunkRewriter spellingReplacer, TokenAdapter abbreviationReplacer, UnitApplierGroup finalReplacer) {
        super(context, dateReplacer, punctuationReplacer, elisionReplacer, numberReplacer, letterReplacer, symbolReplacer,
                compoundSplitter, spellingReplacer, abbreviationReplacer, finalReplacer);
    }

    @Override
    public String buildAllowedCharacters() {
        // Context letters followed by escaped marks, the inverted question mark and whitespace.
        // ',-.' is a range that also admits the hyphen.
        return context.allCharactersReg() + "\\!\\'\\\"\\(\\)\\,-\\.:;\\?\\¿\\s";
    }

    @Override
    public void initPreReplacements() {
        super.initPreReplacements();
        // Appended after the base rule that maps other dash forms to the en dash, so in map order
        // every such dash ends as '-' and the post rule for '–' finds none.
        preReplacements.put(Pattern.compile("–"), "-");
    }


}
