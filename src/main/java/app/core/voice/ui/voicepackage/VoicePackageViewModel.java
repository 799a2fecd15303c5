/*
 * Holds the voice package list's paging state and results, and sends the request for each page.
 * requestPackages passes packageId, pageId and pageSize to AudioApi.listSubCategories. A success
 * posts false to loadFailed and then the list to voicePackages, and an error posts true to
 * loadFailed. postValue lets the callback run on any thread while observers still receive values
 * on the main thread.
 */
package app.core.voice.ui.voicepackage;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.pridelor.voicechanger.http.entity.VoicePackageEntity;

import java.util.List;

import network.http.core.callback.ApiCallback;
import network.http.core.callback.ApiListener;
import network.http.core.error.ApiException;

import network.http.core.model.QApiResult;

import app.main.feature.api.AudioApi;
import app.log.QLog;

public class VoicePackageViewModel extends AndroidViewModel {
    private static final String LOG_TAG= "zallenor";
    /**
     * The list fragment sets this back to null after each result, so observers see every page only
     * once.
     */
    public MutableLiveData<List<VoicePackageEntity>> voicePackages = new MutableLiveData<>();
    public MutableLiveData<Boolean> loadFailed = new MutableLiveData<>();
    public String packageId;
    /**
     * pageId starts at 0. The fragment overwrites it with the number of items loaded, so it works
     * as an item offset rather than a page index.
     */
    public int pageSize = 20, pageId = 0;
    public String title;
    public VoicePackageViewModel(@NonNull Application application) {
        super(application);
    }

    private void fetchPackages() {
        AudioApi.listSubCategories(packageId, pageId, pageSize, new ApiCallback<QApiResult<List<VoicePackageEntity>>, List<VoicePackageEntity>>(new ApiListener<List<VoicePackageEntity>>() {
            @Override
            public void onError(ApiException code) {
                QLog.debug(getLogTag(), "加载getVoicePackage失败" + code.getMessage());
                loadFailed.postValue(true);
            }

            @Override
            public void onSuccess(List<VoicePackageEntity> result) {
                QLog.debug(getLogTag(), "加载getVoicePackage成功" + result);
                // The success flag is posted before the data.
                loadFailed.postValue(false);
                voicePackages.postValue(result);
            }
        }) {
        });
    }

    public void requestPackages() {
        fetchPackages();
    }

    public static String getLogTag() {
        return LOG_TAG;
    }

}
