/*
 * Binds tutorial_fragment with one variable, the view model, which the layout knows by the name
 * vm. setVariable sends that id to setViewModel, which only stores the reference. Because no view
 * reads the model, executeBindings only clears the dirty flag.
 */
package app.core.voice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.pridelor.voicechanger.R;

import org.melnodex.audio.changer.BR;
import app.voice.ui.page.tutorial.TutorialViewModel;

public class TutorialFragmentBindingImpl extends TutorialFragmentBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
    }

    public TutorialFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A single slot holds the root. No child views are registered in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private TutorialFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        ((View) bindings[0]).setTag(null);
        // Attaches this binding to the root view after the root's lookup tag was cleared on the
        // line above.
        setRootTag(root);
        // Replaces the all-ones start value with 0x1 and schedules a pass. Setting the view model
        // later never marks anything dirty.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout names its variable vm, so BR.vm selects the setter, and the cast throws if
        // the object is not a TutorialViewModel. Any other id returns false, which tells the
        // caller the variable is unknown here.
        if (BR.vm == variableId) {
            setViewModel((TutorialViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable TutorialViewModel viewModel) {
        // No view of the layout reads the view model, so storing it is all there is to do.
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound from the model, so the pass leaves views alone and only resets the
            // flag.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
