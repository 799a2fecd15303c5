/*
 * Sets up a vertically scrolling effect list whose single BaseBinderAdapter picks a binder for
 * each row by the item's class. Callers fetch that adapter with getBaseBinderAdapter and fill it
 * with data. The span lookup and the registered binders both key on item class, so the same class
 * decides a row's width and its view.
 */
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
import zallenor.ytdy.epdpdpaay.list.OffsetListItem;
import zallenor.ytdy.epdpdpaay.list.DefaultListItem;
import app.voice.main.ui.effect.adapter.VoiceGroupAdapter;
import app.voice.main.ui.effect.adapter.VisibleTitleAdapter;
import app.voice.main.ui.effect.model.TitleItem;
import app.main.audio.model.VoiceSettings;
import app.core.base.util.DimensionUtils;
import com.chad.library.adapter.base.BaseBinderAdapter;

/**
 * Four-column grid of effect items. TitleItem rows span the full width, and every other item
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

    private BaseBinderAdapter adapter;

    public BaseBinderAdapter getBaseBinderAdapter() {
        return adapter;
    }

    public void initView(Context context) {
        // With clipToPadding off, the 19dp top padding is blank space before the first row, and
        // rows scroll through it instead of being cut at its edge.
        setClipToPadding(false);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        setPadding(0, DimensionUtils.dpToPx(19.0F), 0, 0);
        adapter = new BaseBinderAdapter();
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // The lookup reads the adapter field when layout runs, not when the lookup is
                // created, so it sees the adapter assigned below, which is the one attached. A
                // title takes all 4 spans. For example, a title followed by six items lays out as
                // one full row, a row of four and a row of two.
                return (adapter.getItem(position) instanceof TitleItem) ? 4 : 1;
            }
        });
        setLayoutManager(layoutManager);

        adapter = new BaseBinderAdapter();
        // Each item class gets its own binder. TitleItem has its own binder, and the other
        // classes share VisibleTitleAdapter.
        adapter.addItemBinder(TitleItem.class, new VoiceGroupAdapter());
        adapter.addItemBinder(ListItem.class, new VisibleTitleAdapter());
        adapter.addItemBinder(OffsetListItem.class, new VisibleTitleAdapter());
        adapter.addItemBinder(DefaultListItem.class, new VisibleTitleAdapter());
        adapter.addItemBinder(CheckableListItem.class, new VisibleTitleAdapter());
        adapter.addItemBinder(VoiceSettings.class, new VisibleTitleAdapter());

        setAdapter(adapter);

    }
}
