/*
 * Builds French noun plurals from suffix rules and undoes them in singularize; inflect changes a
 * word only when the options ask for the plural and the word is not empty.
 */
package app.plural;

import formatting.FormatOptions;
import grammar.helper.GrammarHelper;
import grammar.number.GrammaticalNumber;

/** French plural and singular forms of nouns. */
public class Pluralizer implements GrammarHelper<GrammaticalNumber, FormatOptions> {

    /** The word in the number the options ask for. */
    @Override
    public String inflect(String word, FormatOptions meta) {
        if (meta.getNumber() != GrammaticalNumber.PLURAL || word.isEmpty()) {
            return word;
        }
        if (word.endsWith("s") || word.endsWith("x") || word.endsWith("z")) {
            return word;
        }
        // For example, "cheval" becomes "chevaux", while "bateau" and "jeu" take an x.
        if (word.endsWith("al")) {
            return word.substring(0, word.length() - 2) + "aux";
        }
        if (word.endsWith("eau") || word.endsWith("eu")) {
            return word + "x";
        }
        return word + "s";
    }

    public String singularize(String word) {
        // "chevaux" gives "cheval", but "bateaux" skips this rule and only loses its x. The length
        // check keeps "aux" itself, which no rule changes.
        if (word.endsWith("aux") && !word.endsWith("eaux") && word.length() > 3) {
            return word.substring(0, word.length() - 3) + "al";
        }
        if (word.endsWith("eaux") || word.endsWith("eux")) {
            return word.substring(0, word.length() - 1);
        }
        if (word.endsWith("s") && word.length() > 1) {
            return word.substring(0, word.length() - 1);
        }
        return word;
    }
}
