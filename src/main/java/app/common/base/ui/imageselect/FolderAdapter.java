/*
 * Fills the rows of a dropdown list with media folders. Each row shows a cover image loaded by
 * Glide, the folder name and its image count. getView inflates a row only when no recycled view is
 * offered, and keeps the three child views in a ViewHolder set as the row's tag. It refills them
 * on every call from the list passed to the constructor.
 */
package app.common.base.ui.imageselect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridelor.libbase.R;
import com.pridelor.libbase.ui.LocalMediaFolder;

import java.util.List;

import com.bumptech.glide.Glide;

public class FolderAdapter extends BaseAdapter {

    private final Context context;
    private final List<LocalMediaFolder> folders;

    public FolderAdapter(Context context, List<LocalMediaFolder> folders) {
        this.context = context;
        this.folders = folders;
    }

    public static class ViewHolder {
        public ImageView imageView;
        public TextView nameView;
        public TextView countView;
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.spinner_dropdown_item, parent, false);
            holder = new ViewHolder();
            holder.imageView = convertView.findViewById(R.id.image_view);
            holder.nameView = convertView.findViewById(R.id.text_folder_name);
            holder.countView = convertView.findViewById(R.id.tv_content_count);
            convertView.setTag(holder);
        } else {
            // The cast relies on each recycled view having been inflated by this adapter with a
            // ViewHolder tag.
            holder = (ViewHolder) convertView.getTag();
        }
        LocalMediaFolder folder = getItem(position);
        if (folder != null) {
            // thumbnail(0.33f) first shows the cover at a third of the target size while the full
            // image loads.
            Glide.with(holder.imageView)
                    .load(folder.getCoverPath())
                    .thumbnail(0.33f)
                    .centerCrop().into(holder.imageView);
            holder.nameView.setText(folder.getName());
            holder.countView.setText(String.valueOf(folder.getImageCount()));
        }
        return convertView;
    }

    @Override
    public LocalMediaFolder getItem(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change when the list is reordered.
        return position;
    }
}
