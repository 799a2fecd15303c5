/*
 * A ListAdapter with one view type. Rows are inflated from layoutId through DataBindingUtil, and
 * each bind recovers the binding from the row view. bindItem fills it, then the bindings are
 * executed at once. Item diffing is left to the ItemCallback passed in.
 */
package app.core.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

/**
 * List adapter whose rows are one data-binding layout. The list is handed in with submitList
 * (the binding adapters do it) and each row is filled by bindItem.
 */
public abstract class BaseItemAdapter<M, B extends ViewDataBinding> extends ListAdapter<M, RecyclerView.ViewHolder> {
    public Context context;
    private final int layoutId;

    public BaseItemAdapter(Context context, int layoutId, @NonNull DiffUtil.ItemCallback<M> diffCallback) {
        super(diffCallback);
        this.context = context;
        this.layoutId = layoutId;
    }

    public abstract void bindItem(B binding, M item, RecyclerView.ViewHolder holder);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        B binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass serves as the
        // holder.
        return new RecyclerView.ViewHolder(binding.getRoot()) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Finds the binding that inflate tied to the root view. It assumes the row came from
        // onCreateViewHolder.
        B binding = DataBindingUtil.getBinding(holder.itemView);
        bindItem(binding, getItem(position), holder);
        // Applies the new values now rather than on the next frame, so the row is measured with
        // its bound content.
        binding.executePendingBindings();
    }
}
