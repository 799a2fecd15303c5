/*
 * Turns text into a WAV file through the SpeechSynthesizer client and keeps the raw PCM output on
 * disk as a cache. doInBackground first looks for a cached PCM file named from prefix and speaker
 * and converts it directly if present; otherwise it configures the synthesizer with this object as
 * listener and starts synthesis. The callbacks then share outputFile and bufferedOutput:
 * onSynthesizeStart opens the file, onSynthesizeDataArrived appends chunks, and onSynthesizeFinish
 * closes it and converts it, reporting through onSuccess or onFailure. doInBackground must set
 * outputFile before the start callback runs, since that callback dereferences it.
 */
package sound.lib.speech.task;

import android.content.Context;
import android.util.Log;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.pridelor.libsound.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.base.common.file.FileUtils;
import zallenor.ytdy.pttapppe.util.ToastUtils;
import app.log.QLog;
import app.audio.AudioSynthesizer;
import zallenor.ytdy.epdpdpaay.epdpdpaay.WavConverter;
import app.core.audio.common.path.PathManager;
import app.core.audio.processing.task.base.BackgroundTask;
import sound.lib.speech.config.AiConfig;

public class SpeechTask extends BackgroundTask implements SpeechSynthesizerListener {
    private static final String TAG = "SpeechTask";
    public String speaker;
    public String text;
    public String prefix = "";
    /**
     * Opened in onSynthesizeStart and nulled by close(), which uses the null to skip it on later
     * calls.
     */
    public
    BufferedOutputStream bufferedOutput;
    /**
     * Set by doInBackground to outputDir plus pcmFileName(); reset to null after a failed write so
     * later chunks and the finish callback skip the file.
     */
    public
    File outputFile;
    public
    FileOutputStream fileOutput;
    /**
     * Read only when doInBackground builds the file, so it can be replaced after construction but
     * before the task runs.
     */
    public
    String outputDir = PathManager.getSpeechDir();
    public
    boolean useSpeak;

    public
    SpeechTask(String prefix, String speaker, String text, boolean useSpeak) {
        this.prefix = prefix;
        this.speaker = speaker;
        this.text = text;
        this.useSpeak = useSpeak;
    }

