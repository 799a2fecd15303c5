/*
 * Builds the file-system paths the audio pipeline reads and writes, rooted in the app's files
 * directory, its parent or its cache directory. It also clears some of those directories and
 * copies files into the favorite, self-made or accept-order directories. Each directory getter
 * creates its directory before returning, so the returned path can be written at once. Name
 * builders join a key and a file name, and the path builders prepend processDir to those names.
 * sessionName is one process-wide value set and read through static accessors.
 */
package app.sound.mix.pcm;

import android.content.Context;
import android.text.format.DateFormat;

import com.pridelor.libsound.R;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

import app.audio.AudioSynthesizer;
import app.base.common.file.FileUtils;
import zallenor.ytdy.epdpdpaay.list.ListItem;
import zallenor.ytdy.pttapppe.util.ToastUtils;

/**
 * 生成文件路径
 */
public class AudioPaths {
    public static final String PCM_EXT = ".pcm";
    public static final String MP3_EXT = ".mp3";
    public static final String WAV_EXT = ".wav";
    /**
     * Both constants are computed once at class initialisation from AudioSynthesizer.getContext(),
     * so that context must be available before this class is first touched.
     */
    public static final String DOWNLOAD_DIR = AudioSynthesizer.getContext().getFilesDir().getPath() + "/Download/";
    public static final String CACHE_DIR = AudioSynthesizer.getContext().getCacheDir().getPath();
    /**
     * Shared by all callers and null until setSessionName runs.
     */
    public static String sessionName = null;

    /**
     * 定制的暂存目录
     */
    public static String selfMadeDir() {
        // selfmade, acceptorder, favorite, speech and downloadDir have no trailing slash, so their
        // path builders insert "/". record, background, mp3 and process end with "/", and names
        // are appended directly.
        String dir = AudioSynthesizer.getContext().getFilesDir().getParent() + "/selfmade";
        FileUtils.createDirectory(dir);

        return dir;
    }

    /**
     * 定制文件路径
     * @param fileName
     * @return
     */
    public static String selfMadeFilePath(String fileName) {
        return selfMadeDir() + "/" + fileName;
    }

    /**
     * 保存文件
     * @param path
     * @return
     */
    public static String exportFile(Context context, String path, boolean isSelfMade) {
        // A null path shows the failure toast and returns an empty string, while a missing file
        // returns an empty string silently; callers cannot tell the two cases apart from the
        // result.
        if(path == null) {
            ToastUtils.showShortResource(context, R.string.voice_effects_save_fail);
            return "";
        }

        File inputFile = new File(path);
        if(!inputFile.exists()) {
            return "";
        }

        String out = isSelfMade ? selfMadeDir() : acceptOrderDir();

        // Returns whatever copyFileToDirectory reports for the copy.
        return FileUtils.copyFileToDirectory(inputFile, out);
    }

    /**
     * 接收单暂存目录
     * @return
     */
    public static String acceptOrderDir() {
        String dir = AudioSynthesizer.getContext().getFilesDir().getParent() + "/acceptorder";
        FileUtils.createDirectory(dir);

        return dir;
    }

    /**
     * 接收单文件路径
     * @param fileName
     * @return
     */
    public static String acceptOrderPath(String fileName) {
        return acceptOrderDir() + "/" + fileName;
    }

    /**
     * 获取收藏目录
     * @return
     */
    public static String favoriteDir() {
        String dir = AudioSynthesizer.getContext().getFilesDir().getParent() + "/favorite";
        FileUtils.createDirectory(dir);

        return dir;
    }

    /**
     * 文件在收藏中的路径
     * @param fileName
     * @return
     */
    public static String favoriteFilePath(String fileName) {
        return favoriteDir() + "/" + fileName;
    }

    /**
     * 复制到收藏夹
     * @param file
     */
    public static void copyToFavorite(File file) {
        // A null or missing file is ignored without feedback; showSaveResult notices this by
        // checking for the copy afterwards.
        if(file == null || !file.exists())
            return;

        FileUtils.copyFileToDirectory(file, favoriteDir());
    }

    // 录制目录
    public static String recordDir() {

        String dir = CACHE_DIR + "/record/";
        FileUtils.createDirectory(dir);

        return dir;
    }

    /**
     * 录制目录中的文件路径
     * @param key
     * @return
     */
    public static String recordFilePath(String key) {
        // AudioMixer.mixFiles passes a wav file's base name here, so the path has no extension.
        return recordDir() + key;
    }

    /**
     * 清空录制目录
     */
    public static void clearRecordDir() {
        File dir = new File(recordDir());
        FileUtils.deleteDirectory(dir.getPath());
    }

    /**
     * 录制目录中的wav文件路径
     * @return
     */
    public static String recordWavPath(String filename) {
        // Unlike recordFilePath, this appends .wav.
        return recordDir()+filename+".wav";
    }

    // 下载目录中的语音pcm文件
    public static String speechPcmPath(int i) {
        // Points into the files directory's Download folder, the same one as DOWNLOAD_DIR, and
        // does not create it.
        return AudioSynthesizer.getContext().getFilesDir() + "/Download/speech-"+i+".pcm";
    }

    // 语音目录
    public static String speechDir() {
        String dir = AudioSynthesizer.getContext().getFilesDir().getParent() + "/speech";
        FileUtils.createDirectory(dir);

        return dir;
    }

