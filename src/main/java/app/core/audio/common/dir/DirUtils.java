package app.core.audio.common.dir;

import java.io.File;

import app.base.common.file.FileUtils;

/**
 * Directory helpers of the audio paths: a cleared directory stays in place, empty, so paths
 * handed out before the clear can still be written.
 */
public class DirUtils {

    public static void ensureDir(String path) {
        FileUtils.createDirectory(path);
    }

    public static void clearDir(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                FileUtils.delete(child.getPath());
            }
        }
    }
}
