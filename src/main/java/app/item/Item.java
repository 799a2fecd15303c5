/*
 * List row model holding an icon resource id, a label and a key, with a DiffUtil callback that
 * matches rows by key.
 */
package app.item;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

public class Item {
    /**
     * 图标
     */
    private int iconRes;

    /**
     * 显示的文字
     */
    private String label;

    /**
     * 唯一标识
     */
    private String key;

    public void setLabel(String label) {
        this.label = label;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setKey(String key) {
        this.key = key;
    }

    // 文字如果都是数字则显示key的内容
    public String getDisplayText() {
        // A label made only of digits, such as "42", is replaced by the key.
        return TextUtils.isDigitsOnly(label) ? key : label;
    }

    public static class ItemDiffCallback extends DiffUtil.ItemCallback<Item> {

        @Override
        public boolean areContentsTheSame(@NonNull Item oldItem, @NonNull Item newItem) {
            // Item defines no equals, so contents match only when both are the same object.
            return Objects.equals(oldItem,newItem);
        }

        @Override
        public boolean areItemsTheSame(@NonNull Item oldItem, @NonNull Item newItem) {
            // Identity is the key, compared with equals, so the old item's key must be set.
            return oldItem.getKey().equals(newItem.getKey());
        }
    }
}
