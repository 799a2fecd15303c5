/*
 * Mutable list item pairing an int id with an active flag, plus a DiffUtil callback for
 * RecyclerView list updates.
 */
package app.core.main.bean;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

public class ActivatableItem {
    private int id;
    private boolean active;

    public ActivatableItem(int id, boolean active) {
        this.id = id;
        this.active = active;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public static class DiffCallback extends DiffUtil.ItemCallback<ActivatableItem> {
        @Override
        public boolean areItemsTheSame(@NonNull ActivatableItem oldItem, @NonNull ActivatableItem newItem) {
            // Items are matched by id alone, so toggling active keeps the same row.
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull ActivatableItem oldItem, @NonNull ActivatableItem newItem) {
            // The class does not override equals, so contents count as the same only when both
            // arguments are the same instance.
            return Objects.equals(oldItem, newItem);
        }
    }
}
