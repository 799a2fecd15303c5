package app.core.voice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for item_record_collection_voice. The row has the same icon and title views as
 * item_collect_voice_package and no variables.
 */
public class ItemRecordCollectionVoiceBinding extends IconTitleBindingImpl {

    public ItemRecordCollectionVoiceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
