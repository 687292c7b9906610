/*
 * The condition used when no other is configured: it always holds.
 */
package evaluation;

public class DefaultCondition implements Condition2 {
    @Override
    public boolean evaluate() {
        return true;
    }
}
