/*
 * Backs a RecyclerView with a model list whose rows are data-binding layouts: creation inflates
 * the subclass's layout for the view type, and binding recovers that layout's binding from the
 * row's root view before passing it with the model to the subclass.
 */
package app.lib.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBindingAdapter<M, B extends ViewDataBinding> extends RecyclerView.Adapter {
    public final Context context;
    public List<M> items = new ArrayList<>();

    public BaseBindingAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so setItems(null) shows no rows.
        return null == items ? 0 : items.size();
    }

    public void setItems(List<M> items) {
        // Keeps the caller's list itself and notifies nothing; callers must call a notify method
        // after swapping or editing it.
        this.items = items;
    }

    public List<M> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Works because onCreateViewHolder inflated the row through DataBindingUtil, which tags
        // the root with its binding; a root inflated any other way gives null here.
        B binding = DataBindingUtil.getBinding(holder.itemView);
        bindItem(binding, items.get(position), holder);
        if (null != binding) {
            // Applies the values bindItem set now rather than on the next frame, so the row is
            // measured with this model's data.
            binding.executePendingBindings();
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the row itself.
        B binding = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutResId(viewType), parent, false);
        return new BindingViewHolder(binding.getRoot());
    }

    @LayoutRes
    public abstract int getLayoutResId(int viewType);

    public abstract void bindItem(B binding, M item,RecyclerView.ViewHolder viewHolder);

    public class BindingViewHolder extends RecyclerView.ViewHolder {
        public BindingViewHolder(View itemView) {
            super(itemView);
        }
    }
}
