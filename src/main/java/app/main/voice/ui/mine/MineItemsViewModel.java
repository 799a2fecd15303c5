/*
 * Builds the two menu lists for the mine page from paired resource arrays of icons and titles,
 * once, in the constructor. Each loader walks the icon array and pairs entry i with title i. It
 * resolves each icon id with a fallback mipmap and sets the finished list on its LiveData.
 * isLoaded is a refresh signal that other code posts to; it holds no value until then.
 */
package app.main.voice.ui.mine;

import android.app.Application;
import android.content.res.Resources;
import android.content.res.TypedArray;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.pridelor.voicechanger.R;

import java.util.ArrayList;
import java.util.List;

import app.item.Item;

public class MineItemsViewModel extends AndroidViewModel {
    public MutableLiveData<List<Item>> voiceServices = new MutableLiveData<>();
    public MutableLiveData<List<Item>> appServices = new MutableLiveData<>();

    /**
     * The fragment posts true here when the app config arrives; there is no initial value.
     */
    public final MutableLiveData<Boolean> isLoaded = new MutableLiveData<>();


    public MineItemsViewModel(@NonNull Application application) {
        super(application);
        // Both loaders use setValue, which must be called on the main thread.
        loadVoiceServices();
        loadAppServices();
    }


    private void loadAppServices() {
        Resources resources = getApplication().getResources();
        TypedArray typedArray = resources.obtainTypedArray(R.array.array_my_app_service_icon);
        int[] iconUrls = getApplication().getResources().getIntArray(R.array.array_my_app_service_icon);

        String[] titles = getApplication().getResources().getStringArray(R.array.array_my_app_service_title);

        List<Item> list = new ArrayList<>();
        // A missing or empty title array gives an empty list, and that list is still set.
        if (titles != null && titles.length > 0) {
            String title;
            // The number of entries comes from the icon array's length, and each index also reads
            // the title at the same position.
            for (int i = 0; i < iconUrls.length; i++) {
                title = titles[i];
                Item tab = new Item();
                // An entry that is not a resource reference falls back to the feedback mipmap.
                tab.setIconRes(typedArray.getResourceId(i, R.mipmap.ic_my_feedback));
                tab.setLabel(title);
                list.add(tab);
            }
        }
        appServices.setValue(list);
        // Recycled only after the loop, because getResourceId reads from the array.
        typedArray.recycle();
    }


    private void loadVoiceServices() {
        Resources resources = getApplication().getResources();
        TypedArray typedArray = resources.obtainTypedArray(R.array.array_my_voice_service_icon);
        int[] iconUrls = getApplication().getResources().getIntArray(R.array.array_my_voice_service_icon);

        String[] titles = getApplication().getResources().getStringArray(R.array.array_my_voice_service_title);

        List<Item> list = new ArrayList<>();
        if (titles != null && titles.length > 0) {
            String title;
            for (int i = 0; i < iconUrls.length; i++) {
                title = titles[i];
                Item tab = new Item();
                // An entry that is not a resource reference falls back to the course mipmap.
                tab.setIconRes(typedArray.getResourceId(i, R.mipmap.ic_my_course));
                tab.setLabel(title);
                list.add(tab);
            }
        }
        voiceServices.setValue(list);
        typedArray.recycle();
    }


}
