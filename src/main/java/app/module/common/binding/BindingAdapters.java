package app.module.common.binding;

import android.view.View;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.lib.base.adapter.BaseBindingAdapter;

/**
 * Binding adapters of the list screens: a RecyclerView's adapter and items, and a view shown or gone.
 */
public class BindingAdapters {

    @BindingAdapter("adapter")
    public static void setAdapter(RecyclerView view, RecyclerView.Adapter adapter) {
        view.setAdapter(adapter);
    }

    /**
     * Hands the list to the RecyclerView's adapter; an adapter of another kind is left as it is.
     */
    @BindingAdapter("items")
    public static void setItems(RecyclerView view, List items) {
        RecyclerView.Adapter adapter = view.getAdapter();
        if (adapter instanceof ListAdapter) {
            ((ListAdapter) adapter).submitList(items);
        } else if (adapter instanceof BaseBindingAdapter) {
            ((BaseBindingAdapter) adapter).setItems(items);
            adapter.notifyDataSetChanged();
        }
    }

    @BindingAdapter("visible")
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
