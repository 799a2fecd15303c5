/*
 * Binds voice entries to list rows and acts on taps. Tapping a row plays its audio through one
 * shared AudioPlayer. The send button hands the entry to the registered OnPlayListener, the
 * collect icon flips the favourite flag on the server, and the delete icon removes a file and its
 * row. Entries whose URL starts with http are first downloaded to a per-id path from PathManager,
 * or reused if a nonempty file is already there, and the local path is written back into the
 * entity. playingPosition links row taps, deletions and the player's end callback, and release()
 * stops later callbacks from touching the list.
 */
package app.voice.main.ui.voicelist;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.core.analytics.Analytics;
import audio.player.AudioPlayer;
import app.core.audio.common.path.PathManager;
import zallenor.ytdy.pttapppe.util.ToastUtils;
import app.base.common.file.FileUtils;
import app.ui.overlay.UploadingView;
import app.log.QLog;
import app.core.voice.databinding.ItemVoiceListBinding;
import app.main.feature.api.AudioApi;
import app.common.module.pay.PayStatus;

import com.pridelor.login.http.entity.DefaultEntity;
import com.pridelor.voicechanger.R;
import com.pridelor.voicechanger.http.entity.VoiceListEntity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;

import network.http.core.ApiClient;
import network.http.core.callback.DownloadCallback;
import network.http.core.callback.ApiCallback;
import network.http.core.callback.ApiListener;
import network.http.core.error.ApiException;

import network.http.core.model.QApiResult;

import okhttp3.Response;
import okhttp3.Interceptor;
import okhttp3.Request;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 声音列表的Adapter
 */
public class VoiceListAdapter extends BaseQuickAdapter<VoiceListEntity, com.chad.library.adapter.base.viewholder.BaseDataBindingHolder<ViewDataBinding>> implements LoadMoreModule {

    private static final String TAG = "dydptyadt";

    public boolean isShowIndex() {
        return showIndex;
    }

    /**
     * These flags are read only in convert, so a change reaches only rows bound afterwards; rows
     * already on screen need a refresh to pick it up.
     */
    private boolean showDelete = true;

    public boolean isShowCollect() {
        return showCollect;
    }

    private boolean showIndex = false;
    private boolean showCollect = false;

    public void setShowCollect(boolean showCollect){
        this.showCollect = showCollect;
    }

    public VoiceListAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * One player serves every row, so only one row's audio is handled at a time, and
     * playingPosition records which row that is.
     */
    private AudioPlayer audioPlayer = new AudioPlayer();

    //当前播放的内容索引
    private int playingPosition = -1;

    /**
     * Set by release(); the collect error and download callbacks check it so they do not redraw
     * rows, show toasts or start playback after release.
     */
    private boolean released = false;

    /**
     * Created the first time a download starts and reused for later downloads.
     */
    private UploadingView floatWindow;



    public void setPlayListener(OnPlayListener playListener) {
        this.playListener = playListener;
    }

    /**
     * Receives entries from dispatchEntity; while it is null, the send button still downloads a
     * remote file but hands nothing on.
     */
    private OnPlayListener playListener;

    public interface OnPlayListener {
        void onPlay(VoiceListEntity entity);
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    public boolean isShowDelete() {
        return showDelete;
    }

    /**
     * 收藏或者取消收藏
     */
    private void toggleCollect(int position) {
        // Out-of-range positions are ignored, such as the -1 that RecyclerView reports for a row
        // that is being removed.
        if (position >= 0 && position < getData().size()) {
            VoiceListEntity voiceListEntity = getData().get(position);
            boolean isCollect = voiceListEntity.isCollect();
            isCollect = !isCollect;
            voiceListEntity.setCollect(isCollect);
            final boolean finalIsCollect = isCollect;
            // The flag is flipped and the row redrawn before the request is sent, so the icon
            // changes at once and onError below rolls it back.
            notifyItemChanged(position);
            AudioApi.saveCollectType0(isCollect, voiceListEntity.getId(), new ApiCallback<QApiResult<DefaultEntity>, DefaultEntity>(new ApiListener<DefaultEntity>() {
                @Override
                public void onSuccess(DefaultEntity defaultEntity) {
                    QLog.debug(TAG, "collect成功");

                }

                @Override
                public void onError(ApiException ex) {
                    QLog.debug(TAG, "collect失败" + ex.getMessage());

                    // Restores the captured value, e.g. a tap that set collect to true puts back
                    // false and redraws the row, unless the adapter has been released.
                    if (!released) {
                        voiceListEntity.setCollect(!finalIsCollect);
                        notifyItemChanged(position);
                        ToastUtils.showShort(getContext(), getContext().getResources().getString(R.string.voice_list_collect_exception));
                    }


                }
            }) {
            });
        }
    }

    public void setShowIndex(boolean showIndex) {
        this.showIndex = showIndex;
    }

