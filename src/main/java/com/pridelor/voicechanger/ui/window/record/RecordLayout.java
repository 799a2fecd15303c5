/*
 * Shows a floating-window recording panel that switches between three view groups: the waiting
 * group, the state group and the pager holding the effect list. When it is created with a
 * FloatWindowService context, it takes the effect and recorder view models from that service. With
 * any other context both stay null, and the null-checked steps are skipped. The inflated layout
 * calls RecordState handlers to start recording, show the recording views and finish recording.
 * Views are bound before notifyLayoutReady, so extra effect pages are loaded only after the
 * callback view model has been picked up.
 */
package com.pridelor.voicechanger.ui.window.record;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.pridelor.voicechanger.R;
import com.pridelor.voicechanger.ui.window.AudioRecordPermission;
import com.pridelor.voicechanger.ui.window.service.FloatWindowService;

import org.melnodex.audio.changer.BR;
import app.core.voice.databinding.ViewFloatPagerForRecordBinding;
import app.main.ui.effect.viewmodel.EffectViewModel;
import com.app.ui.voice.effect.VoiceEffectViewModel;
import app.log.QLog;
import app.common.module.pay.PayStatus;
import com.chad.library.adapter.base.BaseBinderAdapter;

public class RecordLayout extends FrameLayout {

    private static final String TAG = RecordLayout.class.getSimpleName();

    public LinearLayout pagerContainer;

    public ImageView backIcon;

    private LinearLayoutCompat waitLayout;
    private LinearLayoutCompat stateLayout;

    private BaseBinderAdapter binderAdapter;

    private ViewFloatPagerForRecordBinding binding;

    private VoiceEffectViewModel callback;
    private EffectViewModel voiceRecorder;

    public RecordLayout(@NonNull Context context) {
        super(context);
        initLayout(context);
    }

    public RecordLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public RecordLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    private void initLayout(Context context) {
        bindViews(context);
        notifyLayoutReady();
    }

    private void bindViews(Context context) {

        // Only a FloatWindowService context supplies the view models. Any other context, such as a
        // plain activity, leaves callback and voiceRecorder null.
        if (context instanceof FloatWindowService) {
            FloatWindowService service = (FloatWindowService) context;
            callback = service.getVoiceEffectViewModel();
            voiceRecorder = service.getVoiceRecorder();
        }

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_float_pager_for_record, this, true);
        // The adapter comes from the effect list view, so showRecordPanel can redraw the effects.
        binderAdapter = binding.effectList.getBaseBinderAdapter();

        // The inflated layout calls the RecordState methods through the "callback" binding
        // variable.
        binding.setVariable(BR.callback, new RecordState());

        backIcon = binding.backIcon;
        pagerContainer = binding.pagerContainer;
        waitLayout = binding.leftGroup;
        stateLayout = binding.rightGroup;
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            onPageResume();
        }
        if (visibility == View.INVISIBLE || visibility == View.GONE) {
            onPagePause();
        }
    }

    public void onPageResume() {
        QLog.debug(TAG, "onPageResume");
    }

    public void onPagePause() {
        QLog.debug(TAG, "onPagePause");
    }

    public void setTime(String time) {
        binding.titleView.setText(time);
    }

    /**
     * Hides both the pager and the waiting group so that only the state group shows.
     */
    public void showStateLayout() {
        pagerContainer.setVisibility(GONE);
        waitLayout.setVisibility(GONE);
        stateLayout.setVisibility(VISIBLE);
    }

    /**
     * Fades the pager in from transparent to opaque over 500 ms. It then starts playback and
     * selects the original effect. The adapter is notified last so the list redraws with that
     * selection.
     */
    private void showRecordPanel() {
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(500);
        stateLayout.setVisibility(GONE);
        waitLayout.setVisibility(GONE);
        pagerContainer.setVisibility(VISIBLE);
        pagerContainer.startAnimation(animation);
        voiceRecorder.startPlayback();
        callback.selectOriginalEffect();
        binderAdapter.notifyDataSetChanged();
    }

    /**
     * Does nothing when no callback view model was obtained from the context.
     */
    public void notifyLayoutReady() {
        if (callback != null) {
            callback.loadExtraPages();
        }
    }

    public BaseBinderAdapter getBinderAdapter() {
        return binderAdapter;
    }

    public class RecordState {

        /**
         * When PayStatus.promptPay returns true, the click ends without recording. Without a
         * recorder nothing happens. With RECORD_AUDIO already granted, the panel opens at once.
         * Otherwise the grant callback is registered before the permission request is launched, so
         * it is in place when the grant is reported.
         */
        public void onRecordClick() {
            if (PayStatus.promptPay(getContext())) {
                return;
            }
            if (voiceRecorder != null) {
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    showRecordPanel();
                } else {
                    AudioRecordPermission.setGrantedCallback(new AudioRecordPermission.GrantedCallback() {
                        @Override
                        public void onGranted() {
                            showRecordPanel();
                        }
                    });
                    AudioRecordPermission.launch(getContext());
                }
            }

        }

        /**
         * Only stops the recorder; the visible groups are left as they are.
         */
        public void onRecordCanceled() {
            voiceRecorder.stopRecorder();
        }

        /**
         * Shows the waiting group and hides the state group without touching the pager. The player
         * is stopped when a recorder exists.
         */
        public void onRecordingShown() {
            waitLayout.setVisibility(VISIBLE);
            stateLayout.setVisibility(GONE);
            if (voiceRecorder != null) {
                voiceRecorder.stopPlayer();
            }
        }

        /**
         * The state group is shown first, then recording is finished if a recorder exists.
         */
        public void onRecordFinished() {
            showStateLayout();
            if (voiceRecorder != null) {
                voiceRecorder.finishRecording();
            }
        }

    }

}
