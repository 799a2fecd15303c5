/*
 * Adapts BaseItemBinder to data-binding rows. onCreateViewHolder asks the subclass for a binding
 * and wraps it in a BindingHolder, and convert passes each item and that holder to onBindItem. A
 * subclass therefore reaches its views only through holder.getBinding().
 */
package app.common.ui.recycler.adapter.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.binder.BaseItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Item binder for a BaseBinderAdapter whose rows are data-binding layouts.
 */
public abstract class BaseBindingAdapter<T, B extends ViewDataBinding> extends BaseItemBinder<T, BaseBindingAdapter.BindingHolder<B>> {

    @NonNull
    public abstract B onCreateBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup, int viewType);

    public abstract void onBindItem(@NonNull BindingHolder<B> holder, T item);

    @NonNull
    @Override
    public BindingHolder<B> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context, so the row gets the parent's theme.
        return new BindingHolder<>(onCreateBinding(LayoutInflater.from(parent.getContext()), parent, viewType));
    }

    @Override
    public void convert(@NonNull BindingHolder<B> holder, T item) {
        // Every bind call goes straight to the subclass. Nothing runs executePendingBindings here.
        onBindItem(holder, item);
    }

    /**
     * Keeps the binding next to the view holder, so it does not have to be looked up again from
     * the item view on each bind.
     */
    public static class BindingHolder<B extends ViewDataBinding> extends BaseViewHolder {
        private final B binding;

        public BindingHolder(B binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public B getBinding() {
            return binding;
        }
    }
}
