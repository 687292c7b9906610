/*
 * Single-method interface that gives callers a case typed to a chosen Case subtype.
 */
package cases;

import grammar.Case;

/**
 * Supplies a case.
 * @param <TCase>  Type of the supplied case
 */
public interface CaseSource<TCase extends Case>
{
    public TCase getCase();
}
