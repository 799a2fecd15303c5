/*
 * Binds the home page. Setters and LiveData changes set bits in mDirtyFlags; executeBindings then
 * reads the four LiveData values of voiceGroup in slots 0 to 3. It hands adapter and actionItems
 * to recyclerView and secondAdapter and iconActions to secondRecyclerView, and it toggles the
 * action block and the error, tab and pager views. The included load-error binding is invalidated,
 * given the lifecycle owner and executed together with this one. Clicks on the search bar and on
 * the error view both go through onCallbackClick to whatever voiceItem is set at click time.
 */
package app.core.voice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.SlidingTabLayout2;
import com.google.android.material.appbar.MaterialToolbar;
import com.pridelor.voicechanger.R;
import com.youth.banner.Banner;

import java.util.List;

import app.core.main.generated.callback.OnClickCallback;
import app.core.ui.page.home.HomeViewModel;
import app.item.Item;
import app.module.common.binding.BindingAdapters;
import app.ui.voice.page.home.HomeFragment;
import zallenor.ytdy.aatepdp.ttpdeaytd.ViewBindingAdapters;

/**
 * The home page of both types: adapter with the view model's actionItems in recyclerView,
 * secondAdapter with its iconActions in secondRecyclerView, the action block shown on the home
 * type only, and the load-error layout in place of the category tabs while loading has failed.
 */
