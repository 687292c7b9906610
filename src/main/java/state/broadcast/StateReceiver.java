/*
 * The broadcast receiver a BroadcastStateNotifier registers: it hands each broadcast to the
 * notifier's onReceive.
 */
package state.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class StateReceiver extends BroadcastReceiver {
    private final BroadcastStateNotifier<?> notifier;

    StateReceiver(BroadcastStateNotifier<?> notifier) {
        this.notifier = notifier;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        notifier.onReceive(context, intent);
    }
}
