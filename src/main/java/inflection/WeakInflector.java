/*
 * Adds the weak noun ending. A singular noun stays as given in the nominative and is otherwise
 * passed to StringHelper.concatTwo with "n", whatever its gender; a plural noun always is.
 * AbstractInflector.inflect chooses between the two branches.
 */
package inflection;

import app.grammar.Definiteness;
import com.huawei.hms.mlkit.tts.synthesis.StringHelper;
import grammar.gender.Gender;
import grammar.cases.Case2;
import text.api.CompositeApi;

public class WeakInflector
extends AbstractInflector {
    public final String suffixN = "n";
    public final String suffixEn = "en";

    public WeakInflector() {
    }

    private String inflectFeminine(String name, CompositeApi api) {
        Case2 c = api.getCase();
        if (c != Case2.NOMINATIV) {
            return StringHelper.concatTwo(name, "n");
        }
        return name;
    }

    private String inflectNeuter(String name, CompositeApi api) {
        Case2 c = api.getCase();
        if (c != Case2.NOMINATIV) {
            return StringHelper.concatTwo(name, "n");
        }
        return name;
    }

    private String inflectMasculine(String name, CompositeApi api) {
        Case2 c = api.getCase();
        if (c != Case2.NOMINATIV) {
            return StringHelper.concatTwo(name, "n");
        }
        return name;
    }

    @Override
    public String inflectSingular(String name, CompositeApi api) {
        Case2 c = api.getCase();
        Gender g = api.getGender();
        Definiteness d = Definiteness.DEFINITE;
        // FEMININE and NEUTER get their own helpers, and any other gender, null included, takes
        // the masculine helper; all three apply the same rule.
        if (g == Gender.FEMININE) {
            return this.inflectFeminine(name, api);
        }
        if (g == Gender.NEUTER) {
            return this.inflectNeuter(name, api);
        }
        return this.inflectMasculine(name, api);
    }

    @Override
    public String inflectPlural(String name, CompositeApi api) {
        // The case is not consulted in the plural, so every plural case gets the same result.
        return StringHelper.concatTwo(name, "n");
    }
}
