/*
 * Holds the phone-binding screen's state as LiveData and runs both network steps of binding:
 * sendVerificationCode, then bindPhone with the code the user received. Each request posts its
 * outcome to its own LiveData field. That outcome is a DefaultEntity on success or the
 * ApiException on failure, so observers must check the value's type to tell the cases apart. The
 * three flag fields start false and the two text fields start null. Nothing in this class changes
 * them afterwards, so they move only when an outside caller or binding sets them.
 */
package app.common.login.ui.bindphone;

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

public class BindPhoneViewModel extends AndroidViewModel {


    private static final String TAG = "deyeetaed";
    public MutableLiveData<String> resultText = new MutableLiveData<>();
    /**
     * The page type, "bind" or "update".
     */
    public MutableLiveData<String> typeData = new MutableLiveData<>();
    public MutableLiveData<Boolean> isLoading,
            isBound, isValid;
    /**
     * Receives either a DefaultEntity or an ApiException, posted from the request callback;
     * bindPhoneResult follows the same rule.
     */
    public MutableLiveData<Object> sendCodeResult;
    public MutableLiveData<Object> bindPhoneResult;

    public BindPhoneViewModel(@NonNull Application application) {
        super(application);
        isLoading = new MutableLiveData<>(false);
        isBound = new MutableLiveData<>(false);
        isValid = new MutableLiveData<>(false);
        sendCodeResult = new MutableLiveData<>();
        bindPhoneResult = new MutableLiveData<>();
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Sends the phone as given, without checking its format, in the "phone" parameter; the outcome
     * lands in sendCodeResult.
     */
    public void sendVerificationCode(String phone) {
        ApiClient.newRequest("/user/sendCod")
                .readTimeout(5 * 1000).writeTimeout(5 * 1000)
                .connectTimeout(5 * 1000).param("phone", phone)
                .execute(new ApiCallback<QApiResult<DefaultEntity>, DefaultEntity>(new ApiListener<DefaultEntity>() {
                    @Override
                    public void onError(ApiException e) {
                        QLog.debug(getTag(), "senVerificationCode error : " + e.getMessage());
                        // postValue lets this callback deliver from any thread; observers get the
                        // value later on the main thread, and a newer post before then replaces
                        // it.
                        sendCodeResult.postValue(e);
                    }

                    @Override
                    public void onSuccess(DefaultEntity result) {
                        QLog.debug(getTag(), "senVerificationCode onSuccess :");
                        sendCodeResult.postValue(result);
                    }
                }) {
                });
    }

    /**
     * Submits the phone together with the code from the earlier sendVerificationCode step; the
     * outcome lands in bindPhoneResult.
     */
    public void bindPhone(String phone, String code) {
        ApiClient.newRequest("/user/bindPhone").readTimeout(5 * 1000).writeTimeout(5 * 1000)
                .connectTimeout(5 * 1000).param("phone", phone).param("code", code).
                execute(new ApiCallback<QApiResult<DefaultEntity>, DefaultEntity>(new ApiListener<DefaultEntity>() {
                    @Override
                    public void onError(ApiException e) {
                        QLog.debug(getTag(), "bindPhone error : " + e.getMessage());
                        bindPhoneResult.postValue(e);
                    }

                    @Override
                    public void onSuccess(DefaultEntity result) {
                        QLog.debug(getTag(), "bindPhone onSuccess : ");
                        bindPhoneResult.postValue(result);
                    }
                }) {
                });
    }

}
