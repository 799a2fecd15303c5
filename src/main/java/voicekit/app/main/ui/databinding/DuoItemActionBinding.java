/*
 * A ViewDataBinding for the duo action row that maps its root and two views with ids into a
 * three-slot array and keeps them as public fields. With no variables and no observed fields, each
 * bind pass only clears the dirty flag.
 */
package voicekit.app.main.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.melnodex.audio.changer.R;

/**
 * Binding of the duo action row: its icon, its label and the row that takes the click. The layout
 * declares no variables; the adapter fills the views.
 */
public class DuoItemActionBinding extends ViewDataBinding {

    /**
     * Maps view ids to slots for mapBindings. Slot 0 is the root, so image_view gets 1 and
     * spacer_top gets 2.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image_view, 1);
        sViewsWithIds.put(R.id.spacer_top, 2);
    }

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final TextView spacerTop;

    public DuoItemActionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private DuoItemActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.imageView = (AppCompatImageView) bindings[1];
        // spacer_top is cast to TextView, so the layout must declare it as a TextView or a
        // subclass of one; otherwise construction throws ClassCastException.
        this.spacerTop = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The value 0x1 marks one pending pass. hasPendingBindings reports true until
        // executeBindings sets the flag to zero.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so every id is refused and nothing is stored.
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