    // 关闭pcm文件输出流等
    public final
    void close() {
        // Each stream is closed in its own try block so a failure on one does not skip the other;
        // errors are only printed, and flushing first pushes buffered PCM bytes to disk.
        if (bufferedOutput != null) {
            try {
                bufferedOutput.flush();
                bufferedOutput.close();
                bufferedOutput = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (fileOutput != null) {
            try {
                fileOutput.close();
                fileOutput = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Log.i(TAG, "关闭文件成功");
    }

    @Override
    public
    void onError(String s, SpeechError speechError){
        // 关闭流
        close();
        Log.e(TAG, "错误发生：" + speechError.description + "，错误编码："
            + speechError.code + "，序列号:"+s);
    }

    @Override
    public
    void onSpeechFinish(String s) {
        Log.i(TAG, "播放结束回调, 序列号:" + s);
        // 关闭流
        close();
    }

    @Override
    public
    void onSpeechProgressChanged(String s, int i) {
    }

    @Override
    public
    void onSpeechStart(String s) {
        Log.i(TAG, "播放开始回调, 序列号:" + s);
    }


    @Override
    public
    void onSynthesizeDataArrived(String s, byte[] bytes, int progress, int engineType){
        Log.i(TAG, "合成进度回调, progress：" + progress + ";序列号:" + s);
        // outputFile is null after an earlier write failure, so the remaining chunks are dropped
        // instead of going to a closed stream.
        if (outputFile == null) {
            return;
        }
        try {
            bufferedOutput.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
            // Closing, deleting the partial PCM and clearing outputFile makes onSynthesizeFinish
            // skip conversion, so this failure is not followed by onSuccess.
            close();
            outputFile.delete();
            outputFile = null;
            onFailure(e);
        }
    }

    @Override
    public
    void onSynthesizeFinish(String s) {
        Log.i(TAG, "合成结束回调, 序列号:" + s);
        // 合成结束后，把PCM转成WAV
        close();
        if (outputFile != null) {
            // For a PCM file named a_0.pcm the result is getRecordDir() + "a_0.wav"; the name is
            // appended directly, with no separator added here.
            String wavPath = PathManager.getRecordDir() + FileUtils.getFileNameWithoutExtension(outputFile.getPath()) + ".wav";
            boolean b = WavConverter.convertPcmToWav(outputFile.getPath(), wavPath, 1, 16000, false);
            if (b) {
                Log.e(TAG, "makePCMFileToWAVFile success " + wavPath);
                onSuccess(wavPath);
            } else {
                Log.e(TAG, "makePCMFileToWAVFile fail");
                ToastUtils.showShortResource(AudioSynthesizer.getContext(), R.string.toast_synthesize_voice_error);
                onFailure(new Exception("makePCMFileToWAVFile fail"));
            }
        }
    }

    @Override
    public
    void onSynthesizeStart(String s) {
        Log.i(TAG, "try to write audio file to " + (outputFile).getAbsolutePath());
        // 创建合成后保存音频的文件
        try {
            // The file is removed and recreated so a new synthesis never continues an old PCM
            // file.
            if (outputFile.exists()) {
                outputFile.delete();
            }
            outputFile.createNewFile();
            bufferedOutput = new BufferedOutputStream(new FileOutputStream(outputFile));
            Log.i(TAG, "创建文件成功:" + outputDir + "/" + pcmFileName());
        } catch (IOException e) {
            e.printStackTrace();
            Log.i(TAG, "创建文件失败:" + outputDir + "/" + pcmFileName());
            // The listener method cannot throw checked exceptions, so the IOException is rethrown
            // unchecked and bufferedOutput stays null.
            throw new RuntimeException(e);
        }
    }

    @Override
    public
    void doInBackground() throws Exception{
        // 如果有PCM缓存音频，忽略合成过程直接返回合成音频
        outputFile = new File(outputDir, pcmFileName());
        // The cache is keyed only on prefix and speaker, not on text, so two tasks sharing both
        // reuse one PCM file; if its conversion fails, the code falls through and synthesizes
        // again.
        if(FileUtils.fileExists(outputFile.getPath())) {
            String wavPath = PathManager.getRecordDir() + FileUtils.getFileNameWithoutExtension(outputFile.getPath()) + ".wav";
            // Uses the same fixed conversion arguments as onSynthesizeFinish.
            boolean b = WavConverter.convertPcmToWav(outputFile.getPath(), wavPath, 1, 16000, false);

            if (b) {
                onSuccess(wavPath);
                return;
            }
        }
        String appId = AiConfig.getInstance().getAppId();
        String apiKey = AiConfig.getInstance().getApiKey();
        String secretKey = AiConfig.getInstance().getSecretKey();
        // The task is reported through onFailure() with a localized message rather than thrown.
        if (apiKey == null || secretKey == null || appId == null) {
            Context context = AudioSynthesizer.getContext();
            String string = context.getResources().getString(R.string.toast_ai_not_initial);
            Exception exception = new Exception(string);
            onFailure(exception);
            return;
        }
        // 获取语音合成对象实例
        SpeechSynthesizer mSpeechSynthesizer = SpeechSynthesizer.getInstance();

        // 设置上下文环境
        mSpeechSynthesizer.setContext(AudioSynthesizer.getContext());


        // 设置在线语音合成授权的AppId
        mSpeechSynthesizer.setAppId(appId);

        //API_KEY
        mSpeechSynthesizer.setApiKey(apiKey, secretKey);

        // 设置语音合成发音人
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, speaker);

        // 音频码率使用pcm
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE,SpeechSynthesizer.AUDIO_BITRATE_PCM);

        // Registering this object routes the callbacks above to this task, which is where the PCM
        // file gets written.
        mSpeechSynthesizer.setSpeechSynthesizerListener(this);

        // 初始化tts
        int result = mSpeechSynthesizer.initTts(TtsMode.ONLINE);

        // An init error is logged and reported through onFailure().
        if (result != 0){
            QLog.error(TAG, "【error】initTts 初始化失败 + errorCode：" + result);
            onFailure(new Exception("initTts errorCode: " + result));
        } else {
            if(useSpeak){
                mSpeechSynthesizer.speak(text);
            } else {
                mSpeechSynthesizer.synthesize(text);
            }
        }
    }

    public final
    String pcmFileName() {
        // For prefix "a_" and speaker "0" this returns "a_0.pcm".
        return prefix + speaker + ".pcm";
    }
}
