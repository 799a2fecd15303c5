/*
 * Custom dislike dialog for the TTAdSdk that lists reasons and reports the one tapped. The
 * constructor flattens the given filter words into leaf entries. onCreate binds FilterAdapter over
 * that list to the list view found by resource name, and shows the personalization prompt when one
 * is given. A tap dismisses the dialog and hands the chosen word to the FilterSelectListener set
 * through setListener. getLayoutId and getTTDislikeListViewIds resolve ids by name through
 * ResourceHelper, and the list view name must match the one onCreate looks up.
 */
package misadex.platform.core.csj;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;
import com.pridelor.adlibrary.R;

import java.util.ArrayList;
import java.util.List;

import toolkit.common.util.ResourceHelper;

public class FilterDialog extends TTDislikeDialogAbstract {

    private FilterSelectListener listener;
    /**
     * Never null after construction, because flattenWords returns a new list even for null input.
     */
    public final List<FilterWord> filterWords;
    public final PersonalizationPrompt personalizePrompt;

    public FilterDialog(@NonNull Context context, List<FilterWord> filterWords, PersonalizationPrompt personalizePrompt) {
        super(context);
        this.filterWords = flattenWords(filterWords);
        this.personalizePrompt = personalizePrompt;
    }

    //将含二级选项的词展开为平铺列表
    private List<FilterWord> flattenWords(List<FilterWord> list) {
        List<FilterWord> output = new ArrayList<>();
        if (list != null) {
            for (FilterWord filterWord : list) {
                if (filterWord.hasSecondOptions()) {
                    output.addAll(flattenWords(filterWord.getOptions()));
                } else {
                    output.add(filterWord);
                }
            }
        }
        return output;
    }

    public void setListener(FilterSelectListener listener) {
        this.listener = listener;
    }

    public static interface FilterSelectListener {
        void onFilterSelected(FilterWord filterWord);
    }

    @Override
    public int getLayoutId() {
        return ResourceHelper.getLayoutId(getContext(), "qnet_dlg_dislike_custom");
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        return new int[]{ResourceHelper.getId(getContext(), "qnet_lv_dislike_custom")};
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TTDislikeListView lvDislike = findViewById(ResourceHelper.getId(getContext(), "qnet_lv_dislike_custom"));
        FilterAdapter adapter = new FilterAdapter();
        lvDislike.setAdapter(adapter);
        lvDislike.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismisses before the callback runs, even when no listener is set.
                dismiss();
                if (listener != null) {
                    FilterWord filterWord = null;
                    // Any failure in the lookup is swallowed, and the listener is then called with
                    // null.
                    try {
                        filterWord = (FilterWord) parent.getAdapter().getItem(position);
                    } catch (Throwable e) {
                        // ignore
                    }
                    listener.onFilterSelected(filterWord);
                }
            }
        });

        // Without a prompt, the text view keeps the visibility set in the layout.
        if (personalizePrompt != null) {
            TextView tvPrivacy = findViewById(R.id.qnet_tv_personalize_prompt);
            tvPrivacy.setVisibility(View.VISIBLE);
            tvPrivacy.setText(personalizePrompt.getName());
        }
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    public class FilterAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return filterWords == null ? 0 : filterWords.size();
        }

        @Override
        public Object getItem(int position) {
            return filterWords == null ? null : filterWords.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new TextView is built for each row instead of reusing convertView; the padding is
            // in pixels.
            FilterWord filterWord = (FilterWord) getItem(position);
            TextView textView = new TextView(getContext());
            textView.setPadding(40, 40, 40, 40);
            textView.setTextColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER);
            textView.setText(filterWord.getName());
            return textView;
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions in the flattened list.
            return position;
        }
    }

}
