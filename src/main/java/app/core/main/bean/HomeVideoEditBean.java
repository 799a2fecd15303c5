/*
 * Mutable bean for a list entry holding an id, icon, title, hint, tag and a list of integer
 * values, plus a DiffUtil callback that matches entries by title.
 */
package app.core.main.bean;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HomeVideoEditBean {
    private int id;
    private int icon;
    private String title;
    private String hint;
    private String tag;
    /**
     * Starts empty, so getValue throws IndexOutOfBoundsException until values are supplied.
     * setValues keeps the caller's list itself.
     */
    private List<Integer> values = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public int getValue(int index) {
        return values.get(index);
    }

    public int getIcon() {
        return icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public List<Integer> getValues() {
        return values;
    }

    public void setValues(List<Integer> values) {
        this.values = values;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHint() {
        return hint;
    }

    public String getTitle() {
        return title;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public String toString() {
        // The printed label differs from the class name, and id and values are left out.
        return "HomeVideoEditListBean{" +
                "icon=" + icon +
                ", title='" + title + '\'' +
                ", hint='" + hint + '\'' +
                ", tag='" + tag + '\'' +
                '}';
    }

    public static String titleOf(HomeVideoEditBean bean){
        return bean.title;
    }

    public static class DiffCallback extends DiffUtil.ItemCallback<HomeVideoEditBean> {
        @Override
        public boolean areItemsTheSame(@NonNull HomeVideoEditBean oldItem, @NonNull HomeVideoEditBean newItem) {
            // The title is the identity, so two entries with equal titles count as the same row.
            // The old item's title must be non-null.
            return titleOf(oldItem).equals(titleOf(newItem));
        }

        @Override
        public boolean areContentsTheSame(@NonNull HomeVideoEditBean oldItem, @NonNull HomeVideoEditBean newItem) {
            // With no equals override, this is true only for the same instance.
            return Objects.equals(oldItem, newItem);
        }
    }
}
