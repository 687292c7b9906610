/*
 * Assembles on-device storage paths for text-to-speech model weights. A fixed root directory is
 * built once from the platform file separator, and per-language directories sit under it. One
 * factory per language gathers six paths into a ModelFiles object. Each path is formed from a
 * caller-given base directory, a taco_weights or lpcnet_weights subfolder, the language name and a
 * .bin.zst or .txt extension. All members are static, so these strings are computed when the class
 * loads.
 */
package app.tts.util;

import com.huawei.hms.mlkit.tts.synthesis.StringHelper;
import java.io.File;

/**
 * Centralized model locations as they are laid out on device.
 */
public class ModelPaths {

    /**
     * Captured once so every path here uses the runtime's name separator rather than a hard-coded
     * slash.
     */
    public static final String separator = File.separator;

    /**
     * The chain ends with a separator, so the language directories below can attach their names
     * straight after it.
     */
    public static final String modelRootDir = StringHelper.newBuilder("/storage/emulated/0/Huawei")
            .append(separator)
            .append("TextToSpeech")
            .append(separator)
            .append("models")
            .append(separator)
            .toString();

    /**
     * Static initializers run in textual order, so modelRootDir is already set when these language
     * directories are computed; moving them above it would make them read null.
     */
    public static final String frenchDir = StringHelper.appendTwo(new StringBuilder(), modelRootDir, "french");

    public static final String germanDir = StringHelper.appendTwo(new StringBuilder(), modelRootDir, "german");

    public static final String spanishDir = StringHelper.appendTwo(new StringBuilder(), modelRootDir, "spanish");

    public static final String italianDir = StringHelper.appendTwo(new StringBuilder(), modelRootDir, "italian");

    /**
     * The six arguments go in a fixed order: two from the taco_weights language folder, then four
     * from the lpcnet_weights language folder, each pair with .bin.zst before .txt. ModelFiles
     * receives them by position, so this order has to match its constructor.
     */
    public static model.config.ModelPaths englishModelFiles(String baseDir) {
        String sep = separator;
        return new model.config.ModelPaths(
                StringHelper.appendThree(StringHelper.newBuilder(baseDir).append(sep).append("taco_weights").append(sep).append("english"), sep, "english", ".bin.zst"),
                StringHelper.appendThree(StringHelper.newBuilder(baseDir).append(sep).append("taco_weights").append(sep).append("english"), sep, "english", ".txt"),
                StringHelper.appendThree(StringHelper.newBuilder(baseDir).append(sep).append("lpcnet_weights").append(sep).append("english"), sep, "english", ".bin.zst"),
                StringHelper.appendThree(StringHelper.newBuilder(baseDir).append(sep).append("lpcnet_weights").append(sep).append("english"), sep, "english", ".txt"),
                StringHelper.appendThree(StringHelper.newBuilder(baseDir).append(sep).append("lpcnet_weights").append(sep).append("english").append(""), sep, "english", ".bin.zst"),
                StringHelper.appendThree(StringHelper.newBuilder(baseDir).append(sep).append("lpcnet_weights").append(sep).append("english").append(""), sep, "english", ".txt"));
    }

    /**
     * Same layout as the English factory with french as both folder and file name; the paths start
     * from the baseDir argument, which is used without any check.
     */
    public static model.config.ModelPaths frenchModelFiles(String baseDir) {
        String sep = separator;
        return new model.config.ModelPaths(
                StringHelper.appendThree(StringHelper.newBuilder(baseDir).append(sep).append("taco_weights").append(sep).append("french"), sep, "french", ".bin.zst"),
                StringHelper.appendThree(StringHelper.newBuilder(baseDir).append(sep).append("taco_weights").append(sep).append("french"), sep, "french", ".txt"),
                StringHelper.appendThree(StringHelper.newBuilder(baseDir).append(sep).append("lpcnet_weights").append(sep).append("french"), sep, "french", ".bin.zst"),
                StringHelper.appendThree(StringHelper.newBuilder(baseDir).append(sep).append("lpcnet_weights").append(sep).append("french"), sep, "french", ".txt"),
                StringHelper.appendThree(StringHelper.newBuilder(baseDir).append(sep).append("lpcnet_weights").append(sep).append("french").append(""), sep, "french", ".bin.zst"),
                StringHelper.appendThree(StringHelper.newBuilder(baseDir).append(sep).append("lpcnet_weights").append(sep).append("french").append(""), sep, "french", ".txt"));
    }

