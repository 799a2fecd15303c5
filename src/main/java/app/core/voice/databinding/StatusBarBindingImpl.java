/*
 * Data binding for the status bar layout: the constructor maps the root LinearLayout to slot 0 and
 * the view with ID status_bar_view to slot 1, and passes the latter to the parent class. The
 * layout binds no expressions, so the dirty flag only tracks whether a pass is pending.
 * invalidateAll sets it, executeBindings clears it, and the handler variable is merely stored.
 */
package app.core.voice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pridelor.voicechanger.R;
import org.melnodex.audio.changer.BR;
import app.core.ui.page.voice.FragmentViewModel;

public class StatusBarBindingImpl extends StatusBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar_view, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout statusBar;
    /**
     * Starts at -1 so hasPendingBindings reports true before the first invalidateAll. 0x2 is the
     * only bit ever assigned, and it means a full rebind.
     */
    private long mDirtyFlags = -1L;

    public StatusBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private StatusBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.view.View) bindings[1]
        );
        this.statusBar = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used to locate this view.
        this.statusBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setHandler(@Nullable FragmentViewModel Handler) {
        // Only stores the handler. No dirty bit is set and no change is announced, and executeBindings
        // reads no variable.
        this.handler = Handler;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the super call registers zero local fields and nothing is
        // observed.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.vm is accepted. Any other id returns false, so the caller can tell the variable
        // does not belong to this layout.
        if (BR.vm == variableId) {
            setHandler((FragmentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
