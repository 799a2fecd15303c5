/*
 * Mutable holder tying a tab tag to its fragment and to icon and name resource ids, each readable
 * through a getter and replaceable through a setter after construction.
 */
package app.item;

import androidx.fragment.app.Fragment;

public class FragmentTab {
    private String tag;
    private Fragment fragment;
    private int iconRes;
    private int nameRes;

    /**
     * Arguments are stored as given with no checks, so a null fragment or tag is kept.
     */
    public FragmentTab(String tag, Fragment f, int icon, int name) {
        this.tag = tag;
        this.fragment = f;
        this.iconRes = icon;
        this.nameRes = name;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public String getTag() {
        return tag;
    }

    public int getNameRes() {
        return nameRes;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setNameRes(int nameRes) {
        this.nameRes = nameRes;
    }
}
