/*
 * Data-binding implementation for a FrameLayout-rooted list layout with no variables. It maps the
 * root, the rv_voice_layout view and the rv_voice_list RecyclerView into three slots and passes
 * the latter two to the superclass. Its dirty flag only marks a pending pass; executeBindings
 * clears it without touching views.
 */
package app.core.voice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.pridelor.voicechanger.R;
import com.pridelor.voicechanger.ui.view.MyVoiceLayout;

public class VoiceListLayoutBinding extends MyCollectBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        includedLayouts = null;
        // Views found by id: rv_voice_layout goes to slot 1 and rv_voice_list to slot 2, matching
        // the casts in the private constructor.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.rv_voice_layout, 1);
        viewIds.put(R.id.rv_voice_list, 2);
    }

    private long dirtyFlags = -1L;
    @NonNull
    private final FrameLayout rootLayout;

    public VoiceListLayoutBinding(@Nullable DataBindingComponent root, @NonNull View rootView) {
        this(root, rootView, mapBindings(root, rootView, 3, includedLayouts, viewIds));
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
            // Any nonzero value is enough here, since executeBindings ignores which bits are set.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    private VoiceListLayoutBinding(DataBindingComponent bindingComponent, View touchView, Object[] bindings) {
        // The 0 is the observable local field count; onFieldChange accordingly has only a default
        // case.
        super(bindingComponent, touchView, 0, (MyVoiceLayout) bindings[1],
                (RecyclerView) bindings[2]);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(touchView);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Reports every variable as handled without storing it.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
