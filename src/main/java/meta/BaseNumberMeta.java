/*
 * Marker for the grammar metadata handed to the number milafen (gender, number, animacy, case...).
 */
package meta;

public interface BaseNumberMeta {
}
