/*
 * Drives EntryListFragment's RecyclerView from its ItemAdapter and two LiveData fields of
 * EntryListViewModel. Setters and LiveData changes set dirty bits, and executeBindings takes and
 * clears them under the lock and reads and re-observes only the LiveData whose masks hit. It then
 * sets the adapter, submits the items and shows or hides the list. Each update has its own mask,
 * so a change reruns only what depends on it.
 */
package app.vip.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;

import org.melnodex.audio.changer.BR;

import java.util.List;

import app.entrylist.EntryListFragment;
import app.entrylist.EntryListViewModel;
import app.item.Item;
import app.module.common.binding.BindingAdapters;

public class EntryListFragmentBindingImpl extends EntryListFragmentBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public EntryListFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: the root at 0 and the RecyclerView at 1; no id lookup is needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private EntryListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 LiveData fields of the view model: items (0) and configReady (1).
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 sits in all three masks, so the first pass binds adapter, items and visibility.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // EntryListFragment sets the view model as vm and the entry adapter as adapter.
        boolean variableSet = true;
        if (BR.adapter == variableId) {
            // A variable of the wrong type fails at this cast with ClassCastException.
            setEntryList((EntryListFragment.ItemAdapter) variable);
        }
        else if (BR.vm == variableId) {
            setItem((EntryListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEntryList(@Nullable EntryListFragment.ItemAdapter EntryList) {
        this.mEntryList = EntryList;
        synchronized(this) {
            // 0x4 hits masks 0x14 and 0x1d: the new adapter is set, then handed the current items.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable EntryListViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x8 hits 0x1d and 0x1a but not 0x14: both LiveData fields are read and observed
            // anew, and the adapter stays.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; each field marks its own flag.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId <= 1) {
            synchronized(this) {
                // For example, a new items list arrives as local field 0 and sets 0x1, which only
                // mask 0x1d contains, so the pass just calls setItems.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reset inside the lock so that a change during the pass leaves a bit for the next
            // one.
            mDirtyFlags = 0;
        }
        EntryListFragment.ItemAdapter entryList = mEntryList;
        EntryListViewModel item = mItem;
        MutableLiveData<List<Item>> itemItems = null;
        MutableLiveData<Boolean> itemConfigReady = null;
        List<Item> items = null;
        boolean configReady = false;

        // 0x1d is items, adapter, vm and invalidation: every case that ends in setItems.
        if ((dirtyFlags & 0x1dL) != 0) {
            if (item != null) {
                // read item.items
                itemItems = item.items;
            }
            // Observes the current items LiveData as local field 0; a null vm drops the observer
            // and leaves items null.
            updateLiveDataRegistration(0, itemItems);
            if (itemItems != null) {
                items = itemItems.getValue();
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            if (item != null) {
                itemConfigReady = item.configReady;
            }
            // Observes configReady as local field 1, so its changes reach onFieldChange and set
            // bit 0x2.
            updateLiveDataRegistration(1, itemConfigReady);
            // The entries show once the app config (and with it the hide key) has arrived.
            configReady = safeUnbox(itemConfigReady != null ? itemConfigReady.getValue() : null);
        }
        // The adapter is set before the items, which setItems hands to it.
        if ((dirtyFlags & 0x14L) != 0) {
            BindingAdapters.setAdapter(this.recyclerView, entryList);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            BindingAdapters.setItems(this.recyclerView, items);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // With configReady false or unset, safeUnbox gave false and the list is GONE.
            BindingAdapters.setVisible(this.recyclerView, configReady);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.items
        flag 1 (0x2L): item.configReady
        flag 2 (0x4L): entryList
        flag 3 (0x8L): item
        flag 4 (0x10L): null
    flag mapping end*/
}
