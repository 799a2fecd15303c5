/*
 * Binds the custom-voice page. The header, the tempo and pitch sliders with their labels, and the
 * save bar are found once at construction. Because the page has no variables or observed fields, a
 * binding pass only clears the dirty flag.
 */
package app.core.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.Slider;
import com.pridelor.voicechanger.R;

/**
 * Binding for voice_custom_fragment: the effect header, the tempo and pitch sliders with their
 * value labels and the save bar. The page binds no variable.
 */
public class VoiceCustomFragmentBinding extends ViewDataBinding {

    /**
     * Slots 1 to 6 of the mapBindings array. Slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.tv_tempo_value, 2);
        sViewsWithIds.put(R.id.slider_tempo, 3);
        sViewsWithIds.put(R.id.tv_pitch_value, 4);
        sViewsWithIds.put(R.id.slider_pitch, 5);
        sViewsWithIds.put(R.id.bottom_bar, 6);
    }

    @NonNull
    public final EffectHeaderBinding header;
    @NonNull
    public final TextView tvTempoValue;
    @NonNull
    public final Slider sliderTempo;
    @NonNull
    public final TextView tvPitchValue;
    @NonNull
    public final Slider sliderPitch;
    @NonNull
    public final SaveBarBinding bottomBar;

    public VoiceCustomFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the slot count: the root plus the six mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private VoiceCustomFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, since nothing is observed.
        super(bindingComponent, root, 0);
        // The header and the bottom bar are included layouts, so each mapped view is wrapped in
        // its own view binding.
        this.header = EffectHeaderBinding.bind((View) bindings[1]);
        this.tvTempoValue = (TextView) bindings[2];
        this.sliderTempo = (Slider) bindings[3];
        this.tvPitchValue = (TextView) bindings[4];
        this.sliderPitch = (Slider) bindings[5];
        this.bottomBar = SaveBarBinding.bind((View) bindings[6]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag, so any invalidation leads to one pass that does nothing but
            // clear it.
            mDirtyFlags = 0x1L;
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
        // There are no variables, so any ID is reported as unknown.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags makes hasPendingBindings return false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
