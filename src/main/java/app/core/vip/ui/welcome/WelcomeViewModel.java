/*
 * Builds the welcome page list from two parallel array resources, one of colors and one of icons,
 * and carries the page-to-dialog requests as LiveData. loadPages pairs entry i of each array into
 * one WelcomeItem and publishes the list through welcomeItems.
 */
package app.core.vip.ui.welcome;

import android.app.Application;
import android.content.res.TypedArray;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.pridelor.appbase.R;

import java.util.ArrayList;
import java.util.List;

import app.core.vip.ui.welcome.SolroVik.WelcomeItem;

public class WelcomeViewModel extends AndroidViewModel {

    public MutableLiveData<List<WelcomeItem>> welcomeItems = new MutableLiveData<>();

    /**
     * These request channels are set by the child pages and reset to null by the dialog after each
     * one is handled.
     */
    public MutableLiveData<Integer> finishRequest = new MutableLiveData<>();
    public MutableLiveData<String> nextRequest = new MutableLiveData<>();
    public MutableLiveData<String> actionRequest = new MutableLiveData<>();

    public WelcomeViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadPages(int backgroundColorResId, int iconResId) {
        ArrayList<WelcomeItem> itemArrayList = new ArrayList<>();
        //welcome数据
        TypedArray backgroundColorResTyped = getApplication().getResources().obtainTypedArray(backgroundColorResId);
        int[] backgroundColorResArray = getApplication().getResources().getIntArray(backgroundColorResId);
        TypedArray backgroundIconResTyped = getApplication().getResources().obtainTypedArray(iconResId);
        int[] backgroundIconResArray = getApplication().getResources().getIntArray(iconResId);
        // Lengths are compared using getIntArray, while the resource ids come from the
        // TypedArrays. A mismatch throws with a message instead of building pages.
        if (backgroundColorResArray.length!= backgroundIconResArray.length){
            throw new NullPointerException("Welcome 配置length不对");
        }
        //生成开页数据
        for (int i = 0; i < backgroundIconResArray.length; i++) {
            WelcomeItem welcomeItem = new WelcomeItem();

            // Only the last index gets the complete label and the video. With four entries, pages
            // 0 to 2 show the next label and page 3 completes.
            if (i == (backgroundIconResArray.length - 1)){
                //最后一页
                welcomeItem.setBottomBtText(getApplication().getResources().getString(R.string.welcome_complete_text));
                welcomeItem.setVideoResId(R.raw.welcome_video);
            }else{
                //其他页
                welcomeItem.setBottomBtText(getApplication().getResources().getString(R.string.welcome_next_text));
            }

            // A missing resource at index i yields 0. loadPages never sets a right-top text or a
            // left-top icon.
            welcomeItem.setBackgroundIconResId(backgroundIconResTyped.getResourceId(i, 0));
            welcomeItem.setBackgroundColorResId(backgroundColorResTyped.getResourceId(i, 0));
            itemArrayList.add(welcomeItem);
        }
        backgroundColorResTyped.recycle();
        backgroundIconResTyped.recycle();
        // setValue must run on the main thread, so loadPages has to be called from it.
        welcomeItems.setValue(itemArrayList);
    }




}
