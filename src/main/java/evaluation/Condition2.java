/*
 * A condition that is checked by calling evaluate.
 */
package evaluation;

public interface Condition2 {
    boolean evaluate();
}
