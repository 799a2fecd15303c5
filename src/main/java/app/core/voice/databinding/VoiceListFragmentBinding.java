/*
 * Binds the voice list fragment's layout to a MineItemsViewModel and two RecyclerView adapters.
 * Each setter, and each LiveData change seen through onFieldChange, ORs a bit into dirtyFlags and
 * requests a rebind. executeBindings later takes the bits and pushes only the affected values into
 * effectList and packageList. It sets their adapters, their item lists and their visibility
 * through the shared BindingAdapters helpers. Three LiveData sources are tracked as local fields
 * 0, 1 and 2.
 */
package app.core.voice.databinding;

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

import com.pridelor.voicechanger.R;

import java.util.List;

import org.melnodex.audio.changer.BR;
import app.item.Item;
import app.main.voice.ui.mine.MineItemsViewModel;

public class VoiceListFragmentBinding extends BaseVoiceListFragmentBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps views that have an id but no binding expression to slots in the bindings array;
     * mapBindings fills slot 3 with the fragment container found here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Bits: 1 appServices, 2 voiceServices, 4 isLoaded, 8 dataAdapter, 16 viewModel, 32 adapter,
     * 64 full invalidation. Starting at -1 sets every bit, so hasPendingBindings reports true
     * before the first pass.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.fc_login_top_container, 3);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
            return false;
        }
    }

    /**
     * Any change notice whose field id is not BR.all is ignored and returns false, so no rebind
     * follows from it.
     */
    private boolean onChangeItemsSource(MutableLiveData<List<Item>> unused, int index) {
        if (index != BR.all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeVoiceServicesSource(MutableLiveData<List<Item>> unused, int index) {
        if (index != BR.all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Bit 4 reruns only the visibility step and the isLoaded registration in executeBindings.
     */
    private boolean onChangeLoadingFlag(MutableLiveData<Boolean> unused, int index) {
        if (index != BR.all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 is a bit that every mask in executeBindings includes, so the next pass refreshes
            // all values; it also drops any individual bits already pending.
            dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the index passed to updateLiveDataRegistration in executeBindings:
        // 0 is appServices, 1 is voiceServices and 2 is isLoaded; any other id returns false.
        switch (localFieldId) {
        case 0: {
            return onChangeItemsSource((MutableLiveData<List<Item>>) object, fieldId);
        }
        case 1: {
            return onChangeVoiceServicesSource((MutableLiveData<List<Item>>) object, fieldId);
        }
        case 2: {
            return onChangeLoadingFlag((MutableLiveData<Boolean>) object, fieldId);
        }
        }
        return false;
    }

    @Override
    public void setAdapter(@Nullable RecyclerView.Adapter liveData) {
        // The field is written before the flag is set under the lock, so a pass that sees bit 32
        // reads the new adapter.
        this.adapter = liveData;
        synchronized (this) {
            dirtyFlags |= 32;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    public void setDataAdapter(@Nullable RecyclerView.Adapter liveData) {
        this.dataAdapter = liveData;
        synchronized (this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.dataAdapter);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so any change that arrives while the
        // pass is running sets fresh bits for the next pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RecyclerView.Adapter dataAdapter = this.dataAdapter;
        MineItemsViewModel viewModel = this.viewModel;
        RecyclerView.Adapter adapter = this.adapter;
        boolean loading = false;
        List<Item> itemsListViewServicesSource = null;
        List<Item> itemsListItemsSource = null;
        // 87 is 64|16|4|2|1: the LiveData reads are needed only on a full invalidation, a new
        // viewModel, or a change in one of the three sources.
        if ((87L & dirtyFlags) != 0) {
            if ((dirtyFlags & 81L) != 0) {
                LiveData<List<Item>> items = viewModel != null ? viewModel.appServices : null;
                // Re-registering on every pass moves the observer to the current viewModel's
                // LiveData, or removes it when viewModel is null. Without this, changes from a
                // replaced viewModel would keep marking this binding dirty.
                updateLiveDataRegistration(0 /* ItemsSourceIndex */, items);
                if (items != null) {
                    itemsListItemsSource = items.getValue();
                }
            }
            if ((dirtyFlags & 82L) != 0) {
                LiveData<List<Item>> items = viewModel != null ? viewModel.voiceServices : null;
                updateLiveDataRegistration(1 /* voiceServicesSourceIndex */, items);
                if (items != null) {
                    itemsListViewServicesSource = items.getValue();
                }
            }
            if ((dirtyFlags & 84L) != 0) {
                LiveData<Boolean> loadingFlagLiveData = viewModel != null ? viewModel.isLoaded : null;
                updateLiveDataRegistration(2 /* LoadingFlagIndex */, loadingFlagLiveData);

                // A null viewModel, null LiveData or null value all unbox to false, which makes
                // both lists hidden.
                loading = safeUnbox(loadingFlagLiveData != null ? loadingFlagLiveData.getValue() : null);
            }
        }

        // 96 is 64|32, so effectList gets a new adapter only on a full pass or after setAdapter.
        if ((dirtyFlags & 96/* 64 | 32 */) != 0) {
            app.module.common.binding.BindingAdapters.setAdapter(this.effectList, adapter);
        }
        // 84 is 64|16|4; both lists take the same loading flag, so they are always shown or hidden
        // together.
        if((dirtyFlags & 84) != 0) {
            app.module.common.binding.BindingAdapters.setVisible(this.effectList, loading);
            app.module.common.binding.BindingAdapters.setVisible(this.packageList, loading);
        }
        // 81 is 64|16|1. Note that the list pushed into effectList comes from
        // viewModel.appServices.
        if ((dirtyFlags & 81) != 0) {
            app.module.common.binding.BindingAdapters.setItems(this.effectList, itemsListItemsSource);
        }
        // 72 is 64|8, tying packageList's adapter to setDataAdapter.
        if ((dirtyFlags & 72) != 0) {
            app.module.common.binding.BindingAdapters.setAdapter(this.packageList, dataAdapter);
        }
        if ((dirtyFlags & 82) != 0) {
            app.module.common.binding.BindingAdapters.setItems(this.packageList, itemsListViewServicesSource);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object ref) {
        if (BR.dataAdapter == variableId) {
            setDataAdapter((RecyclerView.Adapter) ref);
            return true;
        } else if (BR.viewModel == variableId) {
            setViewModel((MineItemsViewModel) ref);
            return true;
        } else if (BR.adapter == variableId) {
            setAdapter((RecyclerView.Adapter) ref);
            return true;
        } else {
            // Unknown ids return false, so the caller can tell the variable does not exist in this
            // layout.
            return false;
        }
    }

    @Override
    public void setViewModel(@Nullable MineItemsViewModel ref) {
        this.viewModel = ref;
        synchronized (this) {
            dirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    private VoiceListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of tracked LiveData local fields. The view slots come from mapBindings: 3
        // is the fragment container and 2 and 1 are the two RecyclerViews.
        super(bindingComponent, root, 3
            , (FragmentContainerView) bindings[3]
            , (RecyclerView) bindings[2]
            , (RecyclerView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the tags removes the layout markers that mapBindings read, so the views are not
        // matched again later.
        this.rootLayout.setTag(null);
        this.effectList.setTag(null);
        this.packageList.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so the views are filled even if no
        // setter is ever called.
        invalidateAll();
    }

    public VoiceListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, sViewsWithIds));
    }
}
