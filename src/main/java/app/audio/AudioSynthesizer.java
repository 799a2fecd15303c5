/*
 * Turns a voice list item plus optional text into a playable WAV path, through a process-wide
 * singleton that needs init first. process picks one of two routes: recognizeThenSynthesize sends
 * a recording for speech recognition and hands the transcript to a background SpeechTask, while
 * prepareAudio reuses a cached recording or copies the item's asset, decodes mp3 through
 * convertMp3ToWav, and pitch-shifts by the item's offset and height. Finished files are looked up
 * by derived names under PathManager, so repeat requests return the existing file. Results arrive
 * through callbacks, often asynchronously.
 */
package app.audio;

import android.content.Context;
import android.text.TextUtils;

import com.pridelor.libsound.R;

import java.util.Objects;

import zallenor.ytdy.epdpdpaay.epdpdpaay.WavConverter;
import zallenor.ytdy.epdpdpaay.list.ListItem;
import audio.player.Mp3Decoder;
import audio.player.PitchShifter;
import audio.player.PitchShifter.PitchListener;
import executor.ThreadPools;
import app.core.audio.common.path.PathManager;
import app.core.audio.processing.task.base.BackgroundTask;
import zallenor.yeydtetp.yypeeyt.pttapppe.ResultCallback;
import toolkit.common.util.ResourceHelper;
import sound.lib.speech.task.SpeechTask;
import app.log.QLog;
import app.base.common.file.FileUtils;

public class AudioSynthesizer {

    private final static String TAG = "dydptyadt";

    public interface SynthesizeCallback {
        void onComplete(String wavPath);
        void onError(Exception e);
    }

    /**
     * Set by init and read by getContext; every asset copy needs it, so init must run before
     * prepareAudio or recognizeThenSynthesize.
     */
    private  static Context appContext;

    /**
     * Returns the single instance held by SynthesizerHolder, created when that holder class is
     * first initialised.
     */
    public static AudioSynthesizer getSynthesizer() {
        return SynthesizerHolder.getInstance();
    }

    public static Context getContext() {
        Objects.requireNonNull(appContext, "AudioSynthesize sdk not init");
        return appContext;
    }

    public static void init(Context context) {
        // Keeps the application context rather than the caller's, so an Activity passed in is not
        // held by this static field.
        appContext = context.getApplicationContext();
    }

    /**
     * Resolves a WAV for item and delivers it to listener, either at once on the calling thread or
     * later from the decoder or shifter. A recording cached under text takes priority over the
     * item's asset.
     */
    public void prepareAudio(ListItem item, String text, PitchListener listener) {
        String subtitle = item.getSubtitle();
        String filePath = item.getText();
        String inputPath = null;
        // Either field being non-empty passes this check, though only getText is used below as the
        // asset path.
        if (TextUtils.isEmpty(subtitle) && TextUtils.isEmpty(filePath)) {
            throw new NullPointerException("input file path isEmpty");
        }
        // Null or empty text skips the cache lookup entirely.
        String cacheFilePath = text != null && !text.isEmpty() ? PathManager.recordWavPath(text) : null;
        if (cacheFilePath != null && FileUtils.fileExists(cacheFilePath)) {
            inputPath = cacheFilePath;
        } else {
            // Otherwise an mp3 asset is first decoded to a WAV beside it and pitch-shifted from
            // there. The method then returns early, skipping the cache lookup below.
            inputPath = FileUtils.copyAssetToCache(getContext(), filePath).getAbsolutePath();
            if (FileUtils.getSuffix(inputPath).equals("mp3")) {
                String outputWavPath = FileUtils.removeExtension(inputPath) + ".wav";
                convertMp3ToWav(inputPath, outputWavPath, new SynthesizeCallback() {
                    @Override
                    public void onComplete(String wavPath) {
                        shiftPitch(AudioSynthesizer.this, wavPath, item, listener);
                    }

                    @Override
                    public void onError(Exception e) {
                        if (null != listener) {
                            listener.onError(e);
                        }
                    }
                });
                return;
            }
        }
        // Both branches that reach here share inputPath; listener is invoked directly on these
        // paths, so it must be non-null.
        int offset = item.getOffset();
        int height = item.getHeight();
        // Offset and height of exactly 50 hand back the input path unchanged, with no shift.
        if (offset == 50 && height == 50) {
            listener.onComplete(inputPath);
        } else {
            String fileName;
            if (text == null) {
                fileName = "tmp";
            } else {
                fileName = text;
            }
            // Key is text, offset, underscore, height: text "hi", offset 40, height 60 gives
            // "hi40_60", and null text gives "tmp40_60". The item title also feeds the path.
            StringBuilder builder = new StringBuilder();
            builder.append(fileName);
            builder.append(offset);
            builder.append("_");
            builder.append(height);
            String recordFilePath = PathManager.processWavPath(builder.toString(), item.getTitle());
            // An earlier shift with the same key and title is reused rather than redone.
            if (FileUtils.fileExists(recordFilePath)) {
                listener.onComplete(recordFilePath);
            } else {
                PitchShifter pitchShifter = new PitchShifter(text, item.getTitle());
                pitchShifter.setListener(listener);
                pitchShifter.shiftFile(height, offset, inputPath, recordFilePath);
            }
        }
    }

    /**
     * Returns the segment between the last slash and the last dot, so "/a/b/song.mp3" gives
     * "song". Null when there is no slash, no dot, or the dot precedes the slash, so both
     * "song.mp3" and "/a.b/song" yield null.
     */
    public String getFileNameWithoutExtension(String filePath) {
        int startIndex = filePath.lastIndexOf("/");
        int endIndex = filePath.lastIndexOf(".");
        if (startIndex != -1 && endIndex != -1 && endIndex > startIndex) {
            return filePath.substring(startIndex + 1, endIndex);
        } else {
            return null;
        }
    }

