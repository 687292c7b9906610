/*
 * The es-es voice: builds the Spanish frontend from the assets, and from it the text processor
 * (the default text processor over the frontend's normalizer, tokenizer and language config); the
 * renderer handler reads the Spanish model files.
 */
package voices;

import android.content.res.AssetManager;

import com.huawei.tts.voicesynthesizer.exceptions.ModelNotFoundException;
import com.huawei.tts.voicesynthesizer.services.TTSHandler;

import java.io.IOException;

import app.tts.language.SpanishFrontend;
import app.tts.util.ByteHasher;
import assets.AssetLoader;
import language.LanguageFactory;
import model.config.ModelPaths;
import text.DefaultTextProcessor;
import text.TextProcessor;

public class SpanishEngine implements LanguageFactory {
    public final SpanishFrontend frontend;
    public final ByteHasher hasher;
    public final ModelPaths modelFiles;

    public SpanishEngine(AssetManager assets, ByteHasher hasher, ModelPaths modelFiles) {
        this.frontend = new SpanishFrontend(assets);
        this.hasher = hasher;
        this.modelFiles = modelFiles;
    }

    @Override
    public TextProcessor createTextProcessor() {
        return new DefaultTextProcessor(frontend.createPipeline(), frontend.createTokenizer(),
                frontend.createFormatter());
    }

    @Override
    public TTSHandler createHandler(int symbolCount, TTSHandler.ModelListener listener)
            throws IOException, ModelNotFoundException {
        return new TTSHandler(new AssetLoader(), modelFiles, symbolCount, listener);
    }
}
