/*
 * Covers two providers: a delegating one that can be wired once, and a lazy set that defers
 * evaluation until its first get.
 */
package app.inject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Test;

import providers.Provider;

public class ProvidersTest {

  @Test
  public void delegatingProviderCanBeSetOnlyOnce() {
    DelegatingProvider<String> provider = DelegatingProvider.unset();
    // Before a delegate is set, get answers null instead of throwing.
    assertNull(provider.get());
    provider.setDelegate(() -> "voice");
    assertEquals("voice", provider.get());
    assertThrows(IllegalStateException.class, () -> provider.setDelegate(() -> "other"));
  }

  @Test
  public void lazySetEvaluatesProvidersOnFirstGetAndLaterOnesAtOnce() {
    List<String> evaluated = new ArrayList<>();
    List<Provider<String>> providers = new ArrayList<>();
    providers.add(() -> {
      evaluated.add("a");
      return "a";
    });
    LazySetProvider<String> lazy = new LazySetProvider<>(providers);
    // Building the lazy set evaluates none of its providers.
    assertEquals(0, evaluated.size());
    Set<String> set = lazy.get();
    assertEquals(Set.of("a"), set);
    lazy.addProvider(() -> "b");
    // The same set object now holds "b", so get returns a live view that grows as providers are
    // added, while refusing changes of its own.
    assertEquals(Set.of("a", "b"), set);
    assertThrows(UnsupportedOperationException.class, () -> set.add("c"));
  }
}
