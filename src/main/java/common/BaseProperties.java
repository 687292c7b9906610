/*
 * Base of the per-language property bindings (GermanProperties); it binds no fields of its own.
 */
package common;

public class BaseProperties {
}
