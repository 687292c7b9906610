/*
 * Stand-in for the SDK's audio player (an AudioTrack fed with the synthesized PCM): the state its
 * AudioTrack position listener reads. writtenFrames counts the frames written to the track, and
 * isPositionReached tells whether playback has reached them.
 */
package com.huawei.hms.mlsdk.audio;

import android.os.Handler;

import java.util.LinkedList;
import java.util.Queue;

class AudioPlayer {
    Handler handler;
    String taskId;
    int positionOffset;
    int writtenFrames;
    volatile boolean stopped;
    final Queue<PlaybackEvent> eventQueue = new LinkedList<>();
    PlaybackListener listener;

    static boolean isPositionReached(AudioPlayer player, int position) {
        return player.writtenFrames > 0 && position >= player.writtenFrames;
    }

    interface PlaybackListener {
        void onPositionReached(String taskId);

        void onRangeStart(String taskId, int start, int end);
    }
}
