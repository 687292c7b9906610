/*
 * Chooses between singular and plural inflection from the number the api carries; subclasses
 * supply both branches and may override inflect itself to skip this choice.
 */
package inflection;

import grammar.helper.GrammarHelper;
import grammar.number.GrammaticalNumber;
import text.api.CompositeApi;

public abstract class AbstractInflector implements GrammarHelper<GrammaticalNumber, CompositeApi> {
    // Singular and plural forms are inflected separately.
    @Override
    public String inflect(String word, CompositeApi api) {
        GrammaticalNumber number = api.getNumber();
        if (number == GrammaticalNumber.SINGULAR) {
            return inflectSingular(word, api);
        }
        // Any number other than SINGULAR, null included, takes the plural branch.
        return inflectPlural(word, api);
    }

    public abstract String inflectSingular(String word, CompositeApi api);

    public abstract String inflectPlural(String word, CompositeApi api);
}
