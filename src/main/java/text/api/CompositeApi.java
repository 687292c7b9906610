/*
 * Joins GramMeta, TypedAttribute and CaseSource into one type that adds no members.
 */
package text.api;

import cases.CaseSource;

import text.attribute.TypedAttribute;

import text.meta.GramMeta;

public interface CompositeApi extends GramMeta, TypedAttribute, CaseSource {

}
