/*
 * Holds one tab's fixed id, position and view model, plus a SparseArray of extra values keyed by
 * int and filled through the chainable addExtra.
 */
package zallenor.ytdy.aatepdp;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

public class TabEntry {
    private final int tabId;

    private final int position;

    private final ViewModel viewModel;

    private SparseArray extras = new SparseArray();

    public TabEntry(@NonNull Integer tabId, @NonNull Integer position, @NonNull ViewModel viewModel) {
        this.tabId = tabId;
        this.position = position;
        this.viewModel = viewModel;
    }

    public int getPosition() {
        return position;
    }

    public ViewModel getViewModel() {
        return viewModel;
    }

    public int getTabId() {
        return tabId;
    }


    /**
     * Keeps the first value stored for a key, so a later call with the same key is ignored; it
     * returns this so calls can be chained.
     */
    public TabEntry addExtra(@NonNull Integer key, @NonNull Object value) {
        if (extras.get(key) == null) {
            extras.put(key, value);
        }
        return this;
    }

    public SparseArray getExtras() {
        return extras;
    }

}
