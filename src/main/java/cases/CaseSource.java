/*
 * Single-method interface that gives callers a case typed to a chosen Case subtype.
 */
package cases;

import grammar.cases.Case2;

/**
 * Supplies a case.
 * @param <TCase>  Type of the supplied case
 */
public interface CaseSource<TCase extends Case2>
{
    public TCase getCase();
}
