/*
 * Turns AudioTrack position callbacks into AudioPlayer events. On a marker, it posts a message
 * with what = 1 to the player's handler. The message's bundle holds the raw head position and the
 * task id. On each periodic notification, it adds the player's positionOffset to the head
 * position. It reports onPositionReached while the player is not stopped and the player's check
 * passes. It also releases at most one due PlaybackEvent as an onRangeStart call. Both callbacks
 * ignore tracks in STATE_UNINITIALIZED and log IllegalStateException instead of letting it escape.
 */
package com.huawei.hms.mlsdk.audio;

import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Message;

import com.huawei.hms.mlsdk.textembedding.StringBuilderUtils;

class AudioPlaybackListener implements AudioTrack.OnPlaybackPositionUpdateListener {

    /**
     * Player whose handler, taskId, positionOffset, stopped flag, eventQueue and listener are read
     * on every callback.
     */
    final AudioPlayer player;

    AudioPlaybackListener(AudioPlayer player) {
        this.player = player;
    }

    @Override
    public void onMarkerReached(AudioTrack audioTrack) {
        // A track that never initialized has no playback position to report, so the callback only
        // logs and returns.
        if (audioTrack.getState() == AudioTrack.STATE_UNINITIALIZED) {
            SpeechLog.debug("AudioPlayer", "onMarkerReached|STATE_UNINITIALIZED");
            return;
        }

        try {
            Bundle bundle = new Bundle();
            bundle.putInt("position", audioTrack.getPlaybackHeadPosition());
            bundle.putString("taskid", player.taskId);
            // The message targets the player's handler, so it is handled on that handler's thread
            // rather than the AudioTrack callback thread.
            player.handler.sendMessage(Message.obtain(player.handler, 1, bundle));
        } catch (IllegalStateException illegalStateException) {
            SpeechLog.error("AudioPlayer", StringBuilderUtils.newBuilder("IllegalStateException:").append(illegalStateException.getMessage())
                    .toString());
        }

    }

    @Override
    public void onPeriodicNotification(AudioTrack audioTrack) {
        if (audioTrack.getState() == AudioTrack.STATE_UNINITIALIZED) {
            SpeechLog.debug("AudioPlayer", "onPeriodicNotification|STATE_UNINITIALIZED");
            return;
        }
        try {
            // The offset shifts the track-relative position: for example, a head position of 8000
            // with an offset of 16000 gives 24000, and that value is used for both checks below.
            int position = audioTrack.getPlaybackHeadPosition() + player.positionOffset;
            if (!player.stopped && AudioPlayer.isPositionReached(player, position)) {
                SpeechLog.info("AudioPlayer", "onPeriodicNotification|position=" + position);
                player.listener.onPositionReached(player.taskId);
            }
            // Only the head of the queue is compared, and at most one event is polled per
            // notification. If several events are already due, the rest fire on later
            // notifications, one each.
            if (!player.eventQueue.isEmpty()) {
                SpeechLog.info("AudioPlayer", "onPeriodicNotification|position=" + position + " eventQueue:" + player.eventQueue.peek().getPosition());
                if (position >= player.eventQueue.peek().getPosition()) {
                    PlaybackEvent pe = player.eventQueue.poll();
                    Bundle bnd = pe.getBundle();
                    // Bundle.getInt returns 0 for a missing key, so an event bundle without range
                    // values reports 0 to 0.
                    int rangeStart = bnd.getInt("rangeStart");
                    int rangeEnd = bnd.getInt("rangeEnd");
                    player.listener.onRangeStart(pe.getTaskId(), rangeStart, rangeEnd);
                }
            }
        } catch (IllegalStateException illegalStateException) {
            SpeechLog.error("AudioPlayer", StringBuilderUtils.newBuilder("IllegalStateException:").append(illegalStateException.getMessage()).toString());
        }
    }
}
