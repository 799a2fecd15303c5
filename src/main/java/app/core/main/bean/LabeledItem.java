/*
 * Mutable item with a name, id and label, plus a DiffUtil callback that matches items by name. Its
 * display text falls back to the label when the name is numeric.
 */
package app.core.main.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

public class LabeledItem {
    private String name;
    private int id;
    private String label;

    public void setName(String name) {
        this.name = name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        // A name made only of digits is shown by its label instead: name "42" with label "Rock"
        // shows "Rock", while name "Rock" shows itself.
        return TextUtils.isDigitsOnly(name) ? label : name;
    }

    public int getId() {
        return id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public static class DiffCallback extends DiffUtil.ItemCallback<LabeledItem> {
        @Override
        public boolean areItemsTheSame(@NonNull LabeledItem oldItem, @NonNull LabeledItem newItem) {
            // Rows are matched by name, which must be non-null on the old item.
            return oldItem.getName().equals(newItem.getName());
        }

        @Override
        public boolean areContentsTheSame(@NonNull LabeledItem oldItem, @NonNull LabeledItem newItem) {
            // With no equals override, this compares references.
            return Objects.equals(oldItem, newItem);
        }
    }
}
