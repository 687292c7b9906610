/*
 * Inflects German nouns for case and number. Singular forms stay as given, except the listed month
 * names in the genitive. Plural forms come from pluralForm, which asks PluralResolver for a plural
 * type and picks an ending from it. The dative plural then adds a further -n or -en through
 * weakEnding, and every ending is attached through StringHelper's concat methods.
 */
package inflection;

import com.huawei.hms.mlkit.tts.synthesis.StringHelper;
import grammar.cases.Case2;
import grammar.rules.PluralResolver;
import grammar.number.GrammaticalNumber;
import grammar.plural.PluralType;
import text.api.CompositeApi;
import wordforms.GenitiveLexicon;

import java.util.HashMap;

public class NounInflector
extends AbstractInflector {
    public PluralResolver pluralLexicon = new PluralResolver();
    public final String suffixN = "n";
    public final String suffixEn = "en";
    public final String suffixE = "e";
    public final String suffixS = "s";
    public final String suffixEr = "er";
    public final String suffixR = "r";
    public final String suffixL = "l";
    /**
     * Only these six months get a genitive form; for any other noun, lookup returns null and
     * inflectSingular keeps the noun.
     */
    public final GenitiveLexicon genitiveForms = new GenitiveLexicon(new HashMap<String, String>(){
		public static final long serialVersionUID = -1051845478426055787L;

		{
            this.put("Januar", "Januars");
            this.put("Februar", "Februars");
            this.put("September", "Septembers");
            this.put("Oktober", "Oktobers");
            this.put("November", "Novembers");
            this.put("Dezember", "Dezembers");
        }
    });

    public NounInflector() {
    }

    public String stripEnding(String raw) {
        // "en" is tested before "n", so "Frauen" loses both letters to give "Frau"; testing "n"
        // first would leave "Fraue".
        if (raw.endsWith("en")) {
            return raw.substring(0, raw.length() - 2);
        }
        if (raw.endsWith("n")) {
            return raw.substring(0, raw.length() - 1);
        }
        return raw;
    }

    private String weakEnding(String word) {
        // A word already ending in n or s is kept as it is, so the dative plural gets no extra
        // ending; words ending in e, l or r are passed with "n", and all others with "en".
        if (word.endsWith("n") || word.endsWith("s")) {
            return word;
        }
        if (word.endsWith("e") || word.endsWith("l") || word.endsWith("r")) {
            return StringHelper.concatTwo(word, "n");
        }
        return StringHelper.concatTwo(word, "en");
    }

    // Dative plural: plural form with an added -n/-en.
    private String inflectDative(String name, CompositeApi api) {
        String plural = this.pluralForm(name, api);
        return this.weakEnding(plural);
    }

    private String pluralForm(String name, CompositeApi api) {
        PluralType plurType = this.pluralLexicon.resolve(name);
        Case2 c = api.getCase();
        // A null plural type, or a type with no branch here, falls to the default below: "n" after
        // a final e, otherwise "en".
        if (plurType != null) {
            // These types return the name as given, so no ending is added at this step.
            if (plurType == PluralType.INVARIABLE || plurType == PluralType.UMLAUT_PLURAL) {
                return name;
            }
            if (plurType == PluralType.S_PLURAL) {
                return StringHelper.concatTwo(name, "s");
            }
            if (plurType == PluralType.INNEN_GEMINATION_PLURAL) {
                return StringHelper.concatThree(name, "n", "en");
            }
            if (plurType == PluralType.E_PLURAL || plurType == PluralType.E_UMLAUT_PLURAL) {
                return StringHelper.concatTwo(name, "e");
            }
            if (plurType == PluralType.R_ER_PLURAL || plurType == PluralType.R_ER_UMLAUT_PLURAL) {
                if (name.endsWith("e")) {
                    return StringHelper.concatTwo(name, "r");
                }
                return StringHelper.concatTwo(name, "er");
            }
        }
        if (name.endsWith("e")) {
            return StringHelper.concatTwo(name, "n");
        }
        return StringHelper.concatTwo(name, "en");
    }

    @Override
    public String inflect(String name, CompositeApi api) {
        // Same dispatch as AbstractInflector.inflect.
        GrammaticalNumber number = api.getNumber();
        if (number == GrammaticalNumber.SINGULAR) {
            return this.inflectSingular(name, api);
        }
        return this.inflectPlural(name, api);
    }

    @Override
    public String inflectSingular(String name, CompositeApi api) {
        GrammaticalNumber number = api.getNumber();
        Case2 c = api.getCase();
        if (c == Case2.NOMINATIV) {
            return name;
        }
        if (c == Case2.AKKUSATIV) {
            return name;
        }
        // Genitive is the only singular case that can change the noun; nominative, accusative,
        // dative and any other case return it as given.
        if (c == Case2.GENITIV) {
            String genitive = this.genitiveForms.lookup(name);
            if (genitive != null) {
                return genitive;
            }
            return name;
        }
        if (c == Case2.DATIV) {
            return name;
        }
        return name;
    }

    @Override
    public String inflectPlural(String name, CompositeApi api) {
        Case2 c = api.getCase();
        // Only the dative plural gets the extra ending; every other plural case shares the result
        // of pluralForm.
        if (c == Case2.DATIV) {
            return this.inflectDative(name, api);
        }
        return this.pluralForm(name, api);
    }
}
