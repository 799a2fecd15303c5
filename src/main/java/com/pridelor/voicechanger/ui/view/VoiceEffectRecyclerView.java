package com.pridelor.voicechanger.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zallenor.ytdy.epdpdpaay.list.CheckableListItem;
import zallenor.ytdy.epdpdpaay.list.ListItem;
import app.core.model.list.OffsetListItem;
import app.core.model.list.TitleListItem;
import app.core.voice.ui.effect.binder.SubtitleItemAdapter;
import app.voice.main.ui.effect.adapter.VisibleTitleAdapter;
import app.core.voice.ui.effect.item.SubtitleItem;
import app.core.base.util.DimensionUtils;
import zallenor.yyy.pttapppe.dydptyadt.pttapppe.pttapppe_2;

/**
 * Four-column grid of effect items. SubtitleItem rows span the full width, and every other item
 * takes one column.
 */
public class VoiceEffectRecyclerView extends RecyclerView {

    public VoiceEffectRecyclerView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public VoiceEffectRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VoiceEffectRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private pttapppe_2 adapter;

    public pttapppe_2 getBaseBinderAdapter() {
        return adapter;
    }

    public void initView(Context context) {
        // With clipToPadding off, items scroll up through the top padding instead of being cut at
        // its edge.
        setClipToPadding(false);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        setPadding(0, DimensionUtils.dpToPx(19.0F), 0, 0);
        adapter = new pttapppe_2();
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                return (adapter.ta(position) instanceof SubtitleItem) ? 4 : 1;
            }
        });
        setLayoutManager(layoutManager);

        adapter = new pttapppe_2();
        // Each item class gets its own binder. SubtitleItem has its own binder, and the other
        // classes share VisibleTitleAdapter.
        adapter.apyyd(SubtitleItem.class, new SubtitleItemAdapter());
        adapter.apyyd(ListItem.class, new VisibleTitleAdapter());
        adapter.apyyd(OffsetListItem.class, new VisibleTitleAdapter());
        adapter.apyyd(TitleListItem.class, new VisibleTitleAdapter());
        adapter.apyyd(CheckableListItem.class, new VisibleTitleAdapter());

        setAdapter(adapter);

    }
}
