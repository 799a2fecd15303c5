/*
 * Data-binding implementation for the voice list fragment layout. It maps 11 views, including an
 * included toolbar binding, into the generated superclass and tracks changes in a bit mask.
 * Setters and LiveData callbacks only set bits and request a rebind. executeBindings snapshots and
 * clears the mask, then updates only the sections whose bits are set, pushing the view model's
 * package entity into the views. Clicks on two image views route through OnClickCallback ids to
 * the handler read at click time.
 */
package app.core.voice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.imageview.ShapeableImageView;
import com.pridelor.libbase.R;
import com.pridelor.voicechanger.http.entity.VoicePackageEntity;
import com.pridelor.voicechanger.ui.view.MyVoiceLayout;
import com.pridelor.voicechanger.ui.voicelist.VoiceListFragment;

import zallenor.ytdy.aatepdp.ttpdeaytd.ViewBindingAdapters;
import app.modules.base.databinding.IncludeBaseToolbarBinding;
import app.recorder.login.binding.adapter.image.ImageBindings;
import org.melnodex.audio.changer.BR;
import app.core.main.generated.callback.OnClickCallback;
import app.voice.main.ui.voicelist.VoiceListViewModel;

public class FragmentVoiceListBinding extends VoiceListFragmentBinding2 implements OnClickCallback.Listener {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // Eleven binding slots; slot 0, the root, contains the include_base_toolbar layout, which
        // mapBindings places in slot 5.
        includedLayouts = new IncludedLayouts(11);
        includedLayouts.setIncludes(0,
                new String[]{"include_base_toolbar"},
                new int[]{5},
                new int[]{R.layout.include_base_toolbar});
        // Views without binding tags are found by id and stored in the given slots 6 to 10.
        viewIds = new SparseIntArray();
        viewIds.put(com.pridelor.voicechanger.R.id.cl_top_container, 6);
        viewIds.put(com.pridelor.voicechanger.R.id.tv_package_count, 7);
        viewIds.put(com.pridelor.voicechanger.R.id.tv_hint, 8);
        viewIds.put(com.pridelor.voicechanger.R.id.view_line, 9);
        viewIds.put(com.pridelor.voicechanger.R.id.srl_swipeLayout, 10);
    }

    /**
     * Bits: 1 package LiveData changed, 2 toolbar changed, 4 view model set, 8 click handler set,
     * 16 full rebind. The field starts all-ones, but the constructor's invalidateAll resets it to
     * 16.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener primaryClickListener;
    @Nullable
    private final View.OnClickListener secondaryClickListener;

    public FragmentVoiceListBinding(@Nullable DataBindingComponent root, @NonNull View view) {
        this(root, view, mapBindings(root, view, 11, includedLayouts, viewIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // This is only consulted when this binding is clean, so a dirty toolbar still reports
        // pending work.
        return includedToolbar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 16 is set, and both masks in executeBindings contain 16, so every section runs.
            dirtyFlags = 16L;
        }
        includedToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirty;
        // The mask is read and cleared under the lock, so bits set by a setter or LiveData
        // callback during this pass stay for the next one.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        VoiceListViewModel viewModel = this.viewModel;
        String name = null;
        boolean collect = false;
        String iconUrl = null;
        int iconResId = 0;
        // 21 = package data (1) | view model (4) | full rebind (16)
        if ((21L & dirty) != 0L) {
            // Re-registering on each pass moves the observer (local field 0) to whichever LiveData
            // the current view model holds, or drops it when the view model is null.
            LiveData packageData = viewModel != null ? viewModel.packageLiveData : null;
            updateLiveDataRegistration(0, packageData);
            VoicePackageEntity entity = packageData != null ? (VoicePackageEntity) packageData.getValue() : null;
            // With no view model, no LiveData or a null value, the views get defaults: not
            // selected, no URL, resource 0 and null text.
            if (entity != null) {
                collect = entity.isCollect();
                iconUrl = entity.getIconUrl();
                iconResId = entity.getIconResId();
                name = entity.getName();
            }
        }
        if ((dirty & 21L) != 0L) {
            ViewBindingAdapters.setSelectedState(this.imageStart, collect);
            ImageBindings.loadImage(this.imageAvatar, null, 0, iconResId);
            ImageBindings.loadImage(this.imageAvatar, iconUrl, 0, iconResId);
            TextViewBindingAdapter.setText(this.textTime, name);
        }

        // Listeners are set only on a full rebind. Swapping the click handler (bit 8) needs no
        // rebind, because onCallbackClick reads the handler field at click time.
        if ((dirty & 16L) != 0L) {
            this.imageStart.setOnClickListener(this.secondaryClickListener);
            this.imageEnd.setOnClickListener(this.primaryClickListener);
        }

        // Runs the toolbar's own pending bindings after this layout's. This also covers a bit 2
        // change, which no masked section above handles.
        ViewDataBinding.executeBindingsOn(this.includedToolbar);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includedToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void onCallbackClick(int sourceId, View view) {
        // Per the constructor, source id 2 comes from the listener on imageEnd and 1 from the one
        // on imageStart; with no handler set, a click does nothing.
        switch (sourceId) {
            case 1:
                if ((this.voiceList != null ? 1 : 0) != 0) {
                    this.voiceList.onCollectClick();
                }
                break;
            case 2:
                if ((this.voiceList != null ? 1 : 0) != 0) {
                    this.voiceList.onOpenBrowser();
                }
                break;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returns false for any variable this layout does not declare, so callers can tell an
        // unknown id from a handled one.
        if (BR.viewModel == variableId) {
            this.setViewModel((VoiceListViewModel) value);
        } else {
            if (BR.clickHandler != variableId) {
                return false;
            } else {
                this.setClickHandler((VoiceListFragment.ClickHandler) value);
            }
        }

        return true;
    }

    @Override
    public void setClickHandler(@Nullable VoiceListFragment.ClickHandler clickHandler) {
        this.voiceList = clickHandler;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable VoiceListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Local field ids match the registrations: 0 is the package LiveData and 1 the included
     * toolbar. Each handler marks its bit only for whole-object (_all) changes and returns whether
     * it did.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onPackageChanged((MutableLiveData) object, fieldId);
            case 1:
                return onSettingsChanged((IncludeBaseToolbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onPackageChanged(MutableLiveData<VoicePackageEntity> _package, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onSettingsChanged(IncludeBaseToolbarBinding toolbarBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }
    }

    private FragmentVoiceListBinding(DataBindingComponent bindingComponent, View touchView, Object[] bindings) {
        // The 2 passed to the superclass is the number of observable local fields, matching cases
        // 0 and 1 in onFieldChange.
        super(bindingComponent, touchView, 2, (AppCompatImageView) bindings[3],

                (AppCompatImageView) bindings[4], (ConstraintLayout) bindings[6], (ShapeableImageView) bindings[1],
                (MyVoiceLayout) bindings[10], (IncludeBaseToolbarBinding) bindings[5], (TextView) bindings[8],
                (TextView) bindings[7], (TextView) bindings[2], (View) bindings[9]);

        this.imageStart.setTag(null);
        this.imageEnd.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageAvatar.setTag(null);
        setContainedBinding(this.includedToolbar);
        this.textTime.setTag(null);
        setRootTag(touchView);
        // Each callback carries a source id that onCallbackClick switches on.
        this.primaryClickListener = new OnClickCallback(this, 2);
        this.secondaryClickListener = new OnClickCallback(this, 1);
        // Schedules the first full bind, which sets the click listeners and fills the views.
        invalidateAll();
    }
}
