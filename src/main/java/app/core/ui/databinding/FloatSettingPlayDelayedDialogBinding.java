/*
 * Binds the play-delay dialog layout. The close button and the delay list are found once, at
 * construction, and the list's adapter and items then follow the adapter and vm variables. Setters
 * and the LiveData callback only set bits in mDirtyFlags and ask for a rebind. executeBindings
 * later takes and clears those bits under the lock and pushes the current adapter and the vm's
 * options into the RecyclerView. The options LiveData is observed in local field slot 0, which
 * moves to the new LiveData whenever vm changes.
 */
package app.core.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.pridelor.voicechanger.R;

import org.melnodex.audio.changer.BR;

import java.util.List;

import app.core.main.bean.ActivatableItem;
import app.core.ui.page.dialog.PlayDelayDialog;
import app.core.ui.page.dialog.PlayDelayViewModel;
import app.module.common.binding.BindingAdapters;

/**
 * Binding for float_setting_playdelayed_dialog: the close button and the list of delays, whose
 * adapter and options come from the variables adapter and vm.
 */
public class FloatSettingPlayDelayedDialogBinding extends ViewDataBinding {

    /**
     * Maps each view ID to its slot in the array that mapBindings returns. Slot 0 is the root, so
     * the close button lands in 1 and the list in 2.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close_dialog, 1);
        sViewsWithIds.put(R.id.rv_list, 2);
    }

    @NonNull
    public final View closeButton;
    @NonNull
    public final RecyclerView recyclerView;

    @Nullable
    private PlayDelayViewModel mVm;
    @Nullable
    private PlayDelayDialog.PlayDelayAdapter mAdapter;

    public FloatSettingPlayDelayedDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the slot count: the root plus the two mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FloatSettingPlayDelayedDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One LiveData field of the view model: options (0).
        super(bindingComponent, root, 1);
        this.closeButton = (View) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is the all flag. It matches both masks in executeBindings, so the first pass
            // sets the adapter and then the items.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.vm == variableId) {
            setVm((PlayDelayViewModel) variable);
        } else if (BR.adapter == variableId) {
            setAdapter((PlayDelayDialog.PlayDelayAdapter) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setVm(@Nullable PlayDelayViewModel vm) {
        this.mVm = vm;
        synchronized(this) {
            // A new vm sets 0x2, which is inside 0xf but not inside 0xc. The options are re-read,
            // re-registered and handed over again, and the adapter is left as it is.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    public void setAdapter(@Nullable PlayDelayDialog.PlayDelayAdapter adapter) {
        this.mAdapter = adapter;
        synchronized(this) {
            // 0x4 is inside both masks, so a new adapter is set and then given the current options
            // again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the options LiveData, is observed. A change there marks 0x1, and the value
        // is re-read on the next pass.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are taken and zeroed under the lock, so a change that arrives while bindings
            // run sets fresh bits and requests its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlayDelayViewModel vm = mVm;
        List<ActivatableItem> options = null;
        if ((dirtyFlags & 0xfL) != 0) {
            MutableLiveData<List<ActivatableItem>> vmOptions = vm != null ? vm.options : null;
            // With a null vm this passes null, which drops the old observation, and options stays
            // null.
            updateLiveDataRegistration(0, vmOptions);
            options = vmOptions != null ? vmOptions.getValue() : null;
        }
        // The adapter is set before the items, which setItems hands to it.
        if ((dirtyFlags & 0xcL) != 0) {
            BindingAdapters.setAdapter(this.recyclerView, mAdapter);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            BindingAdapters.setItems(this.recyclerView, options);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.options
        flag 1 (0x2L): vm
        flag 2 (0x4L): adapter
        flag 3 (0x8L): null
    flag mapping end*/
}
