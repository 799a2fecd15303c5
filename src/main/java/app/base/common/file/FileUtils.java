/*
 * Static helpers for local files: deleting single files and whole directory trees, creating
 * directories, pulling names, parent paths and extensions out of paths or URLs, copying streams
 * into files, reading a file into bytes, and checking free external storage. Most methods signal
 * failure through their return value (false, null, "" or -1) instead of throwing. delete hands off
 * to the recursive directory walk, which removes each file through deleteFileByPath and
 * deleteFile. Both copy helpers share one private stream loop. The last method sends a broadcast
 * that only this app receives.
 */
package app.base.common.file;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.lib.log.crash.CrashReportHelper;
import zallenor.ytdy.aatepdp.BaseApplication;

public class FileUtils {
    /**
     * 文档
     */
    public static final int TYPE_DOCUMENT = 0;
    /**
     * APK
     */
    public static final int TYPE_APK = 1;
    /**
     * 压缩包
     */
    public static final int TYPE_ARCHIVE = 2;
    /**
     * Platform separator used by getParentPath and getFileName; getFileExtension and
     * getFileNameFromPath split on '/' instead.
     */
    private static String SEPARATOR = File.separator;
    private static char SEPARATOR_CHAR = File.separatorChar;

    /**
     * 删除指定文件
     */
    public static boolean deleteFile(File src) {
        // A null file counts as deleted, so the result is true; otherwise it is File.delete, which
        // fails on a non-empty directory.
        boolean flag = true;
        if (src != null) {
            flag = src.delete();
        }
        return flag;
    }

