/*
 * Connects image_select_fragment's views to a MediaViewModel and a NavigationHandler. setVariable
 * stores either one and sets its dirty bit, and onFieldChange sets a bit when the observed
 * loadingState LiveData changes. executeBindings then snapshots and clears the bits, shows or
 * hides the loading view, and wires the back and folder-name clicks. Only the blocks whose inputs
 * changed run.
 */
package app.common.base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.pridelor.libbase.R;

import org.melnodex.audio.changer.BR;

import app.common.base.ui.imageselect.ImageSelectFragment;
import app.common.base.ui.imageselect.MediaViewModel;

/**
 * Binding for image_select_fragment: back and the folder name to click, the loading view shown
 * while vm.loadingState is true.
 */
public class AppEnvironment extends ViewDataBinding {

    /**
     * Slots 1 to 9 of the bindings array, in the order the constructor casts them into fields.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.folder_anchor, 2);
        sViewsWithIds.put(R.id.folder_name, 3);
        sViewsWithIds.put(R.id.image_list, 4);
        sViewsWithIds.put(R.id.loading_view, 5);
        sViewsWithIds.put(R.id.selected_panel, 6);
        sViewsWithIds.put(R.id.selected_list, 7);
        sViewsWithIds.put(R.id.selected_count_text, 8);
        sViewsWithIds.put(R.id.confirm_button, 9);
    }

    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final View folderAnchor;
    @NonNull
    public final TextView folderName;
    @NonNull
    public final RecyclerView imageList;
    @NonNull
    public final View loadingView;
    @NonNull
    public final View selectedPanel;
    @NonNull
    public final RecyclerView selectedList;
    @NonNull
    public final TextView selectedCountText;
    @NonNull
    public final TextView confirmButton;

    @Nullable
    private MediaViewModel mVm;
    @Nullable
    private ImageSelectFragment.NavigationHandler mClick;

    public AppEnvironment(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots are filled: the root at 0 and the nine mapped views at 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private AppEnvironment(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable field is tracked, local id 0, which is vm.loadingState once
        // executeBindings registers it.
        super(bindingComponent, root, 1);
        this.backIcon = (ImageView) bindings[1];
        this.folderAnchor = (View) bindings[2];
        this.folderName = (TextView) bindings[3];
        this.imageList = (RecyclerView) bindings[4];
        this.loadingView = (View) bindings[5];
        this.selectedPanel = (View) bindings[6];
        this.selectedList = (RecyclerView) bindings[7];
        this.selectedCountText = (TextView) bindings[8];
        this.confirmButton = (TextView) bindings[9];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is the "rebind everything" bit. Both masks in executeBindings include it, so the
            // first pass runs both blocks.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // A new vm sets 0x2, which is enough to re-read its loadingState and move the registration
        // to the new LiveData.
        if (BR.vm == variableId) {
            this.mVm = (MediaViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
        } else if (BR.click == variableId) {
            // Setting click marks 0x4 so the two listeners are attached again with the new
            // handler.
            this.mClick = (ImageSelectFragment.NavigationHandler) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
        } else {
            // An unknown variable id changes nothing and reports that this layout does not declare
            // it.
            return false;
        }
        // Notifies observers of this binding's variable, then schedules a rebind, which runs
        // executeBindings later.
        notifyPropertyChanged(variableId);
        super.requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is loadingState. Marking 0x1 makes the next executeBindings read its new
        // value.
        if (localFieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and reset under the lock, so a change made during binding sets fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MediaViewModel vm = mVm;
        ImageSelectFragment.NavigationHandler click = mClick;
        // 0xb is 0x1|0x2|0x8: the LiveData changed, vm changed, or everything is dirty. If only
        // click changed (0x4), then 0x4 & 0xb is 0 and this block is skipped. With a null vm the
        // loading view is left as it was.
        if ((dirtyFlags & 0xbL) != 0 && vm != null) {
            MutableLiveData<Boolean> loading = vm.loadingState;
            // Observes loading under local id 0, so its later changes come back through
            // onFieldChange(0, ...).
            updateLiveDataRegistration(0, loading);
            // safeUnbox turns a null value into false, so a LiveData that was never set hides the
            // loading view.
            loadingView.setVisibility(safeUnbox(loading.getValue()) ? View.VISIBLE : View.GONE);
        }
        // 0xc is 0x4|0x8: a new click handler or a full rebind. A null handler leaves the existing
        // listeners in place.
        if ((dirtyFlags & 0xcL) != 0 && click != null) {
            backIcon.setOnClickListener(v -> click.onBackClick());
            folderName.setOnClickListener(v -> click.onDoneClick());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.loadingState
        flag 1 (0x2L): vm
        flag 2 (0x4L): click
        flag 3 (0x8L): null
    flag mapping end*/
}
