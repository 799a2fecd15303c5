/*
 * Builds the file and directory paths the audio code reads and writes, split between folders in
 * the app cache directory and kept folders beside the app files directory. Each get...Dir method
 * creates its folder through DirUtils.ensureDir before returning it, and the path helpers call
 * these getters and then add a file name. Some directory strings end in a slash and some do not,
 * so some helpers add "/" themselves. The copy and save helpers copy an existing file into a kept
 * folder and report by toast.
 */
package app.core.audio.common.path;

import android.content.Context;
import android.text.format.DateFormat;

import com.pridelor.libsound.R;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

import app.audio.AudioSynthesizer;
import zallenor.ytdy.pttapppe.util.ToastUtils;
import zallenor.ytdy.epdpdpaay.list.ListItem;
import app.core.audio.common.dir.DirUtils;
import app.base.common.file.FileUtils;

/**
 * Path management util
 */
public class PathManager {
    /**
     * Evaluated once, when the class loads, so AudioSynthesizer's context must already be
     * available by then; resolves to the files directory plus "/Download/".
     */
    public static final String DOWNLOAD_DIR =
            AudioSynthesizer.getContext().getFilesDir().getPath() + "/Download/";

    /**
     * Ends in a slash, so the cache-based getters below append bare folder names.
     */
    public static final String CACHE_DIR =
            AudioSynthesizer.getContext().getCacheDir().getPath() + "/";

    public static final String PCM_SUFFIX = ".pcm";
    public static final String WAV_SUFFIX = ".wav";
    public static final String MP3_SUFFIX = ".mp3";

    public static String currentPath = null;

    /**
     * 获取当前定制的路径
     */
    public static String getCurrentPath() {
        return currentPath;
    }

    /**
     * 设置当前定制的路径
     */
    public static void setCurrentPath(String currentPath) {
        PathManager.currentPath = currentPath;
    }

    /**
     * getDownloadDir has no trailing slash, hence the added "/": index 3 gives CACHE_DIR +
     * "download/3.mp3", and dubMp3Path gives "download/dub3.mp3".
     */
    public static String downloadMp3Path(int index) {
        return getDownloadDir() + "/" + index + MP3_SUFFIX;
    }

    public static String dubMp3Path(int index) {
        return getDownloadDir() + "/dub" + index + MP3_SUFFIX;
    }

    /**
     * The background directory already ends in "/", so name "rain" gives CACHE_DIR +
     * "background/rain.wav".
     */
    public static String backgroundWavPath(String name) {
        return getBackgroundDir() + name + WAV_SUFFIX;
    }

    public static String backgroundPcmPath(String name) {
        return getBackgroundDir() + name + PCM_SUFFIX;
    }

    /**
     * Points into the files-dir Download folder of DOWNLOAD_DIR, not the cache download folder,
     * and does not create it; index 2 gives ".../Download/speech-2.pcm".
     */
    public static String speechPcmPath(int index) {
        return AudioSynthesizer.getContext().getFilesDir() + "/Download/" + "speech-" + index + PCM_SUFFIX;

    }

    /**
     * Returns a bare file name with no directory: downFileName "song" and title "Echo" give
     * "song_output_Echo.wav"; listOffset must not be null.
     */
    public static String getDownloadOutputPath(String downFileName, ListItem listOffset) {
        String outputFileTag = listOffset.getTitle();
        String outputFileName = downFileName + "_output_" + outputFileTag + WAV_SUFFIX;
        return outputFileName;
    }

    /**
     * Clears the files-dir folder of DOWNLOAD_DIR, where speech PCM files go; the download and dub
     * MP3s under getDownloadDir are left alone.
     */
    public static void clearDownloadDir() {
        DirUtils.clearDir(new File(DOWNLOAD_DIR));
    }

    public static String getDownloadDir() {
        String path = CACHE_DIR + "download";
        DirUtils.ensureDir(path);
        return path;
    }

    /**
     * 收藏
     */
    public static String getFavoriteDir() {
        // The parent of the files directory is the app's data directory, so this folder sits
        // beside files and cache rather than inside the cache; it has no trailing slash, so
        // favoriteFile adds one.
        String path = AudioSynthesizer.getContext().getFilesDir().getParent()
                + "/favorite";
        DirUtils.ensureDir(path);
        return path;
    }

    public static String getAcceptOrderDir() {
        String path = AudioSynthesizer.getContext().getFilesDir().getParent()
                + "/acceptorder";
        DirUtils.ensureDir(path);
        return path;
    }

    public static String getSpeechDir() {
        String path = AudioSynthesizer.getContext().getFilesDir().getParent()
                + "/speech";
        DirUtils.ensureDir(path);
        return path;
    }


