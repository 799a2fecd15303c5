/*
 * Concrete binding for a settings screen made of a root ConstraintLayout, a RecyclerView and an
 * included toolbar binding. Setters and invalidation record changes as bits in mDirtyFlags under a
 * lock on this object and request a rebind. executeBindings later takes and clears those bits in
 * one synchronized step and applies only the work they call for. The RecyclerView gets its adapter
 * through BindingAdapters.setAdapter. The toolbar is a nested binding: invalidation, pending
 * checks, lifecycle owner and execution are each forwarded to it.
 */
package app.core.voice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.pridelor.libbase.R;
import com.pridelor.voicechanger.ui.floatsetting.FloatSettingFragment.SettingAdapter;
import app.module.common.binding.BindingAdapters;
import app.modules.base.databinding.IncludeBaseToolbarBinding;
import org.melnodex.audio.changer.BR;
import app.core.ui.page.floatsetting.FloatSettingViewModel;

public class FloatSettingBinding extends FloatSettingFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // bit 0x1: toolbar changed, bit 0x4: settings changed, bit 0x8: full rebind requested
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;
    static {
        // Three binding slots, matching the array mapBindings fills and the constructor reads: 0
        // is the root, 1 the list and 2 the included toolbar, registered as included into the root
        // at slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"include_base_toolbar"},new int[]{ 2},new int[]{ R.layout.include_base_toolbar});
        sViewsWithIds = null;
    }
    public FloatSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 passed to super is the count of observed local fields; field 0 is the toolbar binding,
     * whose changes come back through onFieldChange.
     */
    private FloatSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[1]
            , (IncludeBaseToolbarBinding) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.list.setTag(null);
        setContainedBinding(toolbar);
        setRootTag(root);
        // Starts with a full rebind, so the first executeBindings sets the list adapter even if
        // setSettings is never called.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The own flags alone are not enough: a pending change inside the included toolbar also
        // counts as pending here.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, replaces earlier bits, but 0x8 falls inside the 0xc mask
                // that executeBindings tests, so the adapter is still reapplied.
                mDirtyFlags = 0x8L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only viewModel and adapter are accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            // A value of the wrong type throws ClassCastException at this cast.
            setViewModel((FloatSettingViewModel) variable);
        }
        else if (BR.adapter == variableId) {
            // The variable id named adapter is routed to setSettings, so it fills the settings
            // field that feeds the RecyclerView.
            setSettings((SettingAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FloatSettingViewModel ViewModel) {
        this.viewModel = ViewModel;
    }
    @Override
    public void setSettings(@Nullable SettingAdapter Settings) {
        this.settings = Settings;
        synchronized(this) {
            // Bit 0x4 makes the next executeBindings pass the new adapter to the list; observers
            // of the adapter id are notified after the flag is set.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included toolbar observes the same lifecycle as this binding.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarModel((IncludeBaseToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarModel(IncludeBaseToolbarBinding ToolbarModel, int fieldId) {
        // Only a whole-object change of the toolbar (BR._all) is tracked; returning true tells the
        // framework a rebind is needed, and other field ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a change that arrives while bindings run sets
            // fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingAdapter settings = this.settings;

        // 0xc is 0x4 | 0x8, so the adapter is set after setSettings or invalidateAll. A
        // toolbar-only change skips it: 0x1 & 0xc = 0.
        if ((dirtyFlags & 0xcL) != 0) {

                BindingAdapters.setAdapter(this.list, settings);
        }
        // Runs on every pass regardless of the flags; the nested binding decides from its own
        // state what to update.
        ViewDataBinding.executeBindingsOn(toolbar);
    }
}
