package examples;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import state.broadcast.BroadcastStateNotifier;

/**
 * ./run broadcast-state [values...]: a notifier for the broadcast "kaleela.STATE" is enabled, each
 * value is broadcast and the listener prints the state it is told; then it is disabled.
 */
@RunWith(RobolectricTestRunner.class)
public class BroadcastState {

  static final String ACTION = "kaleela.STATE";

  /** Decodes the broadcast's "state" extra and tells the listeners. */
  static class StateNotifier extends BroadcastStateNotifier<String> {
    StateNotifier(Context context) {
      super(null, new IntentFilter(ACTION), context);
      listeners.add(state -> System.out.println("listener told: " + state));
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
      notifyListeners(intent.getStringExtra("state"));
    }
  }

  public static void main(String[] args) {
    Runner.run(BroadcastState.class, args);
  }

  @Test
  public void broadcast() {
    String[] values = Runner.args().length > 0 ? Runner.args() : new String[] {"idle", "speaking"};
    Context context = RuntimeEnvironment.getApplication();
    StateNotifier notifier = new StateNotifier(context);
    System.out.println("registered before setEnabled: " + notifier.isRegistered());
    notifier.setEnabled(true);
    for (String value : values) {
      context.sendBroadcast(new Intent(ACTION).putExtra("state", value));
      shadowOf(Looper.getMainLooper()).idle();
    }
    notifier.setEnabled(false);
    System.out.println("registered after disable (listener kept): " + notifier.isRegistered());
  }
}
