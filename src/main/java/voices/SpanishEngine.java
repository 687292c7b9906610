/*
 * The es-es voice. Its renderer handler reads the Spanish model files. Its text processor comes from
 * the Spanish frontend (app/tts/language/SpanishFrontend), which is joined with the Spanish frontend issue
 * (issue 7); until then createTextProcessor reports that, so initializing es-es fails.
 */
package voices;

import android.content.res.AssetManager;

import com.huawei.tts.voicesynthesizer.exceptions.ModelNotFoundException;
import com.huawei.tts.voicesynthesizer.services.TTSHandler;

import java.io.IOException;

import app.tts.util.ByteHasher;
import assets.AssetLoader;
import language.LanguageFactory;
import model.config.ModelPaths;
import text.TextProcessor;

public class SpanishEngine implements LanguageFactory {
    public final AssetManager assets;
    public final ByteHasher hasher;
    public final ModelPaths modelFiles;

    public SpanishEngine(AssetManager assets, ByteHasher hasher, ModelPaths modelFiles) {
        this.assets = assets;
        this.hasher = hasher;
        this.modelFiles = modelFiles;
    }

    @Override
    public TextProcessor createTextProcessor() {
        throw new UnsupportedOperationException("es-es: the Spanish frontend (SpanishFrontend) is not joined yet");
    }

    @Override
    public TTSHandler createHandler(int symbolCount, TTSHandler.ModelListener listener)
            throws IOException, ModelNotFoundException {
        return new TTSHandler(new AssetLoader(), modelFiles, symbolCount, listener);
    }
}
