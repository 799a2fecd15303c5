/*
 * Loads the about screen's entry strings from an array resource into LiveData when the view model
 * is constructed. The visible and enabled flags both start true.
 */
package appkit.lib.feature.ui.about;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.pridelor.appbase.R;

import java.util.ArrayList;
import java.util.List;

public class AboutViewModel extends AndroidViewModel {

    public MutableLiveData<Boolean> visible = new MutableLiveData<>(true);
    public MutableLiveData<List<String>> entries = new MutableLiveData<>();
    public MutableLiveData<Boolean> enabled = new MutableLiveData<>(true);

    public AboutViewModel(@NonNull Application application) {
        super(application);
        // 加载数据
        loadEntries();
    }

    public void loadEntries(){
        String[] entryArray = getApplication().getResources().getStringArray(R.array.array_about_fragment_entry_list);
        List<String> entriesList = new ArrayList<>();
        if (entryArray != null && entryArray.length > 0) {
            for (int i = 0; i < entryArray.length; i++) {
                entriesList.add(entryArray[i]);
            }
        }
        // postValue delivers the list asynchronously on the main thread; an empty array yields an
        // empty list rather than null.
        entries.postValue(entriesList);
    }
}
