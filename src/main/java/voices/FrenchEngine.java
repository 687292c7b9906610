/*
 * The fr-fr voice. Its renderer handler reads the French model files. Its text processor comes from
 * the French frontend (app/tts/language/FrenchSynthesizer), which is joined with the French frontend issue
 * (issue 6); until then createTextProcessor reports that, so initializing fr-fr fails.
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

public class FrenchEngine implements LanguageFactory {
    public final AssetManager assets;
    public final ByteHasher hasher;
    public final ModelPaths modelFiles;

    public FrenchEngine(AssetManager assets, ByteHasher hasher, ModelPaths modelFiles) {
        this.assets = assets;
        this.hasher = hasher;
        this.modelFiles = modelFiles;
    }

    @Override
    public TextProcessor createTextProcessor() {
        throw new UnsupportedOperationException("fr-fr: the French frontend (FrenchSynthesizer) is not joined yet");
    }

    @Override
    public TTSHandler createHandler(int symbolCount, TTSHandler.ModelListener listener)
            throws IOException, ModelNotFoundException {
        return new TTSHandler(new AssetLoader(), modelFiles, symbolCount, listener);
    }
}
