/*
 * Application-scoped view model that fetches the remote app config and merges local feature
 * switches into its hidden-functions list. It also holds LiveData flags that other screens
 * observe. loadAppConfig requests the config through CommonApiService. On success it builds a
 * comma-joined hidden list from the server value plus resource booleans, writes that list to the
 * static field and back into the entity, then posts the entity.
 */
package zallenor.ytdy.aatepdp;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.pridelor.libbase.R;
import com.pridelor.libbase.http.CommonApiService;
import com.pridelor.libbase.http.entity.AppConfigEntity;

import network.http.core.callback.ApiCallback;
import network.http.core.callback.ApiListener;
import network.http.core.error.ApiException;

import network.http.core.model.QApiResult;

import app.log.QLog;

public class AppConfigViewModel extends AndroidViewModel {
    private static final String TAG = "eytp";
    /**
     * Static, so it is shared by every instance and readable without one. It stays null until the
     * first successful load.
     */
    public static String hiddenFunctions;
    public MutableLiveData<AppConfigEntity> appConfigLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isDomesticLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> userAgreementLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> switchLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> developerLiveData = new MutableLiveData<>();
    public boolean isLoading = false;
    /**
     * Set once the SDKs are started after the agreement; readyLiveData posts true at the same time.
     */
    public boolean ready = false;
    public final MutableLiveData<Boolean> readyLiveData = new MutableLiveData<>();
    /** Posted when the login changes. */
    public final MutableLiveData<Boolean> loginState = new MutableLiveData<>();
    /** Posted when start-up or a payment is done, so pages reload their data. */
    public final MutableLiveData<Boolean> refreshEvent = new MutableLiveData<>();
    /** Posted true when a VIP payment succeeds. */
    public final MutableLiveData<Boolean> payResult = new MutableLiveData<>();


    public AppConfigViewModel(@NonNull Application application) {
        super(application);
        // setValue must run on the main thread, so this view model has to be created there. The
        // value is the inverse of the privacy setting.
        isDomesticLiveData.setValue(!LocalSettings.getInstance().isShowPrivacy());
    }

    public static String getTag() {
        return TAG;
    }

    public void loadAppConfig(Context context) {
        QLog.debug(TAG, "loadAppConfig");
        CommonApiService.getAppConfig(context, new ApiCallback<QApiResult<AppConfigEntity>, AppConfigEntity>(new ApiListener<AppConfigEntity>() {
            @Override
            public void onSuccess(AppConfigEntity result) {
                // A null result is dropped silently, and no LiveData is posted.
                if (result != null) {
                    QLog.debug(TAG, "加载AppConfig成功" + result.toString());
                    hiddenFunctions = result.getHidesSwitch();
                    // Normalising null to "" keeps the later string concatenation from adding the
                    // text "null".
                    if (hiddenFunctions == null) {
                        hiddenFunctions = "";
                    }
                    // Resources are read from the application, not the caller's context. That
                    // context is used only to start the request.
                    Context context = getApplication();
                    if (context != null) {
                        boolean faceFusionFunctionSwitch = context.getResources().getBoolean(R.bool.facefusion_function_switch);
                        if (!faceFusionFunctionSwitch) {
                            // Each disabled switch appends ",name", even when the list was empty.
                            // For example, a server value of "x" with face fusion and login
                            // disabled gives "x,facefusion,login,myLogin", while an empty server
                            // value with only face fusion disabled gives ",facefusion".
                            hiddenFunctions = hiddenFunctions + "," + ApiUrls.faceFusionFunction;
                        }
                        boolean loginFunctionSwitch = context.getResources().getBoolean(R.bool.login_function_switch);
                        if (!loginFunctionSwitch) {
                            hiddenFunctions = hiddenFunctions + "," + ApiUrls.loginFunction + ",myLogin";
                        }
                        boolean qqGroupFunctionSwitch = context.getResources().getBoolean(R.bool.qq_group_function_switch);
                        if (!qqGroupFunctionSwitch) {
                            hiddenFunctions = hiddenFunctions + "," + ApiUrls.addGroupFunction + ",myQQTeam";
                        }
                    }
                    // The entity is given the merged list so observers see the same value as the
                    // static field.
                    result.setHidesSwitch(hiddenFunctions);
                    // postValue is used because it is allowed from any thread, unlike setValue.
                    appConfigLiveData.postValue(result);
                }
            }

            @Override
            public void onError(ApiException e) {
                // Failure is only logged, so appConfigLiveData keeps its previous value.
                QLog.debug(TAG, "加载AppConfig失败" + e.getMessage());
            }
        }) {

        });
    }
}
