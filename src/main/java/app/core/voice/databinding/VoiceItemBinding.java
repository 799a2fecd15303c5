/*
 * Binds one row of the voice list from a VoiceListEntity and four plain values. Each setter stores
 * its field, ORs its own dirty bit, notifies the property under its layout variable id and
 * requests a rebind. executeBindings then snapshots and clears the bits and updates only the views
 * whose mask matches. No LiveData or observable fields are used, so changes reach the row only
 * through the setters or setVariable.
 */
package app.core.voice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pridelor.voicechanger.R;
import com.pridelor.voicechanger.http.entity.VoiceListEntity;

import zallenor.ytdy.aatepdp.ttpdeaytd.ViewBindingAdapters;
import org.melnodex.audio.changer.BR;

/**
 * Binds one voice list row. Each setter owns one dirty bit: showCollect 1, voice 2, title 4, expanded
 * 8, showDelete 16. Bit 32 forces every view to update, so each check below tests its own bit plus
 * 32.
 */
public class VoiceItemBinding extends ItemVoiceListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        VIEW_IDS = new SparseIntArray();
        // Slots 6 to 9 are reached by id only and never written by executeBindings; the array
        // length of 10 covers them.
        VIEW_IDS.put(R.id.tv_voice_time, 6);
        VIEW_IDS.put(R.id.ll_voice_send_container, 7);
        VIEW_IDS.put(R.id.tv_voice_send, 8);
        VIEW_IDS.put(R.id.ll_center_bt_container, 9);
    }

    // One bit per bound variable (1..16), 32 marks a full rebind
    private long dirtyFlags;

    public VoiceItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, VIEW_IDS));
    }

    private VoiceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order; slot 0, the row root, is
        // also handed over as a layout field.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[3]
                , (AppCompatImageView) bindings[4]
                , (AppCompatImageView) bindings[5]
                , (ConstraintLayout) bindings[0]
                , (RelativeLayout) bindings[9]
                , (LinearLayoutCompat) bindings[7]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[8]
                , (TextView) bindings[6]
        );
        // -1 marks every bit until invalidateAll narrows it to 32.
        this.dirtyFlags = -1;
        this.playIcon.setTag(null);
        this.selectIcon.setTag(null);
        this.moreIcon.setTag(null);
        this.itemRoot.setTag(null);
        this.sendView.setTag(null);
        this.titleView.setTag(null);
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
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (0 local fields), so nothing is handled here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setter called during binding marks bits for
            // a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean statusPlaying = this.showCollect;
        String voiceName = null;
        boolean statusThis = false;
        VoiceListEntity statusVoice = this.voice;
        String statusSend = this.title;
        boolean statusExpanded = this.expanded;
        boolean statusShowin = this.showDelete;
        boolean statusWhile = false;
        // 34 is voice (2) plus 32. With a null voice the locals keep their defaults, so both icons
        // and titleView are deselected and the title text is cleared.
        if ((dirtyFlags & 34) != 0) {
            if (statusVoice != null) {
                statusWhile = statusVoice.isCollect();
                voiceName = statusVoice.getName();
                statusThis = statusVoice.isPlay();
            }
        }
        if ((dirtyFlags & 34) != 0) {
            // Worked case: setVoice with an entity that is collected but not playing leaves dirty
            // = 2. playIcon is then selected, moreIcon and titleView are not, and the title shows
            // the entity name. Because 2 matches none of 40, 48, 36 or 33, no other view changes.
            ViewBindingAdapters.setSelectedState(this.playIcon, statusWhile);
            ViewBindingAdapters.setSelectedState(this.moreIcon, statusThis);
            TextViewBindingAdapter.setText(this.titleView, voiceName);
            ViewBindingAdapters.setSelectedState(this.titleView, statusThis);
        }
        // 40 is expanded (8) plus 32, and 48 is showDelete (16) plus 32. The row number (sendView)
        // shows with expanded, which the adapter sets from showIndex.
        if ((dirtyFlags & 40) != 0) {
            ViewBindingAdapters.setVisibleGone(this.sendView, statusExpanded);
        }
        if ((dirtyFlags & 48) != 0) {
            ViewBindingAdapters.setVisibleGone(this.selectIcon, statusShowin);
        }
        if ((dirtyFlags & 36) != 0) {
            // 36 is title (4) plus 32; the layout's index variable arrives through setTitle and
            // becomes sendView's text.
            TextViewBindingAdapter.setText(this.sendView, statusSend);
        }
        // 33 is showCollect (1) plus 32, and the collect toggle (playIcon) follows showCollect.
        if ((dirtyFlags & 33) != 0) {
            ViewBindingAdapters.setVisibleGone(this.playIcon, statusPlaying);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id not listed returns false so the caller can tell the variable was not taken. The
        // boolean casts unbox, so passing null for showCollect, expanded or showDelete throws
        // NullPointerException.
        boolean variableSet = true;
        if (BR.showCollect == variableId) {
            setShowCollect((boolean) variable);
        } else if (BR.entity == variableId) {
            setVoice((VoiceListEntity) variable);
        } else if (BR.index == variableId) {
            setTitle((String) variable);
        } else if (BR.showIndex == variableId) {
            setExpanded((boolean) variable);
        } else if (BR.showDeleteBt == variableId) {
            setShowDelete((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setShowCollect(boolean showCollect) {
        this.showCollect = showCollect;
        synchronized (this) {
            // Bits from several setter calls accumulate until executeBindings reads and clears
            // them, so one pass applies them all.
            this.dirtyFlags |= 1L;
        }
        // Each setter notifies under its layout variable id, which differs from the Java name for
        // four of the five: entity, index, showIndex and showDeleteBt.
        notifyPropertyChanged(BR.showCollect);
        super.requestRebind();
    }

    @Override
    public void setVoice(@Nullable VoiceListEntity voice) {
        this.voice = voice;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.index);
        super.requestRebind();
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.showIndex);
        super.requestRebind();
    }

    @Override
    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
        synchronized (this) {
            this.dirtyFlags |= 16L;
        }
        notifyPropertyChanged(BR.showDeleteBt);
        super.requestRebind();
    }
}