public class HomeFragmentBindingImpl extends HomeFragmentBinding implements OnClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 14 is the slot count. The include under the root, layout_load_data_error, takes slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0,
            new String[] {"layout_load_data_error"},
            new int[] {7},
            new int[] {R.layout.layout_load_data_error});
        // Slots 8 to 13 are views without binding expressions and are found by ID. Slots 1 to 6
        // carry expressions and are found by their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bn_banner, 8);
        sViewsWithIds.put(R.id.iv_float_switch, 9);
        sViewsWithIds.put(R.id.status_bar_view, 10);
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.tv_change_sound_title, 12);
        sViewsWithIds.put(R.id.tv_float_switch_hint, 13);
    }
    // views
    @NonNull
    private final CoordinatorLayout coordinatorRoot;
    /**
     * The included error layout, bound and executed as a contained binding.
     */
    @Nullable
    private final LayoutLoadDataErrorBinding layoutLoadDataError;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    public HomeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 14 slots using both the include table and the ID table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private HomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 local fields, one per observed LiveData slot.
        super(bindingComponent, root, 4
            , (Banner) bindings[8]
            , (ConstraintLayout) bindings[2]
            , (ImageView) bindings[9]
            , (LinearLayoutCompat) bindings[1]
            , (RecyclerView) bindings[3]
            , (RecyclerView) bindings[4]
            , (View) bindings[10]
            , (SlidingTabLayout2) bindings[5]
            , (MaterialToolbar) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (ViewPager2) bindings[6]
            );
        this.coordinatorRoot = (CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        this.linearLayout.setTag(null);
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.secondRecyclerView.setTag(null);
        this.tabLayout.setTag(null);
        this.pager.setTag(null);
        // setContainedBinding ties the included binding to this one as its parent.
        this.layoutLoadDataError = (LayoutLoadDataErrorBinding) bindings[7];
        setContainedBinding(this.layoutLoadDataError);
        setRootTag(root);
        // listeners
        this.mCallback1 = new OnClickCallback(this, 1);
        this.mCallback2 = new OnClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the all flag, which is in every mask in executeBindings.
                mDirtyFlags = 0x100L;
        }
        // The child is invalidated too, so its pending state is reset at the same time.
        layoutLoadDataError.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also pending while the included binding still has work.
        return layoutLoadDataError.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These numeric IDs are the same values that the setters pass to notifyPropertyChanged.
        if (2 == variableId) {
            setAdapter((RecyclerView.Adapter) variable);
        }
        else if (4 == variableId) {
            setVoiceItem((HomeFragment.HomeActions) variable);
        }
        else if (7 == variableId) {
            setSecondAdapter((RecyclerView.Adapter) variable);
        }
        else if (12 == variableId) {
            setVoiceGroup((HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAdapter(@Nullable RecyclerView.Adapter Adapter) {
        this.adapter = Adapter;
        synchronized(this) {
            // 0x10 matches only the 0x110 mask, so setting just the adapter re-runs setAdapter but
            // not setItems.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setVoiceItem(@Nullable HomeFragment.HomeActions VoiceItem) {
        // onCallbackClick reads voiceItem at click time, so no rebind is needed for it.
        this.voiceItem = VoiceItem;
        notifyPropertyChanged(4);
    }
    @Override
    public void setSecondAdapter(@Nullable RecyclerView.Adapter SecondAdapter) {
        this.secondAdapter = SecondAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setVoiceGroup(@Nullable HomeViewModel VoiceGroup) {
        this.voiceGroup = VoiceGroup;
        synchronized(this) {
            // 0x40 is part of 0x140 and so of all four LiveData masks. A new view model re-reads
            // every value and moves all four registrations.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so its LiveData observers follow the same lifecycle.
        layoutLoadDataError.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; bit n marks slot n.
        if (localFieldId >= 0 && localFieldId < 4 && fieldId == 0) {
            synchronized(this) {
                // For example, a change in slot 3, loading, sets 0x8, and only the 0x148 blocks
                // run on the next pass.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are taken and zeroed under the lock, so a change during the pass sets fresh
            // bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeViewModel viewModel = this.voiceGroup;
        List<Item> actionItems = null;
        List<Item> iconActions = null;
        boolean isHome = false;
        // These defaults stay in place when voiceGroup is null. safeUnbox also turns a null
        // Boolean into false.
        boolean loading = false;
        // 0x140 = the all flag | the view model flag; each LiveData adds its own slot bit.
        if ((dirtyFlags & 0x141L) != 0) {
            LiveData<List<Item>> data = viewModel != null ? viewModel.actionItems : null;
            updateLiveDataRegistration(0, data);
            actionItems = data != null ? data.getValue() : null;
        }
        if ((dirtyFlags & 0x142L) != 0) {
            LiveData<List<Item>> data = viewModel != null ? viewModel.iconActions : null;
            updateLiveDataRegistration(1, data);
            iconActions = data != null ? data.getValue() : null;
        }
        if ((dirtyFlags & 0x144L) != 0) {
            LiveData<Boolean> data = viewModel != null ? viewModel.isHome : null;
            updateLiveDataRegistration(2, data);
            isHome = safeUnbox(data != null ? data.getValue() : null);
        }
        if ((dirtyFlags & 0x148L) != 0) {
            LiveData<Boolean> data = viewModel != null ? viewModel.loading : null;
            updateLiveDataRegistration(3, data);
            loading = safeUnbox(data != null ? data.getValue() : null);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Listeners are attached only on a full pass, because the callbacks never change.
            this.linearLayout.setOnClickListener(mCallback1);
            this.layoutLoadDataError.getRoot().setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            BindingAdapters.setAdapter(this.recyclerView, this.adapter);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            BindingAdapters.setItems(this.recyclerView, actionItems);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            BindingAdapters.setAdapter(this.secondRecyclerView, this.secondAdapter);
        }
        if ((dirtyFlags & 0x142L) != 0) {
            BindingAdapters.setItems(this.secondRecyclerView, iconActions);
        }
        if ((dirtyFlags & 0x144L) != 0) {
            ViewBindingAdapters.setVisibleGone(this.rootLayout, isHome);
        }
        if ((dirtyFlags & 0x148L) != 0) {
            // While loading is true, the error layout is shown and the tab strip and pager are
            // gone. While it is false, the reverse holds.
            ViewBindingAdapters.setVisibleGone(this.layoutLoadDataError.getRoot(), loading);
            ViewBindingAdapters.setVisibleGone(this.tabLayout, !loading);
            ViewBindingAdapters.setVisibleGone(this.pager, !loading);
        }
        // Runs the included binding after this one's views have been updated.
        executeBindingsOn(this.layoutLoadDataError);
    }

    @Override
    public final void onCallbackClick(int callbackId, View callbackArg_0) {
        // Callback 1 is the search bar, callback 2 the load-error layout.
        HomeFragment.HomeActions homeActions = this.voiceItem;
        if (homeActions == null) {
            // A click before voiceItem is set does nothing.
            return;
        }
        if (callbackId == 1) {
            homeActions.onVoiceSearch();
        } else if (callbackId == 2) {
            homeActions.onLoadCategories();
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): voiceGroup.actionItems
        flag 1 (0x2L): voiceGroup.iconActions
        flag 2 (0x4L): voiceGroup.isHome
        flag 3 (0x8L): voiceGroup.loading
        flag 4 (0x10L): adapter
        flag 5 (0x20L): secondAdapter
        flag 6 (0x40L): voiceGroup
        flag 8 (0x100L): all
    flag mapping end*/
}
