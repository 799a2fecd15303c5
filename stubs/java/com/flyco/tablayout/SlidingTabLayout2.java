// Stand-in for FlycoTabLayout's SlidingTabLayout2 (the ViewPager2 variant), which no registry
// serves: one text tab per title in a scrolling row; a tap selects its page, a page change selects
// its tab.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

public class SlidingTabLayout2 extends HorizontalScrollView {
    private final LinearLayout tabs;
    private ViewPager2 viewPager;
    private final List<String> titles = new ArrayList<>();

    /**
     * Reads nothing from attrs, so no indicator, underline or text-colour styling is drawn, unlike
     * FlycoTabLayout, which styles its tabs from its tl_ attributes.
     */
    public SlidingTabLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabs = new LinearLayout(context);
        addView(tabs);
    }

    public void setViewPager(ViewPager2 viewPager, List<String> titles) {
        this.viewPager = viewPager;
        this.titles.clear();
        this.titles.addAll(titles);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < tabs.getChildCount(); i++) {
                    tabs.getChildAt(i).setSelected(i == position);
                }
            }
        });
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        tabs.removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(24, 12, 24, 12);
            tab.setSelected(viewPager != null && viewPager.getCurrentItem() == i);
            final int position = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabs.addView(tab);
        }
    }
}
