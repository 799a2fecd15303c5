/*
 * Mutable menu entry with a title, a count and four flags: hidden, selected, enabled and expanded.
 * New items start enabled and expanded, with hidden and selected false, count 0 and a null title.
 * The nested DiffUtil callback matches entries by title.
 */
package app.core.main.bean;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

public class MenuItem2 {
    private String title;
    private int count;
    private boolean hidden;
    private boolean selected;
    private boolean enabled = true;

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Declared after its getter but still starts true, like enabled.
     */
    private boolean expanded = true;

    public boolean isSelected() {
        return selected;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCount() {
        return count;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public String getTitle() {
        return title;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public static class DiffCallback extends DiffUtil.ItemCallback<MenuItem2> {
        @Override
        public boolean areItemsTheSame(@NonNull MenuItem2 oldItem, @NonNull MenuItem2 newItem) {
            // The title is the row identity, so the old item's title must be non-null before
            // diffing.
            return oldItem.getTitle().equals(newItem.getTitle());
        }

        @Override
        public boolean areContentsTheSame(@NonNull MenuItem2 oldItem, @NonNull MenuItem2 newItem) {
            // Without an equals override this compares references, so only the very same instance
            // counts as unchanged.
            return Objects.equals(oldItem, newItem);
        }
    }
}
