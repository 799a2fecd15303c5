/*
 * Holds the settings rows and their styling values as LiveData shared by the settings fragment and
 * each row binding. The constructor fills the styling values from integer, dimension and color
 * resources. loadItems then builds the row list from a title array and an icon array. Later, the
 * fragment replaces styling values with postValue and posts finished once a config entity arrives.
 */
package app.settings.ui;

import android.app.Application;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.pridelor.libbase.R;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import app.core.main.bean.HomeVideoEditBean;

public class SettingViewModel extends AndroidViewModel {

    public final MutableLiveData<List<HomeVideoEditBean>> items;
    public final MutableLiveData<Boolean> finished;
    public MutableLiveData<Integer> leftIconVisible;
    public MutableLiveData<Integer> dividerVisible;
    public MutableLiveData<Float> titleTextSize;
    public MutableLiveData<Float> itemPadding;
    public MutableLiveData<Float> dividerPadding;
    public MutableLiveData<Integer> backgroundColor;
    public MutableLiveData<ColorStateList> titleColor;

    public SettingViewModel(@NonNull @NotNull Application application) {
        super(application);

        items = new MutableLiveData<>();
        finished = new MutableLiveData<>();
        leftIconVisible = new MutableLiveData<>(getApplication().getResources().getInteger(R.integer.set_item_left_icon_visible));
        dividerVisible = new MutableLiveData<>(getApplication().getResources().getInteger(R.integer.set_divider_small_visible));
        titleTextSize = new MutableLiveData<>(getApplication().getResources().getDimension(R.dimen.set_item_title_text_size));
        itemPadding = new MutableLiveData<>(getApplication().getResources().getDimension(R.dimen.set_item_padding_dimen));
        dividerPadding = new MutableLiveData<>(getApplication().getResources().getDimension(R.dimen.set_item_padding_divider_dimen));
        // Stores a color resource id, not a resolved color, while titleColor below stores an
        // already resolved ColorStateList.
        backgroundColor = new MutableLiveData<>(R.color.color_set_background);
        titleColor = new MutableLiveData<>(ContextCompat.getColorStateList(getApplication(), R.color.color_set_title));
    }

    /**
     * @param titleArrayId 标题数组资源id
     * @param iconArrayId  图标数组资源id
     */
    public void loadItems(int titleArrayId, int iconArrayId) {

        // 0 means the caller supplied no array, so the default title and icon arrays are used.
        titleArrayId = titleArrayId == 0 ? R.array.array_set_item_title : titleArrayId;
        iconArrayId = iconArrayId == 0 ? R.array.array_set_item_icon : iconArrayId;

        TypedArray icons = getApplication().getResources().obtainTypedArray(iconArrayId);
        int[] ints = getApplication().getResources().getIntArray(iconArrayId);
        String[] strings = getApplication().getResources().getStringArray(titleArrayId);
        List<HomeVideoEditBean> list = new ArrayList<>();
        // The row count comes from the icon array, so the title array needs at least as many
        // entries or strings[i] throws ArrayIndexOutOfBoundsException. For example, 5 icons and 6
        // titles give 5 rows.
        for (int i = 0; i < ints.length; i++) {
            HomeVideoEditBean item = new HomeVideoEditBean();
            // An icon entry that is not a resource reference falls back to ic_set_about.
            item.setIcon(icons.getResourceId(i, R.mipmap.ic_set_about));
            item.setTitle(strings[i]);

            list.add(item);
        }
        // setValue must run on the main thread, which onViewCreated satisfies.
        items.setValue(list);

        // Recycled only after the last getResourceId, so icons must not be read after this line.
        icons.recycle();
    }
}
