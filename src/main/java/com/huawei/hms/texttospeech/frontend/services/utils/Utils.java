/*
 * Resource path helpers for the frontend's dictionary readers: a path is checked, then resolved
 * on the class path to the URL of the resource.
 */
package com.huawei.hms.texttospeech.frontend.services.utils;

import java.io.FileNotFoundException;
import java.net.URL;

public final class Utils {
    private Utils() {}

    public static void checkPath(String path) {
        if (path == null || path.isEmpty()) {
            throw new IllegalArgumentException("resource path must not be empty");
        }
    }

    public static URL pathUrl(String path) throws FileNotFoundException {
        URL url = Utils.class.getClassLoader().getResource(path);
        if (url == null) {
            throw new FileNotFoundException("no resource " + path);
        }
        return url;
    }
}
