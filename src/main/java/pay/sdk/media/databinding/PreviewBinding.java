/*
 * Data-binding class for a preview screen: it maps five views by id, keeps a view model and a
 * click handler as variables, and records what changed as bits in a dirty mask. setVariable and
 * onFieldChange set bits and request a rebind; executeBindings takes and clears the mask under the
 * lock, then sets the title text and the back listener. The title LiveData is registered as
 * observed field 0, so its updates come back through onFieldChange.
 */
package pay.sdk.media.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import com.pridelor.libbase.R;

import org.melnodex.audio.changer.BR;

import zallenor.ytdy.aatepdp.yp.preview.PreviewFragment;
import zallenor.ytdy.aatepdp.yp.preview.TitleViewModel;

/**
 * Binding for image_preview_fragment: the title from vm.titleText and the back button to
 * click.goBack().
 */
public class PreviewBinding extends ViewDataBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root, so
     * ids start at 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.action_icon, 4);
        sViewsWithIds.put(R.id.action_text, 5);
    }

    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final ImageView actionIcon;
    @NonNull
    public final TextView actionText;

    @Nullable
    private TitleViewModel mVm;
    @Nullable
    private PreviewFragment.PreviewClickHandler mClick;

    public PreviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size: the root plus the five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private PreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable fields the binding can watch; slot 0 holds the title
        // LiveData.
        super(bindingComponent, root, 1);
        this.viewPager = (ViewPager) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.backIcon = (ImageView) bindings[3];
        this.actionIcon = (ImageView) bindings[4];
        this.actionText = (TextView) bindings[5];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only flag 3 (0x8) is set, and both masks in executeBindings include it, so the first
            // pass binds the title and the listener.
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
        // An unknown id returns false and leaves the flags untouched, so the caller learns the
        // variable is not in this layout.
        if (BR.vm == variableId) {
            this.mVm = (TitleViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
        } else if (BR.click == variableId) {
            this.mClick = (PreviewFragment.PreviewClickHandler) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
        } else {
            return false;
        }
        notifyPropertyChanged(variableId);
        super.requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the title LiveData registered in executeBindings; other ids are not watched
        // here.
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
        // Reading and zeroing the mask together means a change made during binding sets new bits
        // and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TitleViewModel vm = mVm;
        PreviewFragment.PreviewClickHandler click = mClick;
        // 0xb covers flags 0, 1 and 3: a new title value, a new view model, or invalidateAll.
        if ((dirtyFlags & 0xbL) != 0 && vm != null) {
            MutableLiveData<String> title = vm.titleText;
            // Registering before reading makes a later change to titleText set flag 0 and rebind.
            updateLiveDataRegistration(0, title);
            titleText.setText(title.getValue());
        }
        // 0xc covers flags 2 and 3: a new click handler or invalidateAll; the lambda keeps the
        // handler current at binding time.
        if ((dirtyFlags & 0xcL) != 0 && click != null) {
            backIcon.setOnClickListener(v -> click.goBack());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.titleText
        flag 1 (0x2L): vm
        flag 2 (0x4L): click
        flag 3 (0x8L): null
    flag mapping end*/
}
