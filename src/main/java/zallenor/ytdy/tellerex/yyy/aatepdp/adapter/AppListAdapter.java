/*
 * Lists share targets, filling each row's icon and label from a ShareTarget through the base
 * adapter's chained ViewHolder setters; the caller supplies the row layout.
 */
package zallenor.ytdy.tellerex.yyy.aatepdp.adapter;

import com.pridelor.voicechanger.R;

import java.util.ArrayList;

import app.voice.ui.common.ShareTarget;

public class AppListAdapter extends BaseItemAdapter<ShareTarget>
{

    public AppListAdapter(ArrayList<ShareTarget> items, int layoutId)
    {
        super(items, layoutId);
    }

    @Override
    public void bindView(ViewHolder holder, ShareTarget item)
    {
        // 设置App的图标和名称
        holder.setImageDrawable2(R.id.iv_application_icon, item.getIcon()).setText2(R.id.tv_application_name, item.getLabel());
    }
}
