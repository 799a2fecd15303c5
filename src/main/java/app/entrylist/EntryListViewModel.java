/*
 * Turns a pair of array resources into a list of Item rows, each pairing a title with an icon id,
 * and publishes it alongside layout values that the bound view reads.
 */
package app.entrylist;

import android.app.Application;
import android.content.res.TypedArray;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.pridelor.appbase.R;

import java.util.ArrayList;
import java.util.List;

import app.item.Item;

public class EntryListViewModel extends AndroidViewModel {
    public MutableLiveData<List<Item>> items = new MutableLiveData<>();
    /**
     * Grid column count, starting at 3.
     */
    public MutableLiveData<Integer> spanCount = new MutableLiveData<>(3);

    public final MutableLiveData<Boolean> configReady=new MutableLiveData<>();
    public final MutableLiveData<Float> itemWidth = new MutableLiveData<>();
    public final MutableLiveData<Float> marginStart = new MutableLiveData<>();
    public final MutableLiveData<Float> marginBase = new MutableLiveData<>(getApplication().getResources().getDimension(R.dimen.base_grid_entry_margin_top_and_bottom));
    public final MutableLiveData<Float> marginTopBottom = new MutableLiveData<>(getApplication().getResources().getDimension(R.dimen.base_grid_entry_margin_top_and_bottom));

    public EntryListViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadItems(int titleRes, int iconRes){
        if (titleRes==0){
            titleRes=R.array.array_set_item_title;
        }
        if (iconRes==0){
            iconRes=R.array.array_set_item_icon;
        }
        TypedArray res = getApplication().getResources().obtainTypedArray(iconRes);
        // Only the length of this array is used: it sets the loop count, so the title array needs
        // at least as many entries or indexing throws.
        int[] array = getApplication().getResources().getIntArray(iconRes);
        String[] stringArray = getApplication().getResources().getStringArray(titleRes);
        List<Item> list = new ArrayList<>();
        if (stringArray != null && stringArray.length > 0) {
            for (int i = 0; i < array.length; i++) {
                String key = stringArray[i];
                Item item = new Item();
                // An entry that is not a resource reference yields 0.
                int resourceId = res.getResourceId(i, 0);
                item.setIconRes(resourceId);
                item.setKey(key);
                list.add(item);
            }
        }
        // postValue lets loading run off the main thread; an empty title array posts an empty
        // list.
        items.postValue(list);
        // The typed array is recycled only after all icon ids have been read.
        res.recycle();

    }
}
