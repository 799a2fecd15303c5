/*
 * Connects the home screen layout to a HomeViewModel, two RecyclerView adapters and a
 * HomeFragment.HomeActions handler. Each setter stores its variable and sets a bit in mDirtyFlags,
 * and changes to the view model's three LiveData fields set bits through onFieldChange.
 * executeBindings later takes a snapshot of the bits and pushes only the affected values into the
 * views: list items, the visibility of rootLayout, and the adapters of topList and bottomList.
 * Clicks on filterLayout and on the included error layout come back through onCallbackClick to the
 * HomeActions handler.
 */
package voice.changer.app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.SlidingTabLayout2;
import com.google.android.material.appbar.MaterialToolbar;
import com.youth.banner.Banner;

import java.util.List;

import org.melnodex.audio.changer.R;

import app.core.main.generated.callback.OnClickCallback;
import app.module.common.binding.BindingAdapters;
import zallenor.ytdy.aatepdp.ttpdeaytd.ViewBindingAdapters;
import app.core.voice.databinding.LayoutLoadDataErrorBinding;
import app.item.Item;
import app.ui.voice.page.home.HomeFragment;
import app.core.ui.page.home.HomeViewModel;

public class HomeFragmentBindingImpl extends HomeFragmentBinding implements OnClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are fifteen binding slots in all. The view at slot 1 includes
        // layout_load_data_error, whose binding is placed in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, 
            new String[] {"layout_load_data_error"},
            new int[] {6},
            new int[] {R.layout.layout_load_data_error});
        // Views found by id go to fixed slots 7 to 14 of the bindings array, and some of these ids
        // come from other modules' R classes. The constructor casts each slot to its view type.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pridelor.libsound.R.id.status_bar_view, 7);
        sViewsWithIds.put(com.pridelor.login.R.id.toolbar, 8);
        sViewsWithIds.put(R.id.bn_banner, 9);
        sViewsWithIds.put(R.id.ll_float, 10);
        sViewsWithIds.put(R.id.iv_float_switch, 11);
        sViewsWithIds.put(R.id.tv_float_switch_hint, 12);
        sViewsWithIds.put(R.id.tb_sound_category, 13);
        sViewsWithIds.put(R.id.vp_template_list, 14);
    }
    // views
    @NonNull
    private final NestedScrollView scrollView;
    /**
     * Binding of the included error layout, taken from slot 6. Its root receives the mCallback1
     * click listener, and it is invalidated, observed and executed along with this binding.
     */
    @Nullable
    private final LayoutLoadDataErrorBinding layoutLoadDataError;
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Both listeners are OnClickCallback objects that route clicks back to onCallbackClick with
     * their id: mCallback0 uses id 1 and mCallback1 uses id 2.
     */
    @Nullable
    private final View.OnClickListener mCallback0;

    public HomeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree and fills a 15-element array by slot, using
        // sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private HomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots, matching the localFieldId cases 0 to 2 handled
        // in onFieldChange.
        super(bindingComponent, root, 3
            , (Banner) bindings[9]
            , (ConstraintLayout) bindings[1]
            , (AppCompatImageView) bindings[11]
            , (RelativeLayout) bindings[10]
            , (LinearLayoutCompat) bindings[2]
            , (RecyclerView) bindings[4]
            , (RecyclerView) bindings[5]
            , (View) bindings[7]
            , (SlidingTabLayout2) bindings[13]
            , (MaterialToolbar) bindings[8]
            , (TextView) bindings[12]
            , (ViewPager2) bindings[14]
            );
        // Clears the tags that mapBindings used to find these views.
        this.contentLayout.setTag(null);
        this.filterLayout.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.layoutLoadDataError = (LayoutLoadDataErrorBinding) bindings[6];
        // Registers the included binding as a child, so it is rebound together with this one.
        setContainedBinding(this.layoutLoadDataError);
        this.rootLayout = (ConstraintLayout) bindings[3];
        this.rootLayout.setTag(null);
        this.bottomList.setTag(null);
        this.topList.setTag(null);
        // Links this binding to its root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        this.mCallback1 = new OnClickCallback(this, 2);
        this.mCallback0 = new OnClickCallback(this, 1);
        // Schedules the first full bind; no view receives values until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. Pending bits collapse into the single all bit
                // 0x80, which every mask in executeBindings includes, so the next pass rewrites
                // everything.
                mDirtyFlags = 0x80L;
        }
        // The include keeps its own flags, so it must be invalidated separately.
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
        // Pending work in the include counts too, so a caller waiting for a clean state also waits
        // for the error layout.
        if (layoutLoadDataError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable ids 7, 12, 1 and 4 select the bottom adapter, bottom item, top adapter and top
        // item setters. Any other id leaves everything unchanged and returns false.
        boolean variableSet = true;
        if (7 == variableId) {
            setBottomAdapter((RecyclerView.Adapter) variable);
        }
        else if (12 == variableId) {
            setBottomItem((HomeViewModel) variable);
        }
        else if (1 == variableId) {
            setTopAdapter((RecyclerView.Adapter) variable);
        }
        else if (4 == variableId) {
            setTopItem((HomeFragment.HomeActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBottomAdapter(@Nullable RecyclerView.Adapter Adapter) {
        // Each setter follows the same order: store the value, set its own dirty bit under the
        // lock, announce the property change, then ask for a rebind. Here bit 0x8 later matches
        // the 0x88 mask in executeBindings.
        this.mBottomAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setBottomItem(@Nullable HomeViewModel ViewModel) {
        this.mBottomItem = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setTopAdapter(@Nullable RecyclerView.Adapter Adapter) {
        this.mTopAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setTopItem(@Nullable HomeFragment.HomeActions TopItem) {
        this.mTopItem = TopItem;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration (0 iconActions, 1 isHome, 2
        // actionItems). A fieldId of 0 marks the matching dirty bit and returns true so the base
        // class schedules a rebind; any other fieldId returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItems((MutableLiveData<List<Item>>) object, fieldId);
            case 1 :
                return onChangeViewModelSwitch((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelActionItems((MutableLiveData<List<Item>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(MutableLiveData<List<Item>> ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSwitch(MutableLiveData<Boolean> ViewModelSwitch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActionItems(MutableLiveData<List<Item>> ViewModelActionItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner to the include as well, so its LiveData observation follows the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        layoutLoadDataError.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Bits are read and cleared in one locked step. A setter that runs during this pass sets
        // fresh bits, which survive for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecyclerView.Adapter topAdapter = this.mBottomAdapter;
        LiveData<Boolean> viewModelSwitch = null;
        HomeViewModel viewModel = this.mBottomItem;
        LiveData<List<Item>> homeActionsActionItems = null;
        LiveData<List<Item>> viewModelItems = null;
        RecyclerView.Adapter bottomAdapter = this.mTopAdapter;
        List<Item> actionItems = null;
        boolean viewModelSwitchAndroidxDatabindingViewDataBindingSafeUnboxJavaLangBooleanViewModelFilter1 = false;
        List<Item> items = null;

        // 0x97 covers the all bit, the view model itself and its three LiveData bits, that is, any
        // reason to reread view model data.
        if ((dirtyFlags & 0x97L) != 0) {


            // 0x91 means all, view model or iconActions. For example, a new list posted to
            // iconActions sets only 0x1, so only this block and the topList items update.
            if ((dirtyFlags & 0x91L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.iconActions
                        viewModelItems = viewModel.iconActions;
                    }
                    // Re-registers slot 0 on the current LiveData, or on null when there is no
                    // view model, so change callbacks keep coming from the right object.
                    updateLiveDataRegistration(0, viewModelItems);


                    if (viewModelItems != null) {
                        // read viewModel.iconActions.getValue()
                        items = viewModelItems.getValue();
                    }
            }
            if ((dirtyFlags & 0x92L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isHome
                        viewModelSwitch = viewModel.isHome;
                    }
                    updateLiveDataRegistration(1, viewModelSwitch);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isHome.getValue())
                    viewModelSwitchAndroidxDatabindingViewDataBindingSafeUnboxJavaLangBooleanViewModelFilter1 = ViewDataBinding.safeUnbox(viewModelSwitch != null ? viewModelSwitch.getValue() : null);
            }
            if ((dirtyFlags & 0x94L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.actionItems
                        homeActionsActionItems = viewModel.actionItems;
                    }
                    updateLiveDataRegistration(2, homeActionsActionItems);


                    if (homeActionsActionItems != null) {
                        // read viewModel.actionItems.getValue()
                        actionItems = homeActionsActionItems.getValue();
                    }
            }
        }
        // The listeners never change, so they are attached only on a full invalidation.
        if ((dirtyFlags & 0x80L) != 0) {
            this.filterLayout.setOnClickListener(mCallback0);
            this.layoutLoadDataError.getRoot().setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x92L) != 0) {
            ViewBindingAdapters.setVisibleGone(this.rootLayout, viewModelSwitchAndroidxDatabindingViewDataBindingSafeUnboxJavaLangBooleanViewModelFilter1);
        }
        // 0xa0 joins the all bit with bit 0x20, which setTopAdapter sets.
        if ((dirtyFlags & 0xa0L) != 0) {
            BindingAdapters.setAdapter(this.bottomList, bottomAdapter);
        }
        if ((dirtyFlags & 0x94L) != 0) {
            BindingAdapters.setItems(this.bottomList, actionItems);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            BindingAdapters.setAdapter(this.topList, topAdapter);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            BindingAdapters.setItems(this.topList, items);
        }
        // Runs the include's own pending bindings after this layout's views are updated.
        executeBindingsOn(this.layoutLoadDataError);
    }
    // Listener Stub Implementations
    @Override
    public final void onCallbackClick(int callbackId, View callbackArg_0) {
        // Each case reads mTopItem once into a local and calls the handler only when it is not
        // null, so a click before setTopItem does nothing. Id 1 comes from filterLayout and id 2
        // from the error layout root.
        switch(callbackId) {
            case 1: {
                // localize variables for thread safety
                // homeActions
                HomeFragment.HomeActions homeActions = this.mTopItem;
                // homeActions != null
                boolean homeActionsJavaLangObjectNull = false;

                homeActionsJavaLangObjectNull = (homeActions) != (null);
                if (homeActionsJavaLangObjectNull) {

                    homeActions.onVoiceSearch();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // homeActions
                HomeFragment.HomeActions homeActions = this.mTopItem;
                // homeActions != null
                boolean homeActionsJavaLangObjectNull = false;

                homeActionsJavaLangObjectNull = (homeActions) != (null);
                if (homeActionsJavaLangObjectNull) {

                    homeActions.onLoadCategories();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.iconActions
        flag 1 (0x2L): viewModel.isHome
        flag 2 (0x4L): viewModel.actionItems
        flag 3 (0x8L): bottomAdapter
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): topAdapter
        flag 6 (0x40L): topItem
        flag 7 (0x80L): all
    flag mapping end*/
}
