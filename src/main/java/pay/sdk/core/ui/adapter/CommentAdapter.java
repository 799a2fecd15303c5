/*
 * Shows a list of user comments in a RecyclerView: each row is inflated from one item layout, the
 * holder looks up its three views once, and binding fills the name and text and loads the avatar
 * with Glide. The adapter keeps the list reference it was given, so row count and contents follow
 * whatever that list holds when RecyclerView asks.
 */
package pay.sdk.core.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pridelor.paylibrary.R;
import com.pridelor.paylibrary.net.data.UserCommentsData;

import java.util.ArrayList;

/**
 * The pay page's user comments: avatar, name and text of each. The list is the page's own, so the
 * page changes it in place and notifies.
 */
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentHolder> {
    private final Context context;
    private final ArrayList<UserCommentsData> comments;

    public CommentAdapter(Context context, ArrayList<UserCommentsData> comments) {
        this.context = context;
        this.comments = comments;
    }

    @NonNull
    @Override
    public CommentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToParent false gives the row the RecyclerView's layout
        // params while leaving the attaching to RecyclerView.
        return new CommentHolder(LayoutInflater.from(context).inflate(R.layout.qnet_item_user_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CommentHolder holder, int position) {
        // The position comes from RecyclerView and stays below the size reported by getItemCount.
        UserCommentsData comment = comments.get(position);
        holder.name.setText(comment.getName());
        holder.content.setText(comment.getContent());
        // Glide.with(view) ties the load to the view's lifecycle, and into(view) replaces any load
        // still pending on a recycled row.
        Glide.with(holder.avatar).load(comment.getImages()).into(holder.avatar);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * Holding the views means binding only sets values and never searches the row again.
     */
    static class CommentHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;
        final TextView content;

        CommentHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.qnet_comment_avatar);
            name = itemView.findViewById(R.id.qnet_comment_name);
            content = itemView.findViewById(R.id.qnet_comment_content);
        }
    }
}
