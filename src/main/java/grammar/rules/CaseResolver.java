/*
 * Guesses a case from a definite article alone, using a fixed four-entry map.
 */
package grammar.rules;

import grammar.base.Resolver;
import grammar.cases.Case2;

import java.util.HashMap;
import java.util.Map;

/**
 * A naive case resolver, based on a determiner.
 */
public class CaseResolver implements Resolver<Case2> {

    public Map<String, Case2> caseByArticle = new HashMap<String, Case2>() {
        {
            put("der", Case2.NOMINATIV);
            put("den", Case2.AKKUSATIV);
            put("dem", Case2.DATIV);
            put("des", Case2.GENITIV);
        }
    };

    @Override
    public Case2 resolve(String key) {
        // The HashMap lookup is exact and case-sensitive, so "Der" or "die" returns null, and
        // callers must handle null.
        return caseByArticle.get(key);
    }
}
