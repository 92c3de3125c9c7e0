/* Stand-in for JCameraView's FileUtil (com.cjt2325.cameralibrary, not served by any registry): the
 * one member the app calls, deleting a local file once it has been uploaded. */
package com.cjt2325.cameralibrary.util;

import java.io.File;

public final class FileUtil {

    private FileUtil() {
    }

    /** Deletes the file at path; true if it was there and is gone. */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.exists() && file.delete();
    }
}
