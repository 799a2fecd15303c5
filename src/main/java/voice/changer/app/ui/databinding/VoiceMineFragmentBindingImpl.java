/*
 * Data-binding implementation for the mine tab that feeds two RecyclerViews from a
 * MineItemsViewModel and two adapters. Each setter stores its variable, sets its own dirty bit and
 * requests a rebind. Changes to the LiveData fields arrive through onFieldChange and set bit 1, 2
 * or 4. executeBindings takes the bits and clears them under the lock. It then re-registers only
 * the LiveData whose bit or the view model bit is set, and pushes adapter, visibility and items to
 * the lists through BindingAdapters. invalidateAll sets bit 64, which every mask contains, so the
 * first pass binds everything.
 */
package voice.changer.app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.melnodex.audio.changer.BR;
import org.melnodex.audio.changer.R;

import app.item.Item;
import app.main.voice.ui.mine.MineItemsViewModel;

/**
 * The duo "mine" tab: listView shows the app services through adapter, secondListView the voice
 * services through secondAdapter; both lists are shown once the view model's isLoaded is true.
 */
public class VoiceMineFragmentBindingImpl extends VoiceMineFragmentBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Only the fragment container is found by id, and it goes to slot 3 of the 4-slot array. The
     * root and the two lists in slots 0 to 2 are not in this map, and the constructor clears their
     * tags once they are mapped.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts with every bit set. invalidateAll in the constructor then narrows it to 64.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.fc_login_top_container, 3);
    }

    public VoiceMineFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, sViewsWithIds));
    }

    private VoiceMineFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed LiveData fields: appServices, voiceServices and
        // isLoaded, at local ids 0, 1 and 2.
        super(bindingComponent, root, 3
            , (FragmentContainerView) bindings[3]
            , (RecyclerView) bindings[2]
            , (RecyclerView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.listView.setTag(null);
        this.secondListView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 64;
        }
        requestRebind();
    }

    /**
     * Only whole-object notices (BR.all) count. A notice for a single property sets no bit and
     * returns false, reporting no change.
     */
    private boolean onChangeFlag(int index, long flag) {
        if (index != BR.all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= flag;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 2 are the registrations made in executeBindings.
        switch (localFieldId) {
        case 0:
            return onChangeFlag(fieldId, 1);
        case 1:
            return onChangeFlag(fieldId, 2);
        case 2:
            return onChangeFlag(fieldId, 4);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object ref) {
        // An unknown variable id stores nothing and returns false.
        if (BR.dataAdapter == variableId) {
            setSecondAdapter((RecyclerView.Adapter) ref);
        } else if (BR.viewModel == variableId) {
            setViewModel((MineItemsViewModel) ref);
        } else if (BR.adapter == variableId) {
            setAdapter((RecyclerView.Adapter) ref);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setSecondAdapter(@Nullable RecyclerView.Adapter ref) {
        // Bit 8 is tested only by mask 72, so only the second list's adapter is set again.
        this.secondAdapter = ref;
        synchronized (this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.dataAdapter);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable MineItemsViewModel ref) {
        // Bit 16 is in masks 81, 82 and 84, so a new view model re-registers all three LiveData
        // fields and rebinds both item lists and the visibility.
        this.viewModel = ref;
        synchronized (this) {
            dirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setAdapter(@Nullable RecyclerView.Adapter ref) {
        // Bit 32 appears only in mask 96, which sets the first list's adapter.
        this.adapter = ref;
        synchronized (this) {
            dirtyFlags |= 32;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and then zeroing under the lock means a change that arrives during the pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MineItemsViewModel viewModel = this.viewModel;
        boolean loaded = false;
        List<Item> appServices = null;
        List<Item> voiceServices = null;
        // 81, 82 and 84 = the full-rebind bit 64 | the view model bit 16 | one LiveData bit.
        if ((dirtyFlags & 81L) != 0) {
            // A null view model gives a null LiveData, which clears registration 0 and leaves
            // appServices null.
            LiveData<List<Item>> items = viewModel != null ? viewModel.appServices : null;
            updateLiveDataRegistration(0, items);
            appServices = items != null ? items.getValue() : null;
        }
        if ((dirtyFlags & 82L) != 0) {
            LiveData<List<Item>> items = viewModel != null ? viewModel.voiceServices : null;
            updateLiveDataRegistration(1, items);
            voiceServices = items != null ? items.getValue() : null;
        }
        if ((dirtyFlags & 84L) != 0) {
            MutableLiveData<Boolean> isLoaded = viewModel != null ? viewModel.isLoaded : null;
            updateLiveDataRegistration(2, isLoaded);
            // safeUnbox turns a missing value into false, so both lists stay hidden until isLoaded
            // holds true.
            loaded = safeUnbox(isLoaded != null ? isLoaded.getValue() : null);
        }
        // Example: after setAdapter alone the flags are 32. 32 & 96 is non-zero, while 81, 82, 84
        // and 72 all give zero, so only this call runs.
        if ((dirtyFlags & 96L) != 0) {
            app.module.common.binding.BindingAdapters.setAdapter(this.listView, adapter);
        }
        if ((dirtyFlags & 84L) != 0) {
            app.module.common.binding.BindingAdapters.setVisible(this.listView, loaded);
            app.module.common.binding.BindingAdapters.setVisible(this.secondListView, loaded);
        }
        if ((dirtyFlags & 81L) != 0) {
            app.module.common.binding.BindingAdapters.setItems(this.listView, appServices);
        }
        if ((dirtyFlags & 72L) != 0) {
            app.module.common.binding.BindingAdapters.setAdapter(this.secondListView, secondAdapter);
        }
        if ((dirtyFlags & 82L) != 0) {
            app.module.common.binding.BindingAdapters.setItems(this.secondListView, voiceServices);
        }
    }
}
