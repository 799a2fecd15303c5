/*
 * Runs the logout request, which sends no parameters, and reports its outcome through
 * logoutResult. On success the DefaultEntity is posted, and on failure the ApiException. Observers
 * tell the two apart by the type of the posted value.
 */
package app.common.login.ui.logout;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.log.QLog;

import com.pridelor.login.http.entity.DefaultEntity;

import network.http.core.ApiClient;
import network.http.core.callback.ApiCallback;
import network.http.core.callback.ApiListener;
import network.http.core.error.ApiException;

import network.http.core.model.QApiResult;

public class LogoutViewModel extends AndroidViewModel {

    private static final String TAG = "dydptyadt";
    /**
     * Created without a value, so observers see nothing until the first logout call completes.
     */
    public MutableLiveData<Object> logoutResult = new MutableLiveData<>();

    public LogoutViewModel(@NonNull Application application) {
        super(application);
    }

    public static String getTag() {
        return TAG;
    }

    public void logout() {
        ApiClient.newRequest("/user/logout")
                .readTimeout(5 * 1000).writeTimeout(5 * 1000)
                .connectTimeout(5 * 1000).execute(new ApiCallback<QApiResult<DefaultEntity>, DefaultEntity>(new ApiListener<DefaultEntity>() {
            @Override
            public void onError(ApiException e) {
                QLog.debug(getTag(), "LogoutAccount error : " + e.getMessage());
                // The exception itself is posted rather than a flag, so observers can read its
                // message.
                logoutResult.postValue(e);
            }

            @Override
            public void onSuccess(DefaultEntity result) {
                QLog.debug(getTag(), "LogoutAccount onSuccess :");
                logoutResult.postValue(result);
            }
        }) {
        });

    }
}
