/*
 * Binds the settings screen: the root layout, an included toolbar binding, and a RecyclerView
 * whose adapter, items and background come from SettingViewModel. setVariable and LiveData changes
 * set bits in mDirtyFlags. executeBindings takes and clears those bits under the lock, reruns only
 * the blocks whose mask they hit, and then runs the toolbar's own pending bindings.
 */
package base.core.frame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.pridelor.libbase.R;

import java.util.List;

import org.melnodex.audio.changer.BR;

import app.core.main.bean.HomeVideoEditBean;
import app.module.common.binding.BindingAdapters;
import app.modules.base.databinding.IncludeBaseToolbarBinding;
import app.settings.ui.SettingViewModel;

/**
 * Binding of base_setting_fragment: the included toolbar over the list of setting rows,
 * which takes the adapter and the view model's items on the view model's background colour.
 */
public class SettingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    static {
        // Three entries, one per binding slot. The root at index 0 contains include_base_toolbar,
        // whose binding goes to slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"include_base_toolbar"},
            new int[] {1},
            new int[] {R.layout.include_base_toolbar});
    }

    @NonNull
    public final LinearLayout rootLayout;
    @Nullable
    public final IncludeBaseToolbarBinding toolbar;
    @NonNull
    public final RecyclerView list;

    private SettingViewModel viewModel;
    private RecyclerView.Adapter adapter;

    public SettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: one for the items LiveData and one for the background colour
        // LiveData.
        super(bindingComponent, root, 2);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar = (IncludeBaseToolbarBinding) bindings[1];
        // Registers the toolbar binding as a child of this one.
        setContainedBinding(this.toolbar);
        this.list = (RecyclerView) bindings[2];
        this.list.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 is part of every mask in executeBindings, so the next pass reruns all three
            // blocks.
            mDirtyFlags = 0x10L;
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
        if (BR.viewModel == variableId) {
            this.viewModel = (SettingViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
        } else if (BR.adapter == variableId) {
            this.adapter = (RecyclerView.Adapter) variable;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
        } else {
            return false;
        }
        // For example, setting viewModel sets 0x4, which hits masks 0x15 and 0x16 but not 0x18, so
        // only the items and colour are rebound. Unknown ids returned false above without a
        // rebind.
        notifyPropertyChanged(variableId);
        super.requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the items, slot 1 the background colour.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            // Slot 0 sets 0x1 and slot 1 sets 0x2, matching the flag mapping below.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Because the flags are read and cleared together under the lock, a change during the
            // pass sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x18L) != 0) {
            BindingAdapters.setAdapter(this.list, adapter);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            LiveData<List<HomeVideoEditBean>> items = viewModel != null ? viewModel.items : null;
            // Registering slot 0 makes a later change to this LiveData call onFieldChange. A null
            // viewModel registers null, and the list then receives null items.
            updateLiveDataRegistration(0, items);
            BindingAdapters.setItems(this.list, items != null ? items.getValue() : null);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            LiveData<Integer> color = viewModel != null ? viewModel.backgroundColor : null;
            updateLiveDataRegistration(1, color);
            Integer colorRes = color != null ? color.getValue() : null;
            // A null colour leaves the current background as it is.
            if (colorRes != null) {
                this.list.setBackgroundResource(colorRes);
            }
        }
        // Runs the included toolbar binding's pending bindings as part of this pass.
        executeBindingsOn(this.toolbar);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.items
        flag 1 (0x2L): viewModel.backgroundColor
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): adapter
        flag 4 (0x10L): all
    flag mapping end*/
}
