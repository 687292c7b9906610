/*
 * The de-de voice. Its renderer handler reads the German model files. Its text processor comes from
 * the German frontend (app/tts/language/GermanFrontend), which is joined with the German frontend issue
 * (issue 5); until then createTextProcessor reports that, so initializing de-de fails.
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

public class GermanEngine implements LanguageFactory {
    public final AssetManager assets;
    public final ByteHasher hasher;
    public final ModelPaths modelFiles;

    public GermanEngine(AssetManager assets, ByteHasher hasher, ModelPaths modelFiles) {
        this.assets = assets;
        this.hasher = hasher;
        this.modelFiles = modelFiles;
    }

    @Override
    public TextProcessor createTextProcessor() {
        throw new UnsupportedOperationException("de-de: the German frontend (GermanFrontend) is not joined yet");
    }

    @Override
    public TTSHandler createHandler(int symbolCount, TTSHandler.ModelListener listener)
            throws IOException, ModelNotFoundException {
        return new TTSHandler(new AssetLoader(), modelFiles, symbolCount, listener);
    }
}
