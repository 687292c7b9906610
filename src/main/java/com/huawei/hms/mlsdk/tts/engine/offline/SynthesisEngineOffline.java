/*
 * Offline speech synthesis engine. setConfig finds the speaker's newest local model file, builds a
 * TtsOptionsParcel and initializes a TtsClient in the background. startSynthesis blocks on
 * readyCondition until that work signals success or failure. It then registers an audio listener
 * that turns client output into start, range and audio notifications, and queues a PlaybackTask on
 * the TaskExecutor. pendingTexts holds task ids from start until playback ends or stop runs. lock,
 * readyCondition, readyTime and startTime are shared with InitSuccessListener and
 * InitFailureListener.
 */
package com.huawei.hms.mlsdk.tts.engine.offline;

import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.mlkit.tts.common.TtsCancelParcel;
import com.huawei.hms.mlkit.tts.common.TtsOptionsParcel;
import com.huawei.hms.mlkit.tts.common.TtsTextParcel;
import com.huawei.hms.mlsdk.audio.SpeechLog;
import com.huawei.hms.mlsdk.audio.SynthesisEngineBase;
import com.huawei.hms.mlsdk.audio.SynthesisRequestInfo;
import com.huawei.hms.mlsdk.audio.TaskExecutor;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.model.download.MLLocalModelManager;
import com.huawei.hms.mlsdk.tts.MLTtsLocalModel;
import com.huawei.hms.mlsdk.tts.client.TtsClient;
import com.huawei.hms.mlsdk.tts.client.TtsClientFactory;
import com.huawei.hms.mlsdk.tts.client.TtsClientHelper;
import com.huawei.hms.mlsdk.tts.engine.annotation.KeepTTS;
import com.huawei.hms.mlsdk.tts.engine.common.TtsEngineConfig;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class SynthesisEngineOffline extends SynthesisEngineBase {


    private MLLocalModelManager modelManager;

    /**
     * Replaced by setConfig once a model file is found. While it is null, synthesis, cancel and
     * listener registration are skipped.
     */
    TtsClient ttsClient;

    /**
     * Task ids that have started but not yet ended. Each change is made while synchronized on the
     * list, because PlaybackTask runs on an executor thread and stop may run on another.
     */
    private final List<String> pendingTexts = new ArrayList<>();

    /**
     * Index of the latest audio chunk for the current request. startSynthesis resets it to -1, so
     * the first chunk becomes 0 and triggers the start event.
     */
    private int chunkIndex = -1;

    /**
     * InitSuccessListener subtracts this from readyTime to log how long initialization took.
     */
    long startTime;

    /**
     * release calls TtsClientHelper.release only while this is true, then clears it.
     */
    boolean initialized = false;

    /**
     * Range most recently sent by reportRange, used to suppress repeated range events for the same
     * text span.
     */
    private int lastStartIndex = 0;

    private int lastEndIndex = 0;

    /**
     * Guards readyCondition. The setConfig callbacks and both init listeners signal it so that a
     * startSynthesis blocked in await can continue.
     */
    final Lock lock = new ReentrantLock();

    Condition readyCondition = lock.newCondition();

    /**
     * Time of the last successful init. It is 0 until InitSuccessListener sets it, and setConfig
     * resets it so the next startSynthesis waits for the new model.
     */
    long readyTime = 0;

    /**
     * Set under lock when setConfig ends without starting initialization, or when it fails, so
     * startSynthesis does not wait for a signal that was already sent.
     */
    boolean initSkipped = false;

    @KeepTTS
    public SynthesisEngineOffline() {
        super();
        modelManager = MLLocalModelManager.getInstance();
        // Defaults until setConfig replaces the config: speed 1, 16000 Hz, volume 1, pitch 1.
        config = new TtsEngineConfig().setSpeed(1f).setSampleRate(16000).setVolume(1f).setPitch(1f);
    }

    @Override
    public void stopSpeechSynthesis() {
        SpeechLog.info("SynthesisEngine",
            "stopSpeechSynthesis taskRecording:" + pendingTexts.size());
        // Each pending task is added to cancelledTexts and ended, then the whole cancelled set
        // goes to the client in one cancel call. Clearing the list afterwards makes PlaybackTask
        // find its id gone, so it does not report a second end.
        synchronized (pendingTexts) {
            for (int i = 0; i < pendingTexts.size(); i++) {
                cancelledTexts.add(pendingTexts.get(i));
                if (listener != null) {
                    listener.onTaskEnd(pendingTexts.get(i));
                }
            }

            if (ttsClient != null) {
                ttsClient.cancel(new TtsCancelParcel(cancelledTexts));
            }
            pendingTexts.clear();
        }
    }

    @Override
    public void setConfig(TtsEngineConfig config) {
        this.config = config;
        // Cleared before the new model loads, so startSynthesis waits again until initialization
        // reports back.
        readyTime = 0;
        initSkipped = false;
        // Without a speaker name, no model lookup or client initialization is started.
        if (!TextUtils.isEmpty(this.config.getSpeaker())) {
            modelManager.getRecentModelFile(new MLTtsLocalModel.Factory(this.config.getSpeaker()).create())
                .addOnSuccessListener(new OnSuccessListener<File>() {
                    @Override
                    public void onSuccess(File file) {
                        if (file != null) {
                            try {
                                // The canonical path becomes the model path passed into the
                                // options parcel below.
                                SynthesisEngineOffline.this.config.setModelPath(file.getCanonicalPath());
                                SpeechLog.debug("SynthesisEngine",
                                    "filePath==" + SynthesisEngineOffline.this.config.getModelPath());
                                Bundle bundle = MLApplication.getInstance().toBundle();
                                // Adds a fixed service name entry to the application bundle sent
                                // with the options.
                                bundle.putString("com.huawei.hms.client.service.name:ml-computer-tts",
                                    "ml-computer-tts3.5.0.304");
                                TtsOptionsParcel ttsOptions = new TtsOptionsParcel(bundle,
                                    SynthesisEngineOffline.this.config.getSpeaker(),
                                    SynthesisEngineOffline.this.config.getLanguage(),
                                    SynthesisEngineOffline.this.config.getSpeed(),
                                    SynthesisEngineOffline.this.config.getVolume(),
                                    SynthesisEngineOffline.this.config.getSampleRate(), "",
                                    SynthesisEngineOffline.this.config.getModelPath());
                                // A fresh client is fetched for the speaker and replaces the
                                // previous one. Tasks.callInBackground runs InitTask off this
                                // thread, and its outcome is routed to InitSuccessListener or
                                // InitFailureListener.
                                ttsClient = TtsClientFactory.getClient(SynthesisEngineOffline.this.config.getSpeaker());
                                if (ttsClient != null) {
                                    Tasks.callInBackground(new InitTask(SynthesisEngineOffline.this, ttsOptions)).addOnSuccessListener(new InitSuccessListener(SynthesisEngineOffline.this)).addOnFailureListener(new InitFailureListener(SynthesisEngineOffline.this));
                                } else {
                                    skipInit();
                                }
                            } catch (RuntimeException | IOException e) {
                                SpeechLog.debug("SynthesisEngine",
                                    "IOException: " + e.getMessage());
                                // readyCondition is still signalled on failure so a waiting
                                // startSynthesis wakes. readyTime then stays 0.
                                skipInit();
                            }
                        } else {
                            SpeechLog.debug("SynthesisEngine", "file not found");
                            // With no model file there is nothing to initialize, but a waiting
                            // startSynthesis is still woken.
                            skipInit();
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    SpeechLog.debug("SynthesisEngine",
                        "Exception:" + e.getMessage());
                    // The model lookup itself failed; the waiter is signalled the same way.
                    skipInit();
                }
            });
        } else {
            skipInit();
        }
    }

    /** Marks initialization as not coming and wakes a waiting startSynthesis. */
    void skipInit() {
        lock.lock();
        try {
            initSkipped = true;
            readyCondition.signal();
        } finally {
            lock.unlock();
        }
    }



    /**
     * Synthesizes only when the task is not cancelled and a client exists. It then always posts
     * event 1, and the cancel check is repeated so that a cancellation during synthesis shows as
     * interrupted.
     */
    private void playText(final SynthesisRequestInfo request) {

        String requestId = request.getRequestId();
        TtsTextParcel ttsText =
            new TtsTextParcel(requestId, request.getText(), request.getLanguage(), request.getSpeaker());
        if (!isCancelled(request.getRequestId()) && ttsClient != null) {
            ttsClient.synthesize(MLApplication.getInstance().getAppContext(), ttsText);
        }
        Bundle bundle = new Bundle();
        boolean interrupted = isCancelled(request.getRequestId());
        bundle.putBoolean("interrupted", interrupted);
        bundle.putBoolean("playExter", request.isPlayExternal());
        sendEvent(request.getRequestId(), 1, bundle);
    }

    @Override
    public void startSpeechSynthesis(final SynthesisRequestInfo request) {

        long nowTime = System.currentTimeMillis();
        // Wait until the offline engine has finished (or failed) initializing
        if (readyTime == 0 || nowTime <= readyTime) {
            lock.lock();
            try {
                // await returns on the next signal from setConfig's callbacks or the init
                // listeners, or on interrupt. An interrupt is only logged before synthesis goes
                // ahead.
                if (!initSkipped) {
                    readyCondition.await();
                }
            } catch (InterruptedException e) {
                SpeechLog.debug("SynthesisEngine",
                    "InterruptedException:" + e.getMessage());
            } finally {
                lock.unlock();
            }
        }
        // This tracking state belongs to the engine, not the request, so it is reset for each new
        // request.
        chunkIndex = -1;
        lastStartIndex = 0;
        lastEndIndex = 0;
        SpeechLog.debug("SynthesisEngine",
            "startSpeechSynthesis|event=" + request);
        if (listener != null) {
            listener.onTaskStart(request.getRequestId());
        }
        synchronized (pendingTexts) {
            // The id is added before playback is queued, so stop can cancel and end it at any
            // point after this.
            pendingTexts.add(request.getRequestId());
        }

        AudioDataListener audioListener = new AudioDataListener() {
            @Override
            public void onAudioData(byte[] data, int start, int end) {
                chunkIndex++;
                // The first chunk fires the start event (0) and its range. reportRange records
                // that range, so the check below does not repeat it.
                if (chunkIndex == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("playExter", request.isPlayExternal());
                    SynthesisEngineOffline.this.sendEvent(request.getRequestId(), 0, bundle);
                    reportRange(start, end, request);
                }

                // Later ranges are reported only for internal playback, and only when both bounds
                // differ from the last report. For example, after (0,5) a chunk with (5,10) is
                // reported, but (0,8) is not because its start is unchanged.
                if (!request.isPlayExternal() && lastStartIndex != start && lastEndIndex != end) {
                    reportRange(start, end, request);
                }

                SpeechLog.debug("SynthesisEngine",
                    "audio result = " + Arrays.toString(data));
                // Every chunk is forwarded as type 2 with its index, whether or not a range was
                // reported.
                sendAudio(request, data, 2,
                    start, end, chunkIndex);
            }
        };

        if (ttsClient != null) {
            // The listener is set on the shared client and replaces the one from any earlier
            // request.
            ttsClient.setAudioDataListener(audioListener);
        }

        PlaybackTask playbackTask = new PlaybackTask(request);
        // Playback runs on the executor, so startSynthesis returns as soon as the task is queued.
        TaskExecutor.getInstance().execute(playbackTask);
    }

    /**
     * Sends event 2 with the text range and remembers it for the duplicate check in the audio
     * listener.
     */
    private void reportRange(int start, int end, SynthesisRequestInfo request) {

        Bundle bundle = new Bundle();
        bundle.putInt("startIndex", start);
        bundle.putInt("endIndex", end);
        bundle.putBoolean("playExter", request.isPlayExternal());
        sendEvent(request.getRequestId(), 2, bundle);
        lastStartIndex = start;
        lastEndIndex = end;
    }


    @Override
    public void release() {
        if (initialized) {
            TtsClientHelper.release();
            initialized = false;
        }
    }

    /**
     * Plays one request. It skips the request if it was cancelled before running, and otherwise
     * synthesizes it and ends it. The end is reported only if the id is still pending, so a task
     * already ended by stop is not ended twice.
     */
    class PlaybackTask implements Runnable {
        private SynthesisRequestInfo request;

        private String text;

        public PlaybackTask(SynthesisRequestInfo request) {
            this.request = request;
            // Holds the task id, which is the key used in pendingTexts and cancelledTexts.
            this.text = request.getRequestId();
        }

        @Override
        public void run() {
            if (isCancelled(this.text)) {
                return;
            }
            playText(request);
            synchronized (pendingTexts) {
                if (pendingTexts.contains(this.text)) {
                    if (listener != null) {
                        listener.onTaskEnd(this.text);
                    }
                    pendingTexts.remove(this.text);
                }
            }
        }
    }

}
