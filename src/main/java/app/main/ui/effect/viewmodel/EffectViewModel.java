/*
 * Records a voice clip, plays it back with a looping background sample, applies voice effects or
 * background mixes, and saves presets and mixed files. startPlayback starts the recorder. Its
 * onStarted callback starts a limit timer that calls finishRecording after LIMIT_SECONDS ticks,
 * onFinished sets outputPath, and onSegmentReady hands the segment to the player. Player start and
 * end callbacks drive a second timer that shares elapsedSeconds and the Handler with the limit
 * timer. applyEffect either picks a background item or renders through AudioSynthesizer, then
 * calls playMixedAudio. confirmSelection and saveMixedFile mix on a thread pool through
 * MixOutputTask, and presets go into SharedPreferences as JSON string sets split by isMale.
 */
package app.main.ui.effect.viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.pridelor.voicechanger.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

import net.surina.soundtouch.SoundTouch;

import app.common.base.utils.JsonUtils;
import app.audio.AudioSynthesizer;
import audio.player.AudioPlayer;
import zallenor.yeydtetp.yypeeyt.pttapppe.ResultCallback;
import app.core.audio.common.record.AutoStopRecorder;
import app.core.audio.common.path.PathManager;
import executor.ThreadPools;
import app.base.common.file.FileUtils;
import app.base.core.utils.DateUtils;
import zallenor.ytdy.epdpdpaay.list.ListItem;
import zallenor.ytdy.epdpdpaay.list.DefaultListItem;
import app.main.audio.model.VoiceSettings;
import toolkit.common.util.ResourceHelper;
import app.main.common.hint.TimedToastHelper;
import app.log.QLog;
import app.core.common.util.ToastHelper;
import app.core.audio.processing.task.base.BackgroundTask;
import app.sound.mix.pcm.MixOutputTask;

/**
 * ViewModel for voice effect and audio recording screens.
 */
public class EffectViewModel extends AndroidViewModel {

    private static final String TAG = "pttapppe";
    /**
     * setMaxDuration gets 60 seconds, but the limit timer ends recording after LIMIT_SECONDS (30)
     * one-second ticks, so the limit timer normally stops recording first.
     */
    private static final long MAX_DURATION_MILLIS = 60 * 1000L;
    public static final int LIMIT_SECONDS = 30;
    /**
     * Starts at "00:00" and is updated only through postValue in updateTimerText, so both timers
     * and the recorder callbacks can update it from any thread.
     */
    private final MutableLiveData<String> timerLiveData = new MutableLiveData<>("00:00");
    private final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> recordStoppedLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> resultPathLiveData = new MutableLiveData<>();
    private final MutableLiveData<VoiceSettings> settingsLiveData = new MutableLiveData<>();
    private AudioPlayer player;
    private AutoStopRecorder recorder;
    private SoundPool soundPool;
    /**
     * The code treats 0 in either field as nothing loaded or playing. soundId comes from
     * SoundPool.load and streamId from SoundPool.play in the load-complete listener.
     */
    private int soundId, streamId;
    private String sourcePath, wavPath, outputPath;
    /**
     * recordTimer counts seconds of playback and limitTimer counts seconds of recording. Both
     * write elapsedSeconds, and a null value means no runnable is scheduled.
     */
    private Runnable recordTimer, limitTimer;
    private int elapsedSeconds;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the ViewModel.
     */
    private final Handler handler;
    private DefaultListItem mixItem;
    private MutableLiveData<Boolean> recordingLiveData = new MutableLiveData<>();
    /**
     * Public and changed in place by updateCurrentSettings. generateSettingsName builds preset
     * names from its title.
     */
    public VoiceSettings currentSettings = new VoiceSettings(R.string.voice_effect_title_original, R.drawable.voice_effects_icon_1, ResourceHelper.getString(R.string.default_voice), false, false, 50, 50);

