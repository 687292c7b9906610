/*
 * The it-it voice. Its renderer handler reads the Italian model files. Its text processor comes from
 * the Italian frontend (app/tts/language/ItalianFrontend), which is joined with the Italian frontend issue
 * (issue 8); until then createTextProcessor reports that, so initializing it-it fails.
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

public class ItalianEngine implements LanguageFactory {
    public final AssetManager assets;
    public final ByteHasher hasher;
    public final ModelPaths modelFiles;

    public ItalianEngine(AssetManager assets, ByteHasher hasher, ModelPaths modelFiles) {
        this.assets = assets;
        this.hasher = hasher;
        this.modelFiles = modelFiles;
    }

    @Override
    public TextProcessor createTextProcessor() {
        throw new UnsupportedOperationException("it-it: the Italian frontend (ItalianFrontend) is not joined yet");
    }

    @Override
    public TTSHandler createHandler(int symbolCount, TTSHandler.ModelListener listener)
            throws IOException, ModelNotFoundException {
        return new TTSHandler(new AssetLoader(), modelFiles, symbolCount, listener);
    }
}
