/*
 * Tests FileUtils' digest and unzip helpers against real files in a JUnit TemporaryFolder, run
 * under Robolectric. The zip helper builds an archive in which each entry holds its own name as
 * UTF-8 bytes, so a test can check both that an entry was extracted and what it contains. The
 * unzip tests cover three behaviours. An entry that would land outside the destination ends
 * extraction with an MLException. An entry whose name is outside the allowed characters is
 * skipped. A folder that already exists does not stop the entries after it.
 */
package com.huawei.hms.mlsdk.model.download.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.huawei.hms.mlsdk.common.MLException;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {
  @Rule public TemporaryFolder folder = new TemporaryFolder();

  /**
   * Entries are written in the order given. The unzip tests rely on this order to see which
   * entries were extracted before a failure.
   */
  private File zip(String... names) throws Exception {
    File zip = folder.newFile();
    try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
      for (String name : names) {
        out.putNextEntry(new ZipEntry(name));
        out.write(name.getBytes(StandardCharsets.UTF_8));
        out.closeEntry();
      }
    }
    return zip;
  }

  @Test
  public void fileSha256IsLowerHexAndNullForAFolderOrAMissingFile() throws Exception {
    // The file digest must come back as lowercase hex. A directory or a missing path gives null,
    // not an exception.
    File file = folder.newFile();
    Files.write(file.toPath(), "abc".getBytes(StandardCharsets.US_ASCII));

    assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", FileUtils.getFileSha256(file));
    assertNull(FileUtils.getFileSha256(folder.getRoot()));
    assertNull(FileUtils.getFileSha256(new File(folder.getRoot(), "missing")));
  }

  @Test
  public void folderSha256ChangesWithANestedFile() throws Exception {
    File nested = new File(folder.newFolder("model", "sub"), "weights.bin");
    Files.write(nested.toPath(), new byte[] {1});
    File model = new File(folder.getRoot(), "model");
    // The directory digest covers files inside nested subfolders: changing a single byte two
    // levels down changes it. A folder that holds no files gives null.
    String before = FileUtils.getSha256OfDirectory(model);

    Files.write(nested.toPath(), new byte[] {2});

    assertNotEquals(before, FileUtils.getSha256OfDirectory(model));
    assertNull(FileUtils.getSha256OfDirectory(folder.newFolder("empty")));
  }

  @Test
  public void unzipStopsAtAPathLeavingTheFolder() throws Exception {
    File dest = folder.newFolder("dest");

    // "a.txt" comes before "../escape.txt", so the assertions show that entries before the
    // escaping one are kept and that nothing is written next to dest. Error code 2 is the code
    // this path reports.
    MLException e = assertThrows(MLException.class, () -> FileUtils.unzip(zip("a.txt", "../escape.txt"), dest));

    assertEquals(2, e.getErrCode());
    assertTrue(new File(dest, "a.txt").isFile());
    assertFalse(new File(folder.getRoot(), "escape.txt").exists());
  }

  @Test
  public void unzipSkipsNamesOutsideTheWhitelist() throws Exception {
    File dest = folder.newFolder("dest");

    // The rejected name differs from the accepted one by its space, and unzip still returns
    // normally, so skipping a name is not an error.
    FileUtils.unzip(zip("bad name.txt", "good-name_1.txt"), dest);

    assertFalse(new File(dest, "bad name.txt").exists());
    assertEquals("good-name_1.txt", new String(Files.readAllBytes(new File(dest, "good-name_1.txt").toPath()), StandardCharsets.UTF_8));
  }

  @Test
  public void unzipGoesOnPastAFolderThatIsAlreadyThere() throws Exception {
    File dest = folder.newFolder("dest");
    // The second archive repeats the "model/" folder entry. The test passes only if an existing
    // directory is accepted, so the file from the first run survives and the new one is added.
    FileUtils.unzip(zip("model/", "model/a.txt"), dest);

    FileUtils.unzip(zip("model/", "model/b.txt"), dest);

    assertTrue(new File(dest, "model/a.txt").isFile());
    assertTrue(new File(dest, "model/b.txt").isFile());
  }
}
