/*
 * Binds the voice change screen. It maps 13 view slots, including one toolbar binding, and holds
 * three click callbacks and a set of dirty bits that decide what executeBindings applies again.
 * Setting viewModel or recordActions sets a bit and asks for a rebind. A change in the observed
 * LiveData arrives through onFieldChange. executeBindings takes the bits under the lock, registers
 * the view model's getTimerLiveData() in slot 0 and writes its value to textSubtitle. It attaches
 * the listeners only when bit 0x8 is set, then runs the toolbar. A click comes back through
 * onCallbackClick with source id 1, 2 or 3 and goes to the current RecordActions, if there is one.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SegmentTabLayout;
import com.pridelor.libbase.R;
import com.pridelor.voicechanger.ui.voicechange.VoiceChangeFragment;
import com.pridelor.voicechanger.view.RoundCornerButton;
import com.pridelor.voicechanger.view.ShapePathAnimView;

import app.modules.base.databinding.IncludeBaseToolbarBinding;
import org.melnodex.audio.changer.BR;
import app.core.main.generated.callback.OnClickCallback;
import app.main.ui.effect.viewmodel.EffectViewModel;

/**
 * Binds the record and change screen. It shows viewModel.titleData in textSubtitle and routes the
 * three buttons to RecordActions.
 */
public class VoiceChangeFragmentBindingImpl extends VoiceChangeFragmentBinding implements OnClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 13 slots; the include sits inside slot 0, the root, and its binding goes to slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"include_base_toolbar"},
            new int[] {5},
            new int[] {R.layout.include_base_toolbar});
        // Slots 6 to 12 are found by view id; slots 1 to 4 are not listed here, and the
        // constructor clears those views' tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pridelor.voicechanger.R.id.rl_show_play_status, 6);
        sViewsWithIds.put(com.pridelor.voicechanger.R.id.showREC, 7);
        sViewsWithIds.put(com.pridelor.voicechanger.R.id.spa_btn_ani, 8);
        sViewsWithIds.put(com.pridelor.voicechanger.R.id.tl_1, 9);
        sViewsWithIds.put(com.pridelor.voicechanger.R.id.view_pager, 10);
        sViewsWithIds.put(com.pridelor.voicechanger.R.id.rl_effect_bottom, 11);
        sViewsWithIds.put(com.pridelor.voicechanger.R.id.tv_complete, 12);
    }
    // views
    @Nullable
    private final IncludeBaseToolbarBinding toolbar;
    @NonNull
    private final LinearLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback2;

    public VoiceChangeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 here must match the size of sIncludes, or the slot indices run past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private VoiceChangeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is tracked: the timer LiveData, which executeBindings registers in slot
        // 0.
        super(bindingComponent, root, 1
            , (RoundCornerButton) bindings[2]
            , (RoundCornerButton) bindings[3]
            , (RoundCornerButton) bindings[4]
            , (RelativeLayout) bindings[11]
            , (RelativeLayout) bindings[6]
            , (View) bindings[7]
            , (ShapePathAnimView) bindings[8]
            , (SegmentTabLayout) bindings[9]
            , (TextView) bindings[12]
            , (TextView) bindings[1]
            , (ViewPager) bindings[10]
            );
        this.buttonSave.setTag(null);
        this.buttonCancel.setTag(null);
        this.buttonReset.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textSubtitle.setTag(null);
        this.toolbar = (IncludeBaseToolbarBinding) bindings[5];
        // Ties the toolbar binding to this one as a contained binding.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickCallback(this, 1);
        mCallback3 = new OnClickCallback(this, 3);
        mCallback2 = new OnClickCallback(this, 2);
        // Runs after the callbacks exist, so the first pass can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is set only here and is the only bit that attaches the listeners. It is also
                // inside the 0xb mask, so the subtitle is refreshed as well.
                mDirtyFlags = 0x8L;
        }
        // Invalidating this binding also invalidates the toolbar.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings are pending while the toolbar has pending work, even when this binding's own
        // bits are clear.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the BR id; any other id leaves variableSet false.
        if (BR.viewModel == variableId) {
            setViewModel((EffectViewModel) variable);
        }
        else if (BR.recordActions == variableId) {
            setRecordActions((VoiceChangeFragment.RecordActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable EffectViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is inside the 0xb mask, so the next pass reads the LiveData of the new view
            // model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setRecordActions(@Nullable VoiceChangeFragment.RecordActions RecordActions) {
        this.mRecordActions = RecordActions;
        synchronized(this) {
            // 0x4 is outside every mask that executeBindings checks; the callbacks read
            // mRecordActions when a click happens, so new actions apply without a view update.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.recordActions);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the toolbar's LiveData observation follows the same owner.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only local field: the LiveData registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleData((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleData(MutableLiveData<String> TitleData
, int fieldId) {
        // Only a whole-object change (BR._all) marks the subtitle dirty; any other field id
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means changes that arrive during the pass set
            // fresh bits for a later pass and are not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<String> titleData = null;
        String titleDataValue = null;
        EffectViewModel viewModel = mViewModel;

        // 0xb is 0x1, 0x2 and 0x8 together. After setViewModel the bits are 0x2, and 0x2 & 0xb is
        // not zero, so the text is read again; after setRecordActions alone the bits are 0x4, and
        // 0x4 & 0xb is 0, so this is skipped.
        if ((dirtyFlags & 0xbL) != 0) {



                if (viewModel != null) {
                    // read viewModel.getTimerLiveData()
                    titleData = viewModel.getTimerLiveData();
                }
            // Points slot 0 at the current view model's LiveData; titleData is null when there is
            // no view model.
            updateLiveDataRegistration(0, titleData);


                if (titleData != null) {
                    // read viewModel.getTimerLiveData().getValue()
                    titleDataValue = titleData.getValue();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Reached only when 0x8 is set: on the first pass and after each invalidateAll.
            this.buttonSave.setOnClickListener(mCallback1);
            this.buttonCancel.setOnClickListener(mCallback2);
            this.buttonReset.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Uses the same mask as the read above, so titleDataValue is written only when it was
            // just computed.
            TextViewBindingAdapter.setText(this.textSubtitle, titleDataValue);
        }
        // The toolbar's bindings run after this binding's own views.
        executeBindingsOn(toolbar);
    }

    @Override
    public final void onCallbackClick(int sourceId , View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // Reads the field at click time; when it is null, the click does nothing.
                VoiceChangeFragment.RecordActions recordActions = mRecordActions;
                if (recordActions != null) {
                    recordActions.requestRecordPermission();
                }
                break;
            }
            case 2: {
                VoiceChangeFragment.RecordActions recordActions = mRecordActions;
                if (recordActions != null) {
                    recordActions.stopRecord();
                }
                break;
            }
            case 3: {
                VoiceChangeFragment.RecordActions recordActions = mRecordActions;
                if (recordActions != null) {
                    recordActions.saveRecord();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.titleData
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): recordActions
        flag 3 (0x8L): null
    flag mapping end*/
}
