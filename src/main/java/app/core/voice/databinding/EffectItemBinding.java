/*
 * Binds one effect list row whose views need no data. The constructor has mapBindings collect the
 * root and three id-tagged children into a four-slot array, passes the children to the parent
 * binding and keeps the root here. There are no variables or observable fields, so a rebind only
 * clears the single dirty bit that invalidateAll sets.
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

import com.pridelor.voicechanger.R;

public class EffectItemBinding extends ItemVoiceEffectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        // Null tells mapBindings this layout has no included sub-layouts to bind.
        INCLUDES = null;
        // Each value is the child's slot in the bindings array and must stay below the length 4
        // given to mapBindings; slot 0 is the root.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.iv_effect_icon, 1);
        VIEW_IDS.put(R.id.iv_effect_icon_select, 2);
        VIEW_IDS.put(R.id.tv_effect_title, 3);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    public EffectItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }

    private EffectItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[1]
                , (AppCompatImageView) bindings[2]
                , (TextView) bindings[3]
        );
        // -1 marks every bit until invalidateAll below narrows it to 1.
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts any id without storing a value.
        return variableSet;
    }
}
