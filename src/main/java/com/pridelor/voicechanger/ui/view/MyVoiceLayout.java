/*
 * A LoadListLayout preset with a VoiceListAdapter, which turns a play tap into a selection
 * callback after a VIP check. The parent constructor builds the list views first. initViews here
 * then creates the adapter and hands it over with setQuickAdapter, so paging and the empty view
 * work from construction on. Visibility changes are only logged, through the page pause and resume
 * hooks.
 */
package com.pridelor.voicechanger.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridelor.voicechanger.R;
import com.pridelor.voicechanger.http.entity.VoiceListEntity;

import app.log.QLog;
import app.common.module.pay.PayStatus;
import app.voice.main.ui.voicelist.VoiceListAdapter;

public class MyVoiceLayout extends LoadListLayout<VoiceListAdapter> {

    private final static String logTag = MyVoiceLayout.class.getSimpleName();

    /**
     * Separate from the parent's PageListener. setListener below is an overload taking this type
     * and, unlike the parent's, starts no refresh.
     */
    private VoiceSelectListener listener;


    private VoiceListAdapter voiceAdapter;

    public interface VoiceSelectListener {
        void onVoiceSelected(VoiceListEntity voiceListEntity);
    }

    public MyVoiceLayout(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public MyVoiceLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MyVoiceLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        voiceAdapter = new VoiceListAdapter(R.layout.item_voice_list);
        voiceAdapter.setPlayListener(new VoiceListAdapter.OnPlayListener() {

            @Override
            public void onPlay(VoiceListEntity voiceListEntity) {
                // Nothing happens without a listener or with a null item. VIP items go through
                // PayStatus.promptPay, and when it returns true the selection stops there.
                if (listener != null) {
                    if (voiceListEntity == null) {
                        return;
                    }
                    if (voiceListEntity.isVip() && PayStatus.promptPay(getContext())) {
                        return;
                    }
                    listener.onVoiceSelected(voiceListEntity);
                }
            }
        });
        setQuickAdapter(voiceAdapter);
    }

    public void setListener(VoiceSelectListener listener) {
        this.listener = listener;
    }


    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Only VISIBLE and the two hidden states are mapped, and both hooks just log.
        if (visibility == VISIBLE) {
            onPageResume();
        } else if (visibility == INVISIBLE || visibility == GONE) {
            onPagePause();
        }
    }


    public void onPagePause() {
        QLog.debug(logTag, "onPagePause");
    }

    public void onPageResume() {
        QLog.debug(logTag, "onPageResume");
    }


    public void setShowCollect(boolean showCollect) {
        voiceAdapter.setShowCollect(showCollect);
    }

    public void setShowDeleteBt(boolean showDeleteBt) {
        voiceAdapter.setShowDelete(showDeleteBt);
    }


}
