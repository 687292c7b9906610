package examples;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Robolectric's binary resources read an app's assets only from an APK, and this build has none:
 * install packs src/main/assets into a zip laid out as an APK holds them and adds it to the
 * context's AssetManager, so context.getAssets() opens the files of src/main/assets.
 */
public final class AppAssets {
  private AppAssets() {}

  public static void install(Context context) throws Exception {
    Path root = Paths.get("src/main/assets");
    File zip = File.createTempFile("app-assets", ".zip");
    zip.deleteOnExit();
    List<Path> files;
    try (Stream<Path> walk = Files.walk(root)) {
      files = walk.filter(Files::isRegularFile).collect(Collectors.toList());
    }
    try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
      for (Path file : files) {
        out.putNextEntry(new ZipEntry("assets/" + root.relativize(file).toString().replace(File.separatorChar, '/')));
        Files.copy(file, out);
        out.closeEntry();
      }
    }
    AssetManager.class.getMethod("addAssetPath", String.class).invoke(context.getAssets(), zip.getAbsolutePath());
  }
}
