/*
 * Simple list row with a title, a tag and an icon resource, plus a DiffUtil callback that list
 * adapters use to compare rows.
 */
package app.common.base.ui.list.bean;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

public class MyListBean {
    private String title;

    private String tag;

    private int icon;

    @Override
    public String toString() {
        return "MyListBean{" +
                "icon=" + icon +
                ", title='" + title + '\'' +
                ", tag='" + tag + '\'' +
                '}';
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public String getTag() {
        return tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    //因为里面是对象类型,所以需要实现相关的比较方法
    public static class ItemDiffCallback extends DiffUtil.ItemCallback<MyListBean> {

        /**
         * Two rows count as the same item when their titles are equal, whatever their tag or icon.
         */
        @Override
        public boolean areItemsTheSame(@androidx.annotation.NonNull MyListBean oldItem, @androidx.annotation.NonNull MyListBean newItem) {
            //是否是同一个Item,两个标题相同认为是相同的
            return oldItem.getTitle().equals(newItem.getTitle());
        }

        /**
         * The class does not override equals, so Objects.equals compares references here; two
         * distinct instances with equal fields count as changed.
         */
        @Override
        public boolean areContentsTheSame(@androidx.annotation.NonNull MyListBean oldItem, @androidx.annotation.NonNull MyListBean newItem) {
            //判断两个item是否包含的内容匹配
            return Objects.equals(oldItem, newItem);
        }
    }
}
