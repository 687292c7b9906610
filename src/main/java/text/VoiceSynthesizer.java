/*
 * Drives speech synthesis: text goes through the language's TextProcessor pipeline, and each
 * resulting id array is passed to a TTSHandler. busy, speaking and releaseRequested change under
 * lock, so only one synthesize run happens at a time. stop and release coordinate with a running
 * synthesize through lock's wait and notifyAll. A TextEndListener must be set before synthesize,
 * which always calls it.
 */
package text;

import app.tts.util.LogUtil;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.tts.voicesynthesizer.exceptions.ModelNotFoundException;
import com.huawei.tts.voicesynthesizer.services.TTSHandler;
import language.LanguageFactory;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;

public class VoiceSynthesizer {
    public TTSHandler handler;
    public TextProcessor processor;
    public boolean busy = false;
    public boolean speaking = false;
    public volatile boolean stopRequested = false;  // To signal the stop requests.
    public boolean releaseRequested = false;
    public final Object lock = new Object();
    public TextEndListener listener = null;

    public VoiceSynthesizer(LanguageFactory languageFactory) throws IOException, ModelNotFoundException {
        LogUtil.logInfo("VoiceSynthesizer", "VoiceSynthesizer.VoiceSynthesizer(0921)");
        processor = languageFactory.createTextProcessor();
        // The handler is sized by the number of distinct id values in the symbol map, since
        // several symbols may share one id.
        handler = languageFactory.createHandler((new HashSet<>(processor.symbolIds().values())).size(), new TTSHandler.ModelListener() {
            @Override
            public void onData(short[] frame) {
                listener.onData(frame);
            }
        });
    }

    public void release() {
        LogUtil.logInfo("VoiceSynthesizer", "VoiceSynthesizer.release()");
        // While a run is in progress, release only sets releaseRequested; the run deletes the handler when it ends.
        synchronized (lock) {
            if (busy) {
                releaseRequested = true;
                return;
            }
        }
        stop();
        synchronized (lock) {
            releaseRequested = true;
            // Once releaseRequested is set, every later synthesize returns false.
            if (!busy) {
                LogUtil.logInfo("VoiceSynthesizer", "begin to delete ");
                if (this.handler != null) {
                    this.handler.delete();
                }
            }
        }

    }

    public VoiceSynthesizer setListener(TextEndListener listener) {
        this.listener = listener;
        return this;
    }

    public void stop() {
        LogUtil.logInfo("VoiceSynthesizer", "VoiceSynthesizer.stop()");
        stopRequested = true;
        if (handler != null) {
            handler.cancel();
        }
        // If a run is active, waits until synthesize clears busy and calls notifyAll.
        synchronized (lock) {
            if (busy) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    SmartLog.e("VoiceSynthesizer", e.getMessage());
                }
            }
            speaking = false;
        }
    }

    public boolean synthesize(CharSequence text) {
        LogUtil.logInfo("VoiceSynthesizer", "VoiceSynthesizer.synthesize 0921");
        synchronized (lock) {
            if (busy || speaking || releaseRequested) {
                LogUtil.logInfo("VoiceSynthesizer", "VoiceSynthesizer.synthesize() returns false");
                return false;
            }
            busy = true;
            speaking = true;
            stopRequested = false;
        }
        String verbalized = processor.verbalize(text.toString());
        String normalized = processor.normalize(verbalized);
        String postProcessed = processor.postProcess(normalized);
        List<String> parts = processor.splitText(postProcessed, 400);
        // stopRequested is checked only between pieces, so a stop takes effect after the current
        // handler call. splitText keeps every piece at 400 characters or fewer.
        for (int i = 0; i < parts.size() && !stopRequested; i++) {
            int[] ids = processor.toIds(parts.get(i));
            if (handler != null) {
                handler.synthesize(ids);
            }
        }
        // Called on every accepted run, including one ended early by stop.
        listener.onTextEnd();
        synchronized (lock) {
            // A release requested while this run was busy is carried out here. The flags are then
            // cleared and any caller waiting in stop is woken.
            if (releaseRequested) {
                if (this.handler != null) {
                    this.handler.delete();
                }
            }
            busy = false;
            speaking = false;
            lock.notifyAll();
        }
        return true;
    }

    public interface TextEndListener {
        void onTextEnd();

        void onData(short[] frame);
    }
}
