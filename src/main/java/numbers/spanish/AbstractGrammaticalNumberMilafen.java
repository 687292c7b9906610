/*
 * Extends the base rules with a GrammarHelper for inflecting words and a default decimal reading;
 * subclasses define gramMetaFor, which combines a grammar meta with a grammatical number, and
 * inflectWithNumber chains that result into inflect.
 */
package numbers.spanish;

import grammar.helper.GrammarHelper;
import text.meta.GramMeta;
import grammar.number.GramNumber;
import lang.numwords.Milafen;
import lang.rules.LanguageData;
import meta.BaseNumberMeta;

/**
 * Language rules where $number names
 * have an inherent grammar (gender, animacy, as in gender rich languages like
 * Spanish, Italian, German, etc.).
 */
public abstract class
AbstractGrammaticalNumberMilafen
    <TNumberMeta extends BaseNumberMeta,
        TGramNumber extends GramNumber,
        TGrammarMeta extends GramMeta<TGramNumber>,
        TNumberToWords extends Milafen<TNumberMeta>
        > extends AbstractNumberMilafen<TNumberMeta, TNumberToWords> {

  public final GrammarHelper<TGramNumber, TGrammarMeta> grammarHelper;

  public AbstractGrammaticalNumberMilafen(LanguageData context,
                                             TNumberToWords numberConverter,
                                             GrammarHelper<TGramNumber, TGrammarMeta> grammarHelper) {
    super(context, numberConverter);
    this.grammarHelper = grammarHelper;
  }

  @Override
  public String verbalizeDecimal(String integerPart, String decimalPart, TNumberMeta origin) {
    StringBuilder decimalExpr = new StringBuilder();
    // The integer part is parsed directly, so unlike verbalizeWord its leading zeros are not
    // spoken. Null or empty parts are skipped, but floatingPointWord is always emitted: ("", "5")
    // gives the point word followed by the word for five.
    if (integerPart != null && !integerPart.equals("")) {
      decimalExpr.append(numberConverter.verbalize(Long.parseLong(integerPart), origin));

      decimalExpr.append(" ");
    }
    decimalExpr.append(floatingPointWord());

    if (decimalPart != null && !decimalPart.equals("")) {
      decimalExpr.append(" ");
      // Decimal digits are read one at a time, e.g. "14" as one then four.
      decimalExpr.append(verbalizeDigits(decimalPart, 1, origin));
    }
    return decimalExpr.toString();
  }

  public String inflect(String word, TGrammarMeta meta) {
    return grammarHelper.inflect(word, meta);
  }

  public String inflectWithNumber(String name, TGrammarMeta meta, TGramNumber number) {
    return inflect(name, gramMetaFor(meta, number));
  }

  public abstract TGrammarMeta gramMetaFor(TGrammarMeta meta, TGramNumber arg);
}