    /**
     * The player, pool and recorder get their listeners before the Handler is created. The
     * listeners use the Handler only when their callbacks fire.
     */
    public EffectViewModel(@NonNull Application application) {
        super(application);
        logSoundTouchVersion();
        initPlayer();
        initSoundPool();
        initRecorder();
        handler = new Handler();
    }


    /**
     * The first post has no delay, so the first tick shows one second straight away. Example:
     * ticks run at about 0 s, 1 s, … 29 s, and the thirtieth tick reaches 30 and calls
     * finishRecording instead of posting again.
     */
    private void startLimitTimer() {
        elapsedSeconds = 0;
        updateTimerText();

        if (limitTimer == null) {
            // The toast is shown only when a fresh runnable is built, which happens once after
            // each stopLimitTimer.
            TimedToastHelper.showTimedToast(getApplication(), getApplication().getString(R.string.voice_effects_toast_limit_seconds), LIMIT_SECONDS);
            limitTimer = new Runnable() {
                @Override
                public void run() {
                    elapsedSeconds++;
                    if (elapsedSeconds >= LIMIT_SECONDS) {
                        finishRecording();
                    } else {
                        updateTimerText();
                        handler.postDelayed(this, 1000);
                    }
                }
            };
        }
        handler.postDelayed(limitTimer, 0);
    }

    /**
     * Setting the runnable to null makes the next startLimitTimer build a new one and show the
     * limit toast again.
     */
    private void stopLimitTimer() {
        elapsedSeconds = 0;
        handler.removeCallbacks(limitTimer);
        limitTimer = null;
    }

    private void logSoundTouchVersion() {
        String version = SoundTouch.getVersionString();
        QLog.debug(TAG, "version:" + version);
    }

    private void startRecordTimer() {
        // Playback that starts while the recorder is still running does not start the counter.
        if (isRecording()) return;
        elapsedSeconds = 0;
        updateTimerText();

        // The runnable is posted only when it is created. A second onStart while the counter runs
        // therefore does not schedule a second chain of ticks.
        if (recordTimer == null) {
            recordTimer = new Runnable() {
                @Override
                public void run() {
                    elapsedSeconds++;
                    updateTimerText();
                    handler.postDelayed(this, 1000);
                }
            };
            handler.postDelayed(recordTimer, 0);
        }
    }

    /**
     * Stops the second counter and the background sample, then tells the UI that playback has
     * ended.
     */
    private void onRecordTimerStopped() {
        handler.removeCallbacks(recordTimer);
        recordTimer = null;
        stopSound();
        recordStoppedLiveData.postValue(true);
    }

    /**
     * The loading flag is posted before stopping. stopRecorder does nothing if the recorder has
     * already stopped.
     */
    public void finishRecording() {
        showLoading();
        stopRecorder();
    }

    private void initPlayer() {
        player = new AudioPlayer();
        // Player lifecycle drives the elapsed-time display. onStart begins counting and onPlayEnd,
        // completed or not, runs onRecordTimerStopped.
        player.setListener(new AudioPlayer.PlayerListener() {
            @Override
            public void onStart() {
                startRecordTimer();
            }

            @Override
            public void onPlayEnd(boolean isCompleted) {
                onRecordTimerStopped();
            }
        });
    }

    private void initRecorder() {
        recorder = new AutoStopRecorder(getApplication());
        recorder.setListener(new AutoStopRecorder.RecordListener() {
            @Override
            public void onStarted() {
                QLog.debug(TAG, "onStartRecord");
                // UI observers see the recording state here, and the limit timer starts only once
                // the recorder reports that it has started.
                recordingLiveData.postValue(true);
                startLimitTimer();
            }

            @Override
            public void onFinished(File file) {
                QLog.debug(TAG, "onStopRecord:" + file.getAbsolutePath());
                stopLimitTimer();
                // Derives outputPath from the recorder timestamp, so playMixedAudio and the mixing
                // methods have a voice file to work on.
                outputPath = PathManager.recordWavPath(recorder.getTimestamp());
            }


            @Override
            public void onSegmentReady(String fileName) {
                QLog.debug(TAG, "onConvertToWavSucceed:" + fileName);
                // sourcePath and wavPath both receive the recorder timestamp, not a file path.
                // PathManager.recordWavPath turns that timestamp into the WAV path, as onFinished
                // and playMixedAudio do.
                sourcePath = recorder.getTimestamp();
                wavPath = sourcePath;
                // Loading the segment starts the player lifecycle, which triggers the onStart
                // callback in initPlayer.
                player.load(fileName);
            }
        });
    }

