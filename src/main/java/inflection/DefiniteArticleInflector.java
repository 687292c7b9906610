/*
 * Inflects the definite article by looking up a feature key in a fixed table of its twenty-four
 * case, gender and number combinations. The constructor fills the table and then builds a regex
 * from the table's distinct forms, so both exist before any call. inflect uses the api's string
 * form as the key, and articleFor and articleForCase are shortcuts that pass it the lemma "der". A
 * word missing from the table, or a key missing for that word, comes back unchanged.
 */
package inflection;

import app.grammar.Definiteness;
import app.regex.FileMapUtils;
import app.tts.util.StringUtils;
import com.huawei.hms.mlkit.tts.synthesis.StringHelper;
import grammar.gender.Gender;
import grammar.cases.Case2;
import grammar.number.GrammaticalNumber;
import text.api.CompositeApi;
import token.features.GrammaticalToken;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.regex.Pattern;

public class DefiniteArticleInflector
extends AbstractInflector {
    /**
     * The outer key is the article lemma and the inner map goes from feature key to surface form;
     * only the lemma "der" is present.
     */
    public Map<String, Map<String, String>> formTable;
    public String patternSource;
    public Pattern pattern;

    public DefiniteArticleInflector() {
        // initTable must run before compilePattern, because compilePattern reads formTable and
        // would fail on a null field.
        this.initTable();
        this.compilePattern();
    }

    // Forms of the definite article "der", keyed by the feature string of each combination.
    private void initTable() {
        this.formTable = new HashMap<String, Map<String, String>>();
        this.formTable.put("der", new HashMap());
        Map<String, String> derForms = this.formTable.get("der");
        // Every key is built with false as its first argument and DEFINITE as its last. Plural
        // rows repeat the same form for all three genders, so a plural lookup succeeds whatever
        // gender the api carries.
        derForms.put(StringHelper.buildPatternString(false, GrammaticalNumber.SINGULAR, Gender.MASCULINE, Case2.NOMINATIV, Definiteness.DEFINITE), "der");
        derForms.put(StringHelper.buildPatternString(false, GrammaticalNumber.SINGULAR, Gender.FEMININE, Case2.NOMINATIV, Definiteness.DEFINITE), "die");
        derForms.put(StringHelper.buildPatternString(false, GrammaticalNumber.SINGULAR, Gender.NEUTER, Case2.NOMINATIV, Definiteness.DEFINITE), "das");
        derForms.put(StringHelper.buildPatternString(false, GrammaticalNumber.SINGULAR, Gender.MASCULINE, Case2.AKKUSATIV, Definiteness.DEFINITE), "den");
        derForms.put(StringHelper.buildPatternString(false, GrammaticalNumber.SINGULAR, Gender.FEMININE, Case2.AKKUSATIV, Definiteness.DEFINITE), "die");
        derForms.put(StringHelper.buildPatternString(false, GrammaticalNumber.SINGULAR, Gender.NEUTER, Case2.AKKUSATIV, Definiteness.DEFINITE), "das");
        derForms.put(StringHelper.buildPatternString(false, GrammaticalNumber.SINGULAR, Gender.MASCULINE, Case2.DATIV, Definiteness.DEFINITE), "dem");
        derForms.put(StringHelper.buildPatternString(false, GrammaticalNumber.SINGULAR, Gender.FEMININE, Case2.DATIV, Definiteness.DEFINITE), "der");
        derForms.put(StringHelper.buildPatternString(false, GrammaticalNumber.SINGULAR, Gender.NEUTER, Case2.DATIV, Definiteness.DEFINITE), "dem");
        derForms.put(StringHelper.buildPatternString(false, GrammaticalNumber.SINGULAR, Gender.MASCULINE, Case2.GENITIV, Definiteness.DEFINITE), "des");
        derForms.put(StringHelper.buildPatternString(false, GrammaticalNumber.SINGULAR, Gender.FEMININE, Case2.GENITIV, Definiteness.DEFINITE), "der");
        derForms.put(StringHelper.buildPatternString(false, GrammaticalNumber.SINGULAR, Gender.NEUTER, Case2.GENITIV, Definiteness.DEFINITE), "des");
        derForms.put(StringHelper.buildPatternString(false, GrammaticalNumber.PLURAL, Gender.MASCULINE, Case2.NOMINATIV, Definiteness.DEFINITE), "die");
        derForms.put(StringHelper.buildPatternString(false, GrammaticalNumber.PLURAL, Gender.FEMININE, Case2.NOMINATIV, Definiteness.DEFINITE), "die");
        derForms.put(StringHelper.buildPatternString(false, GrammaticalNumber.PLURAL, Gender.NEUTER, Case2.NOMINATIV, Definiteness.DEFINITE), "die");
        derForms.put(StringHelper.buildPatternString(false, GrammaticalNumber.PLURAL, Gender.MASCULINE, Case2.AKKUSATIV, Definiteness.DEFINITE), "die");
        derForms.put(StringHelper.buildPatternString(false, GrammaticalNumber.PLURAL, Gender.FEMININE, Case2.AKKUSATIV, Definiteness.DEFINITE), "die");
        derForms.put(StringHelper.buildPatternString(false, GrammaticalNumber.PLURAL, Gender.NEUTER, Case2.AKKUSATIV, Definiteness.DEFINITE), "die");
        derForms.put(StringHelper.buildPatternString(false, GrammaticalNumber.PLURAL, Gender.MASCULINE, Case2.DATIV, Definiteness.DEFINITE), "den");
        derForms.put(StringHelper.buildPatternString(false, GrammaticalNumber.PLURAL, Gender.FEMININE, Case2.DATIV, Definiteness.DEFINITE), "den");
        derForms.put(StringHelper.buildPatternString(false, GrammaticalNumber.PLURAL, Gender.NEUTER, Case2.DATIV, Definiteness.DEFINITE), "den");
        derForms.put(StringHelper.buildPatternString(false, GrammaticalNumber.PLURAL, Gender.MASCULINE, Case2.GENITIV, Definiteness.DEFINITE), "der");
        derForms.put(StringHelper.buildPatternString(false, GrammaticalNumber.PLURAL, Gender.FEMININE, Case2.GENITIV, Definiteness.DEFINITE), "der");
        derForms.put(StringHelper.buildPatternString(false, GrammaticalNumber.PLURAL, Gender.NEUTER, Case2.GENITIV, Definiteness.DEFINITE), "der");
    }

    // Builds an alternation pattern matching any form of the article.
    private void compilePattern() {
        Map<String, String> derForms = this.formTable.get("der");
        // The set collapses the twenty-four entries to six forms (der, die, das, den, dem, des);
        // its iteration order, and so the order of the alternatives, is not fixed.
        HashSet<String> values = new HashSet<String>();
        values.addAll(derForms.values());
        this.patternSource = "(" + StringUtils.join("|", values) + ")";
        this.pattern = Pattern.compile(this.patternSource);
    }

    public String defaultArticle() {
        return "der";
    }

    @Override
    public String inflect(String word, CompositeApi api) {
        // Only "der" has a table, so any other word, such as "ein", is returned as given.
        if (!this.formTable.containsKey(word)) {
            return word;
        }
        // The key is the api's toString, so it must equal one of the strings built in initTable; a
        // miss returns the input word.
        String key = api.toString();
        return FileMapUtils.getOrDefault(this.formTable.get(word), key, word);
    }

    @Override
    public String inflectSingular(String word, CompositeApi api) {
        // Both branches go to the overridden inflect, which never calls back into them, so there
        // is no recursion and the number is handled inside the key.
        return this.inflect(word, api);
    }

    @Override
    public String inflectPlural(String word, CompositeApi api) {
        return this.inflect(word, api);
    }

    public String articleForCase(Case2 c) {
        // Fixes singular, masculine and definite so that only the case varies; a GENITIV request,
        // for example, looks for the "des" entry.
        return this.articleFor(new GrammaticalToken(false, GrammaticalNumber.SINGULAR, Gender.MASCULINE, c, Definiteness.DEFINITE));
    }

    public String articleFor(CompositeApi api) {
        return this.inflect("der", api);
    }

    public Pattern getPattern() {
        return this.pattern;
    }
}
