/*
 * The en-us voice: builds the English frontend from the assets, and from it the text processor
 * (AbbreviationExpander over the frontend's normalizer, tokenizer and language config); the
 * renderer handler reads the English model files.
 */
package voices;

import android.content.res.AssetManager;

import com.huawei.tts.voicesynthesizer.exceptions.ModelNotFoundException;
import com.huawei.tts.voicesynthesizer.services.TTSHandler;

import java.io.IOException;

import app.tts.language.EnglishSynthesizer;
import app.tts.util.ByteHasher;
import assets.AssetLoader;
import language.LanguageFactory;
import model.config.ModelPaths;
import text.AbbreviationExpander;
import text.TextProcessor;

public class EnglishEngine implements LanguageFactory {
    public final EnglishSynthesizer frontend;
    public final ByteHasher hasher;
    public final ModelPaths modelFiles;

    public EnglishEngine(AssetManager assets, ByteHasher hasher, ModelPaths modelFiles) {
        this.frontend = new EnglishSynthesizer(assets, hasher);
        this.hasher = hasher;
        this.modelFiles = modelFiles;
    }

    @Override
    public TextProcessor createTextProcessor() {
        return new AbbreviationExpander(frontend.createPipeline(), frontend.createTokenizer(),
                frontend.createFormatter(), hasher);
    }

    @Override
    public TTSHandler createHandler(int symbolCount, TTSHandler.ModelListener listener)
            throws IOException, ModelNotFoundException {
        return new TTSHandler(new AssetLoader(), modelFiles, symbolCount, listener);
    }
}
