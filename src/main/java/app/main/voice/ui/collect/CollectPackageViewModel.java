/*
 * Fetches the user's collected voice packages from the audio API and exposes them through a
 * LiveData for observers. Each call to loadCollectPackages sends one request. A successful
 * response is posted to collectPackages, while a failure is only logged and leaves the last posted
 * list in place.
 */
package app.main.voice.ui.collect;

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

import app.log.QLog;
import app.main.feature.api.AudioApi;

public class CollectPackageViewModel extends AndroidViewModel {

    private static final String TAG = "yypeeyt";

    /**
     * Holds the latest successful list and stays unset until the first load succeeds.
     */
    public MutableLiveData<List<VoicePackageEntity>> collectPackages = new MutableLiveData<>();
    public CollectPackageViewModel(@NonNull Application application) {
        super(application);
    }

    public static String getTag() {
        return TAG;
    }

    public void loadCollectPackages() {
        AudioApi.listCollectCategories(new ApiCallback<QApiResult<List<VoicePackageEntity>>, List<VoicePackageEntity>>(new ApiListener<List<VoicePackageEntity>>() {
            @Override
            public void onError(ApiException exception) {
                QLog.debug(TAG, "加载loadCollectPackage失败" + exception.getMessage());
            }

            @Override
            public void onSuccess(List<VoicePackageEntity> entity) {
                QLog.debug(TAG, "加载loadCollectPackage成功" + entity);
                // postValue can be called from any thread, so this works whichever thread delivers
                // the callback; if several posts land before dispatch, observers see only the last
                // one.
                collectPackages.postValue(entity);

            }
        }) {});
    }

}
