/*
 * Holds the profile page's user, membership, loading and authorization state as LiveData, filled
 * when callers ask for it. loadUserInfo and loadVipInfo post cached values only when they are
 * present, and loadVipInfo also asks the user center to refresh. updateAuthorization sets
 * isAuthorized from the audit and pay checks.
 */
package app.main.voice.ui.mine;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.pridelor.libvipinfo.http.entity.VipInfoEntity;
import com.pridelor.login.UserInfoManager;
import com.pridelor.login.http.entity.bean.UserInfoBean;
import com.pridelor.voicechanger.R;

import pay.sdk.core.PayAdManager;
import app.main.base.helper.AuditHelper;
import app.user.UserCenter;

public class MineViewModel extends AndroidViewModel {
    public MutableLiveData<UserInfoBean> userInfo = new MutableLiveData<>();
    public MutableLiveData<VipInfoEntity> vipInfo = new MutableLiveData<>();

    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> isAuthorized = new MutableLiveData<>(false);

    /**
     * Default avatar resource, used until something else sets a new one.
     */
    public MutableLiveData<Integer> avatarRes = new MutableLiveData<>(R.mipmap.ic_avatar);

    public void loadUserInfo(){
        final UserInfoBean infoBean = UserInfoManager.getInstance().toBean();
        // A null snapshot leaves the previous value in place rather than clearing it.
        if(infoBean != null) userInfo.postValue(infoBean);
    }

    public void updateAuthorization() {
        if (AuditHelper.isAuditMode(getApplication())) {
            // Audit mode forces false, whatever the pay setting is.
            isAuthorized.setValue(false);
        } else {
            isAuthorized.setValue(new PayAdManager().isPayOpen());
        }
    }


    public void loadVipInfo() {
        final VipInfoEntity vipInfoEntity = UserCenter.getInstance().getVipInfo();
        if(vipInfoEntity!= null){
            vipInfo.postValue(vipInfoEntity);
        }
        // A refresh is requested even when nothing cached was posted; this method posts only the
        // cached value and does not wait for the refresh.
        UserCenter.getInstance().refresh();
    }

    public MineViewModel(@NonNull Application application) {
        super(application);
    }
}
