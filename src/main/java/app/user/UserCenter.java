package app.user;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pridelor.libvipinfo.http.entity.VipInfoEntity;

import network.http.core.ApiClient;
import network.http.core.callback.ApiCallback;
import network.http.core.callback.ApiListener;
import network.http.core.error.ApiException;
import network.http.core.model.QApiResult;

/**
 * Holds the user's VIP info, published as LiveData. It starts as "not VIP" and is replaced by the
 * server's answer on each refresh.
 */
public class UserCenter {
    public static final String VIP_INFO_PATH = "vip/getVipInfo";
    private static final UserCenter INSTANCE = new UserCenter();
    private final MutableLiveData<VipInfoEntity> vipInfo = new MutableLiveData<>(new VipInfoEntity());

    public static UserCenter getInstance() {
        return INSTANCE;
    }

    public VipInfoEntity getVipInfo() {
        return vipInfo.getValue();
    }

    public LiveData<VipInfoEntity> getVipInfoLiveData() {
        return vipInfo;
    }

    public void setVipStatus(boolean vip) {
        VipInfoEntity info = getVipInfo();
        info.isVip = vip;
        vipInfo.postValue(info);
    }

    public void refresh() {
        requestVipInfo(null);
    }

    /**
     * Asks the server for the VIP info; the listener, if any, hears the outcome after the LiveData
     * was updated.
     */
    public void requestVipInfo(ApiListener<VipInfoEntity> listener) {
        ApiClient.get(VIP_INFO_PATH).execute(new ApiCallback<QApiResult<VipInfoEntity>, VipInfoEntity>(new ApiListener<VipInfoEntity>() {
            @Override
            public void onSuccess(VipInfoEntity result) {
                if (result != null) vipInfo.setValue(result);
                if (listener != null) listener.onSuccess(result);
            }

            @Override
            public void onError(ApiException e) {
                if (listener != null) listener.onError(e);
            }
        }) {
        });
    }
}
