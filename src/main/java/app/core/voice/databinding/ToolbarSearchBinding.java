/*
 * Binds a search toolbar screen to a VoicePackageViewModel and shows a loading view, an empty view
 * or the list from the model's two LiveData<Boolean> fields. setViewModel and the LiveData
 * callbacks only set dirty bits and request a rebind. executeBindings later snapshots and clears
 * those bits, re-registers observers on the current model's LiveData and sets view visibility. The
 * two LiveData fields are observed as local fields 0 and 1, so their changes come back through
 * onFieldChange and set the matching bit.
 */
package app.core.voice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.pridelor.voicechanger.R;

import zallenor.ytdy.aatepdp.ttpdeaytd.ViewBindingAdapters;
import org.melnodex.audio.changer.BR;
import app.core.ui.page.voicepackage.VoicePackageViewModel;

public class ToolbarSearchBinding extends ToolbarSearchBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        VIEW_IDS = new SparseIntArray();
        // Slots 4 to 8 are plain id lookups; slots 1 to 3 are filled from the layout's bound views
        // rather than from this map, which is why the array has 9 slots.
        VIEW_IDS.put(R.id.status_bar_view, 4);
        VIEW_IDS.put(R.id.material_toolbar, 5);
        VIEW_IDS.put(R.id.iv_search_icon, 6);
        VIEW_IDS.put(R.id.et_search, 7);
        VIEW_IDS.put(R.id.rv_list, 8);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final LinearLayoutCompat emptyView;
    // 1: loading, 2: isEmpty, 4: viewModel, 8: full rebind
    private long dirtyFlags;

    public ToolbarSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_IDS));
    }

    private ToolbarSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable local fields, the loading and empty LiveData.
        super(bindingComponent, root, 2
                , (EditText) bindings[7]
                , (ImageView) bindings[1]
                , (ImageView) bindings[6]
                , (MaterialToolbar) bindings[5]
                , (RecyclerView) bindings[8]
                , (SwipeRefreshLayout) bindings[2]
                , (View) bindings[4]
        );
        this.dirtyFlags = -1;
        this.loadingView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyView = (LinearLayoutCompat) bindings[3];
        this.emptyView.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is the full-rebind bit, which every mask in executeBindings includes, so every
            // view is refreshed.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the first argument of updateLiveDataRegistration in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeLoading((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeIsEmpty((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoading(MutableLiveData<Boolean> viewModelLoading, int fieldId) {
        // Only an _all change marks the bit. Other field ids return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Follows the same rule as onChangeLoading, for the empty flag's bit 2.
     */
    private boolean onChangeIsEmpty(MutableLiveData<Boolean> viewModelIsEmpty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so setter calls made during binding mark bits for
            // the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        VoicePackageViewModel statusModel = this.viewModel;
        boolean loadingVisible = false;
        boolean emptyVisible = false;
        boolean listVisible = false;
        // 15 covers all four bits; 13 is loading (1), viewModel (4) and full (8); 14 is isEmpty
        // (2), viewModel and full. A new model (4) refreshes both branches, while a loading change
        // alone (1) gives 1 & 14 = 0 and leaves the empty view and list untouched.
        if ((dirtyFlags & 15) != 0) {
            if ((dirtyFlags & 13) != 0) {
                LiveData<Boolean> statusLoading = null;
                if (statusModel != null) {
                    statusLoading = statusModel.loading;
                }
                // Moves the slot 0 observer to the current model's LiveData, or drops it when the
                // model is null.
                updateLiveDataRegistration(0, statusLoading);
                // A null model or a null value unboxes to false, which hides the loading view.
                loadingVisible = safeUnbox(statusLoading != null ? statusLoading.getValue() : null);
            }
            if ((dirtyFlags & 14) != 0) {
                LiveData<Boolean> statusIsEmpty = null;
                if (statusModel != null) {
                    statusIsEmpty = statusModel.empty;
                }
                updateLiveDataRegistration(1, statusIsEmpty);
                emptyVisible = safeUnbox(statusIsEmpty != null ? statusIsEmpty.getValue() : null);
                // The list is the inverse of the empty flag, so with a null model the list shows
                // and the empty view hides.
                listVisible = safeUnbox(!emptyVisible);
            }
        }
        if ((dirtyFlags & 13) != 0) {
            ViewBindingAdapters.setVisibleGone(this.loadingView, loadingVisible);
        }
        if ((dirtyFlags & 14) != 0) {
            ViewBindingAdapters.setVisibleGone(this.emptyView, emptyVisible);
            ViewBindingAdapters.setVisibleGone(this.recyclerView, listVisible);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the vm variable is accepted; other ids return false, and a value of another type
        // throws ClassCastException.
        if (BR.vm == variableId) {
            setViewModel((VoicePackageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable VoicePackageViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.vm);
        // Observers on the old model's LiveData stay registered until executeBindings re-registers
        // them.
        super.requestRebind();
    }
}