    /**
     * Empty or null text returns the item's asset copied to cache, synchronously. Otherwise the
     * cache key is text plus the item's width, e.g. "abc" and width 3 give recordWavPath("abc3"),
     * and a hit returns at once.
     */
    public void recognizeThenSynthesize(ListItem voice, String text, ResultCallback<String> callback) {
        if (text == null || text.isEmpty()) {
            callback.onSuccess(FileUtils.copyAssetToCache(getContext(), voice.getText()).getAbsolutePath());
        } else {
            String filePath = PathManager.recordWavPath(text + Integer.toString(voice.getWidth()));
            if (FileUtils.fileExists(filePath)) {
                callback.onSuccess(filePath);
            } else {
                // Recognition reads the recording stored under text alone, not the width-suffixed
                // key.
                String wavPath = PathManager.recordWavPath(text);
                SpeechRecognitionTask task = new SpeechRecognitionTask(wavPath, new SpeechRecognitionTask.SpeechCallback() {
                    @Override
                    public void onSuccess(String result) {
                        QLog.debug("baiduProcessAudio", "baiduProcessAudio onSpeechSuccess:" + result);
                        // An empty transcript is reported as an error with a localized resource
                        // message, and no synthesis runs.
                        if (result.equals("")) {
                            callback.onError(new Exception(ResourceHelper.getString(R.string.voice_not_have_content)));
                            return;
                        }
                        // SpeechRecognitionTask delivers on the main looper, so SpeechTask runs on
                        // the task pool instead of there; its outcome reaches callback through
                        // setResultCallback.
                        BackgroundTask task1 = new SpeechTask(text, Integer.toString(voice.getWidth()), result, false);
                        task1.setResultCallback(callback);
                        ThreadPools.getTaskPool().execute(task1);
                    }

                    @Override
                    public void onError(Exception e) {
                        QLog.debug("baiduProcessAudio", "baiduProcessAudio onSpeechFailed:" + e.getMessage());
                        callback.onError(e);
                    }
                });
                task.start();
            }
        }
    }

    /**
     * Validates paths like prepareAudio, throwing synchronously on the caller, then routes on
     * isEnabled: enabled items go through recognition, others through pitch handling with the
     * PitchListener adapted to callback.
     */
    public void process(ListItem voice, String text, ResultCallback<String> callback) {
        String subtitle = voice.getSubtitle();
        String filePath = voice.getText();
        if (TextUtils.isEmpty(subtitle) && TextUtils.isEmpty(filePath)) {
            throw new NullPointerException("input file path isEmpty");
        }
        if (voice.isEnabled()) {
            recognizeThenSynthesize(voice, text, callback);
        } else {
            prepareAudio(voice, text, new PitchListener() {
                @Override
                public void onComplete(String wavPath) {
                    if (callback != null) {
                        callback.onSuccess(wavPath);
                    }
                }

                @Override
                public void onError(Exception e) {
                    if (callback != null) {
                        callback.onError(e);
                    }
                }
            });
        }
    }

    private AudioSynthesizer() {
    }

    /**
     * Holder idiom: the JVM initialises INSTANCE once, thread-safely, on the first call to
     * getInstance.
     */
    public static class SynthesizerHolder {
        private static final AudioSynthesizer INSTANCE = new AudioSynthesizer();

        private SynthesizerHolder() {
        }

        public static AudioSynthesizer getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Decodes inputFile to PCM, then on success wraps that PCM as a WAV at outputFile and reports
     * outputFile. Every call decodes into the same intermediate path under the mp3 directory.
     */
    private void convertMp3ToWav(String inputFile, String outputFile, SynthesizeCallback callback) {
        String outputPcmPath = PathManager.getMp3Dir() + "mp3topcm";
        Mp3Decoder decoder = new Mp3Decoder(inputFile, outputPcmPath);
        decoder.setListener(new Mp3Decoder.ConvertListener() {
            // Start and progress events are ignored; only the final outcome is forwarded.
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int total, int progress) {

            }

            @Override
            public void onSuccess() {
                WavConverter.convertPcmToWavMono16k(outputPcmPath, outputFile, true);
                if (null != callback) {
                    callback.onComplete(outputFile);
                }
            }

            @Override
            public void onError() {
                // The decoder's failure carries no cause, so a generic exception is reported.
                if (null != callback) {
                    callback.onError(new Exception("TransPCMHandler onFail"));
                }
            }
        });
        decoder.start();
    }

    /**
     * Shifts inputPath into a file named from its file name plus "_offset_height", e.g. "_40_60",
     * under the item's title. This route runs the shift without the 50/50 pass-through or
     * existing-file check used in prepareAudio.
     */
    private void applyPitchShift(String inputPath, ListItem item, PitchListener listener) {
        // 得到输出 WAV 文件路径
        String outputWavPath = PathManager.processWavPath(FileUtils.getFileName(inputPath) + "_" + item.getOffset() + "_" + item.getHeight(),
                item.getTitle());
        // 构造 PitchShifter 实例
        PitchShifter shifter = new PitchShifter(inputPath, item.getTitle());
        shifter.setListener(listener);
        // 执行移调
        shifter.shiftFile(item.getHeight(), item.getOffset(), inputPath, outputWavPath);
    }

    /**
     * Static bridge letting the anonymous decoder callback in prepareAudio reach the private
     * applyPitchShift on a given instance.
     */
    public static void shiftPitch(AudioSynthesizer that, String wavPath, ListItem item, PitchListener listener) {
        that.applyPitchShift(wavPath, item, listener);
    }
}
