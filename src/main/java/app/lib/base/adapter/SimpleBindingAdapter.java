/*
 * Serves one layout for every view type and narrows the raw binding and model to B and M before
 * handing them to bind.
 */
package app.lib.base.adapter;

import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SimpleBindingAdapter<M, B extends ViewDataBinding> extends BaseBindingAdapter {
    private final int layoutRes;

    public SimpleBindingAdapter(Context context, @LayoutRes int layoutResId) {
        super(context);
        this.layoutRes = layoutResId;
    }

    @Override
    public int getLayoutResId(int viewType) {
        return layoutRes;
    }

    public abstract void bind(B binding, M item,RecyclerView.ViewHolder viewHolder);

    @Override
    public void bindItem(ViewDataBinding binding, Object item,RecyclerView.ViewHolder viewHolder) {
        // The casts are erased, so a wrongly typed item only fails where bind uses it.
        bind((B) binding, (M) item,viewHolder);
    }
}
