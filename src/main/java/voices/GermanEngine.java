/*
 * The de-de voice: builds the German frontend from the assets, and from it the text processor
 * (DefaultTextProcessor over the frontend's normalizer, tokenizer and language config); the
 * renderer handler reads the German model files.
 */
package voices;

import android.content.res.AssetManager;

import com.huawei.tts.voicesynthesizer.exceptions.ModelNotFoundException;
import com.huawei.tts.voicesynthesizer.services.TTSHandler;

import java.io.IOException;

import app.tts.language.GermanFrontend;
import app.tts.util.ByteHasher;
import assets.AssetLoader;
import language.LanguageFactory;
import model.config.ModelPaths;
import text.DefaultTextProcessor;
import text.TextProcessor;

public class GermanEngine implements LanguageFactory {
    public final GermanFrontend frontend;
    public final ByteHasher hasher;
    public final ModelPaths modelFiles;

    public GermanEngine(AssetManager assets, ByteHasher hasher, ModelPaths modelFiles) {
        this.frontend = new GermanFrontend(assets);
        this.hasher = hasher;
        this.modelFiles = modelFiles;
    }

    @Override
    public TextProcessor createTextProcessor() {
        return new DefaultTextProcessor(frontend.createPipeline(), frontend.createTokenizer(), frontend.createFormatter());
    }

    @Override
    public TTSHandler createHandler(int symbolCount, TTSHandler.ModelListener listener)
            throws IOException, ModelNotFoundException {
        return new TTSHandler(new AssetLoader(), modelFiles, symbolCount, listener);
    }
}
