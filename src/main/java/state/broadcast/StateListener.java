/*
 * Told by a BroadcastStateNotifier of each new state.
 */
package state.broadcast;

public interface StateListener<StateT> {
    void onStateChanged(StateT state);
}