    /**
     * SD卡是否存在
     */
    public static boolean isExternalStorageMounted() {
        // Only MEDIA_MOUNTED counts; a read-only mount returns false.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    /**
     * 获取文件后缀名
     */
    public static String getFileExtension(String url) {
        if (!TextUtils.isEmpty(url)) {
            int fragment = url.lastIndexOf('?');
            if (fragment > 0) {
                url = url.substring(0, fragment);
            }
            int slash = url.lastIndexOf('/');
            if (slash >= 0) {
                url = url.substring(slash + 1);
            }
            if (url.length() > 0) {
                int dot = url.lastIndexOf('.');
                if (dot >= 0) {
                    return url.substring(dot + 1);
                }
            }
        }
        return "";
    }

    /**
     * description: 判断文件是否存在
     */
    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    /**
     * description: 删除文件或文件夹
     */
    public static boolean delete(String path) {
        // A missing path returns false; regular files go through deleteFileByPath, anything else
        // is treated as a directory tree.
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        if (file.isFile()) {
            return deleteFileByPath(path);
        } else {
            return deleteDirectory(path);
        }
    }

    /**
     * description: 删除文件夹
     */
    public static boolean deleteDirectory(String path) {
        //如果path不以/结尾，自动加上
        if (!path.endsWith(File.separator)) {
            path = path + File.separator;
        }
        File dirFile = new File(path);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        boolean flag = true;
        //列出所有文件和文件夹
        File[] files = dirFile.listFiles();
        // listFiles returns null on an I/O error or missing permission, which ends the whole
        // delete with false.
        if (files == null) {
            return false;
        }
        // Children are removed depth-first; the first child that fails stops the loop, leaving the
        // remaining entries and this directory in place.
        for (int i = 0; i < files.length; i++) {
            //删除子文件
            if (files[i].isFile()) {
                flag = deleteFileByPath(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            }//删除子目录
            else if (files[i].isDirectory()) {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
        }
        if (!flag) {
            return false;
        }
        //删除当前文件夹
        if (dirFile.delete()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * description: 创建文件夹
     */
    public static boolean createDirectory(String dirPath) {
        File file = new File(dirPath);
        // An existing path succeeds only if it is already a directory; an existing regular file
        // yields false and is left alone.
        if (file.exists()) {
            return file.isDirectory();
        } else {
            return file.mkdirs();
        }
    }

    /**
     * description: 根据文件绝对路径获取文件名
     */
    public static String getFileNameFromPath(String path) {
        if (TextUtils.isEmpty(path)) return "";
        // Splits on '/' rather than the platform separator and keeps any query string.
        int lastSep = path.lastIndexOf("/");
        if (lastSep >= 0) {
            path = path.substring(lastSep + 1);
        }
        return path;
    }

    /**
     * description: 向指定路径写入文件
     */
    public static String writeConcatList(String path, List<String> fileList) {
        // Returns null for empty input, when the parent or file cannot be created, or on an I/O
        // error; otherwise the absolute path of the written file.
        if (TextUtils.isEmpty(path) || fileList == null || fileList.size() == 0) return null;
        FileOutputStream fout = null;
        try {
            File f = new File(path);
            if (!f.getParentFile().exists()) {
                if (!f.getParentFile().mkdirs()) {
                    return null;
                }
            }
            if (!f.exists()) {
                if (!f.createNewFile()) {
                    return null;
                }
            }
            // Opened without append, so any earlier content is replaced.
            fout = new FileOutputStream(f);
            StringBuilder sb = new StringBuilder();
            // Each item becomes one line of the form file 'item'; e.g. [a.mp4, b.mp4] gives the
            // lines file 'a.mp4' and file 'b.mp4'.
            for (String item : fileList) {
                sb.append("file").append(" ");
                sb.append("'").append(item).append("'");
                sb.append("\n");
            }
            String cont = sb.toString();
            // Encoded with the platform default charset.
            byte[] data = cont.getBytes();
            fout.write(data, 0, data.length);
            fout.flush();
            return f.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fout != null) {
                try {
                    fout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 去掉文件名中的扩展名：
     */
    public static String removeExtension(String pathStr) {
        if (pathStr != null && pathStr.length() > 0) {
            // Cuts at the last dot anywhere in the string, not only in the name part; "dir/x.mp4"
            // gives "dir/x", and a string without a dot comes back unchanged.
            int i = pathStr.lastIndexOf('.');
            if (i > -1 && i < pathStr.length()) {
                return pathStr.substring(0, i);
            }
        }
        return pathStr;
    }

    /**
     * 重命名文件
     */
    public static boolean renameFile(String oldFile, String newFile) {
        boolean flag = false;
        File f = new File(oldFile);
        // Only regular files are renamed; directories and missing paths give false.
        if (f.isFile()) {
            File rename = new File(newFile);
            flag = f.renameTo(rename);
        }
        return flag;
    }

    /**
     * description: 判断存储空间可用大小是否不小于指定大小
     */
    public static boolean hasEnoughSpace(long size) {
        // -1 is the failure marker of getAvailableStorage, so an unreadable volume never counts as
        // enough space.
        long availStorage = getAvailableStorage();
        if (availStorage == -1) return false;
        return availStorage >= size;
    }

    /**
     * description: 获取存储空间可用大小
     */
    public static long getAvailableStorage() {
        try {
            File sdcardDir = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(sdcardDir.getPath());
            long availSize;
            // Free bytes = block size times available blocks, e.g. 4096 × 1,000,000 =
            // 4,096,000,000.
            availSize = sf.getBlockSizeLong() * sf.getAvailableBlocksLong();
            return availSize;
        }catch (Exception e) {
            // The caught exception is not attached; the report carries only a fixed message, and
            // -1 is returned.
            CrashReportHelper.reportException(new Exception("获取存储空间剩余大小异常"));
        }
        return -1;
    }

    /**
     * description: 获取文件上级目录地址
     */
    public static String getParentPath(String path) {
        if (TextUtils.isEmpty(path)) return "";
        // Only absolute paths are split. Example: "/a/b.txt" gives "/a"; "/b.txt" gives "" because
        // the last separator is at index 0; a relative path such as "a/b" gives the separator
        // itself.
        int lastSep = path != null && path.startsWith(SEPARATOR) ?
                path.lastIndexOf(SEPARATOR_CHAR) : -1;
        return lastSep == -1 ? SEPARATOR : path.substring(0, lastSep);
    }

    /**
     * 读取文件内容
     *
     * @param file 文件
     * @return 字节流数组
     */
    public static byte[] readFileBytes(File file) {
        // Reads in 1 KB chunks into a growing buffer; returns null if opening or reading fails.
        byte[] data = new byte[1024];
        int read = 0;
        try {
            FileInputStream in = new FileInputStream(file);
            ByteArrayOutputStream bo = new ByteArrayOutputStream(1024);
            while ((read = in.read(data)) != -1) {
                bo.write(data, 0, read);
            }
            in.close();
            bo.close();
            return bo.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取文件名称(不包括扩展名)
     */
    public static String getFileNameWithoutExtension(String filePath) {
        // Goes through getFileName, so a query string is dropped first; requiring the dot past
        // index 0 keeps hidden names whole, e.g. ".nomedia" stays ".nomedia" while ".a.mp4"
        // becomes ".a".
        String fileName = getFileName(filePath);
        int i = fileName.lastIndexOf('.');
        if (i > 0) {
            fileName = fileName.substring(0, i);
        }
        return fileName;
    }

    /**
     * 是否是jpg 或者 png 后缀名
     *
     * @param path 文件路径
     * @return 是否为指定图片类型
     */
    public static boolean isJpgOrPng(String path) {
        // Case-insensitive suffix check; a null path throws.
        String imgPath = path.toLowerCase();
        return imgPath.endsWith(".jpg") || imgPath.endsWith(".jpeg") || imgPath.endsWith(".png");
    }

    /**
     * 获取文件名称
     */
    public static String getFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // Same query handling as getFileExtension, but splits on the platform separator.
        int lastIndex = url.lastIndexOf('?');
        String path;
        if (lastIndex > 0) {
            path = url.substring(0, lastIndex);
        } else {
            path = url;
        }
        int firstSep = path.lastIndexOf(SEPARATOR_CHAR);
        if (firstSep >= 0) {
            path = path.substring(firstSep + 1);
        }
        return path;
    }

    /**
     * 根据文件绝对路径删除文件
     *
     * @param path 文件路径
     * @return 是否删除成功
     */
    public static boolean deleteFileByPath(String path) {
        // Empty or null paths give false, unlike deleteFile, which returns true for null.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return deleteFile(file);
    }

    /**
     * description: 根据后缀名获取文件类型
     */
    public static int getFileType(String path) {
        // Lower-cased first, so ".APK" matches; ".tar.gz" is caught by the ".gz" test, and any
        // other suffix yields -1.
        String _path = path.toLowerCase();
        if (_path.endsWith(".doc") || _path.endsWith(".docx")
                || _path.endsWith(".xls") || _path.endsWith(".xlsx")
                || _path.endsWith(".ppt") || _path.endsWith(".pptx")) {
            return TYPE_DOCUMENT;
        }
        if (_path.endsWith(".apk")) {
            return TYPE_APK;
        }
        if (_path.endsWith(".zip") || _path.endsWith(".rar")
                || _path.endsWith(".tar") || _path.endsWith(".gz")) {
            return TYPE_ARCHIVE;
        }
        return -1;
    }

    /**
     * Uses the default time zone; a missing file has lastModified 0, which formats as the epoch in
     * that zone.
     */
    public static String formatLastModified(File file) {
        Calendar cal = Calendar.getInstance();
        long time = file.lastModified();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        cal.setTimeInMillis(time);
        return formatter.format(cal.getTime());
    }

    public static String getSuffix(String songFile) {
        // No query or directory stripping, unlike getFileExtension: "a.b/c" gives "b/c".
        int dotPos = songFile.lastIndexOf('.');

        if (dotPos != -1) {
            return songFile.substring(dotPos + 1, songFile.length());
        }

        return "";
    }

    /**
     * 递归创建不存在的文件夹
     */
    public synchronized static File ensureDirFile(String path) {
        // Synchronized on the class, so two callers of this method cannot interleave the check and
        // mkdirs. Returns null for an empty path or when mkdirs fails, e.g. when a regular file
        // already sits at the path.
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        File dir = new File(path);
        if (dir.isDirectory()) {
            return dir;
        }
        if (dir.mkdirs()) {
            return dir;
        }
        return null;
    }

    /**
     * Copies the file into the directory under the same name and returns the copy's path, or ""
     * when the copy fails.
     */
    public static String copyFileToDirectory(File src, String dirPath) {
        // The result of createDirectory is not checked; a failure surfaces as an IOException when
        // the destination is opened, which returns "".
        createDirectory(dirPath);
        File dest = new File(dirPath, src.getName());
        try (InputStream in = new FileInputStream(src)) {
            // An existing file of the same name is overwritten.
            copyStream(in, dest);
            return dest.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Copies an asset into the cache directory once and returns the cached file, which does not
     * exist when the copy fails.
     */
    public static File copyAssetToCache(Context context, String assetPath) {
        File dest = new File(context.getCacheDir(), assetPath);
        // An existing cached file is reused without comparing it to the asset, so the copy happens
        // once per cache lifetime.
        if (!dest.exists()) {
            dest.getParentFile().mkdirs();
            try (InputStream in = context.getAssets().open(assetPath)) {
                copyStream(in, dest);
            } catch (IOException e) {
                e.printStackTrace();
                // Removes a partial copy so the next call copies again instead of reusing a
                // truncated file.
                dest.delete();
            }
        }
        return dest;
    }

    /**
     * Copies in 8 KB chunks into dest, truncating it first; only the output stream is closed here,
     * and the caller owns the input.
     */
    private static void copyStream(InputStream in, File dest) throws IOException {
        try (OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    public static final String ACTION_FLOAT_WINDOW_CHANGED = "app.base.common.file.FLOAT_WINDOW_CHANGED";

    /**
     * Tells the app that the float-window switch changed; receivers read the new state from the
     * preferences.
     */
    public static void notifyFloatWindowChanged() {
        // setPackage limits delivery to receivers inside this app; the intent carries no extras.
        Context context = BaseApplication.getInstance();
        context.sendBroadcast(new Intent(ACTION_FLOAT_WINDOW_CHANGED).setPackage(context.getPackageName()));
    }
}