    public static String getSelfmadeDir() {
        String path = AudioSynthesizer.getContext().getFilesDir().getParent()
                + "/selfmade";
        DirUtils.ensureDir(path);
        return path;
    }

    public static String getProcessDir() {
        String path = CACHE_DIR + "process/";
        DirUtils.ensureDir(path);
        return path;
    }

    /**
     * Same name as mbgName, with the process directory in front and no extension.
     */
    public static String processMbgPath(String downFileName, String outputFileTag) {
        String outputFileName = downFileName + "_mbg_" + outputFileTag;
        return getProcessDir() + outputFileName;
    }

    /**
     * Unlike processWavPath, this adds no ".wav" suffix.
     */
    public static String processOutputPath(String downFileName, String outputFileTag) {
        String outputFileName = downFileName + "_output_" + outputFileTag;
        return getProcessDir() + outputFileName;
    }

    public static String getBackgroundDir() {
        String path = CACHE_DIR + "background/";
        DirUtils.ensureDir(path);
        return path;
    }

    /**
     * 录音文件的目录
     */
    public static String getRecordDir() {
        String path = CACHE_DIR + "record/";
        DirUtils.ensureDir(path);
        return path;
    }

    public static String getMp3Dir() {
        String path = CACHE_DIR + "mp3/";
        DirUtils.ensureDir(path);
        return path;
    }

    public static String recordWavPath(String fileTimestamp) {
        return getRecordDir() + fileTimestamp + WAV_SUFFIX;
    }

    /**
     * Path of the raw PCM recording, with no extension; recordWavPath for the same timestamp is
     * this plus ".wav", where AudioRecorder's conversion writes.
     */
    public static String recordFile(String fileTimestamp) {
        return getRecordDir() + fileTimestamp;
    }

    public static void clearProcessDir() {
        DirUtils.clearDir(new File(getProcessDir()));
    }

    public static void clearRecordDir() {
        DirUtils.clearDir(new File(getRecordDir()));
    }

    /**
     * Fourteen digits at one-second resolution, so two calls within the same second produce the
     * same name.
     */
    public static String currentTimestamp() {
        return DateFormat.format("yyyyMMddHHmmss", Calendar.getInstance(Locale.CHINA)).toString();
    }

    public static String outputWavName(String downFileName, String offsetName) {
        String outputFileName = downFileName + "_output_" + offsetName + WAV_SUFFIX;
        return outputFileName;
    }

    public static String processWavPath(String downFileName, String outputFileTag) {
        return getProcessDir() + outputWavName(downFileName, outputFileTag);
    }

    public static String mbgName(String downFileName, String outputFileTag) {
        String outputFileName = downFileName + "_mbg_" + outputFileTag;
        return outputFileName;
    }

    public static void copyToFavorite(File file) {
        if (file != null && file.exists()) {
            FileUtils.copyFileToDirectory(file, getFavoriteDir());
        }
    }

    /**
     * A null path shows the save-failure toast and a missing file does not; both return "".
     * Otherwise the copy goes to selfmade when isSelfMade is true, else to acceptorder.
     */
    public static String copyFileTo(Context context, String filepath, boolean isSelfMade) {
        if (filepath == null) {
            ToastUtils.showShortResource(context, R.string.voice_effects_save_fail);
            return "";
        }
        File file = new File(filepath);
        if (!file.exists()) {
            return "";
        }
        return FileUtils.copyFileToDirectory(file, isSelfMade ? getSelfmadeDir() :
                getAcceptOrderDir());
    }

    /**
     * Only a null path shows the failure toast; a missing file is passed over by copyToFavorite
     * and still shows the success toast.
     */
    public static void saveToFavorite(String filepath) {
        if (filepath == null) {
            ToastUtils.showShortResource(AudioSynthesizer.getContext(), R.string.voice_effects_save_fail);
            return;
        }
        File file = new File(filepath);
        copyToFavorite(file);
        ToastUtils.showShortResource(AudioSynthesizer.getContext(), R.string.voice_effects_save_success);
    }

    public static String favoriteFile(String fileName) {
        return getFavoriteDir() + "/" + fileName;
    }

    public static String acceptOrderFile(String fileName) {
        return getAcceptOrderDir() + "/" + fileName;
    }

    public static String selfmadeFile(String fileName) {
        return getSelfmadeDir() + "/" + fileName;
    }

    public static String pcmSuffix() {
        return PCM_SUFFIX;
    }

    public static String wavSuffix() {
        return WAV_SUFFIX;
    }

}
