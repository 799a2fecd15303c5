/*
 * Fills each row of a BaseItemAdapter list from a ListItem, showing its icon and title and marking
 * it when checked.
 */
package app.voice.main.ui.adapter;

import android.view.View;

import com.pridelor.voicechanger.R;

import java.util.ArrayList;

import zallenor.ytdy.epdpdpaay.list.ListItem;
import zallenor.ytdy.tellerex.yyy.aatepdp.adapter.BaseItemAdapter;

public class VoiceEffectAdapter extends BaseItemAdapter<ListItem> {

    public VoiceEffectAdapter(ArrayList<ListItem> list, int resId) {
        super(list, resId);
    }

    @Override
    public void bindView(BaseItemAdapter.ViewHolder holder, ListItem item) {
        holder.setImageResource2(R.id.iv_voice_effects_icon , item.getIconRes());
        holder.setText2(R.id.tv_voice_effects_title , item.getTitle());
        holder.getItemView().getContext().getResources();
        // Both branches set the marker, so it always matches the item's checked flag whatever the
        // row showed before; GONE also removes the marker from the layout.
        if(item.isChecked()){
            holder.setVisibility2(R.id.iv_selected_status , View.VISIBLE);
        }else {
            holder.setVisibility2(R.id.iv_selected_status , View.GONE);
        }
    }
}
