/*
 * Builds the float-ball setting rows once, when the view model is created, and publishes them
 * through settingItems. Two resource arrays are read in parallel: index i of the icon array gives
 * the row's icon resource id and index i of the title array gives its label. The row whose title
 * equals float_setting_float_switch is marked selected and disabled. Its hidden flag follows
 * whether FloatBallSettings reports the float ball as shown.
 */
package app.core.ui.page.floatsetting;

import android.app.Application;
import android.content.res.Resources;
import android.content.res.TypedArray;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.pridelor.voicechanger.R;

import java.util.ArrayList;
import java.util.List;

import app.main.feature.settings.FloatBallSettings;
import app.core.main.bean.MenuItem2;

public class FloatSettingViewModel extends AndroidViewModel {

    public MutableLiveData<List<MenuItem2>> settingItems = new MutableLiveData<>();

    public FloatSettingViewModel(@NonNull Application application) {
        super(application);
        loadSettings();
    }

    private void loadSettings() {
        Resources resources = getApplication().getResources();
        // The typed array supplies the resource ids, and the int array read from the same resource
        // only sets the loop length; the typed array is recycled after the loop.
        TypedArray typedArray = resources.obtainTypedArray(R.array.array_float_setting_icon);
        // 获取整数数组
        int[] imageResources = resources.getIntArray(R.array.array_float_setting_icon);

        String[] titles = resources.getStringArray(R.array.array_float_setting_title);

        List<MenuItem2> list = new ArrayList<>();
        // When titles is null or empty, an empty list is still published; otherwise the loop runs
        // over the icon count, so titles needs at least that many entries.
        if (titles != null && titles.length > 0) {
            for (int i = 0; i < imageResources.length; i++) {
                String title = titles[i];
                MenuItem2 actionItem = new MenuItem2();
                int resourceId = typedArray.getResourceId(i, 0);
                actionItem.setTitle(title);
                // The icon's resource id is stored through setCount; it is 0 when the entry is not
                // a resource.
                actionItem.setCount(resourceId);
                // The switch row is found by comparing the localized title text, not by index.
                if (getApplication().getResources().getString(R.string.float_setting_float_switch).equals(title)) {
                    actionItem.setSelected(true);
                    actionItem.setEnabled(false);
                    actionItem.setHidden(FloatBallSettings.getInstance().isFloatBallShown());
                }
                list.add(actionItem);
            }
        }
        typedArray.recycle();
        // setValue must be called on the main thread, so this view model has to be created there.
        settingItems.setValue(list);

    }
}
