/*
 * What VoiceSynthesizer needs from a language: its text processor and a renderer handler sized to
 * the processor's symbol count, reporting frames to the given listener.
 */
package language;

import com.huawei.tts.voicesynthesizer.exceptions.ModelNotFoundException;
import com.huawei.tts.voicesynthesizer.services.TTSHandler;

import java.io.IOException;

import text.TextProcessor;

public interface LanguageFactory {
    TextProcessor createTextProcessor();

    TTSHandler createHandler(int symbolCount, TTSHandler.ModelListener listener)
            throws IOException, ModelNotFoundException;
}
