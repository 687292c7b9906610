package support;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Puts the app's assets (src/main/assets) into the application's AssetManager, as installing the
 * app would. Robolectric 4.18 takes an app's assets only from a built resource APK, which this
 * Maven build has none of: the folder is packed into an asset-only zip and added as an asset path.
 */
public final class AppAssets {
  private static final Path FOLDER = Paths.get("src/main/assets");

  private AppAssets() {}

  public static void install(Context context) {
    try {
      File zip = File.createTempFile("app-assets", ".zip");
      zip.deleteOnExit();
      List<Path> files;
      try (Stream<Path> walk = Files.walk(FOLDER)) {
        files = walk.filter(Files::isRegularFile).collect(Collectors.toList());
      }
      try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
        for (Path file : files) {
          out.putNextEntry(new ZipEntry("assets/" + FOLDER.relativize(file).toString().replace(File.separatorChar, '/')));
          out.write(Files.readAllBytes(file));
          out.closeEntry();
        }
      }
      AssetManager assets = context.getApplicationContext().getAssets();
      Method addAssetPath = AssetManager.class.getMethod("addAssetPath", String.class);
      addAssetPath.invoke(assets, zip.getAbsolutePath());
    } catch (IOException | ReflectiveOperationException e) {
      throw new IllegalStateException("app assets not installed", e);
    }
  }
}
