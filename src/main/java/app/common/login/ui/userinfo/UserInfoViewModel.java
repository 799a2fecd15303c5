package app.common.login.ui.userinfo;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.log.QLog;

import com.pridelor.login.R;
import com.pridelor.login.UserInfoManager;
import com.pridelor.login.http.entity.bean.LoadUserInfoBean;
import com.pridelor.login.http.entity.bean.UserInfoBean;

import network.http.core.ApiClient;
import network.http.core.callback.ApiCallback;
import network.http.core.callback.ApiListener;
import network.http.core.error.ApiException;

import network.http.core.model.QApiResult;

import app.common.module.pay.PayStatus;

/**
 * Loads the user profile into UserInfoManager and publishes a snapshot of it to the UI.
 */
public class UserInfoViewModel extends AndroidViewModel {


    private static final String TAG = "pttapppe";
    public MutableLiveData<UserInfoBean> userInfo = new MutableLiveData<>();

    public MutableLiveData<Boolean> isMemberLoading = new MutableLiveData<>(false);

    public MutableLiveData<Boolean> isLoggedOut = new MutableLiveData<>();

    public MutableLiveData<Boolean> isNotified = new MutableLiveData<>();
    /**
     * Holds a drawable resource id, not an image. The header falls back to this id.
     */
    public MutableLiveData<Integer> defaultIcon = new MutableLiveData<>(R.mipmap.ic_user_info_header_default);

    public UserInfoViewModel(@NonNull Application application) {
        super(application);

        // This is read once at construction: the VIP row shows while pay is open. setValue must
        // run on the main thread, which holds while the ViewModel is built.
        isNotified.setValue(PayStatus.isPayAvailable());
    }

    public static String getTag() {
        return TAG;
    }

    public void loadUserInfo() {
        // Only the read timeout is set here, so connect and write use the client defaults.
        ApiClient.newRequest("/user/userInfo").readTimeout(5 * 1000).execute(new ApiCallback<QApiResult<LoadUserInfoBean>, LoadUserInfoBean>(new ApiListener<LoadUserInfoBean>() {

            @Override
            public void onError(ApiException e) {
                QLog.debug(getTag(), "loadUserInfo error : " + e.getMessage());
            }

            @Override
            public void onSuccess(LoadUserInfoBean result) {
                QLog.debug(getTag(), "loadUserInfo onSuccess : ");
                // A null result leaves both the manager and userInfo unchanged.
                if (result != null) {
                    UserInfoManager.getInstance().setUserPhone(result.getPhone());
                    UserInfoManager.getInstance().setVip(result.isMember());
                    // The shared manager is updated first. The posted bean therefore reflects all
                    // of its state, not just the two fields taken from this response.
                    userInfo.postValue(UserInfoManager.getInstance().toBean());
                }
            }
        }) {
        });
    }

}
