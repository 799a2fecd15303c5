/*
 * Holds the home page data: two action lists and a banner list, built from parallel icon and title
 * resource arrays, plus voice categories fetched through AudioApi. The constructor builds both
 * action lists and starts the category request. Banners are not loaded there; they stay empty
 * until loadBanners or loadAltBanners is called. Both of those clear and refill the same list, so
 * only the most recent call's set remains. initialLoading starts as true, and neither isHome nor
 * type is set anywhere in this class.
 */
package app.core.ui.page.home;

import android.app.Application;
import android.content.res.Resources;
import android.content.res.TypedArray;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.pridelor.voicechanger.R;
import com.pridelor.voicechanger.http.entity.VoiceCategoryEntity;

import java.util.ArrayList;
import java.util.List;

import app.item.Item;
import app.core.main.bean.HomeVideoEditBean;
import app.main.feature.api.AudioApi;
import app.log.QLog;

import network.http.core.callback.ApiCallback;
import network.http.core.callback.ApiListener;
import network.http.core.error.ApiException;

import network.http.core.model.QApiResult;

public class HomeViewModel extends AndroidViewModel {

    private static final String TAG = "yypeeyt";
    public String type;
    public final MutableLiveData<Boolean> isHome = new MutableLiveData<>();
    public final MutableLiveData<List<Item>> iconActions;
    public final MutableLiveData<List<Item>> actionItems;
    public final MutableLiveData<List<VoiceCategoryEntity>> voiceCategories;
    /**
     * banners is a plain list, not LiveData, so refilling it notifies no observer; callers must
     * read it after a load call.
     */
    public final List<HomeVideoEditBean> banners;
    public MutableLiveData<Boolean> loading;
    public MutableLiveData<Boolean> initialLoading;

    public HomeViewModel(@NonNull Application application) {
        super(application);
        iconActions = new MutableLiveData<>();
        actionItems = new MutableLiveData<>();
        voiceCategories = new MutableLiveData<>();
        loading = new MutableLiveData<>();
        // initialLoading starts true, while loading has no value until the category request first
        // reports back.
        initialLoading = new MutableLiveData<>(true);
        banners = new ArrayList<>();
        // The loaders call setValue, which requires the main thread, so construction must happen
        // there.
        loadActions();
        loadIconActions();
        loadVoiceCategories();
    }

    private void loadIconActions() {
        // Resource ids come from the typed array; the int array read from the same resource is
        // used only for its length.
        TypedArray typedArray = getApplication().getResources().obtainTypedArray(R.array.array_home_icon_action_icon);
        // 获取整数数组
        int[] iconResources = getApplication().getResources().getIntArray(R.array.array_home_icon_action_icon);

        String[] titles = getApplication().getResources().getStringArray(R.array.array_home_icon_action_tag);

        List<Item> list = new ArrayList<>();
        // Null or empty titles yield an empty list; otherwise the icon count drives the loop, so
        // titles must be at least as long.
        if (titles != null && titles.length > 0) {
            for (int i = 0; i < iconResources.length; i++) {
                String title = titles[i];
                Item actionItem = new Item();
                // Entries that are not resources fall back to ic_home_action_change_sound.
                int resourceId = typedArray.getResourceId(i, R.mipmap.ic_home_action_change_sound);
                actionItem.setIconRes(resourceId);
                actionItem.setLabel(title);
                list.add(actionItem);
            }
        }
        iconActions.setValue(list);
        // The typed array is recycled only after the list is built, since the list keeps plain int
        // ids.
        typedArray.recycle();
    }

    public static String getTag() {
        return TAG;
    }

    private void loadActions() {
        Resources resources = getApplication().getResources();
        TypedArray typedArray = resources.obtainTypedArray(R.array.array_home_action_icon);
        // 获取整数数组
        int[] imageResources = resources.getIntArray(R.array.array_home_action_icon);

        String[] titles = resources.getStringArray(R.array.array_home_action_tag);

        List<Item> list = new ArrayList<>();
        if (titles != null && titles.length > 0) {
            for (int i = 0; i < imageResources.length; i++) {
                String title = titles[i];
                Item actionItem = new Item();
                // The fallback icon here is ic_home_action_sound_list, not the one used for the
                // icon actions.
                int resourceId = typedArray.getResourceId(i, R.mipmap.ic_home_action_sound_list);
                actionItem.setIconRes(resourceId);
                actionItem.setLabel(title);
                list.add(actionItem);
            }
        }
        actionItems.setValue(list);
        typedArray.recycle();
    }

    public void loadBanners() { // 载入横幅
        // Clearing first keeps repeated calls from adding duplicates, and it replaces any set left
        // by loadAltBanners.
        banners.clear();
        TypedArray typedArray = getApplication().getResources().obtainTypedArray(R.array.array_home_banner_icon);
        // 获取整数数组
        int[] iconResources = getApplication().getResources().getIntArray(R.array.array_home_banner_icon);

        String[] titles = getApplication().getResources().getStringArray(R.array.array_home_banner_tag);
        // With no titles the banner list stays empty after the clear.
        if (titles != null && titles.length > 0) {
            for (int i = 0; i < iconResources.length; i++) {
                HomeVideoEditBean bannerItem = new HomeVideoEditBean();
                int resourceId = typedArray.getResourceId(i, R.mipmap.ic_home_banner_change_sound_recommend);
                bannerItem.setIcon(resourceId);
                bannerItem.setHint(titles[i]);
                banners.add(bannerItem);
            }
        }
        typedArray.recycle();
    }

    public void loadVoiceCategories() {

        // The listener receives only the unwrapped list of categories. The trailing braces make an
        // anonymous subclass of ApiCallback that overrides nothing.
        AudioApi.listCategories(new ApiCallback<QApiResult<List<VoiceCategoryEntity>>, List<VoiceCategoryEntity>>(new ApiListener<List<VoiceCategoryEntity>>() {
            @Override
            public void onError(ApiException e) {
                QLog.debug(TAG, "加载initSoundCategory失败" + e.getMessage());
                // On error only loading is set, to true; voiceCategories keeps its previous value.
                // postValue may be called from any thread.
                loading.postValue(true);
            }

            @Override
            public void onSuccess(List<VoiceCategoryEntity> data) {
                QLog.debug(TAG, "加载initSoundCategory成功" + data.toString());
                // An empty result changes neither loading nor voiceCategories, so on a first
                // request loading stays without a value.
                if (!data.isEmpty()) {
                    loading.postValue(false);
                    voiceCategories.postValue(data);
                }
            }
        }) {
        });
    }

    public void loadAltBanners() { // 载入替代横幅
        // This works like loadBanners but reads the _2 arrays, replacing whatever banner set is
        // currently in the list.
        banners.clear();
        TypedArray typedArray = getApplication().getResources().obtainTypedArray(R.array.array_home_banner_icon_2);
        // 获取整数数组
        int[] iconResources = getApplication().getResources().getIntArray(R.array.array_home_banner_icon_2);

        String[] titles = getApplication().getResources().getStringArray(R.array.array_home_banner_tag_2);
        if (titles != null && titles.length > 0) {
            for (int i = 0; i < iconResources.length; i++) {
                HomeVideoEditBean bannerItem = new HomeVideoEditBean();
                int resourceId = typedArray.getResourceId(i, R.mipmap.ic_home_banner_change_sound_recommend);
                bannerItem.setIcon(resourceId);
                bannerItem.setHint(titles[i]);
                banners.add(bannerItem);
            }
        }
        typedArray.recycle();
    }

}
