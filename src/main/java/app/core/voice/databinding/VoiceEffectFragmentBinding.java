/*
 * Binds voice_effect_fragment directly on ViewDataBinding with no separate base class. The binding
 * holds one view, the effect grid found by its id, and declares no variables, so every pass just
 * clears the dirty flag.
 */
package app.core.voice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pridelor.voicechanger.R;
import com.pridelor.voicechanger.ui.view.VoiceEffectRecyclerView;

/**
 * Binding for voice_effect_fragment: the effect grid. The page binds no variable.
 */
public class VoiceEffectFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The grid is looked up by id and placed in slot 1.
        sViewsWithIds.put(R.id.recycler, 1);
    }

    @NonNull
    public final VoiceEffectRecyclerView recycler;

    public VoiceEffectFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 for the root and 1 for the grid.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private VoiceEffectFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // This cast fails at construction if the view with that id is not a
        // VoiceEffectRecyclerView.
        this.recycler = (VoiceEffectRecyclerView) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // The field initializer has run by this point, so the all-ones start value becomes 0x1 and
        // a pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read inside the lock, so the result is consistent with the reset in
            // executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so every id is refused and the value is ignored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
