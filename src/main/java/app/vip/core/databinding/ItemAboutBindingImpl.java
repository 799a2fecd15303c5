/*
 * Concrete binding for item_about with no variables or expressions, so rebinding only clears a
 * dirty flag. Construction runs mapBindings once over the tree with four slots, using sparseIds to
 * map view ids to slots. It then passes the found views to the parent constructor, tags the root
 * with this binding and requests a first rebind through invalidateAll.
 */
package app.vip.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.pridelor.appbase.R;

public class ItemAboutBindingImpl extends ItemAboutBinding {

    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray sparseIds = new SparseIntArray();

    static {
        // Slot 0 holds the root, and these ids fill slots 1 to 3, which must stay below the count
        // of 4 passed to mapBindings.
        sparseIds.put(R.id.tv_title, 1);
        sparseIds.put(R.id.tv_right_text, 2);
        sparseIds.put(R.id.ib_right_icon, 3);
    }

    public ItemAboutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, sparseIds));
    }
    private ItemAboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the views in a different order from their slots: rightIconButton is
        // bindings[3], rightText is bindings[2] and titleText is bindings[1]. A new view therefore
        // needs both a slot and the matching argument position.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so clearing the flag is the whole rebind.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set under the lock so that hasPendingBindings sees the change;
            // requestRebind is called outside the lock.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Every variable id is reported as handled, and nothing is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
