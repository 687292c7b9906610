/*
 * Joins GramMeta, TypedAttribute and CaseSource into one type that adds no members.
 */
package text.api;

import cases.CaseSource;
import grammar.cases.Case2;
import grammar.gender.Gender;
import grammar.number.GrammaticalNumber;

import text.attribute.TypedAttribute;

import text.meta.GramMeta;

public interface CompositeApi extends GramMeta<GrammaticalNumber>, TypedAttribute<Gender>, CaseSource<Case2> {

}
