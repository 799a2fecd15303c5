/*
 * Loads the bottom-tab title strings and icon resource ids once, at construction, and returns the
 * same arrays on every call. It also holds a Boolean flag that starts true. dismissAd sets the
 * flag to false through postValue, which may be called from any thread and delivers on the main
 * thread.
 */
package app.ui.home;

import android.app.Application;
import android.content.res.TypedArray;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.pridelor.appbase.R;

public class HomeViewModel extends AndroidViewModel {

    private final MutableLiveData<Boolean> showAd;

    private String[] tabTitles;
    private int[] tabIcons;

    public HomeViewModel(@NonNull Application application) {
        super(application);
        showAd = new MutableLiveData<>(true);

        tabTitles = application.getResources().getStringArray(R.array.array_bottom_tab_title);
        TypedArray typedArray = application.getResources().obtainTypedArray(R.array.array_bottom_tab_icon);
        if (typedArray != null) {
            tabIcons = new int[typedArray.length()];
            for (int i = 0; i < typedArray.length(); i++) {
                // An entry that is not a resource reference is stored as -1.
                tabIcons[i] = typedArray.getResourceId(i, -1);
            }
            typedArray.recycle();
        }
    }

    public void dismissAd() {
        showAd.postValue(false);
    }

    public MutableLiveData<Boolean> getShowAd() {
        return showAd;
    }

    public String[] getTabTitles() {
        return tabTitles;
    }

    public int[] getTabIcons() {
        return tabIcons;
    }

}
