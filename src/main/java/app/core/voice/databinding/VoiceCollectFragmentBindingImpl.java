/*
 * Binds the collection page: two lists, a title, a hint, two dividers, and an included base
 * toolbar with its own binding. The page itself has no variables. invalidateAll,
 * hasPendingBindings and executeBindings each pass on to the toolbar binding, so the parent and
 * the included layout dirty, report and rebind together.
 */
package app.core.voice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.pridelor.voicechanger.R;

public class VoiceCollectFragmentBindingImpl extends VoiceCollectFragmentBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = new IncludedLayouts(8);
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Inside slot 0, the root, the include tagged include_base_toolbar is inflated from
        // include_base_toolbar and its binding goes into slot 3.
        sIncludes.setIncludes(0, new String[] {"include_base_toolbar"}, new int[] {3}, new int[] {R.layout.include_base_toolbar});
        sViewsWithIds.put(R.id.record_list, 1);
        sViewsWithIds.put(R.id.effect_list, 2);
        sViewsWithIds.put(R.id.title_text, 4);
        sViewsWithIds.put(R.id.hint_text, 5);
        sViewsWithIds.put(R.id.first_divider, 6);
        sViewsWithIds.put(R.id.second_divider, 7);
    }

    public VoiceCollectFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 is the root, 1, 2 and 4 to 7 come from sViewsWithIds, and 3 is the
        // included toolbar binding from sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private VoiceCollectFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 holds a binding object, not a view, which is why it is cast to the toolbar's
        // binding class.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (app.modules.base.databinding.IncludeBaseToolbarBinding) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            );
        ((View) bindings[0]).setTag(null);
        // Registers the toolbar as a child binding so that it follows this binding's lifecycle
        // owner and rebinding.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidating the child as well means a full refresh here also recomputes the toolbar.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent is clean only when the toolbar is clean too, so a pending toolbar change
        // still reports true here.
        return toolbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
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
        // The parent binds nothing itself, so the pass is just clearing its flag and running the
        // toolbar's pending bindings.
        executeBindingsOn(toolbar);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
