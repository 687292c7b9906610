/*
 * Checks how BroadcastStateNotifier ties together its listeners, its enabled flag and the receiver
 * it registers on the context. A test subclass turns each received intent's "state" extra into a
 * notifyListeners call, and the tests observe which states reach a shared list.
 */
package state.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BroadcastStateNotifierTest {

  /**
   * The action that the test notifier filters on and that send broadcasts.
   */
  private static final String ACTION = "kaleela.TEST_STATE";

  /**
   * Each listener under test appends what it is told here.
   */
  private final List<String> told = new ArrayList<>();

  private class Notifier extends BroadcastStateNotifier<String> {
    Notifier(Context context) {
      // Filters on ACTION only.
      super(null, new IntentFilter(ACTION), context);
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
      // Forwards the state extra of each matching broadcast to the listeners.
      notifyListeners(intent.getStringExtra("state"));
    }
  }

  private static void send(Context context, String state) {
    context.sendBroadcast(new Intent(ACTION).putExtra("state", state));
    // Robolectric queues the broadcast on the main looper; idling it delivers the broadcast before
    // the next assertion runs.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void broadcastsReachTheListenersWhileEnabled() {
    Context context = RuntimeEnvironment.getApplication();
    Notifier notifier = new Notifier(context);
    notifier.listeners.add(told::add);
    // Enabling with a listener present registers the receiver, so the broadcast below arrives.
    notifier.setEnabled(true);
    send(context, "speaking");
    assertEquals(List.of("speaking"), told);
  }

  @Test
  public void receiverStaysWhileListenersRemainAndGoesWithTheLast() {
    Context context = RuntimeEnvironment.getApplication();
    Notifier notifier = new Notifier(context);
    StateListener<String> listener = told::add;
    notifier.listeners.add(listener);
    notifier.setEnabled(true);
    notifier.setEnabled(false);
    // Disabling is not enough while a listener is still attached: the receiver stays registered.
    assertTrue(notifier.isRegistered());

    notifier.listeners.remove(listener);
    notifier.setEnabled(false);
    // With no listeners left, disabling unregisters, so the next broadcast reaches nobody.
    assertFalse(notifier.isRegistered());
    send(context, "idle");
    assertTrue(told.isEmpty());
  }

  @Test
  public void aListenerMayRemoveItselfWhileBeingTold() {
    Notifier notifier = new Notifier(RuntimeEnvironment.getApplication());
    StateListener<String> once = new StateListener<String>() {
      @Override
      public void onStateChanged(String state) {
        told.add(state);
        // Removing itself during notification must not break the current pass.
        notifier.listeners.remove(this);
      }
    };
    notifier.listeners.add(once);
    notifier.notifyListeners("a");
    notifier.notifyListeners("b");
    // Only "a" arrives, because the listener removed itself before "b" was sent.
    assertEquals(List.of("a"), told);
  }
}
