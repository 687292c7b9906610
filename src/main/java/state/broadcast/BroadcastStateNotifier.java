/*
 * Keeps one broadcast receiver registered on the stored context exactly while the notifier is
 * enabled or has listeners, and fans state values out to those listeners. Subclasses decode
 * intents in onReceive and pass the result to notifyListeners. The public methods are synchronized
 * on the notifier, so registration changes and notifications never overlap.
 */
package state.broadcast;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import context.ContextUtils;
import state.StateSource;

public abstract class BroadcastStateNotifier<StateT>
{
    protected BroadcastStateNotifier(StateSource stateSource, IntentFilter intentFilter, Context context)
    {
        listeners = new HashSet<>();
        receiver = null;
        enabled = false;
        this.stateSource = stateSource;
        filter = intentFilter;
        // The receiver is registered and unregistered on this one stored context, so
        // unregisterReceiver sees the same registration.
        this.context = ContextUtils.applicationContext(context);
    }

    /**
     * Runs only under the notifier's lock. The null check stops a second registration. Clearing
     * receiver after unregistering lets a later enable register a fresh one.
     */
    private void updateReceiverRegistration()
    {
        if ((enabled || !listeners.isEmpty()) && receiver == null)
        {
            receiver = new StateReceiver(this);
            context.registerReceiver(receiver, filter);
        }
        if (!enabled && listeners.isEmpty() && receiver != null)
        {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    protected abstract void onReceive(Context context, Intent intent);

    public final synchronized void notifyListeners(StateT state)
    {
        // Iterates over a copy, so a listener that changes the set during its callback does not
        // disturb the loop.
        for (Iterator iterator = (new HashSet<>(listeners)).iterator(); iterator.hasNext();)
            ((StateListener<StateT>)iterator.next()).onStateChanged(state);
    }

    public final synchronized void setEnabled(boolean flag)
    {
        enabled = flag;
        updateReceiverRegistration();
    }

    public final synchronized boolean isRegistered()
    {
        return receiver != null;
    }

    protected final Set<StateListener<StateT>> listeners;
    protected final StateSource stateSource;
    private final Context context;
    private final IntentFilter filter;
    @Nullable
    private StateReceiver receiver;
    private volatile boolean enabled;
}
