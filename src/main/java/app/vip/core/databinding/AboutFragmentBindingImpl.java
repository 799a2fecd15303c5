/*
 * Drives AboutFragment's RecyclerView from the row adapter and three LiveData fields of
 * AboutViewModel. Setters and LiveData changes set dirty bits, requestRebind schedules a pass, and
 * executeBindings takes and clears the bits, reads only values whose bits are set, re-registers
 * the LiveData observers and calls the binding adapters. Each view update has its own mask of the
 * bits it depends on, so one changed value does not redo the others.
 */
package app.vip.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;

import com.pridelor.appbase.ui.about.AboutFragment;

import org.melnodex.audio.changer.BR;

import java.util.List;

import app.module.common.binding.BindingAdapters;
import appkit.lib.feature.ui.about.AboutViewModel;
import zallenor.ytdy.aatepdp.ttpdeaytd.ViewBindingAdapters;

public class AboutFragmentBindingImpl extends AboutFragmentBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public AboutFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and the RecyclerView at 1; no view needs an id lookup.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private AboutFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 LiveData fields of the view model: entries (0), visible (1), enabled (2).
        super(bindingComponent, root, 3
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
            // 0x20 lies in every mask below, so the next pass redoes all four view updates.
            mDirtyFlags = 0x20L;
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
        // AboutFragment sets the view model as vm and the row adapter as adapter.
        boolean variableSet = true;
        if (BR.adapter == variableId) {
            // A variable of the wrong type fails with ClassCastException at this cast.
            setAboutItem((AboutFragment.AboutAdapter) variable);
        }
        else if (BR.vm == variableId) {
            setSettings((AboutViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAboutItem(@Nullable AboutFragment.AboutAdapter AboutItem) {
        this.mAboutItem = AboutItem;
        synchronized(this) {
            // 0x8 hits masks 0x28 and 0x39: the new adapter is set and then given the current
            // entries.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    public void setSettings(@Nullable AboutViewModel Settings) {
        this.mSettings = Settings;
        synchronized(this) {
            // 0x10 hits the three LiveData masks but not 0x28, so the view model's fields are read
            // and observed again while the adapter stays.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; each field marks its own flag.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId <= 2) {
            synchronized(this) {
                // For example, a change to visible arrives as local field 1 and sets 0x2; the next
                // pass then reruns only setVisible, since 0x2 misses 0x39, 0x34 and 0x28.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        // Any other field or id causes no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a change during the pass set a new bit for a later
            // pass.
            mDirtyFlags = 0;
        }
        AboutFragment.AboutAdapter aboutItem = mAboutItem;
        AboutViewModel settings = mSettings;
        MutableLiveData<List<String>> settingsEntries = null;
        MutableLiveData<Boolean> settingsVisible = null;
        MutableLiveData<Boolean> settingsEnabled = null;
        List<String> entries = null;
        boolean visible = false;
        boolean enabled = false;

        // 0x39 covers entries, adapter, view model and invalidation, because setItems also runs in
        // each of those cases.
        if ((dirtyFlags & 0x39L) != 0) {
            if (settings != null) {
                // read settings.entries
                settingsEntries = settings.entries;
            }
            // Moves the observer to the current LiveData; with null the old observer is dropped
            // and entries stay null.
            updateLiveDataRegistration(0, settingsEntries);
            if (settingsEntries != null) {
                entries = settingsEntries.getValue();
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {
            if (settings != null) {
                settingsVisible = settings.visible;
            }
            updateLiveDataRegistration(1, settingsVisible);
            // safeUnbox turns a missing value into false, so the list stays gone until visible is
            // true.
            visible = safeUnbox(settingsVisible != null ? settingsVisible.getValue() : null);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            if (settings != null) {
                settingsEnabled = settings.enabled;
            }
            updateLiveDataRegistration(2, settingsEnabled);
            // Same default: without a value the list is marked disabled.
            enabled = safeUnbox(settingsEnabled != null ? settingsEnabled.getValue() : null);
        }
        // The adapter is set before the entries, which setItems hands to it.
        if ((dirtyFlags & 0x28L) != 0) {
            BindingAdapters.setAdapter(this.recyclerView, aboutItem);
        }
        if ((dirtyFlags & 0x39L) != 0) {
            BindingAdapters.setItems(this.recyclerView, entries);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            BindingAdapters.setVisible(this.recyclerView, visible);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            ViewBindingAdapters.setEnabledState(this.recyclerView, enabled);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): settings.entries
        flag 1 (0x2L): settings.visible
        flag 2 (0x4L): settings.enabled
        flag 3 (0x8L): aboutItem
        flag 4 (0x10L): settings
        flag 5 (0x20L): null
    flag mapping end*/
}
