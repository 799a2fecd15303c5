/*
 * Concrete binding for the share-voice dialog, built on ShareDialogBinding, with no bindable
 * variables. The constructor maps the dialog's views into slots through mapBindings, hands the
 * title, pager and page-indicator views to the superclass, and starts with every binding marked
 * pending. Executing bindings only clears the dirty flag, since there is nothing to copy into
 * views.
 */
package app.core.voice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.pridelor.voicechanger.R;

public class ShareVoiceDialogBinding extends ShareDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps view ids to slots in the array that mapBindings returns: slot 0 is the root, 1 the
     * title, 2 the pager, 3 the page points.
     */
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.share_voice_dialog_title, 1);
        viewIds.put(R.id.view_pager, 2);
        viewIds.put(R.id.page_points, 3);
    }
    @NonNull
    private final RelativeLayout root;

    // -1 marks every binding as dirty until executed
    private long dirtyFlags = -1;

    public ShareVoiceDialogBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // 4 is the slot count: the root plus the three ids above.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4/*numBindings*/,
                includedLayouts, viewIds));
    }

    private ShareVoiceDialogBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Slots are cast to the types ShareDialogBinding expects; a view of another type in the
        // layout throws ClassCastException.
        super(component, root, 0, (LinearLayout) bindings[3], (TextView) bindings[1], (ViewPager) bindings[2]);
        this.root = (RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int mDirtyFlag, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Accepts any variable id and ignores the value; there are no variables to store.
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings runs, since invalidateAll in the constructor sets the
            // flag to 1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // The non-zero flag set above keeps hasPendingBindings true until the next
        // executeBindings.
        requestRebind();
    }

    @Override
    public void executeBindings() {
         synchronized (this) {
             // Only clears the flag; no views are updated because this class has no variables.
             dirtyFlags = 0;
         }
    }
}
