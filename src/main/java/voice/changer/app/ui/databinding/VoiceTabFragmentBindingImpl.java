/*
 * Connects a home fragment layout to a view model, two RecyclerView adapters and a click handler
 * through Android data binding. Setters and LiveData change callbacks only set bits in dirtyFlags
 * and request a rebind; executeBindings later clears the bits and pushes just the affected values
 * into the views. Three LiveData fields of the view model are observed under local ids 0 to 2, and
 * an included error layout is invalidated, bound and given the lifecycle owner together with this
 * binding. Clicks on the control bar and on the error layout go through numbered callbacks to the
 * HomeActions object.
 */
package voice.changer.app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import org.melnodex.audio.changer.R;

public class VoiceTabFragmentBindingImpl extends VoiceTabFragmentBinding implements app.core.main.generated.callback.OnClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final android.util.SparseIntArray VIEW_IDS;
    static {
        // Records that the root, slot 0, includes layout_load_data_error, whose binding is stored
        // in slot 6 of the 15-slot bindings array.
        INCLUDES = new ViewDataBinding.IncludedLayouts(15);
                INCLUDES.setIncludes(0, 
            new String[] {"layout_load_data_error"},
            new int[] {6},
            new int[] {R.layout.layout_load_data_error}
        );
        
        // Maps ids of views without binding expressions to fixed slots 7 to 14 that the
        // constructor unpacks; slots 0 to 5 come from binding tags set in the layout.
        VIEW_IDS = new android.util.SparseIntArray();
        VIEW_IDS.put(com.pridelor.appbase.R.id.cl_container, 7);
        VIEW_IDS.put(com.pridelor.libsound.R.id.status_bar_view, 8);
        VIEW_IDS.put(com.pridelor.login.R.id.toolbar, 9);
        VIEW_IDS.put(org.melnodex.audio.changer.R.id.csl_action, 10);
        VIEW_IDS.put(org.melnodex.audio.changer.R.id.bn_banner, 11);
        VIEW_IDS.put(org.melnodex.audio.changer.R.id.tv_change_sound_title, 12);
        VIEW_IDS.put(org.melnodex.audio.changer.R.id.tv_float_switch_hint, 13);
        VIEW_IDS.put(org.melnodex.audio.changer.R.id.iv_float_switch, 14);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorRoot;
    /**
     * Binding for the included error layout; its root receives click callback 2 and the loading
     * visibility.
     */
    @Nullable
    private final app.core.voice.databinding.LayoutLoadDataErrorBinding loadDataErrorBinding;
    @Nullable
    private final android.view.View.OnClickListener clickCallback2;
    @Nullable
    private final android.view.View.OnClickListener clickCallback1;

    public VoiceTabFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 15-slot array from tags, INCLUDES
        // and VIEW_IDS; the private constructor then reads each view by its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, INCLUDES, VIEW_IDS));
    }
    private VoiceTabFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable local fields, matching LiveData ids 0, 1 and 2
        // registered in executeBindings.
        super(bindingComponent, root, 3
            , (com.youth.banner.Banner) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.view.View) bindings[8]
            , (com.flyco.tablayout.SlidingTabLayout2) bindings[4]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            );
        // Clears the binding tags that mapBindings read, so these views no longer carry them.
        this.controlBar.setTag(null);
        this.coordinatorRoot = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        this.loadDataErrorBinding = (app.core.voice.databinding.LayoutLoadDataErrorBinding) bindings[6];
        setContainedBinding(this.loadDataErrorBinding);
        this.voiceList.setTag(null);
        this.tabList.setTag(null);
        this.slidingTabs.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        // listeners
        this.clickCallback2 = new app.core.main.generated.callback.OnClickCallback(this, 2);
        this.clickCallback1 = new app.core.main.generated.callback.OnClickCallback(this, 1);
        // Sets flag 0x80 so the first executeBindings pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing because 0x80 alone is enough: every mask tested in
                // executeBindings includes that bit.
                dirtyFlags = 0x80L;
        }
        loadDataErrorBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included error binding also counts as pending here.
        if (loadDataErrorBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Unlisted ids leave variableSet false so the caller can tell this binding has no such
            // variable.
            if (7 == variableId) {
                setTabAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
            }
            else if (12 == variableId) {
                setVoiceItem((app.core.ui.page.home.HomeViewModel) variable);
            }
            else if (1 == variableId) {
                setVoiceAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
            }
            else if (4 == variableId) {
                setTabItem((app.ui.voice.page.home.HomeFragment.HomeActions) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setTabAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter TabAdapter) {
        this.mTabAdapter = TabAdapter;
        synchronized(this) {
            // Raises only 0x8, so the next pass redoes only the tabList setAdapter call under mask
            // 0x88, not the LiveData reads.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setVoiceItem(@Nullable app.core.ui.page.home.HomeViewModel VoiceItem) {
        this.mVoiceItem = VoiceItem;
        synchronized(this) {
            // 0x10 is part of 0x91, 0x92 and 0x94, so a new view model re-registers and rereads
            // all three LiveData fields.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setVoiceAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter VoiceAdapter) {
        this.mVoiceAdapter = VoiceAdapter;
        synchronized(this) {
            // Only the 0xa0 check matches this bit, so only voiceList's adapter is applied again.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setTabItem(@Nullable app.ui.voice.page.home.HomeFragment.HomeActions TabItem) {
        this.mTabItem = TabItem;
        synchronized(this) {
            // No mask in executeBindings tests 0x40; the click callbacks read mTabItem at click
            // time, so a new value takes effect without any view update.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the included binding observe its own LiveData under the same
        // lifecycle.
        loadDataErrorBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration. For example, id 0 is
        // voiceItem.iconActions and marks flag 0x1.
        switch (localFieldId) {
            case 0 :
                return onChangeTabList((androidx.lifecycle.MutableLiveData<java.util.List<app.item.Item>>) object, fieldId);
            case 1 :
                return onChangeVoiceList((androidx.lifecycle.MutableLiveData<java.util.List<app.item.Item>>) object, fieldId);
            case 2 :
                return onChangeDataSwitch((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        // Unknown ids report no change, so no rebind is requested.
        return false;
    }
    private boolean onChangeTabList(androidx.lifecycle.MutableLiveData<java.util.List<app.item.Item>> VoiceItemActionItems, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; bit 0x1 later selects the tabList
        // items block, and returning true lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVoiceList(androidx.lifecycle.MutableLiveData<java.util.List<app.item.Item>> VoiceItemBanners, int fieldId) {
        // Bit 0x2 selects the voiceList items block.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataSwitch(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VoiceItemLoading, int fieldId) {
        // Bit 0x4 selects the visibility block for the error layout, tabs and pager.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so changes that arrive during this pass
        // set fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.recyclerview.widget.RecyclerView.Adapter tabAdapter = this.mTabAdapter;
        androidx.lifecycle.MutableLiveData<java.util.List<app.item.Item>> voiceItemBanners = null;
        androidx.lifecycle.MutableLiveData<java.util.List<app.item.Item>> voiceItemActionItems = null;
        java.util.List<app.item.Item> actionItems = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> voiceItemLoading = null;
        boolean loading = false;
        java.util.List<app.item.Item> banners = null;
        app.core.ui.page.home.HomeViewModel voiceItem = this.mVoiceItem;
        androidx.recyclerview.widget.RecyclerView.Adapter voiceAdapter = this.mVoiceAdapter;
        boolean notLoading = false;
        java.lang.Boolean loadingValue = null;

        // 0x97 combines the three LiveData bits, the view model bit and the full-rebind bit.
        // Example: after setVoiceAdapter alone the flags are 0x20, this test fails, and only the
        // 0xa0 block below runs.
        if ((dirtyFlags & 0x97L) != 0) {


            if ((dirtyFlags & 0x91L) != 0) {

                    if (voiceItem != null) {
                        // read voiceItem.iconActions
                        voiceItemBanners = voiceItem.iconActions;
                    }
                // Registers the current field under local id 0 so later value changes reach
                // onFieldChange and set 0x1.
                updateLiveDataRegistration(0, voiceItemBanners);


                    if (voiceItemBanners != null) {
                        // read voiceItem.iconActions.getValue()
                        banners = voiceItemBanners.getValue();
                    }
            }
            if ((dirtyFlags & 0x92L) != 0) {

                    if (voiceItem != null) {
                        // read voiceItem.actionItems
                        voiceItemActionItems = voiceItem.actionItems;
                    }
                updateLiveDataRegistration(1, voiceItemActionItems);


                    if (voiceItemActionItems != null) {
                        // read voiceItem.actionItems.getValue()
                        actionItems = voiceItemActionItems.getValue();
                    }
            }
            if ((dirtyFlags & 0x94L) != 0) {

                    if (voiceItem != null) {
                        // read voiceItem.loading
                        voiceItemLoading = voiceItem.loading;
                    }
                updateLiveDataRegistration(2, voiceItemLoading);


                    if (voiceItemLoading != null) {
                        // read voiceItem.loading.getValue()
                        loadingValue = voiceItemLoading.getValue();
                    }


                    // safeUnbox turns a null Boolean into false, so a missing view model or an
                    // unset value counts as not loading and notLoading becomes true.
                    loading = safeUnbox(loadingValue);
                    notLoading = safeUnbox(!loading);
            }
        }
        // Listeners are set only on the full-rebind pass because the two callbacks are fixed at
        // construction.
        if ((dirtyFlags & 0x80L) != 0) {

            this.controlBar.setOnClickListener(this.clickCallback1);
            this.loadDataErrorBinding.getRoot().setOnClickListener(this.clickCallback2);
        }
        if ((dirtyFlags & 0x94L) != 0) {

            // The error root receives loading while slidingTabs and viewPager receive its
            // negation. Example: loading true passes true to the error root and false to the other
            // two.
            zallenor.ytdy.aatepdp.ttpdeaytd.ViewBindingAdapters.setVisibleGone(this.loadDataErrorBinding.getRoot(), loading);
            zallenor.ytdy.aatepdp.ttpdeaytd.ViewBindingAdapters.setVisibleGone(this.slidingTabs, notLoading);
            zallenor.ytdy.aatepdp.ttpdeaytd.ViewBindingAdapters.setVisibleGone(this.viewPager, notLoading);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            app.module.common.binding.BindingAdapters.setAdapter(this.voiceList, voiceAdapter);
        }
        if ((dirtyFlags & 0x92L) != 0) {

            // voiceList takes its items from actionItems, flag 0x2, while tabList below takes the
            // list read from iconActions, flag 0x1.
            app.module.common.binding.BindingAdapters.setItems(this.voiceList, actionItems);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            app.module.common.binding.BindingAdapters.setAdapter(this.tabList, tabAdapter);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            app.module.common.binding.BindingAdapters.setItems(this.tabList, banners);
        }
        // Runs the included binding's pending work after this binding's views are updated.
        executeBindingsOn(loadDataErrorBinding);
    }
    // callback impls
    @Override
    public final void onCallbackClick(int sourceId, android.view.View callbackArg_0) {
        // Source 1 is the control bar listener and source 2 the error root listener; a null
        // tabItem makes either click do nothing.
        switch(sourceId) {
            case 1: {
                app.ui.voice.page.home.HomeFragment.HomeActions tabItem = this.mTabItem;
                boolean tabItemJavaLangObjectNull = (tabItem) != (null);

                if (tabItemJavaLangObjectNull) {
                    tabItem.onVoiceSearch();
                }
                break;
            }
            case 2: {
                app.ui.voice.page.home.HomeFragment.HomeActions tabItem = this.mTabItem;
                boolean tabItemJavaLangObjectNull = (tabItem) != (null);

                if (tabItemJavaLangObjectNull) {
                    tabItem.onLoadCategories();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): voiceItem.iconActions
        flag 1 (0x2L): voiceItem.actionItems
        flag 2 (0x4L): voiceItem.loading
        flag 3 (0x8L): tabAdapter
        flag 4 (0x10L): voiceItem
        flag 5 (0x20L): voiceAdapter
        flag 6 (0x40L): tabItem
        flag 7 (0x80L): null
    flag mapping end*/
}
