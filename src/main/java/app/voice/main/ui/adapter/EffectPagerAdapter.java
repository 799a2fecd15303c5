/*
 * Serves a fixed list of ready-made views to a ViewPager, one view per page, with optional titles
 * from a parallel array. Each view is also its own page key: instantiateItem adds it to the
 * container and returns it, isViewFromObject compares by identity, and destroyItem removes it
 * again.
 */
package app.voice.main.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class EffectPagerAdapter extends PagerAdapter {
    private List<View> pages;
    private String[] titles;

    public EffectPagerAdapter(List<View> view) {
        this.pages = view;
    }

    public EffectPagerAdapter(List<View> view , String[] titles) {
        this.pages = view;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of failing.
        return pages != null ? pages.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        container.removeView(pages.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are read by page position, so the array needs at least as many entries as there
        // are pages; without titles the PagerAdapter default is used.
        if(titles != null){
            return titles[position];
        }
        return super.getPageTitle(position);
    }
}
