/*
 * Where a notifier's state comes from; a BroadcastStateNotifier keeps the one it is given for its
 * subclass.
 */
package state;

public interface StateSource {}
