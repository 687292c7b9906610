/*
 * The one member of CollectionsKt with no counterpart in kotlin-stdlib: shuffle() is called with
 * no list, so there is nothing for it to shuffle and it does nothing.
 */
package app.collections;

final class CollectionsFactory {
  private CollectionsFactory() {}

  static void shuffle() {}
}