    /**
     * 设置会话名称
     * @param key
     */
    public static void setSessionName(String key) {
        sessionName = key;
    }

    /**
     * 获取下载目录
     * @return
     */
    public static String downloadDir() {
        // This is the cache directory's download folder, not DOWNLOAD_DIR; downloadMp3Path and
        // dubMp3Path build paths in it.
        String dir = CACHE_DIR + "/download";
        FileUtils.createDirectory(dir);

        return dir;
    }

    /**
     * 清除下载文件
     */
    public static void clearDownloadDir() {
        // Deletes DOWNLOAD_DIR under the files directory, where speechPcmPath points, not the
        // folder that downloadDir returns.
        File dir = new File(DOWNLOAD_DIR);
        FileUtils.deleteDirectory(dir.getPath());
    }

    /**
     * BGM源文件wav
     * @param key
     * @return
     */
    public static String backgroundWavPath(String key) {
        return backgroundDir()+key+".wav";
    }

    /**
     * BG转换后的文件
     * @param key
     * @return
     */
    public static String backgroundPcmPath(String key) {
        // AudioMixer.mixFiles decodes an MP3 to this path and reuses the file when it exists, so
        // deleting it forces a fresh decode.
        return backgroundDir()+key+PCM_EXT;
    }

    /**
     * 配乐文件目录
     * @return
     */
    public static String backgroundDir() {
        String dir = CACHE_DIR + "/background/";
        FileUtils.createDirectory(dir);
        return dir;
    }

    /**
     * mp3目录
     * @return
     */
    public static String mp3Dir() {
        String dir = CACHE_DIR + "/mp3/";
        FileUtils.createDirectory(dir);
        return dir;
    }

    /**
     * 处理目录
     * @return
     */
    public static String processDir() {
        String dir = CACHE_DIR + "/process/";
        FileUtils.createDirectory(dir);

        return dir;
    }

    /**
     * Return the same values as PCM_EXT and WAV_EXT.
     */
    public static String pcmExt() {
        return ".pcm";
    }

    public static String wavExt() {
        return ".wav";
    }

    /**
     * 下载的MP3文件绝对路径
     * @param key
     * @return
     */
    public static String downloadMp3Path(int key) {
        // For example, key 7 gives the cache download folder plus "/7.mp3", and dubMp3Path gives
        // "/dub7.mp3".
        return downloadDir() + "/" + key + MP3_EXT;
    }

    /**
     * dub原始音乐文件
     * @param key
     * @return
     */
    public static String dubMp3Path(int key) {
        return downloadDir() + "/dub" + key + MP3_EXT;
    }

    public static String mixedBgName(String key, String fileName) {
        return key + "_mbg_" + fileName;
    }

    /**
     * 获取合并文件的路径
     * @param key
     * @param fileName
     * @return
     */
    public static String mixedBgPath(String key, String fileName) {
        return processDir() + AudioPaths.mixedBgName(key, fileName);
    }

    public static String getSessionName() {
        return sessionName;
    }

    /**
     * 生成当前时间的时间戳
     * @return
     */
    public static String timestamp() {
        // Produces a 14-digit string of year, month, day, 24-hour hour, minute and second from a
        // Calendar in the Chinese locale, which sorts in time order.
        return android.text.format.DateFormat.format("yyyyMMddHHmmss", Calendar.getInstance(Locale.CHINA)).toString();
    }

    /**
     * 结果文件名
     * @return
     */
    public static String resultPath(String key, ListItem item) {
        // Returns only a file name built from the item's title, with no directory.
        return outputWavName(key, item.getTitle());
    }

    /**
     * 混音后的文件名
     * @param key
     * @param fileName
     * @return
     */
    public static String outputWavName(String key, String fileName) {
        // For example, key "a" and file name "song" give "a_output_song.wav".
        return key + "_output_" + fileName + wavExt();
    }

    /**
     * 混音前的原始输出文件
     * @param key
     * @return
     */
    public static String rawOutputPath(String key, String fileName) {
        // Same name as processedOutputPath, but without the .wav suffix.
        return processDir() + key + "_output_" + fileName;
    }

    /**
     * 混音后的输出文件
     * @param key
     * @param fileName
     * @return
     */
    public static String processedOutputPath(String key, String fileName) {
        return processDir() + outputWavName(key, fileName);
    }

    /**
     * 清除处理目录
     */
    public static void clearProcessDir() {
        File dir = new File(processDir());
        FileUtils.deleteDirectory(dir.getPath());
    }

    // 复制到收藏夹并提示保存结果
    public static void showSaveResult(String path) {
        if(path == null)
            ToastUtils.showShortResource(AudioSynthesizer.getContext(), R.string.voice_effects_save_fail);
        else {
            File file = new File(path);
            copyToFavorite(file);
            // Success is shown only when the source exists and a file of the same name is in the
            // favorite directory. copyToFavorite returns nothing, so this check is the only
            // evidence of the copy.
            if(file.exists() && new File(favoriteFilePath(file.getName())).exists())
                ToastUtils.showShortResource(AudioSynthesizer.getContext(), R.string.voice_effects_save_success);
            else
                ToastUtils.showShortResource(AudioSynthesizer.getContext(), R.string.voice_effects_save_fail);
        }
    }
}
