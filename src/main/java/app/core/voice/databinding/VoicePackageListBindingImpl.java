/*
 * Binds the voice package list: a list inside a refresh layout and an included load-error layout
 * with its own binding. One variable, vm, accepts a VoicePackageViewModel that is only stored.
 * Invalidation, the pending check and each pass all extend to the included binding.
 */
package app.core.voice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.pridelor.voicechanger.R;

import org.melnodex.audio.changer.BR;
import app.core.voice.ui.voicepackage.VoicePackageViewModel;

public class VoicePackageListBindingImpl extends VoicePackageListBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = new IncludedLayouts(4);
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The include tagged layout_load_data_error under the root is inflated from that layout,
        // and its binding is stored in slot 1.
        sIncludes.setIncludes(0, new String[] {"layout_load_data_error"}, new int[] {1}, new int[] {R.layout.layout_load_data_error});
        sViewsWithIds.put(R.id.package_list, 2);
        sViewsWithIds.put(R.id.refresh_layout, 3);
    }

    public VoicePackageListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, 1 is the included binding, and 2 and 3 are the list and the refresh
        // layout found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private VoicePackageListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is a LayoutLoadDataErrorBinding, and the superclass keeps it in the field it
        // names titleBar.
        super(bindingComponent, root, 0
            , (LayoutLoadDataErrorBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        // Registers the included binding as a child so that it rebinds and follows the lifecycle
        // along with this one.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidating the child as well keeps the included error layout in step with a full
        // refresh here.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work while the included binding still has any, even after this flag is
        // cleared.
        return titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // vm is the layout's variable name, so this id reaches setVoicePackage. A value that is
        // not a VoicePackageViewModel fails the cast, and other ids return false.
        if (BR.vm == variableId) {
            setVoicePackage((VoicePackageViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVoicePackage(@Nullable VoicePackageViewModel voicePackage) {
        // No view of the layout reads the view model, so storing it is all there is to do.
        this.mVoicePackage = voicePackage;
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
        // The parent evaluates nothing, so the pass is clearing its flag and then running the
        // included binding's pending work.
        executeBindingsOn(titleBar);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
