/*
 * Minimal data-binding implementation for a layout with no variables and no observed fields. It
 * maps only the root ConstraintLayout and keeps a dirty flag, so hasPendingBindings and
 * executeBindings follow the usual rebind cycle.
 */
package app.core.voice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class RootLayoutBinding extends VoiceBackgroundFragmentBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // Both are null because the layout has no includes and no views looked up by id;
        // mapBindings only records slot 0.
        includedLayouts = null;
        viewIds = null;
    }

    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public RootLayoutBinding(@Nullable DataBindingComponent root, @NonNull View rootView) {
        this(root, rootView, mapBindings(root, rootView, 1, includedLayouts, viewIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to push into views, so a pass just clears the flag that
            // invalidateAll set.
            dirtyFlags = 0;
        }
    }

    private RootLayoutBinding(DataBindingComponent bindingComponent, View touchView, Object[] bindings) {
        super(bindingComponent, touchView, 0);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(touchView);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Accepts every variable id, returning true without storing the value.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every change notification is ignored.
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
