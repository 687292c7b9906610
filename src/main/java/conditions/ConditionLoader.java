/*
 * Loads the configured condition: the first Condition2 registered as a service
 * (META-INF/services/evaluation.Condition2), or null when none is registered.
 */
package conditions;

import evaluation.Condition2;

import java.util.Iterator;
import java.util.ServiceLoader;

public class ConditionLoader {
    public Condition2 load() {
        Iterator<Condition2> conditions = ServiceLoader.load(Condition2.class).iterator();
        return conditions.hasNext() ? conditions.next() : null;
    }
}
