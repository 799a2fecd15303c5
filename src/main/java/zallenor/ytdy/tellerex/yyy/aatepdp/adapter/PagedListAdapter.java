/*
 * Shows one page of share targets from a shared list. Page pageIndex starts at list index
 * pageIndex*pageSize, and each adapter position is shifted by that offset before the list is read.
 * Rows reuse a holder kept in the view tag. A click reports the item's index in the whole list,
 * not its position on the page.
 */
package zallenor.ytdy.tellerex.yyy.aatepdp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridelor.voicechanger.R;

import java.util.List;

import app.voice.ui.common.ShareTarget;

public class PagedListAdapter extends BaseAdapter {


    public interface OnItemClickListener {
        void onItemClick(int position, ShareTarget item);
    }


    public OnItemClickListener listener;

    public int pageIndex;
    public int pageSize;
    public LayoutInflater inflater;
    public List<ShareTarget> apps;

    public PagedListAdapter(Context context, List<ShareTarget> data, int pageIndex, int pageSize,
                            OnItemClickListener listener) {
        this.apps = data;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        inflater = LayoutInflater.from(context);

        this.listener = listener;
    }

    @Override
    public int getCount() {
        // The last page may be short: with 11 apps, pageSize 8 and pageIndex 1, 11 <= 16, so the
        // count is 11 - 8 = 3; with 20 apps it is the full 8.
        if (apps.size() <= ((pageIndex + 1) * pageSize))
            return apps.size() - (pageSize * pageIndex);
        return pageSize;
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position + (pageIndex * pageSize));
    }

    @Override
    public long getItemId(int position) {
        // Ids are absolute list indexes, so position 2 on page 1 with page size 8 has id 10.
        return position + (pageIndex * pageSize);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        if (convertView == null)
        {
            convertView =
                    inflater.inflate(R.layout.item_add_application, parent, false);
            holder = new ItemHolder();

            holder.name = (TextView) convertView.findViewById(R.id.tv_added_application_name);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_added_application_img);

            convertView.setTag(holder);

        } else
            holder = (ItemHolder) convertView.getTag();

        int index = position + (pageIndex * pageSize);

        ShareTarget item = apps.get(index);

        holder.name.setText(item.getLabel());
        holder.icon.setImageDrawable(item.getIcon());

        // Each bind sets a new listener that captures this row's absolute index, so a recycled
        // view reports the item it currently shows.
        convertView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (listener != null)
                {
                    listener.onItemClick(index, apps.get(index));
                }
            }
        });

        return convertView;
    }

    public class ItemHolder {
        public ImageView icon;
        public TextView name;
    }
}
