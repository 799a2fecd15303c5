/*
 * Implements the user-info screen binding. It collects the views of the inflated layout, observes
 * the view model's LiveData fields and the included toolbar, and writes user details, VIP status,
 * visibility and the avatar into the views. Setters and LiveData callbacks only set bits in
 * dirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and reruns only the blocks whose masks they hit. Clicks go through OnClickCallback objects
 * that report a numeric source id to onCallbackClick, which forwards the click to the current
 * handler when one is set.
 */
package zallenor.ytdy.ytyade.yed;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pridelor.libbase.R;
import com.pridelor.login.http.entity.bean.UserInfoBean;
import com.pridelor.login.ui.userinfo.UserInfoFragment;

import zallenor.ytdy.aatepdp.ttpdeaytd.ViewBindingAdapters;
import app.modules.base.databinding.IncludeBaseToolbarBinding;
import org.melnodex.audio.changer.BR;
import app.core.main.generated.callback.OnClickCallback;
import app.recorder.login.binding.adapter.image.ImageBindings;
import app.common.login.ui.userinfo.UserInfoViewModel;

public class UserInfoBindingImpl extends UserInfoBinding implements OnClickCallback.Listener {

    /**
     * Describes the included toolbar layout at binding index 11 inside the root at index 0, so
     * mapBindings builds its nested binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps two view ids to binding slots 12 and 13 so that mapBindings also collects these views
     * for the superclass constructor.
     */
    @Nullable
    private static final SparseIntArray sparseViewIds;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.RelativeLayout avatarContainer;
    @NonNull
    private final android.widget.TextView vipStatusText;
    @NonNull
    private final android.widget.RelativeLayout phoneContainer;
    @NonNull
    private final android.widget.TextView loginTypeText;
    @NonNull
    private final android.widget.RelativeLayout vipContainer;
    @NonNull
    private final android.widget.TextView userNameText;
    @NonNull
    private final android.widget.RelativeLayout logoutContainer;
    /**
     * The four listeners are created once and attached only on a full invalidate. Each one reads
     * the click handler at click time, so changing the handler does not require re-attaching them.
     */
    @Nullable
    private final android.view.View.OnClickListener logoutClickListener;
    @Nullable
    private final android.view.View.OnClickListener avatarClickListener;
    @Nullable
    private final android.view.View.OnClickListener safeCenterClickListener;
    @Nullable
    private final android.view.View.OnClickListener vipClickListener;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(14);
        INCLUDES.setIncludes(0, new String[]{"include_base_toolbar"}, new int[]{11}, new int[]{R.layout.include_base_toolbar});
        sparseViewIds = new SparseIntArray();
        sparseViewIds.put(com.pridelor.login.R.id.iv_item_phone_right, 12);
        sparseViewIds.put(com.pridelor.login.R.id.view_outlogin_top_line, 13);
    }

    /**
     * Walks the root hierarchy once and collects 14 views into an array whose fixed indices the
     * private constructor relies on.
     */
    public UserInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, INCLUDES, sparseViewIds));
    }

    private UserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots: the four LiveData fields registered in
        // executeBindings plus the toolbar binding, matching ids 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[12]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (IncludeBaseToolbarBinding) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[13]
            );
        // Clears the binding tags the layout placed on the collected views.
        this.avatarImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarContainer = (android.widget.RelativeLayout) bindings[3];
        this.avatarContainer.setTag(null);
        this.vipStatusText = (android.widget.TextView) bindings[4];
        this.vipStatusText.setTag(null);
        this.phoneContainer = (android.widget.RelativeLayout) bindings[5];
        this.phoneContainer.setTag(null);
        this.loginTypeText = (android.widget.TextView) bindings[6];
        this.loginTypeText.setTag(null);
        this.vipContainer = (android.widget.RelativeLayout) bindings[7];
        this.vipContainer.setTag(null);
        this.userNameText = (android.widget.TextView) bindings[8];
        this.userNameText.setTag(null);
        this.logoutContainer = (android.widget.RelativeLayout) bindings[9];
        this.logoutContainer.setTag(null);
        // Makes this binding the container of the toolbar binding, so a rebind that the toolbar
        // requests is routed through this one.
        setContainedBinding(this.includedToolbar);
        this.safeCenterView.setTag(null);
        this.nicknameText.setTag(null);
        // Tags the root with this binding so a later DataBindingUtil lookup on the root finds this
        // instance.
        setRootTag(root);
        // listeners
        this.logoutClickListener = new OnClickCallback(this, 3);
        this.avatarClickListener = new OnClickCallback(this, 1);
        this.safeCenterClickListener = new OnClickCallback(this, 4);
        this.vipClickListener = new OnClickCallback(this, 2);
        // Sets the full-invalidate bit so that the first executeBindings fills every view and
        // attaches the click listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // dirtyFlags is read here under the same lock that every writer uses. The toolbar is
        // checked separately because it tracks its own pending state.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setClickHandler(@Nullable UserInfoFragment.UserInfoClickHandler ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            // Bit 0x40 is in no mask that executeBindings tests, so a new handler changes no view;
            // onCallbackClick reads the field when a click happens.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable UserInfoViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in every data mask that executeBindings tests, so a new view model
            // re-reads all LiveData fields and refreshes every dependent view.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x80 is in every mask, so this bit alone forces every
                // block to run and any other pending bits add nothing.
                dirtyFlags = 0x80L;
        }
        // The toolbar keeps its own flags, so it must be invalidated separately to be fully
        // rebound as well.
        includedToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the toolbar's LiveData observers follow the same lifecycle as this
        // binding's observers.
        includedToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for an unknown variable id so the caller can tell this layout has no such
        // variable. A value of the wrong type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((UserInfoViewModel) variable);
        } else {
            if (BR.clickHandler != variableId) {
                return false;
            }
            setClickHandler((UserInfoFragment.UserInfoClickHandler) variable);
        }
        return true;
    }

    /**
     * Each onChange method sets one bit: user info 0x1, loading state 0x2, VIP state 0x4, toolbar
     * 0x8, icon state 0x10. Only BR._all, meaning the whole value changed, counts as a change.
     */
    private boolean onChangeUserInfo(MutableLiveData<UserInfoBean> UserInfo
        , int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingState(MutableLiveData<java.lang.Boolean> LoadingState
        , int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVipState(MutableLiveData<java.lang.Boolean> VipState
        , int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is in no mask that executeBindings tests; the toolbar's own changes are applied by
     * executeBindingsOn at the end of every pass.
     */
    private boolean onChangeToolbar(IncludeBaseToolbarBinding Toolbar
        , int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIconState(MutableLiveData<java.lang.Integer> IconState
        , int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, or the toolbar's slot. The
        // result tells the base class whether a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeUserInfo((MutableLiveData<UserInfoBean>) object, fieldId);
            case 1 :
                return onChangeLoadingState((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVipState((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeToolbar((IncludeBaseToolbarBinding) object, fieldId);
            case 4 :
                return onChangeIconState((MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock, so a change that arrives while the views
        // are being updated sets fresh bits for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UserInfoViewModel viewModel = this.viewModel;
        String defaultPhoneText = null;
        String phone;
        boolean phoneEmpty;
        String vipStatus;
        int vipStatusColor;
        boolean showLoginType;
        String iconUrl;
        int iconStateValue;
        boolean showAvatarContainer;
        boolean isVip;
        boolean showVipContainer;
        String loginType;
        String userName;
        // 0xb7 combines the view model bit 0x20, the invalidate bit 0x80 and the LiveData bits
        // 0x1, 0x2, 0x4 and 0x10. If none of these is set, every value keeps its default and only
        // the listener and toolbar steps can run.
        if ((dirtyFlags & 0xb7L) != 0) {
            // 0xb1 covers user info, icon state, view model and invalidate, which are the inputs
            // of the avatar image.
            if ((dirtyFlags & 0xb1L) != 0) {
                LiveData<UserInfoBean> userInfo;
                LiveData<Integer> iconState;
                if (viewModel != null) {
                    userInfo = viewModel.userInfo;
                    iconState = viewModel.defaultIcon;
                } else {
                    userInfo = null;
                    iconState = null;
                }
                // Re-registering moves the observer to the current LiveData instance, or drops it
                // when the view model is null, so a replaced view model stops driving these views.
                updateLiveDataRegistration(0, userInfo);
                updateLiveDataRegistration(4, iconState);
                UserInfoBean userInfoValue;
                if (userInfo != null) {
                    userInfoValue = userInfo.getValue();
                } else {
                    userInfoValue = null;
                }
                Integer iconStateBoxed = iconState != null ? iconState.getValue() : null;
                // 0xa1 means user info, view model or invalidate changed, and only then are the
                // text values recomputed. Example: flags 0x10 give 0x10 & 0xa1 = 0, so only the
                // image is reloaded.
                long userInfoFlags = dirtyFlags & 0xa1L;
                if (userInfoFlags != 0) {
                    if (userInfoValue != null) {
                        phone = userInfoValue.getPhone();
                        userName = userInfoValue.getUserName();
                        loginType = userInfoValue.getLoginType();
                        isVip = userInfoValue.isVip();
                    } else {
                        phone = null;
                        userName = null;
                        loginType = null;
                        isVip = false;
                    }
                    if (userInfoFlags != 0) {
                        if (isVip) {
                            dirtyFlags |= 0x800L | 0x2000L;
                        } else {
                            dirtyFlags |= 0x400L | 0x1000L;
                        }
                    }
                    // TextUtils.isEmpty treats null and "" alike, so a missing phone and an empty
                    // phone both lead to the not-bound text.
                    phoneEmpty = TextUtils.isEmpty(phone);
                    boolean loginTypeEmpty = TextUtils.isEmpty(loginType);
                    vipStatus = this.vipStatusText.getResources()
                            .getString(isVip ? com.pridelor.login.R.string.user_info_vip_status_yes
                            : com.pridelor.login.R.string.user_info_vip_status_no);
                    // The colour is resolved through the view's resources and picks one of two
                    // colours by isVip; a null user info counts as not VIP.
                    vipStatusColor = ViewDataBinding.getColorFromResource(this.vipStatusText,
                            isVip ? com.pridelor.login.R.color.color_865300 : com.pridelor.login.R.color.login_color_white);
                    if ((dirtyFlags & 0xa1L) != 0) {
                        dirtyFlags |= phoneEmpty ? 0x200L : 0x100L;
                    }
                    showLoginType = !loginTypeEmpty;
                } else {
                    vipStatus = null;
                    phone = null;
                    userName = null;
                    loginType = null;
                    vipStatusColor = 0;
                    showLoginType = false;
                    phoneEmpty = false;
                    isVip = false;
                }
                // The URL is null when there is no user info value, so the image loader then gets
                // only the icon state.
                iconUrl = userInfoValue != null ? userInfoValue.getIconUrl() : null;
                // safeUnbox turns a null Integer into 0, so an icon state that was never set is
                // passed as 0.
                iconStateValue = ViewDataBinding.safeUnbox(iconStateBoxed);
            } else {
                iconUrl = null;
                vipStatus = null;
                phone = null;
                userName = null;
                loginType = null;
                vipStatusColor = 0;
                showLoginType = false;
                iconStateValue = 0;
                phoneEmpty = false;
                isVip = false;
            }
            // 0xa2 covers the loading-state LiveData plus the view model and invalidate bits.
            if ((dirtyFlags & 0xa2L) != 0) {
                LiveData<Boolean> loadingState;
                if (viewModel != null) {
                    loadingState = viewModel.isMemberLoading;
                } else {
                    loadingState = null;
                }
                updateLiveDataRegistration(1, loadingState);
                // A null LiveData or a null value unboxes to false, so the avatar container stays
                // gone until the value is true.
                showAvatarContainer = ViewDataBinding.safeUnbox(loadingState != null ? loadingState.getValue() : null);
            } else {
                showAvatarContainer = false;
            }
            // 0xa4 covers the notified-state LiveData plus the view model and invalidate bits.
            if ((dirtyFlags & 0xa4L) != 0) {
                LiveData<Boolean> vipState;
                if (viewModel != null) {
                    vipState = viewModel.isNotified;
                } else {
                    vipState = null;
                }
                updateLiveDataRegistration(2, vipState);
                // Same null handling as above: the VIP container stays gone unless the value is
                // true.
                showVipContainer = ViewDataBinding.safeUnbox(vipState != null ? vipState.getValue() : null);
            } else {
                showVipContainer = false;
            }
        } else {
            loginType = null;
            iconUrl = null;
            vipStatus = null;
            phone = null;
            userName = null;
            vipStatusColor = 0;
            showLoginType = false;
            iconStateValue = 0;
            showAvatarContainer = false;
            isVip = false;
            phoneEmpty = false;
            showVipContainer = false;
        }
        long userInfoFlags = dirtyFlags & 0xa1L;
        // Example: phone "123" gives "123", while a null or "" phone gives the not-bound-phone
        // string. The result goes to userNameText, and nicknameText receives the user name
        // instead.
        String phoneText = userInfoFlags != 0
                ? phoneEmpty ? this.userNameText.getResources().getString(com.pridelor.login.R.string.user_info_not_bind_phone) : phone
                : defaultPhoneText;
        if ((dirtyFlags & 0xb1L) != 0) {
            ImageBindings.loadImage(this.avatarImage, iconUrl, 0, iconStateValue);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            ViewBindingAdapters.setVisibleGone(this.avatarContainer, showAvatarContainer);
        }
        // Only a full invalidate attaches the listeners, since they never change after
        // construction.
        if ((dirtyFlags & 0x80L) != 0) {
            this.avatarContainer.setOnClickListener(avatarClickListener);
            this.vipContainer.setOnClickListener(vipClickListener);
            this.logoutContainer.setOnClickListener(logoutClickListener);
            this.safeCenterView.setOnClickListener(safeCenterClickListener);
        }
        // All user-info views are written under the same condition that computed their values, so
        // the defaults from other branches never overwrite real values.
        if (userInfoFlags != 0) {
            ViewBindingAdapters.setSelectedState(this.vipStatusText, isVip);
            TextViewBindingAdapter.setText(this.vipStatusText, vipStatus);
            this.vipStatusText.setTextColor(vipStatusColor);
            // The phone container's visibility follows whether the login type is non-empty, not
            // the phone value.
            ViewBindingAdapters.setVisibleGone(this.phoneContainer, showLoginType);
            TextViewBindingAdapter.setText(this.loginTypeText, loginType);
            TextViewBindingAdapter.setText(this.userNameText, phoneText);
            TextViewBindingAdapter.setText(this.nicknameText, userName);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            ViewBindingAdapters.setVisibleGone(this.vipContainer, showVipContainer);
        }
        // Runs the toolbar's pending bindings in the same pass. It is called every time because
        // the toolbar tracks its own dirty state.
        ViewDataBinding.executeBindingsOn(this.includedToolbar);
    }

    @Override
    public final void onCallbackClick(int sourceId, android.view.View callbackArg_0) {
        // The handler is read once into a local, so the null check and the call use the same
        // value; with no handler set, every click does nothing.
        final UserInfoFragment.UserInfoClickHandler clickHandler = this.clickHandler;
        final boolean clickHandlerNull = clickHandler != null;
        // sourceId is the number given to OnClickCallback in the constructor: 1 for the avatar
        // container, 2 for the VIP container, 3 for the logout container and 4 for the safe-center
        // view.
        switch(sourceId) {
            case 1: {
                // clickHandler != null
                if (clickHandlerNull) {
                    clickHandler.onVipClick();
                }
                break;
            }
            case 2: {
                // clickHandler != null
                if (clickHandlerNull) {
                    clickHandler.onBindPhoneClick();
                }
                break;
            }
            case 3: {
                // clickHandler != null
                if (clickHandlerNull) {
                    clickHandler.onLogoutClick();
                }
                break;
            }
            case 4: {
                // clickHandler != null
                if (clickHandlerNull) {
                    clickHandler.onSafeCenterClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long dirtyFlags = -1L;
}
