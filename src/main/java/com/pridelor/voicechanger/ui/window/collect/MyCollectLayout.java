/*
 * Shows a list of voice packages next to a MyVoiceLayout and turns that layout's paging requests
 * into CollectListener calls. setPackageList puts an entry at index 0 and resets position to 0. A
 * package click marks that package selected and stores its index in position. It also stores the
 * package id in selectedId unless the index is 0, then refreshes the voice layout. Later refresh
 * and load-more requests are routed by position: index 0 goes to the item callbacks, and any other
 * index goes to the voice-action callbacks with selectedId.
 */
package com.pridelor.voicechanger.ui.window.collect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.pridelor.voicechanger.R;
import com.pridelor.voicechanger.http.entity.VoiceListEntity;
import com.pridelor.voicechanger.http.entity.VoicePackageEntity;
import com.pridelor.voicechanger.ui.view.LoadListLayout;
import com.pridelor.voicechanger.ui.view.MyVoiceLayout;

import java.util.List;

import app.core.voice.databinding.MyCollectBinding;
import app.main.voice.ui.collect.CollectPackageAdapter;
import app.log.QLog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * Shows a list of voice packages beside a MyVoiceLayout. Index 0 of the package list is the entry
 * that setPackageList inserts, and page requests are routed by which index was clicked last.
 */
public class MyCollectLayout extends FrameLayout {

    private static final String TAG = MyCollectLayout.class.getSimpleName();

    private CollectPackageAdapter adapter;
    private MyVoiceLayout myVoiceLayout;

    private CollectListener listener;

    /**
     * Index of the last clicked package. It starts at 0 and setPackageList resets it to 0, so
     * paging takes the index-0 route until another row is clicked.
     */
    private int position;

    /**
     * Id of the last clicked package at an index other than 0. Clicking index 0 leaves it
     * unchanged, but it is only read when position is not 0.
     */
    private String selectedId;

    public MyCollectLayout(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public MyCollectLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MyCollectLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflates with attachToRoot true, so the binding's views become children of this
        // FrameLayout.
        MyCollectBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_my_collect, this, true);

        myVoiceLayout = binding.myVoiceLayout;
        myVoiceLayout.setShowCollect(false);
        myVoiceLayout.setListener(new MyVoiceLayout.VoiceSelectListener() {
            @Override
            public void onVoiceSelected(VoiceListEntity voiceListEntity) {
                // Voice selections made before setListener is called are dropped.
                if (listener != null) {
                    listener.onVoiceSelected(voiceListEntity);
                }
            }
        });

        adapter = new CollectPackageAdapter(R.layout.item_record_collection_voice);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                VoicePackageEntity entity = (VoicePackageEntity) baseQuickAdapter.getItem(position);
                selectPackage(entity);
                // The qualified name is needed because the click parameter shadows the field.
                MyCollectLayout.this.position = position;
                // The index-0 entry is built in setPackageList without an id, so the previous
                // selectedId is kept. For example, with [entry, A, B], clicking B sets position 2
                // and selectedId to B's id.
                if (position != 0) {
                    selectedId = entity.getId();
                }
                // Runs after position and selectedId are updated, so any page request the refresh
                // triggers is routed by the new selection.
                myVoiceLayout.refresh();
            }
        });
    }

    /**
     * Clears the flag on every adapter item, then sets it on the given entity and redraws the
     * whole list. The entity does not need to be in the list, and a null entity throws
     * NullPointerException.
     */
    public void selectPackage(VoicePackageEntity packageEntity) {
        List<VoicePackageEntity> list = adapter.getData();
        for (VoicePackageEntity item : list) {
            item.setSelect(false);
        }
        packageEntity.setSelect(true);
        adapter.notifyDataSetChanged();
    }

    /**
     * Changes the caller's list in place by inserting the entry at index 0, so a list that does
     * not support add throws. A null list is passed on as is: no entry is added and position is
     * left as it was. The select flags of the other items are not cleared here.
     */
    public void setPackageList(List<VoicePackageEntity> list) {
        if (list != null) {
            VoicePackageEntity record = new VoicePackageEntity();
            record.setIconResId(R.mipmap.ic_record_collection_single);
            record.setName(getContext().getResources().getString(R.string.voice_collect_voice_item_entry_title));
            record.setSelect(true);
            list.add(0, record);
            position = 0;
        }
        adapter.setNewData(list);
    }

    public void setCollectList(List<VoiceListEntity> list) {
        myVoiceLayout.setList(list);
    }

    /**
     * VISIBLE calls onPageResume, and INVISIBLE or GONE calls onPagePause. Both only write a debug
     * log.
     */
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

    /**
     * Maps the voice layout's refresh to onItemEvent and its loadMore to onItemClickEvent.
     */
    public void setListener(CollectListener listener) {
        this.listener = listener;
        myVoiceLayout.setListener(new LoadListLayout.PageListener() {
            @Override
            public void refresh(int page, int size) {
                onItemEvent(page, size);
            }

            @Override
            public void loadMore(int page, int size) {
                onItemClickEvent(page, size);
            }

        });
    }

    /**
     * Handles refresh requests: index 0 calls onLocalItemClick, and any other index calls
     * onLocalVoiceAction with selectedId.
     */
    public void onItemEvent(int page, int size) {
        if (this.position == 0) {
            notifyCollectItem(page, size);
        } else {
            notifyVoiceItem(page, size);
        }
    }

    /**
     * Despite its name, this handles load-more requests: index 0 calls onItemSelected, and any
     * other index calls onRemoteVoiceAction with selectedId.
     */
    public void onItemClickEvent(int page, int size) {
        if (this.position == 0) {
            if (listener != null) {
                listener.onItemSelected(page, size);
            }
        } else {
            if (listener != null) {
                listener.onRemoteVoiceAction(selectedId, page, size);
            }
        }
    }

    public void notifyVoiceItem(int page, int size) {
        if (listener != null) {
            listener.onLocalVoiceAction(selectedId, page, size);
        }
    }

    public void notifyCollectItem(int page, int size) {
        if (listener != null) {
            listener.onLocalItemClick(page, size);
        }
    }

    public CollectListener getListener() {
        return listener;
    }

    /**
     * Every method is called only when a listener has been set. Each page and size value is passed
     * on as the voice layout gave it.
     */
    public interface CollectListener {

        void onLocalItemClick(int page, int size);

        void onItemSelected(int page, int size);

        void onLocalVoiceAction(String id, int page, int size);

        void onVoiceSelected(VoiceListEntity entity);

        void onRemoteVoiceAction(String id, int page, int size);

    }

}
