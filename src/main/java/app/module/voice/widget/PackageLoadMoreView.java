/*
 * Supplies the load-more footer of a package list for the adapter library's BaseLoadMoreView. The
 * root is inflated from the package_list_load_more layout. Each state getter looks up its own view
 * by id in that footer's holder, and the library switches between them as loading proceeds,
 * completes, ends or fails. The layout must contain all four ids.
 */
package app.module.voice.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pridelor.voicechanger.R;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import org.jetbrains.annotations.NotNull;

public class PackageLoadMoreView extends BaseLoadMoreView {
    @NotNull
    @Override
    public View getLoadingView(@NotNull BaseViewHolder holder) {
        return holder.findView(R.id.load_more_loading_view);
    }

    @NotNull
    @Override
    public View getLoadComplete(@NotNull BaseViewHolder holder) {
        return holder.findView(R.id.load_more_load_complete_view);
    }

    @NotNull
    @Override
    public View getLoadEndView(@NotNull BaseViewHolder holder) {
        return holder.findView(R.id.load_more_load_end_view);
    }

    @NotNull
    @Override
    public View getLoadFailView(@NotNull BaseViewHolder holder) {
        return holder.findView(R.id.load_more_load_fail_view);
    }

    @NotNull
    @Override
    public View getRootView(@NotNull ViewGroup viewGroup) {
        // The inflater does not attach the view, because the RecyclerView adds the footer itself;
        // the parent is passed only so layout params resolve.
        return LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.package_list_load_more, viewGroup, false);
    }
}