    @Override
    public void convert(@NonNull com.chad.library.adapter.base.viewholder.BaseDataBindingHolder<ViewDataBinding> holder, VoiceListEntity item) {

        ItemVoiceListBinding binding = (ItemVoiceListBinding) holder.getDataBinding();
        binding.setExpanded(showIndex);
        binding.setShowDelete(showDelete);
        binding.setShowCollect(showCollect);
        // The title is the 1-based position, e.g. the third row shows "3".
        binding.setTitle(String.valueOf(holder.getAbsoluteAdapterPosition() + 1));
        binding.setVoice(item);
        // playTime is passed as seconds; formatDuration turns it into mm:ss.
        binding.durationText.setText(formatDuration(item.getPlayTime()));
        binding.executePendingBindings();
        binding.itemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A second tap on the row already marked as playing only stops the player.
                if (playingPosition == holder.getAbsoluteAdapterPosition()) {
                    audioPlayer.stop();
                } else {
                    reportPlayMusic();
                    // Clears the play flag of the previous row before switching, so at most one
                    // row is shown as playing.
                    if (playingPosition != -1) {
                        VoiceListEntity lastEntity = getData().get(playingPosition);
                        lastEntity.setPlay(false);
                        notifyItemChanged(playingPosition);
                    }
                    // Stored before playback or download starts, so playEntity and the end
                    // callback redraw this row.
                    playingPosition = holder.getAbsoluteAdapterPosition();
                    String localAudioPath = item.getAudioUrl();
                    // Remote audio goes through handleEntity, which downloads or reuses a cached
                    // file before playing; local paths play directly.
                    if (isNetworkUrl(localAudioPath)) {
                        QLog.debug(TAG, "点击网络链接 : " + localAudioPath);
                        handleEntity(item, playAction);
                    } else {
                        playEntity(item);
                    }
                }

            }
        });

        // This icon toggles the row's collect state.
        binding.playIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCollect(holder.getAbsoluteAdapterPosition());
            }
        });

        binding.sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportSendMusic();
                String localAudioPath = item.getAudioUrl();
                // Remote audio is made local first, then passed to the listener the same way as
                // local audio.
                if (isNetworkUrl(localAudioPath)) {
                    QLog.debug(TAG, "点击网络链接 : " + localAudioPath);
                    handleEntity(item, sendAction);
                } else {
                    dispatchEntity(item);
                }

            }
        });

        binding.selectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes the file behind the URL, then adjusts playingPosition: removing the
                // playing row clears it, and removing a row above it shifts it down by one, e.g.
                // playing 4 and deleting 1 leaves 3.
                FileUtils.deleteFileByPath(item.getAudioUrl());
                int removedIndex = getData().indexOf(item);
                if (removedIndex == playingPosition) {
                    playingPosition = -1;
                } else if (removedIndex != -1 && removedIndex < playingPosition) {
                    playingPosition--;
                }
                getData().remove(item);
                // A full refresh is used because every later row's 1-based title changes after a
                // removal.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Reports one play of this id to the server; failures are only logged.
     */
    private void countVoicePlay(String id) {
        AudioApi.countPlay(id, new ApiCallback<QApiResult<DefaultEntity>, DefaultEntity>(new ApiListener<DefaultEntity>() {
            @Override
            public void onSuccess(DefaultEntity defaultEntity) {
                QLog.debug(TAG, "voicePlayCount onSuccess");
            }

            @Override
            public void onError(ApiException ex) {
                QLog.debug(TAG, "voicePlayCount onError");
            }
        }) {
        });
    }

    /**
     * Tags passed to handleEntity that choose between playing and dispatching once the file is
     * local.
     */
    private static String playAction = "play";
    private static String sendAction = "send";

    /**
     * 是否是网络Url
     */
    private boolean isNetworkUrl(String url) {
        if (url == null) {
            return false;
        }
        // Any string starting with "http" counts, and that includes https.
        return url.startsWith("http") || url.startsWith("https");
    }

    private void dispatchEntity(VoiceListEntity entity) {

        // Does nothing when no listener is set. Otherwise it stops playback, and for a VIP entry a
        // true result from PayStatus.promptPay keeps the entry from being dispatched.
        if (playListener != null) {
            if (audioPlayer.mediaPlayer.isPlaying()) {
                audioPlayer.stop();
            }
            if (entity == null) {
                return;
            }
            if (entity.isVip() && PayStatus.promptPay(getContext())) {
                return;
            }
            playListener.onPlay(entity);
        }
    }

    /**
     * 播放一个声音
     */
    private void playEntity(VoiceListEntity entity) {
        QLog.debug(TAG, "play path  : " + entity.getAudioUrl());
        // Counts the play on the server, loads the path into the shared player, marks the entity
        // as playing and redraws the row at playingPosition, which the caller has already set.
        if (audioPlayer == null) {
            return;
        }
        if (released) {
            return;
        }
        countVoicePlay(entity.getId());
        audioPlayer.load(entity.getAudioUrl());
        entity.setPlay(true);
        notifyItemChanged(playingPosition);
        // The end callback clears the row playingPosition points to at that moment and resets it
        // to -1, so the next tap on any row starts playback again.
        audioPlayer.setListener(new AudioPlayer.PlayerListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onPlayEnd(boolean success) {
                if (playingPosition != -1) {
                    VoiceListEntity lastEntity = getData().get(playingPosition);
                    lastEntity.setPlay(false);
                    notifyItemChanged(playingPosition);
                    playingPosition = -1;
                }

            }
        });
    }

    public void initLoading() {
        if (getContext() == null) {
            return;
        }
        // The overlay is created once per adapter; without a context nothing is shown.
        if (floatWindow == null) {
            floatWindow = new UploadingView(getContext());
        }
        floatWindow.show();
    }

    public void release() {
        // The flag is set first so that callbacks arriving later return early; then the player is
        // freed and the overlay hidden.
        released = true;
        if (audioPlayer != null) {
            audioPlayer.release();
        }
        dismissLoading();

    }

    public void dismissLoading() {
        if (getContext() == null) {
            return;
        }


        if (floatWindow != null && floatWindow.isShowing()) {
            floatWindow.dismiss();
        }
    }

    /**
     * 下载mp3
     */
    private void downloadFile(String url, String filePath, DownloadCallback callback) {
        // The overlay shown here is dismissed by handleEntity's callback on completion or error.
        initLoading();
        // Allows one retry, with a 3 s connect timeout and 4 s read and write timeouts; the target
        // path is split into folder and file name for the client.
        ApiClient.download(url)
                .retryCount(1)
                .readTimeout(4000L)
                .writeTimeout(4000L)
                .connectTimeout(3000L)
                .header("isEncrypt", "0")                //添加一条头
                .saveName(FileUtils.getFileName(filePath))
                .savePath(FileUtils.getParentPath(filePath)) //设置文件保存的文件夹
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        Request request = chain.request();
                        QLog.debug(TAG, "startDownload : " + request.url().toString());
                        return chain.proceed(request);
                    }
                })
                .execute(callback);                                                      //开始下载
    }

    private void reportPlayMusic() {
        // The same event name goes to both analytics clients.
        Analytics.trackEvent(getContext(), "playMusic");
        MobclickAgent.onEventObject(getContext(), "playMusic", null);
    }

    private void reportSendMusic() {
        Analytics.trackEvent(getContext(), "sendMusic");
        MobclickAgent.onEventObject(getContext(), "sendMusic", null);
    }


    /**
     * 处理entity
     */
    private void handleEntity(VoiceListEntity entity, String action) {

        String url = entity.getAudioUrl();
        // The cache path is keyed by the numeric id, so a non-numeric id makes Integer.parseInt
        // throw NumberFormatException.
        String filePath = PathManager.downloadMp3Path(Integer.parseInt(entity.getId()));
        File file = new File(filePath);
        // An existing nonempty file is reused without a download; an empty file counts as missing
        // and is downloaded again.
        if (file.exists() && file.length() != 0L) {
            QLog.debug(TAG, "文件已经下载 : " + file.getAbsolutePath());
            if (playAction.equals(action)) {
                // Writing the local path into the entity makes later taps on this row take the
                // local branch in convert.
                entity.setAudioUrl(file.getAbsolutePath());
                playEntity(entity);
            } else if (sendAction.equals(action)) {
                entity.setAudioUrl(file.getAbsolutePath());
                dispatchEntity(entity);
            }
        } else {
            QLog.debug(TAG, "startDownload");
            downloadFile(url, PathManager.downloadMp3Path(Integer.parseInt(entity.getId())), new DownloadCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onComplete(String filePath) {
                    QLog.debug(TAG, "onComplete : " + filePath);
                    QLog.debug(TAG, "Thread name : " + Thread.currentThread().getName());
                    // A released adapter ignores the result, and release() has already hidden the
                    // overlay.
                    if (released) {
                        return;
                    }
                    dismissLoading();
                    if (playAction.equals(action)) {
                        entity.setAudioUrl(filePath);
                        playEntity(entity);
                    } else if (sendAction.equals(action)) {
                        entity.setAudioUrl(filePath);
                        dispatchEntity(entity);
                    }
                }

                @Override
                public void update(long progress, long total, boolean isUpdate) {

                }

                @Override
                public void onError(ApiException ex) {
                    if (released) {
                        return;
                    }
                    // The overlay is hidden and the error message shown as a toast; the entity
                    // keeps its remote URL, so the next tap tries the download again.
                    dismissLoading();
                    QLog.error(TAG, "onError : " + ex.getMessage());
                    ToastUtils.showShort(getContext(), ex.getMessage());
                }
            });

        }
    }


    /**
     * Formats seconds as mm:ss with zero padding, e.g. 7 gives 00:07 and 75 gives 01:15; from 600
     * up, every minute digit is kept, e.g. 754 gives 12:34.
     */
    private String formatDuration(long duration) {
        if (duration < 60) {
            if (duration < 10) {
                return "00:0" + duration;
            }
            return "00:" + duration;
        }
        long minute = duration / 60;
        long second = duration % 60;
        String secondText = second < 10 ? "0" + second : String.valueOf(second);
        if (minute < 10) {
            return "0" + minute + ":" + secondText;
        }
        return minute + ":" + secondText;
    }

}
