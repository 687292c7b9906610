/*
 * Static helpers that check and unpack downloaded model files. getFileSha256 hashes one regular
 * file to lowercase hex. getSha256OfDirectory walks a tree with listFilesRecursive, concatenates
 * every entry's hex digest in listing order and hashes that text again, so the result depends on
 * names present and on order. deleteRecursively removes a tree depth-first, and unzip streams zip
 * entries into a destination directory through extractEntry, which writes only to paths matching a
 * character whitelist.
 */
package com.huawei.hms.mlsdk.model.download.internal;

import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlsdk.common.MLException;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * FileUtils
 */
public class FileUtils {

    private static final String TAG = "MLSDK_MODEL_Sha256Utils";

    private static final String FILE_FOLDER_TAG = "MLSDK_MODEL_FileFolderUtils";

    /**
     * Masks each byte to 0..255 and pads to two lowercase digits: byte -1 gives "ff" and byte 10
     * gives "a", padded to "0a".
     */
    private static String toHex(byte[] bytes) {
        StringBuilder hash = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            if (hex.length() == 1) {
                hash.append('0');
            }
            hash.append(hex);
        }
        return hash.toString();
    }
    /**
     * get file sha256 hash value
     *
     * @param file file
     * @return SHA-256 hash string
     */
    public static String getFileSha256(File file) {
        // A null argument, a directory or a missing path returns null, which callers see the same
        // as a hashing failure.
        if (file != null && file.isFile()) {
            MessageDigest digest;
            String result;
            // The file is read in 1024-byte chunks, so memory use does not grow with file size.
            byte[] newBytes = new byte[1024];
            int len;
            FileInputStream inputStream = null;
            try {
                digest = MessageDigest.getInstance("SHA-256");
                inputStream = new FileInputStream(file);
                while ((len = inputStream.read(newBytes, 0, newBytes.length)) != -1) {
                    digest.update(newBytes, 0, len);
                }
                result = toHex(digest.digest());
            } catch (NoSuchAlgorithmException | IOException e) {
                SmartLog.e(TAG, "getFileSha256 failed: " + e.getMessage());
                return null;
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        SmartLog.e(TAG, "getFileSha256 failed " + e);
                    }
                }
            }
            return result;
        }
        return null;
    }

    /**
     * Lists in pre-order, each child before its descendants; within a directory the order is
     * whatever File.listFiles returns, which Java does not guarantee.
     */
    private static List<File> listFilesRecursive(File root) {
        List files = new ArrayList();
        File[] children = root.listFiles();
        // directly return a immutable list
        if (children == null) {
            return Collections.emptyList();
        }
        for (File child : children) {
            files.add(child);
            if (child.isDirectory()) {
                files.addAll(listFilesRecursive(child));
            }
        }
        return files;
    }

    /**
     * get sha256 hash for directory
     *
     * @param file input directory
     * @return sha256 hash string
     */
    public static String getSha256OfDirectory(File file) {
        StringBuilder stringBuilder = new StringBuilder();
        List<File> children = listFilesRecursive(file);
        // Directories are in the list too; getFileSha256 returns null for them and StringBuilder
        // appends the text "null", so subdirectories still change the final hash.
        for (File child : children) {
            String sha256 = getFileSha256(child);
            stringBuilder.append(sha256);
        }
        String result = null;
        String input = stringBuilder.toString();
        // the input cannot be empty
        if (input != null && !input.isEmpty()) {
            try {
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                byte[] inputBytes = input.getBytes(StandardCharsets.UTF_8);
                byte[] hashedInputBytes = digest.digest(inputBytes);
                result = toHex(hashedInputBytes);
            } catch (NoSuchAlgorithmException e) {
                SmartLog.e(TAG, "getSha256ByString failed: " + e.getMessage());
            }
        }
        return (result != null && !result.isEmpty()) ? result : null;
    }

    /**
     * delete directory
     *
     * @param target delete target
     * @return true if succeed
     */
    public static boolean deleteRecursively(File target) {
        // A missing target counts as already deleted.
        if (!target.exists()) {
            return true;
        }
        if (target.isDirectory()) {
            String[] children = target.list();
            if (children != null) {
                for (String child : children) {
                    // Stops at the first child that cannot be removed, leaving the remaining
                    // entries and the directory in place.
                    if (!deleteRecursively(new File(target, child))) {
                        return false;
                    }
                }
            }
        }
        // A directory can only be deleted once its children are gone, hence the depth-first order.
        return target.delete();
    }

    /**
     * unzip input file to dest directory
     *
     * @param sourceFile zip file
     * @param destDirectory dest directory
     * @throws MLException UNSAFE_PATH
     */
    public static void unzip(File sourceFile, File destDirectory) throws MLException {
        // A null source returns quietly without creating anything.
        if (sourceFile == null) {
            return;
        }
        FileInputStream fileInputStream = null;
        ZipInputStream zipInputStream = null;
        try {
            fileInputStream = new FileInputStream(sourceFile);
            zipInputStream = new ZipInputStream(fileInputStream);
            ZipEntry zipEntry = zipInputStream.getNextEntry();
            while (zipEntry != null) {
                String unzipFilePath = zipEntry.getName();
                // An entry name containing "../" aborts the whole unzip with MLException code 2;
                // entries already extracted stay on disk.
                if (unzipFilePath.contains("../")) {
                    SmartLog.w(FILE_FOLDER_TAG, "The unzip path invalid, stop unzip");
                    throw new MLException("The unzip path invalid, stop unzip",
                            2);
                }
                // The full path is built by string concatenation and later matched against
                // extractEntry's whitelist, so destDirectory itself must also pass that check.
                String path = destDirectory + File.separator + unzipFilePath;
                if (!zipEntry.isDirectory()) {
                    extractEntry(zipInputStream, path);
                } else {
                    // If the path is a directory, it is created directly
                    File fileEntry = new File(path);
                    // mkdirs also creates missing parents and an existing directory is kept; if
                    // creation fails, unzip returns without an exception and later entries are not
                    // extracted.
                    if (!fileEntry.isDirectory() && !fileEntry.mkdirs()) {
                        SmartLog.e(FILE_FOLDER_TAG, "unZipFile mkdir failed");
                        return;
                    }
                }
                zipInputStream.closeEntry();
                zipEntry = zipInputStream.getNextEntry();
            }
        } catch (IOException e) {
            SmartLog.e(FILE_FOLDER_TAG, "unZipFile failed: " + e.getMessage());
        } finally {
            // The zip stream is closed first, and the file stream is closed in the inner finally
            // even if that close throws.
            if (zipInputStream != null) {
                try {
                    zipInputStream.close();
                } catch (IOException e1) {
                    SmartLog.e(FILE_FOLDER_TAG, "copyFile close failed: " + e1.getMessage());
                } finally {
                    if (fileInputStream != null) {
                        try {
                            fileInputStream.close();
                        } catch (IOException e) {
                            SmartLog.e(FILE_FOLDER_TAG, "copyFile close failed: " + e);
                        }
                    }
                }
            } else if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    SmartLog.e(FILE_FOLDER_TAG, "copyFile close failed: " + e);
                }
            }
        }
    }

    private static void extractEntry(ZipInputStream zipInputStream, String fileName) {
        if (zipInputStream == null) {
            SmartLog.e(FILE_FOLDER_TAG, "ZipInputStream can not null");
            return;
        }
        // Only letters, digits, '_', '/', '-' and '.' are allowed in the target path.
        String regex = "^[0-9A-Za-z_/\\-.]+$";
        // A rejected path is logged and skipped, e.g. a name with a space or a backslash; unzip's
        // closeEntry then moves past the unread data.
        if (!Pattern.matches(regex, fileName)) {
            SmartLog.e(FILE_FOLDER_TAG, "extractFile untrusted file: " + fileName);
            return;
        }
        FileOutputStream fileOutputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        try {
            // Opening with FileOutputStream truncates any existing file at that path.
            fileOutputStream = new FileOutputStream(fileName);
            bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
            int unzipBuffer = 1024;
            byte[] bufferArr = new byte[unzipBuffer];
            int chunkSize;
            // read returns -1 at the end of the current entry, not of the whole archive.
            while ((chunkSize = zipInputStream.read(bufferArr)) != -1) {
                bufferedOutputStream.write(bufferArr, 0, chunkSize);
            }
        } catch (IOException e) {
            // A read or write failure leaves a partially written file behind.
            SmartLog.e(FILE_FOLDER_TAG, "extractFile failed");
        } finally {
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (IOException e1) {
                    SmartLog.e(FILE_FOLDER_TAG, "copyFile close failed: " + e1.getMessage());
                } finally {
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e2) {
                            SmartLog.e(FILE_FOLDER_TAG, "copyFile close failed: " + e2);
                        }
                    }
                }
            } else {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        SmartLog.e(FILE_FOLDER_TAG, "copyFile close failed: " + e);
                    }
                }
            }
        }
    }
}