    /**
     * Same six-path layout, with german as both the folder name and the file name.
     */
    public static model.config.ModelPaths germanModelFiles(String baseDir) {
        String sep = separator;
        return new model.config.ModelPaths(
                StringHelper.appendThree(StringHelper.newBuilder(baseDir).append(sep).append("taco_weights").append(sep).append("german"), sep, "german", ".bin.zst"),
                StringHelper.appendThree(StringHelper.newBuilder(baseDir).append(sep).append("taco_weights").append(sep).append("german"), sep, "german", ".txt"),
                StringHelper.appendThree(StringHelper.newBuilder(baseDir).append(sep).append("lpcnet_weights").append(sep).append("german"), sep, "german", ".bin.zst"),
                StringHelper.appendThree(StringHelper.newBuilder(baseDir).append(sep).append("lpcnet_weights").append(sep).append("german"), sep, "german", ".txt"),
                StringHelper.appendThree(StringHelper.newBuilder(baseDir).append(sep).append("lpcnet_weights").append(sep).append("german").append(""), sep, "german", ".bin.zst"),
                StringHelper.appendThree(StringHelper.newBuilder(baseDir).append(sep).append("lpcnet_weights").append(sep).append("german").append(""), sep, "german", ".txt"));
    }

    /**
     * Same six-path layout, with italian as both the folder name and the file name.
     */
    public static model.config.ModelPaths italianModelFiles(String baseDir) {
        String sep = separator;
        return new model.config.ModelPaths(
                StringHelper.appendThree(StringHelper.newBuilder(baseDir).append(sep).append("taco_weights").append(sep).append("italian"), sep, "italian", ".bin.zst"),
                StringHelper.appendThree(StringHelper.newBuilder(baseDir).append(sep).append("taco_weights").append(sep).append("italian"), sep, "italian", ".txt"),
                StringHelper.appendThree(StringHelper.newBuilder(baseDir).append(sep).append("lpcnet_weights").append(sep).append("italian"), sep, "italian", ".bin.zst"),
                StringHelper.appendThree(StringHelper.newBuilder(baseDir).append(sep).append("lpcnet_weights").append(sep).append("italian"), sep, "italian", ".txt"),
                StringHelper.appendThree(StringHelper.newBuilder(baseDir).append(sep).append("lpcnet_weights").append(sep).append("italian").append(""), sep, "italian", ".bin.zst"),
                StringHelper.appendThree(StringHelper.newBuilder(baseDir).append(sep).append("lpcnet_weights").append(sep).append("italian").append(""), sep, "italian", ".txt"));
    }

    /**
     * Same six-path layout, with spanish as both the folder name and the file name; the root and
     * language directory constants are not used by these factories.
     */
    public static model.config.ModelPaths spanishModelFiles(String baseDir) {
        String sep = separator;
        return new model.config.ModelPaths(
                StringHelper.appendThree(StringHelper.newBuilder(baseDir).append(sep).append("taco_weights").append(sep).append("spanish"), sep, "spanish", ".bin.zst"),
                StringHelper.appendThree(StringHelper.newBuilder(baseDir).append(sep).append("taco_weights").append(sep).append("spanish"), sep, "spanish", ".txt"),
                StringHelper.appendThree(StringHelper.newBuilder(baseDir).append(sep).append("lpcnet_weights").append(sep).append("spanish"), sep, "spanish", ".bin.zst"),
                StringHelper.appendThree(StringHelper.newBuilder(baseDir).append(sep).append("lpcnet_weights").append(sep).append("spanish"), sep, "spanish", ".txt"),
                StringHelper.appendThree(StringHelper.newBuilder(baseDir).append(sep).append("lpcnet_weights").append(sep).append("spanish").append(""), sep, "spanish", ".bin.zst"),
                StringHelper.appendThree(StringHelper.newBuilder(baseDir).append(sep).append("lpcnet_weights").append(sep).append("spanish").append(""), sep, "spanish", ".txt"));
    }
}
