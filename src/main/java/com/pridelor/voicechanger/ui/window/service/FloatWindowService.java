/*
 * Runs the voice changer's floating overlay as a service. It shows a ball that expands into a
 * paged panel with three parts: recording with effects, a voice list, and a collection of voices
 * and packages. View callbacks call into the view models, and the view models' LiveData is
 * observed back into the layouts, with most observers clearing each value after use so it is
 * handled once. Choosing a voice, or a recording reporting its result path, starts a per-second
 * countdown on the handler that hides the panel and ball, shows a tip with the seconds left and
 * then plays the audio. Dismissing the tip cancels the countdown and playback and reopens the
 * panel.
 */
package com.pridelor.voicechanger.ui.window.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.pridelor.voicechanger.http.entity.VoiceListEntity;
import com.pridelor.voicechanger.http.entity.VoicePackageEntity;
import com.pridelor.voicechanger.ui.view.LoadListLayout;
import com.pridelor.voicechanger.ui.view.MyVoiceLayout;
import com.pridelor.voicechanger.ui.window.FloatTipsView;
import com.pridelor.voicechanger.ui.window.collect.MyCollectLayout;
import com.pridelor.voicechanger.ui.window.record.RecordLayout;

import java.util.List;

import zallenor.ytdy.aatepdp.BaseService;
import core.app.common.utils.PermissionUtils;
import zallenor.yeydtetp.dydptyadt.AppPreferences;
import zallenor.ytdy.epdpdpaay.list.ListItem;
import zallenor.ytdy.epdpdpaay.list.DefaultListItem;
import app.core.common.analytics.EventTracker;
import app.main.voice.ui.collect.CollectPackageViewModel;
import com.app.ui.voice.effect.VoiceEffectViewModel;
import app.voice.main.ui.effect.model.TitleItem;
import app.main.ui.effect.viewmodel.EffectViewModel;
import app.voice.main.ui.voicelist.VoiceListViewModel;
import core.app.ui.page.floatwindow.dialog.FloatPermissionDialog;
import app.voice.main.ui.floating.viewmodel.PanelViewModel;
import app.voice.main.ui.floating.ball.FloatBall;
import app.core.ui.main.floating.pager.FloatPagerView;
import core.app.ui.page.floatwindow.permission.overlay.OverlayPermissionHelper;
import pay.sdk.core.PayAdManager;
import app.common.module.pay.PayStatus;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class FloatWindowService extends BaseService {

    /**
     * Shared view model for recording, applying effects and playback; its LiveData drives the
     * record tab, and its result path feeds playUrl.
     */
    private EffectViewModel voiceRecorder;

    private FloatPagerView floatPagerView;
    private RecordLayout recordLayout;
    private BaseBinderAdapter binderAdapter;
    private FloatBall floatButton;

    private VoiceEffectViewModel voiceEffectViewModel;
    private PanelViewModel panelStateViewModel;

    private MyVoiceLayout myVoiceLayout;
    private MyCollectLayout collectLayout;
    private VoiceListViewModel myVoiceViewModel;
    private VoiceListViewModel collectViewModel;
    private CollectPackageViewModel collectPackageViewModel;
    private FloatTipsView tipsView;

    public int initialDelay = 0;
    /**
     * Seconds already counted in the current countdown; reset to 0 when the countdown plays, is
     * stopped or the tip is dismissed.
     */
    public int elapsedSeconds = 0;
    /**
     * Read only by the next countdown tick, which clears it and switches the tip to playing mode
     * without playing anything.
     */
    public boolean stopRequested = false; // 外部请求取消倒计时
    /**
     * Created in onCreate, so every countdown tick runs on the thread that created the service.
     */
    public Handler handler;
    /**
     * Length of the countdown in seconds, read from preferences each time playUrl starts one.
     */
    public int countdownSeconds;

    /**
     * Audio to play when the countdown ends; it is kept after playback and overwritten by the next
     * playUrl.
     */
    private String pendingPath;

    /**
     * The result path is cleared first because the result-path observer also calls this method:
     * the null it later receives is ignored by the empty check, so each path is handled once. Null
     * or empty paths do nothing. The countdown is posted rather than run directly, so its first
     * tick runs on a later handler turn.
     */
    private void playUrl(String path) {
        if (!TextUtils.isEmpty(path)) {
            voiceRecorder.getResultPathLiveData().postValue(null);
            pendingPath = path;
            countdownSeconds = AppPreferences.getPlayDelayDuration();
            hideFloatPager(); // 隐藏浮动面板，仅显示倒计时提示
            floatButton.setVisibility(View.GONE);
            handler.post(countdownRunnable);
        }
    }

    /**
     * Each gate returns early. The first catches an unpaid user for whom promptPay returns true.
     * The next two catch missing overlay permission and missing back permission, and the back
     * check opens the same dialog in back mode. An unpaid user for whom promptPay returns false
     * still gets through to the permission checks.
     */
    public static void start(FragmentActivity context) {
        if (!new PayAdManager().hasPaid() && PayStatus.promptPay(context)) {
            return;
        }
        if (!OverlayPermissionHelper.hasOverlayPermission(context)) {
            FloatPermissionDialog.newInstance()
                    .showDialog(context.getSupportFragmentManager());
            return;
        }
        if (!PermissionUtils.hasBackPermission(context)) {
            FloatPermissionDialog.newInstanceWithBackMode(true)
                    .showDialog(context.getSupportFragmentManager());
            return;
        }
        context.startService(new Intent(context, FloatWindowService.class));
    }

    public static void stop(Activity context) {
        // Stopping leads to onDestroy, which removes both overlay windows.
        context.stopService(new Intent(context, FloatWindowService.class));
    }

    /**
     * Both visibility helpers only change the panel when its state differs, and they do nothing
     * before floatPagerView exists.
     */
    private void showFloatPager() {
        if (floatPagerView != null && floatPagerView.getVisibility() != View.VISIBLE) {
            floatPagerView.setVisibility(View.VISIBLE);
        }
    }

    private void hideFloatPager() {
        if (floatPagerView != null && floatPagerView.getVisibility() == View.VISIBLE) {
            floatPagerView.setVisibility(View.GONE);
        }
    }

    /**
     * Must run after onCreate has built the layouts, adapter, ball and tip, since the observers
     * write to them directly. Most observers post null back into the LiveData they just handled so
     * a value is consumed once, and their null checks skip that null when it arrives.
     */
    private void observeViewModels() {
        panelStateViewModel.getExpandedState().observe(this, show -> {
            if (show != null) {
                panelStateViewModel.getExpandedState().postValue(null);
                if (show) {
                    showFloatPager();
                } else {
                    hideFloatPager();
                }
            }
        });
        // Each true value tells the record layout it is ready; unlike the other states, this value
        // is left in place.
        panelStateViewModel.getSelectedState().observe(this, b -> {
            if (b != null && b && recordLayout != null) {
                recordLayout.notifyLayoutReady();
            }
        });
        voiceEffectViewModel.getEffectsData().observe(this, effects -> {
            if (effects != null) {
                voiceEffectViewModel.getEffectsData().postValue(null);
                binderAdapter.setList(effects);
            }
        });
        voiceRecorder.getLoadingLiveData().observe(this, b -> {
            if (b != null && b) {
                voiceRecorder.getLoadingLiveData().postValue(null);
                recordLayout.showStateLayout();
            }
        });
        voiceRecorder.getTimerLiveData().observe(this, s -> {
            if (!TextUtils.isEmpty(s)) {
                voiceRecorder.getTimerLiveData().postValue(null);
                recordLayout.setTime(s);
            }
        });
        // Null and empty paths are filtered in playUrl, which also clears this LiveData.
        voiceRecorder.getResultPathLiveData().observe(this, s -> playUrl(s));
        voiceRecorder.getRecordStoppedLiveData().observe(this, b -> {
            if (b != null && b) {
                voiceRecorder.getRecordStoppedLiveData().postValue(null);
                onRecordStopped();
            }
        });

        myVoiceViewModel.voiceListLiveData.observe(this, new Observer<List<VoiceListEntity>>() {
            @Override
            public void onChanged(List<VoiceListEntity> listEntities) {
                if (listEntities != null) {
                    myVoiceViewModel.voiceListLiveData.postValue(null);
                    myVoiceLayout.setList(listEntities);
                }
            }
        });
        collectViewModel.voiceListLiveData.observe(this, new Observer<List<VoiceListEntity>>() {
            @Override
            public void onChanged(List<VoiceListEntity> voiceListEntities) {
                if (voiceListEntities != null) {
                    collectViewModel.voiceListLiveData.postValue(null);
                    collectLayout.setCollectList(voiceListEntities);
                }
            }
        });
        collectPackageViewModel.collectPackages.observe(this, new Observer<List<VoicePackageEntity>>() {
            @Override
            public void onChanged(List<VoicePackageEntity> packageEntities) {
                if (packageEntities != null) {
                    collectPackageViewModel.collectPackages.postValue(null);
                    collectLayout.setPackageList(packageEntities);
                }
            }
        });
    }

    /**
     * The player reports a stop when playback ends and when a new recording resets it. Closing
     * the tip there brings the panel back; with no tip up, it does nothing.
     */
    public void onRecordStopped() {
        tipsView.dismiss();
    }

    public EffectViewModel getVoiceRecorder() {
        return voiceRecorder;
    }

    public VoiceEffectViewModel getVoiceEffectViewModel() {
        return voiceEffectViewModel;
    }

    /**
     * Order matters: view models come first, then the panel and its layouts, then the ball and
     * tip, and the observers last because they reference all of these.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        panelStateViewModel = getViewModelProvider().get(PanelViewModel.class);
        panelStateViewModel.showPanel();
        voiceEffectViewModel = getViewModelProvider().get(VoiceEffectViewModel.class);
        voiceRecorder = getViewModelProvider().get(EffectViewModel.class);
        // Created with new rather than from the provider, so the voice list and the collection
        // list each hold their own type, packageId and paging.
        myVoiceViewModel = new VoiceListViewModel(getApplication());
        collectViewModel = new VoiceListViewModel(getApplication());
        collectPackageViewModel = getViewModelProvider().get(CollectPackageViewModel.class);
        collectPackageViewModel.loadCollectPackages();
        handler = new Handler();

        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        floatPagerView = new FloatPagerView(this, windowManager);
        recordLayout = floatPagerView.getRecordLayout();
        myVoiceLayout = floatPagerView.getMyVoiceLayout();
        // refresh sets the list type before loading; loadMore reuses whatever type the model
        // already holds.
        myVoiceLayout.setListener(new LoadListLayout.PageListener() {
            @Override
            public void refresh(int pageIndex, int pageSize) {
                myVoiceViewModel.type = "MY_VOICE_LIST";
                myVoiceViewModel.load(pageIndex, pageSize);
            }

            @Override
            public void loadMore(int pageIndex, int pageSize) {
                myVoiceViewModel.load(pageIndex, pageSize);
            }
        });
        // A second setListener overload registers selection; picking a voice starts the same
        // countdown as a finished recording.
        myVoiceLayout.setListener(new MyVoiceLayout.VoiceSelectListener() {
            @Override
            public void onVoiceSelected(VoiceListEntity item) {
                playUrl(item.getAudioUrl());
            }
        });
        collectLayout = floatPagerView.getMyCollectLayout();
        // All five callbacks share collectViewModel. The two item callbacks switch it to the
        // collected-voice list, and the two voice-action callbacks switch it to one package's
        // voices by setting packageId. Each load therefore uses the type set just before it.
        collectLayout.setListener(new MyCollectLayout.CollectListener() {

            @Override
            public void onLocalItemClick(int pageIndex, int pageSize) {
                collectViewModel.type = "TYPE_COLLECT_VOICE_LIST";
                collectViewModel.load(pageIndex, pageSize);
            }

            @Override
            public void onItemSelected(int pageIndex, int pageSize) {
                collectViewModel.type = "TYPE_COLLECT_VOICE_LIST";
                collectViewModel.load(pageIndex, pageSize);
            }

            @Override
            public void onLocalVoiceAction(String voiceLibId, int pageIndex, int pageSize) {
                collectViewModel.type = "TYPE_COLLECT_PACKAGE_LIST";
                collectViewModel.packageId = voiceLibId;
                collectViewModel.load(pageIndex, pageSize);
            }

            @Override
            public void onVoiceSelected(VoiceListEntity item) {
                playUrl(item.getAudioUrl());
            }

            @Override
            public void onRemoteVoiceAction(String packageId, int pageIndex, int pageSize) {
                collectViewModel.type = "TYPE_COLLECT_PACKAGE_LIST";
                collectViewModel.packageId = packageId;
                collectViewModel.load(pageIndex, pageSize);
            }
        });

        binderAdapter = recordLayout.getBinderAdapter();
        binderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Section header rows are ignored; any other row is treated as a ListItem.
                Object o = adapter.getItem(position);
                if (o instanceof TitleItem) {
                    return;
                }
                ListItem item = (ListItem) o;
                // Only an unselected item is tracked, marked and passed to the effect model.
                // DefaultListItem rows go through selectPageThreeEffect and other items through
                // selectPageTwoEffect, and the adapter is then redrawn to show the new selection.
                if (!item.isSelected()) {
                    String filter = item.getTitle();
                    EventTracker.getInstance().trackVoiceClick(FloatWindowService.this, "悬浮窗页面", filter);
                    item.setSelected(true);

                    if (o instanceof DefaultListItem) {
                        voiceEffectViewModel.selectPageThreeEffect((DefaultListItem) o);
                    } else {
                        voiceEffectViewModel.selectPageTwoEffect(item);
                    }
                    binderAdapter.notifyDataSetChanged();
                }
                // Runs on every click, so tapping the already selected effect applies it again
                // without tracking it again.
                voiceRecorder.applyEffect(item);
            }
        });

        // The service opens showing only the ball; the panel appears when the ball is tapped or
        // the expanded state turns true.
        hideFloatPager(); // 初始隐藏主面板
        floatPagerView.setCallback(new FloatPagerView.Callback() {
            @Override
            public void onBackClick() {
                // Back collapses a visible panel into the ball; when the panel is already hidden
                // it does nothing.
                if (floatPagerView.getVisibility() == View.VISIBLE) {
                    hideFloatPager();
                    floatButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCloseClick() {
                // stopSelf leads to onDestroy, which tears down both windows.
                stopSelf();
            }
        });


        floatButton = new FloatBall(this, FloatBall.POSITION_LEFT, windowManager);
        floatButton.setOnclickListener(new FloatBall.OnFloatBallClickListener() {
            @Override
            public void onClick(int state) {
                // A tap only expands the panel while the ball is showing, and it then hides the
                // ball.
                if (floatButton.getVisibility() == View.VISIBLE) {
                    showFloatPager();
                    floatButton.setVisibility(View.GONE);
                }
            }
        });

        tipsView = new FloatTipsView(this);
        tipsView.setListener(new FloatTipsView.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissing the tip cancels any countdown, reopens the panel and stops any
                // playback. The ball stays hidden.
                handler.removeCallbacks(countdownRunnable);
                elapsedSeconds = 0;
                showFloatPager();
                voiceRecorder.stopPlayer();
            }
        });
        observeViewModels();
    }

    // 每秒更新一次倒计时，结束后播放待播放的音频
    private final Runnable countdownRunnable = new Runnable() {
        // Example with countdownSeconds 3: the ticks at 0, 1 and 2 seconds show 3, 2 and 1 and
        // raise elapsedSeconds to 3. The tick at 3 seconds switches the tip to playing mode and
        // plays pendingPath. With a delay of 0, the first tick plays at once.
        @Override
        public void run() {
            if (handler == null) return;
            if (elapsedSeconds >= countdownSeconds) {
                // Clears every pending callback and message on this handler, not only this
                // runnable.
                handler.removeCallbacksAndMessages(null);
                showTips(0, true);
                elapsedSeconds = 0;
                if (!TextUtils.isEmpty(pendingPath)) {
                    voiceRecorder.playPath(pendingPath);
                }
            } else {
                // A stop request ends the countdown without playing: the tip switches to playing
                // mode and no further tick is posted.
                if (stopRequested) {
                    elapsedSeconds = 0;
                    stopRequested = false;
                    showTips(0, true);
                } else {
                    int remaining = countdownSeconds - elapsedSeconds;
                    showTips(remaining, false);
                    // Incremented after display, so the first tick shows the full duration.
                    elapsedSeconds++;
                    handler.postDelayed(this, 1000);
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending ticks are removed before the tip is dismissed, and the player is stopped before
        // the view model fields are cleared. The dismiss listener also calls into voiceRecorder,
        // so that field must still be set when dismiss runs.
        if (handler != null)
            handler.removeCallbacks(countdownRunnable);
        if (tipsView != null)
            tipsView.dismiss();
        voiceRecorder.stopPlayer();
        if (floatButton != null)
            floatButton.removeWindow();
        if (floatPagerView != null)
            floatPagerView.removeFromWindow();
        if (panelStateViewModel != null)
            panelStateViewModel.hidePanel();
        if (voiceEffectViewModel != null)
            voiceEffectViewModel = null;
        if (voiceRecorder != null)
            voiceRecorder = null;
        if (myVoiceViewModel != null)
            myVoiceViewModel = null;
        if (collectViewModel != null)
            collectViewModel = null;
    }

    /**
     * The countdown passes the seconds left and false while counting, and 0 and true once playback
     * starts or a stop is requested. show runs before setDisplayMode, so the mode is applied to a
     * tip that is already showing.
     */
    public void showTips(int seconds, boolean playing) {
        tipsView.show();
        tipsView.setDisplayMode(seconds, playing);
    }
}
