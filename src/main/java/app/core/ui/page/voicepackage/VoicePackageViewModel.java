/*
 * View model that fetches one page of voice packages for a category through
 * AudioApi.searchSubCategories and publishes the result as LiveData. Callers set category, and
 * optionally pageIndex and pageSize, before calling loadVoicePackages. That method sends those
 * fields as they are and never advances pageIndex itself. Results reach voicePackages and the
 * empty flag through postValue, so the callbacks may arrive on any thread.
 */
package app.core.ui.page.voicepackage;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.pridelor.voicechanger.http.entity.VoicePackageEntity;

import java.util.List;

import app.main.feature.api.AudioApi;
import network.http.core.callback.ApiCallback;
import network.http.core.callback.ApiListener;
import network.http.core.error.ApiException;
import app.log.QLog;

import network.http.core.model.QApiResult;

public class VoicePackageViewModel extends AndroidViewModel {

    private static final String TAG = "yyy";

    /**
     * Sent unchanged with each request: 20 items per page unless a caller changes it.
     */
    public int pageSize = 20;
    public int pageIndex = 0;
    public MutableLiveData<Boolean> loading;
    public MutableLiveData<Boolean> empty;
    public MutableLiveData<List<VoicePackageEntity>> voicePackages;
    public String category;

    public static String getTag() {
        return TAG;
    }

    public VoicePackageViewModel(@NonNull Application application) {
        super(application);
        loading = new MutableLiveData<>(false);
        empty = new MutableLiveData<>(false);
        voicePackages = new MutableLiveData<>();
    }

    public void loadVoicePackages() {
        // category is read at call time and is null until a caller assigns it.
        AudioApi.searchSubCategories(category, pageIndex, pageSize,
                new ApiCallback<QApiResult<List<VoicePackageEntity>>,List<VoicePackageEntity>>(
                new ApiListener<List<VoicePackageEntity>>() {
                    @Override
                    public void onError(ApiException mApiException) {
                        // Errors are logged; a failed first page counts as empty, and
                        // voicePackages keeps its previous value.
                        QLog.debug(getTag(), "加载getVoicePackage失败" + mApiException.getMessage());
                        if (pageIndex == 0) {
                            empty.postValue(true);
                        }
                    }

                    @Override
                    public void onSuccess(List<VoicePackageEntity> mNewsBeans) {
                        QLog.debug(getTag(), "加载getVoicePackage成功" + mNewsBeans);
                        // empty is true for a null list or an empty first page. A later page that
                        // comes back empty, say pageIndex 2 with no items, sets empty to false and
                        // still posts the empty list; a null result is posted as null.
                        if (mNewsBeans == null || (pageIndex == 0 && mNewsBeans.size() == 0)) {
                            empty.postValue(true);
                        } else {
                            empty.postValue(false);
                        }
                        voicePackages.postValue(mNewsBeans);
                    }
                }) {
        });
    }
}
