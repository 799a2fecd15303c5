/*
 * Holds LiveData for the user page: the login-hide flag, user info, VIP info, a VIP flag and the
 * avatar resource. Its refresh methods pull current values from UserInfoManager, UserCenter and
 * PayAdManager.
 */
package app.recorder.login.page.mine;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.pridelor.libvipinfo.http.entity.VipInfoEntity;
import com.pridelor.login.R;
import com.pridelor.login.UserInfoManager;
import com.pridelor.login.http.entity.bean.UserInfoBean;

import app.main.base.helper.AuditHelper;
import pay.sdk.core.PayAdManager;
import app.user.UserCenter;

/**
 * 处理用户相关 数据交互逻辑
 */
public class MineViewModel extends AndroidViewModel {
    /**
     * Starts false, so login stays available until MineFragment posts the config value.
     */
    public MutableLiveData<Boolean> hideSwitch = new MutableLiveData<>(false);
    public MutableLiveData<UserInfoBean> userInfo = new MutableLiveData<>();
    public MutableLiveData<VipInfoEntity> vipInfo = new MutableLiveData<>();
    public MutableLiveData<Boolean> isVip = new MutableLiveData<>(false);
    public MutableLiveData<Integer> avatarResId = new MutableLiveData<>(R.mipmap.ic_avatar);

    public MineViewModel(@NonNull Application application) {
        super(application);
    }

    public void refreshUserInfo() {
        UserInfoBean userInfoBean = UserInfoManager.getInstance().toBean();
        // A null bean is ignored, so userInfo keeps its previous value.
        if (userInfoBean != null) {
            userInfo.postValue(userInfoBean);
        }
    }

    public void refreshVipState() {
        if (AuditHelper.isAuditMode(getApplication())) {
            // In audit mode isVip is forced to false; setValue must run on the main thread, unlike
            // postValue, which is used elsewhere here.
            isVip.setValue(false);
        } else {
            isVip.setValue(new PayAdManager().isPayOpen());
        }
    }

    public void refreshVipInfo() {
        VipInfoEntity vipInfoEntity = UserCenter.getInstance().getVipInfo();
        if (vipInfoEntity != null) {
            vipInfo.postValue(vipInfoEntity);
        }
        // The cached value is posted before refresh() is called, so the page gets it whatever
        // refresh() does.
        UserCenter.getInstance().refresh();
    }
}
