/*
 * Keeps twelve view slots for the floating record pager and a single variable, the RecordState,
 * which the layout calls callback. setRecordState sets dirty bit 0x1 and requests a rebind, and
 * invalidateAll sets bit 0x2. executeBindings copies and clears the flags under the lock. When
 * either bit is set and a state is present, it installs click listeners that forward to that
 * state.
 */
package app.core.voice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.pridelor.voicechanger.R;
import com.pridelor.voicechanger.ui.window.record.RecordLayout;

import org.melnodex.audio.changer.BR;

/**
 * Binds view_float_pager_for_record: the record animation starts a recording, the two buttons
 * cancel or finish it, and the back icon returns to the waiting panel, each through the record
 * state handler.
 */
public class ViewFloatPagerForRecordBindingImpl extends ViewFloatPagerForRecordBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These views are found by id, and each number is the view's slot in the bindings array.
        // Slots 0, 2, 6, 7 and 9 are missing here, so mapBindings fills them from the layout's
        // binding tags.
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.title_view, 3);
        sViewsWithIds.put(R.id.share_icon, 4);
        sViewsWithIds.put(R.id.pager_container, 5);
        sViewsWithIds.put(R.id.left_group, 8);
        sViewsWithIds.put(R.id.right_group, 10);
        sViewsWithIds.put(R.id.effect_list, 11);
    }

    /**
     * Bit 0x1 means the record state changed and bit 0x2 means a full invalidation. The all-ones
     * start value is replaced by invalidateAll at the end of the constructor.
     */
    private long mDirtyFlags = -1L;

    public ViewFloatPagerForRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots, 0 to 11, one for the root and one for each view passed to the superclass
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private ViewFloatPagerForRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass constructor's parameter order. Slot numbers come
        // from sViewsWithIds or the binding tags, not from the argument position.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (com.pridelor.voicechanger.view.RoundCornerButton) bindings[6]
            , (com.pridelor.voicechanger.view.RoundCornerButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (com.pridelor.voicechanger.ui.view.VoiceEffectRecyclerView) bindings[11]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so a pending 0x1 is dropped. 0x2 alone still
            // passes the 0x3 mask in executeBindings, so the listeners are reinstalled either way.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The variable's id is BR.callback, not a record-state id. Any other id is refused with
        // false, and a value of another type fails the cast.
        if (BR.callback == variableId) {
            setRecordState((RecordLayout.RecordState) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setRecordState(@Nullable RecordLayout.RecordState recordState) {
        // The field is written outside the lock and only the flag update is synchronized.
        // notifyPropertyChanged then tells observers of this binding that callback changed, before
        // the rebind is requested.
        this.mRecordState = recordState;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a setRecordState that arrives during the
            // pass sets a fresh bit. That bit triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the field once into a local makes all four lambdas capture this state, not
        // whatever the field holds later.
        RecordLayout.RecordState state = mRecordState;
        // Example: after setRecordState the flags are 0x1, and 0x1 & 0x3 is non-zero, so the
        // listeners are set. The first pass after construction has flags 0x2 but a null state, so
        // nothing is installed until a state arrives.
        if ((dirtyFlags & 0x3L) != 0 && state != null) {
            recordAnimation.setOnClickListener(v -> state.onRecordClick());
            leftButton.setOnClickListener(v -> state.onRecordCanceled());
            rightButton.setOnClickListener(v -> state.onRecordFinished());
            backIcon.setOnClickListener(v -> state.onRecordingShown());
        }
    }
}