    private void initSoundPool() {
        if (soundPool == null) {
            // Up to 100 streams on the music stream. The null check keeps repeated calls from
            // replacing the pool.
            soundPool = new SoundPool(100, AudioManager.STREAM_MUSIC, 0);
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int soundId, int status) {
                    // Plays the field soundId, not the callback argument, at half volume on both
                    // channels. It uses priority 1, loop count 20 (twenty repeats after the first
                    // play) and normal rate, and keeps the stream id so stopSound can stop it.
                    streamId = soundPool.play(EffectViewModel.this.soundId, 0.5f, 0.5f, 1, 20, 1.0f);
                }
            });
        }
    }

    /**
     * Stops the player and resets the shown time to zero before a new recording starts.
     */
    private void resetPlayer() {
        player.stop();
        elapsedSeconds = 0;
        updateTimerText();
    }

    public void pausePlayer() {
        if (player != null) {
            player.pause();
            // The elapsed-time counter and the background sample stop with the voice.
            handler.removeCallbacks(recordTimer);
            // startRecordTimer resets elapsedSeconds to 0, so when playback starts again the
            // counter restarts from zero rather than continuing.
            recordTimer = null;
            stopSound();
        }
    }

    public MutableLiveData<Boolean> getLoadingLiveData() {
        return loadingLiveData;
    }

    public MutableLiveData<String> getTimerLiveData() {
        return timerLiveData;
    }

    public MutableLiveData<Boolean> getRecordingLiveData() {
        return recordingLiveData;
    }

    /**
     * Replaces the instance held here. The recorder's onStarted posts to whichever instance is
     * current, so observers of the old one stop getting updates.
     */
    public void setRecordingLiveData(MutableLiveData<Boolean> recordingLiveData) {
        this.recordingLiveData = recordingLiveData;
    }

    public MutableLiveData<Boolean> getRecordStoppedLiveData() {
        return recordStoppedLiveData;
    }

    /**
     * wavPath being empty or null is what saveMixedFile and confirmSelection check before doing
     * any work.
     */
    public void setWavPath(String wavPath) {
        this.wavPath = wavPath;
    }

    public String getWavPath() {
        return wavPath;
    }


    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public VoiceSettings getCurrentSettings() {
        return currentSettings;
    }

    /**
     * Copies values into currentSettings. iconRes goes to setTitleRes, seek1Progress goes to
     * offsetX and seek2Progress goes to offsetY.
     */
    public void updateCurrentSettings(String voice, int iconRes, int seek1Progress, int seek2Progress, String voiceTitle, boolean isMale) {
        currentSettings.setVoice(voice);
        currentSettings.setTitleRes(iconRes);
        currentSettings.setOffsetY(seek2Progress);
        currentSettings.setOffsetX(seek1Progress);
        currentSettings.setDescription(voiceTitle);
        currentSettings.setMale(isMale);
    }

    public void updateSettings(VoiceSettings settings) {
        // Maps the preset fields onto updateCurrentSettings: getText becomes the voice, getOffset
        // becomes seek1 and getHeight becomes seek2.
        updateCurrentSettings(settings.getText(), settings.getIconRes(), settings.getOffset(), settings.getHeight(), settings.getDescription(), settings.isMale());
    }

    public void updateTimerText() {
        String time = DateUtils.formatSeconds(elapsedSeconds);
        timerLiveData.postValue(time);
    }

    public void showLoading() {
        getLoadingLiveData().postValue(true);
    }

    public boolean isRecording() {
        return recorder != null && recorder.isRecording();
    }

    /**
     * Stops any playing stream and unloads the previous sound before loading the new one. Playback
     * begins later, in the load-complete listener.
     */
    public void loadSound(String path) {
        if (streamId != 0) {
            soundPool.stop(streamId);
            streamId = 0;
        }
        if (soundId != 0) {
            soundPool.unload(soundId);
        }
        soundId = soundPool.load(path, 1);
    }

    /**
     * Has three outcomes. With no wavPath it shows a hint. With a mix item it saves a mixed file
     * named from outputPath and the item title, unless the favorite already exists. Otherwise it
     * copies outputPath into favorites under its own base name.
     */
    public void saveMixedFile() {
        if (TextUtils.isEmpty(wavPath)) {
            ToastHelper.showResToast(R.string.voice_effects_toast_first_do);
        } else if (mixItem != null) {
            // Example: if outputPath ends in abc.wav and the item title is Rain, the name comes
            // from PathManager.mbgName("abc", "Rain") plus the WAV suffix.
            String fileName = PathManager.mbgName(FileUtils.getFileNameWithoutExtension(outputPath), mixItem.getTitle()) + PathManager.wavSuffix();
            String path = PathManager.favoriteFile(fileName);
            if (FileUtils.fileExists(path)) {
                ToastHelper.showResToast(R.string.voice_effectd_mix_file_is_already_exist);
            } else {
                // Mixing runs on the thread pool, and the result reaches favorites only through
                // the success callback.
                mixAudio(mixItem.getTitle(), mixItem.getText(), new SuccessCallback() {
                    @Override
                    public void onSuccess(String mixAudioPath) {
                        PathManager.saveToFavorite(mixAudioPath);
                    }
                });
            }
        } else {
            String mixName = PathManager.getFavoriteDir() + "/" + FileUtils.getFileNameWithoutExtension(outputPath) + PathManager.wavSuffix();
            if (FileUtils.fileExists(mixName)) {
                ToastHelper.showResToast(R.string.voice_effectd_mix_file_is_already_exist);
            } else {
                PathManager.saveToFavorite(outputPath);
            }
        }
    }

    public MutableLiveData<VoiceSettings> getSettingsLiveData() {
        return settingsLiveData;
    }

    public void saveSettings(VoiceSettings settings) {
        // Male and female presets use separate preferences files and keys. Observers are notified
        // after the write is queued.
        if (settings.isMale()) {
            persistSettings(settings, "saveMaleAdjustment", "sams");
        } else {
            persistSettings(settings, "saveFemaleAdjustment", "safs");
        }
        settingsLiveData.postValue(settings);
    }

    public void stopSound() {
        // Leaves streamId unchanged. Only releaseSound and loadSound set it back to 0.
        if (streamId != 0) {
            soundPool.stop(streamId);
        }
    }

    public void releaseSound() {
        stopSound();

        // Called from onCleared, after which the pool is not used again by this class.
        if (soundPool != null) {
            soundPool.release();
            streamId = 0;
        }
    }

    /**
     * Starts a recording, not playback. It clears earlier processed files, stops the player and
     * resets the display, prepares the recorder, clears the record directory, sets the 60-second
     * cap and starts.
     */
    public void startPlayback() {
        PathManager.clearProcessDir();
        resetPlayer();
        recorder.prepare();
        PathManager.clearRecordDir();
        recorder.setMaxDuration(MAX_DURATION_MILLIS);
        recorder.start();
    }

    public void stopRecorder() {
        if (isRecording()) {
            recorder.stop();
        }
    }

    @Override
    public void onCleared() {
        // Teardown order is recorder, player, sound pool, then the working directories, so nothing
        // is still writing when the directories are cleared.
        super.onCleared();
        QLog.debug(TAG, "onCleared");
        if (recorder != null) {
            recorder.stop();
        }

        player.release();
        releaseSound();
        PathManager.clearProcessDir();
        PathManager.clearRecordDir();
    }

    public void stopPlayer() {
        // Stops only while something is playing.
        if (player != null && player.isPlaying()) {
            player.stop();
        }
    }

    public void confirmSelection() {
        stopPlayer();
        String path = getOutputPath();
        // Nothing has been recorded yet when wavPath is null.
        if (getWavPath() == null) {
            ToastHelper.showResToast(R.string.voice_effects_toast_first_do);
        } else if (hasMixEffect()) {
            ListItem item = getMixItem();
            String name = FileUtils.getFileNameWithoutExtension(path);
            // Uses the same base name that mixAudio passes to MixOutputTask. A mix already made
            // for this voice and background is reused rather than rendered again.
            String mixPath = PathManager.processMbgPath(name, item.getTitle()) + PathManager.wavSuffix();
            if (FileUtils.fileExists(mixPath)) {
                resultPathLiveData.postValue(mixPath);
            } else {
                mixAudio(item.getTitle(), item.getText(), new SuccessCallback() {
                    @Override
                    public void onSuccess(String path) {
                        getResultPathLiveData().postValue(path);
                    }
                });
            }

        } else {
            // Without a background mix the result is the voice output itself, and it must have
            // been produced first.
            if (path == null) {
                ToastHelper.showResToast(R.string.voice_effects_toast_unchoose_effects);
                return;
            }
            resultPathLiveData.postValue(path);
        }
    }

    public MutableLiveData<String> getResultPathLiveData() {
        return resultPathLiveData;
    }


    public void mixAudio(String mixTitle, String mixAssetPath, @Nullable SuccessCallback callback) {
        // The mix task writes to a processing path built from the voice file's base name and the
        // mix title. Its inputs are the current outputPath and the background asset copied into
        // the cache.
        BackgroundTask<Object> task = new MixOutputTask(PathManager.processMbgPath(FileUtils.getFileNameWithoutExtension(outputPath), mixTitle), outputPath, FileUtils.copyAssetToCache(getApplication(), mixAssetPath).getAbsolutePath());
        task.setResultCallback(new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                // The task result is turned into a path with toString and passed to the caller's
                // callback.
                String audioPath = result.toString();
                if (audioPath != null) {
                    ToastHelper.cancelToast();
                    callback.onSuccess(audioPath);
                }
            }

            @Override
            public void onError(Exception e) {
                // Errors are moved to the main thread before they touch toasts.
                ContextCompat.getMainExecutor(getApplication()).execute(new Runnable() {
                    @Override
                    public void run() {
                        ToastHelper.cancelToast();
                        ToastHelper.showCenterMessage(e.getMessage());
                    }
                });
            }
        });
        ThreadPools.getTaskPool().execute(task);

        // The processing toast is shown after submission, and the result handlers cancel it.
        ToastHelper.showCurrentToast(ResourceHelper.getString(R.string.processing));
    }

    public void playPath(String path) {
        // Null or empty paths are ignored.
        if (player != null && !TextUtils.isEmpty(path)) {
            player.load(path);
        }
    }

    public void playMixedAudio() {
        // Any running background sample is stopped first. When a mix effect is chosen, its asset
        // is copied to the cache and loaded, and it starts playing once loading completes.
        stopSound();
        if (hasMixEffect()) {
            String path = FileUtils.copyAssetToCache(getApplication(), mixItem.getText()).getAbsolutePath();
            if (!TextUtils.isEmpty(path)) {
                loadSound(path);
            }
        }

        if (TextUtils.isEmpty(outputPath)) {
            // Falls back to the WAV path derived from the recorder timestamp held in wavPath, so
            // the plain recording plays when no effect output exists.
            outputPath = PathManager.recordWavPath(wavPath);
        }
        player.load(outputPath);
    }

    public boolean hasMixEffect() {
        // Returns false both when no item is chosen and when the item is the original effect.
        return mixItem != null && !isOriginalEffect(mixItem);
    }

    private boolean isOriginalEffect(ListItem item) {
        // Compares against the localized title string, so the check depends on the current
        // language resources.
        return item.getTitle().equals(getApplication().getString(R.string.voice_effect_title_original));
    }

    public void setMixItem(DefaultListItem effectItem) {
        this.mixItem = effectItem;
    }

    public DefaultListItem getMixItem() {
        return mixItem;
    }

    /**
     * DefaultListItem entries only select a background track here. Other items are rendered by
     * AudioSynthesizer, and the results are moved onto the main thread before they touch toasts or
     * the player.
     */
    public void applyEffect(ListItem item) {
        ToastHelper.showCurrentToast(ResourceHelper.getString(R.string.voice_effects_toast_compositing));
        stopPlayer();
        // Puts the recorder timestamp into the item's subtitle before either branch uses the item.
        item.setSubtitle(sourcePath);
        if (item instanceof DefaultListItem) {
            if (!isOriginalEffect(item)) {
                setMixItem((DefaultListItem) item);
            } else {
                setMixItem(null);
            }
            playMixedAudio();
        } else {
            // The synthesizer works from wavPath. Its result becomes outputPath, which
            // playMixedAudio then plays.
            AudioSynthesizer.getSynthesizer().process(item, wavPath, new ResultCallback<String>() {
                @Override
                public void onError(Exception e) {
                    ContextCompat.getMainExecutor(getApplication()).execute(new Runnable() {
                        @Override
                        public void run() {
                            QLog.error(getLogTag(), "ProfessionVoiceEffectItem:" + e.getMessage());
                            ToastHelper.cancelToast();
                            ToastHelper.showCenterMessage(e.getMessage());
                        }
                    });
                }

                @Override
                public void onSuccess(String audioPath) {
                    QLog.debug(getLogTag(), "audioPath:" + audioPath);
                    ContextCompat.getMainExecutor(getApplication()).execute(new Runnable() {
                        @Override
                        public void run() {
                            setOutputPath(audioPath);
                            ToastHelper.cancelToast();
                            playMixedAudio();
                        }
                    });
                }
            });
        }
    }

    public String generateSettingsName() {
        // Merges male and female presets, so a name must be unique across both sets.
        ArrayList<VoiceSettings> maleList = loadSettings("saveMaleAdjustment", "sams");

        if (maleList != null) {
            ArrayList<VoiceSettings> femaleList = loadSettings("saveFemaleAdjustment", "safs");
            if (femaleList != null) {
                maleList.addAll(femaleList);
            }
        } else {
            maleList = loadSettings("saveFemaleAdjustment", "safs");
        }

        // Finds the smallest i from 1 upward whose name is unused. Example: with title Robot and
        // saved Robot1 and Robot2, it returns Robot3. The list is finite, so the loop ends.
        if (maleList != null) {
            int i = 1;
            while (true) {
                String name = currentSettings.getTitle() + i;
                boolean containsName = containsSettingName(name, maleList);

                if (!containsName) {
                    return name;
                }
                i++;
            }
        } else {
            // Neither preferences set exists yet, so the first number is free.
            return currentSettings.getTitle() + "1";
        }
    }

    /**
     * Linear scan over the list it is given, which generateSettingsName passes as the merged list.
     * Entries or titles that are null never match.
     */
    public boolean containsSettingName(String name, ArrayList<VoiceSettings> femaleList) {
        for (int i = 0; i < femaleList.size(); i++) {
            ListItem cufSet = femaleList.get(i);
            if (cufSet != null && cufSet.getTitle() != null) {
                if (cufSet.getTitle().equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns null when the key has never been written, unlike an empty list. Parsed presets are
     * sorted in ascending getSortOrder.
     */
    public final ArrayList<VoiceSettings> loadSettings(String fileName, String key) {
        ArrayList<VoiceSettings> settingsList = new ArrayList<>();
        SharedPreferences prefs = getApplication().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        Set<String> mSet = prefs.getStringSet(key, null);

        if (mSet != null) {
            for (String json : mSet) {
                settingsList.add((VoiceSettings) JsonUtils.fromJson(json, VoiceSettings.class));
            }
        } else {
            return null;
        }

        Collections.sort(settingsList, new Comparator<VoiceSettings>() {
            @Override
            public int compare(VoiceSettings e1, VoiceSettings e2) {
                if (e1.getSortOrder() < e2.getSortOrder()) return -1;
                if (e1.getSortOrder() == e2.getSortOrder()) return 0;
                return 1;
            }
        });
        return settingsList;
    }

    public void persistSettings(VoiceSettings settings, String fileName, String key) {
        SharedPreferences prefs = getApplication().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        Set<String> stringSet = prefs.getStringSet(key, null);

        if (stringSet == null) {
            stringSet = new HashSet<>();
        }

        // The index is one more than the number of stored entries. Example: with two saved presets
        // the new one gets index 3. A JSON string equal to one already stored adds nothing to the
        // set.
        int index = stringSet.size() + 1;
        settings.setIndex(index);
        stringSet.add(JsonUtils.toJson(settings));
        // The key is cleared first so the updated set is written back
        SharedPreferences.Editor editor = prefs.edit();
        editor.putStringSet(key, null);
        editor.apply();
        editor.putStringSet(key, stringSet);
        editor.apply();
    }

    /**
     * Receives the path of the file that an operation produced.
     */
    public interface SuccessCallback {
        void onSuccess(String path);
    }

    public static int getSoundId(EffectViewModel effectViewModel) {
        return effectViewModel.soundId;
    }

    public static AudioPlayer getPlayer(EffectViewModel effectViewModel) {
        return effectViewModel.player;
    }

    public static MutableLiveData getRecordingLiveDataOf(EffectViewModel effectViewModel) {
        return effectViewModel.recordingLiveData;
    }

    /**
     * Writes the stream id and returns the same value.
     */
    public static int assignStreamId(EffectViewModel effectViewModel, int streamId) {
        effectViewModel.streamId = streamId;
        return streamId;
    }

    public static MutableLiveData getResultPathLiveDataOf(EffectViewModel effectViewModel) {
        return effectViewModel.resultPathLiveData;
    }

    public static String getLogTag() {
        return TAG;
    }

    public static int getElapsedSeconds(EffectViewModel effectViewModel) {
        return effectViewModel.elapsedSeconds;
    }

    /**
     * Uses post-increment, so it returns the count from before the increase.
     */
    public static int incrementElapsedSeconds(EffectViewModel effectViewModel) {
        return effectViewModel.elapsedSeconds++;
    }

    public static void startLimitTimerOf(EffectViewModel effectViewModel) {
        effectViewModel.startLimitTimer();
    }

    public static Handler getHandler(EffectViewModel effectViewModel) {
        return effectViewModel.handler;
    }

    public static void stopLimitTimerOf(EffectViewModel effectViewModel) {
        effectViewModel.stopLimitTimer();
    }

    /**
     * Does what the player's onStart callback does, and onPlaybackFinished below does what
     * onPlayEnd does.
     */
    public static void onPlaybackStarted(EffectViewModel effectViewModel) {
        effectViewModel.startRecordTimer();
    }

    public static void onPlaybackFinished(EffectViewModel effectViewModel) {
        effectViewModel.onRecordTimerStopped();
    }

    public static AutoStopRecorder getRecorder(EffectViewModel effectViewModel) {
        return effectViewModel.recorder;
    }

    /**
     * Sets the field directly, with none of the side effects of the methods that normally set it.
     */
    public static String assignOutputPath(EffectViewModel effectViewModel, String outputPath) {
        effectViewModel.outputPath = outputPath;
        return outputPath;
    }

    public static void finishRecordingOf(EffectViewModel effectViewModel) {
        effectViewModel.finishRecording();
    }

    public static String assignWavPath(EffectViewModel effectViewModel, String wavPath) {
        effectViewModel.wavPath = wavPath;
        return wavPath;
    }

    /**
     * Sets the value that applyEffect later copies into each item's subtitle.
     */
    public static String assignRecordedPath(EffectViewModel effectViewModel, String sourcePath) {
        effectViewModel.sourcePath = sourcePath;
        return sourcePath;
    }
}
