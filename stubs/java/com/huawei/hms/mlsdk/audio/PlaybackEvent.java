/*
 * Stand-in for the SDK audio player's queued event: a text range (bundle keys rangeStart and
 * rangeEnd) of a task, due when playback reaches a frame position.
 */
package com.huawei.hms.mlsdk.audio;

import android.os.Bundle;

public class PlaybackEvent {
    private final String taskId;
    private final int position;
    private final Bundle bundle;

    public PlaybackEvent(String taskId, int position, Bundle bundle) {
        this.taskId = taskId;
        this.position = position;
        this.bundle = bundle;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getPosition() {
        return position;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
