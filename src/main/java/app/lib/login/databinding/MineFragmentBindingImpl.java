/*
 * Binds the mine screen to a MineViewModel and a click handler: an avatar, a user name, and a VIP
 * panel with an icon, a title, a slogan and a "more" text. Setters and LiveData change callbacks
 * only set bits in dirtyFlags and request a rebind. executeBindings then takes a snapshot of those
 * bits, reads the current LiveData values, re-registers observers for the five LiveData slots and
 * writes only the views whose inputs changed. Clicks pass through numbered OnClickCallback
 * listeners into onCallbackClick, which forwards them to the handler when one is set. Every
 * dirtyFlags update happens under the instance lock.
 */
package app.lib.login.databinding;

import android.util.SparseIntArray;
import zallenor.ytdy.ytyade.yed.MineFragmentBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.imageview.ShapeableImageView;
import com.pridelor.libvipinfo.http.entity.VipInfoEntity;
import com.pridelor.login.R;
import com.pridelor.login.http.entity.bean.UserInfoBean;
import org.melnodex.audio.changer.BR;
import zallenor.ytdy.aatepdp.ttpdeaytd.ViewBindingAdapters;

public class MineFragmentBindingImpl extends MineFragmentBinding implements app.core.main.generated.callback.OnClickCallback.Listener {

    /**
     * Maps the centre-line view's id to binding slot 9, so mapBindings can place it even without a
     * binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Taken from binding slot 3; executeBindings sets its visibility from a boolean resource on
     * each full rebind.
     */
    @NonNull
    private final View vipContainerCenterLine;

    @Nullable
    private final View.OnClickListener contentClickListener;
    @Nullable
    private final View.OnClickListener titleClickListener;
    @Nullable
    private final View.OnClickListener vipContainerClickListener;
    @Nullable
    private final View.OnClickListener moreClickListener;

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows the value to 0x80.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.csl_vip_container_center_line, 9);
    }

    public MineFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into a 10-entry array, indexed by binding tag plus the
        // id-mapped slot 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private MineFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable local fields, which matches LiveData slots 0 to 4 in
        // onFieldChange.
        super(bindingComponent, root, 5,
                (ConstraintLayout) bindings[4], (View) bindings[9],
                (ShapeableImageView) bindings[1], (ImageView) bindings[5],
                (ConstraintLayout) bindings[0], (TextView) bindings[8],
                (TextView) bindings[2], (TextView) bindings[7], (TextView) bindings[6]);
        // Clears the binding tags now that mapBindings has resolved each view.
        this.vipContainer.setTag(null);
        this.avatarImage.setTag(null);
        this.vipIcon.setTag(null);
        this.rootLayout.setTag(null);
        this.vipContainerCenterLine = (View) bindings[3];
        this.vipContainerCenterLine.setTag(null);
        this.vipMoreText.setTag(null);
        this.userNameText.setTag(null);
        this.vipSloganText.setTag(null);
        this.vipTitleText.setTag(null);
        // Attaches this binding to the root view so it can be looked up from the view later.
        setRootTag(root);
        // Ids 3, 2, 1 and 4 feed onCallbackClick. The full rebind attaches these listeners to
        // vipContainer, userNameText, avatarImage and vipMoreText, in that order.
        this.contentClickListener = new app.core.main.generated.callback.OnClickCallback(this, 3);
        this.titleClickListener = new app.core.main.generated.callback.OnClickCallback(this, 2);
        this.vipContainerClickListener = new app.core.main.generated.callback.OnClickCallback(this, 1);
        this.moreClickListener = new app.core.main.generated.callback.OnClickCallback(this, 4);
        // Leaves only the 0x80 bit set, so the first executeBindings attaches the listeners and
        // evaluates every expression.
        invalidateAll();
    }

    /**
     * Slot 2, the view model's avatarResId, maps to bit 0x4. Only a whole-value change (BR._all)
     * marks it; any other field id returns false and causes no rebind.
     */
    private boolean onChangeVipCountData(MutableLiveData<Integer> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0, hideSwitch, maps to bit 0x1; this bit gates the avatar URL, the clickability and the
     * user name.
     */
    private boolean onChangeLoginStateData(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3, the isVip LiveData, maps to bit 0x8, which drives only the VIP container's
     * visibility.
     */
    private boolean onChangeIsVipData(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4, userInfo, maps to bit 0x10, which feeds the avatar URL and the user name.
     */
    private boolean onChangeUserInfoData(MutableLiveData<UserInfoBean> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1, vipInfo, maps to bit 0x2, which drives the VIP texts and their selected state.
     */
    private boolean onChangeVipInfoData(MutableLiveData<VipInfoEntity> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 lies outside every mask tested in executeBindings, so the rebind requested here
     * changes no view. Clicks still use the new handler because onCallbackClick reads the field at
     * click time.
     */
    @Override
    public void setVipHandler(@Nullable app.recorder.login.page.mine.MineFragment.ClickHandler handler) {
        this.vipHandler = handler;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.vipHandler);
        super.requestRebind();
    }

    /**
     * Stores the value into mineViewModel and sets bit 0x20. That bit is in every data mask, so
     * the next pass re-reads and re-registers all five LiveData fields.
     */
    @Override
    public void setLogoutViewModel(@Nullable app.recorder.login.page.mine.MineViewModel viewModel) {
        this.mineViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.mineViewModel);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the initial all-ones value.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, which drops other pending bits. Nothing is lost, because
            // 0x80 is in every mask and forces a full re-evaluation.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public final void onCallbackClick(int sourceViewId, View callbackArg_0) {
        // Ids 1 and 2 (avatar and user name) call onUserInfoClick, and ids 3 and 4 (VIP panel and
        // more text) call onVipClick. With a null handler the click does nothing.
        switch (sourceViewId) {
            case 1: {
                app.recorder.login.page.mine.MineFragment.ClickHandler handler = this.vipHandler;
                boolean vipHandlerJavaLangObjectNull = (handler != null);
                if (vipHandlerJavaLangObjectNull) {
                    handler.onUserInfoClick();
                }
                break;
            }
            case 2: {
                app.recorder.login.page.mine.MineFragment.ClickHandler handler = this.vipHandler;
                boolean vipHandlerJavaLangObjectNull = (handler != null);
                if (vipHandlerJavaLangObjectNull) {
                    handler.onUserInfoClick();
                }
                break;
            }
            case 3: {
                app.recorder.login.page.mine.MineFragment.ClickHandler handler = this.vipHandler;
                boolean vipHandlerJavaLangObjectNull = (handler != null);
                if (vipHandlerJavaLangObjectNull) {
                    handler.onVipClick();
                }
                break;
            }
            case 4: {
                app.recorder.login.page.mine.MineFragment.ClickHandler handler = this.vipHandler;
                boolean vipHandlerJavaLangObjectNull = (handler != null);
                if (vipHandlerJavaLangObjectNull) {
                    handler.onVipClick();
                }
                break;
            }
        }
    }

    // Bits 0x1-0x10 mark the LiveData fields, 0x20/0x40 the variables and 0x80 a full rebind;
    // the higher bits record which branch of a conditional expression has to be evaluated.
    @Override
    public void executeBindings() {
        long dataDirtyFlags;
        synchronized (this) {
            // Takes a snapshot of the flags and clears them under the lock. A change that arrives
            // while the views are being updated then sets fresh bits for another pass instead of
            // being lost.
            dataDirtyFlags = dirtyFlags;
            dirtyFlags = 0L;
        }
        app.recorder.login.page.mine.MineViewModel mineViewModel = this.mineViewModel;
        boolean loginStateBoolean;
        int vipCountData;
        boolean avatarOpenLoginVip;
        boolean configOpenLoginVip;
        String contributionSlogan;
        boolean isVip;
        String proTitle;
        String moreText;
        boolean vipContainerVisible;
        // 0xbf is every bit except 0x40, so a change to the handler alone skips all view model
        // reads.
        if ((dataDirtyFlags & 0xbfL) != 0) {
            // 0xb5 covers a full rebind, the view model, hideSwitch, avatarResId and userInfo.
            // Each of these needs hideSwitch, because it gates both the avatar and the name.
            if ((dataDirtyFlags & 0xb5L) != 0) {
                LiveData<Boolean> mineViewModelHideSwitch;
                LiveData<Integer> mineViewModelVipCountData;
                if (mineViewModel != null) {
                    mineViewModelHideSwitch = mineViewModel.hideSwitch;
                    mineViewModelVipCountData = mineViewModel.avatarResId;
                } else {
                    mineViewModelHideSwitch = null;
                    mineViewModelVipCountData = null;
                }
                // Ties slot 0 to hideSwitch and slot 2 to avatarResId, observing the current
                // LiveData in place of any previous one; a null view model leaves both slots
                // unobserved.
                updateLiveDataRegistration(0, mineViewModelHideSwitch);
                updateLiveDataRegistration(2, mineViewModelVipCountData);
                Boolean loginBoolean = mineViewModelHideSwitch != null ? mineViewModelHideSwitch.getValue() : null;
                Integer vipCountValue = mineViewModelVipCountData != null ? mineViewModelVipCountData.getValue() : null;

                // safeUnbox turns null into false or 0, so an unset hideSwitch behaves as false.
                loginStateBoolean = ViewDataBinding.safeUnbox(loginBoolean);
                vipCountData = ViewDataBinding.safeUnbox(vipCountValue);
                if ((dataDirtyFlags & 0xa1L) != 0) {
                    if (loginStateBoolean) {
                        dataDirtyFlags |= 0x200L;
                    } else {
                        dataDirtyFlags |= 0x100L;
                    }
                    if (loginStateBoolean) {
                        dataDirtyFlags |= 0x20000L;
                    } else {
                        dataDirtyFlags |= 0x10000L;
                    }

                }
                // Bit 0x1000 (hideSwitch false) later allows the icon URL to be taken from
                // userInfo.
                if ((dataDirtyFlags & 0xb5L) != 0) {
                    if (loginStateBoolean) {
                        dataDirtyFlags |= 0x2000L;
                    } else {
                        dataDirtyFlags |= 0x1000L;
                    }

                }
                // Bit 0x100000 (hideSwitch false) later allows userInfo to be read for isLogin and
                // the user name.
                if ((dataDirtyFlags & 0xb1L) != 0) {
                    if (loginStateBoolean) {
                        dataDirtyFlags |= 0x200000L;
                    } else {
                        dataDirtyFlags |= 0x100000L;
                    }

                }
                // When hideSwitch is true, the avatar and the name are both made unclickable.
                // Otherwise each follows the isOpenLoginVip resource: for example, hideSwitch
                // false with the resource true makes both clickable.
                if ((dataDirtyFlags & 0xa1L) != 0) {
                    if (loginStateBoolean) {
                        avatarOpenLoginVip = false;
                    } else {
                        avatarOpenLoginVip = avatarImage.getResources().getBoolean(R.bool.isOpenLoginVip);
                    }
                    if (loginStateBoolean) {
                        configOpenLoginVip = false;
                    } else {
                        configOpenLoginVip = userNameText.getResources().getBoolean(R.bool.isOpenLoginVip);
                    }
                } else {
                    avatarOpenLoginVip = false;
                    configOpenLoginVip = false;
                }

            } else {
                loginStateBoolean = false;
                vipCountData = 0;
                avatarOpenLoginVip = false;
                configOpenLoginVip = false;
            }
            // 0xa2 covers a full rebind, a view model change or a vipInfo change; a null vipInfo
            // value yields null texts and isVip false.
            if ((dataDirtyFlags & 0xa2L) != 0) {
                LiveData<VipInfoEntity> mineViewModelVipInfo;
                if (mineViewModel != null) {
                    mineViewModelVipInfo = mineViewModel.vipInfo;
                } else {
                    mineViewModelVipInfo = null;
                }
                updateLiveDataRegistration(1, mineViewModelVipInfo);
                VipInfoEntity vipInfo;
                if (mineViewModelVipInfo != null) {
                    vipInfo = mineViewModelVipInfo.getValue();
                } else {
                    vipInfo = null;
                }
                if (vipInfo != null) {
                    contributionSlogan = vipInfo.slogan;
                    isVip = vipInfo.isVip;
                    proTitle = vipInfo.title;
                } else {
                    contributionSlogan = null;
                    isVip = false;
                    proTitle = null;
                }
                if ((dataDirtyFlags & 0xa2L) != 0) {
                    if (isVip) {
                        dataDirtyFlags |= 0x8000L;
                    } else {
                        dataDirtyFlags |= 0x4000L;
                    }

                }
                // isVip selects the selected or the unselected more-text string; the same flag
                // later sets the selected state of the icon and the texts.
                if (isVip) {
                    moreText = vipMoreText.getResources().getString(R.string.my_vip_container_more_text_selected);
                } else {
                    moreText = vipMoreText.getResources().getString(R.string.my_vip_container_more_text_unselected);
                }
            } else {
                moreText = null;
                proTitle = null;
                contributionSlogan = null;
                isVip = false;
            }
            if ((dataDirtyFlags & 0xa8L) != 0) {
                LiveData<Boolean> mineViewModelIsVip;
                if (mineViewModel != null) {
                    mineViewModelIsVip = mineViewModel.isVip;
                } else {
                    mineViewModelIsVip = null;
                }
                updateLiveDataRegistration(3, mineViewModelIsVip);
                // The flag passed to setVisibleGone is true only when isVip holds true; a null
                // value unboxes to false.
                vipContainerVisible = ViewDataBinding.safeUnbox(mineViewModelIsVip != null ? mineViewModelIsVip.getValue() : null);
            } else {
                vipContainerVisible = false;
            }
        } else {
            loginStateBoolean = false;
            configOpenLoginVip = false;
            moreText = null;
            vipContainerVisible = false;
            vipCountData = 0;
            avatarOpenLoginVip = false;
            proTitle = null;
            contributionSlogan = null;
            isVip = false;
        }

        UserInfoBean dataInfo;
        String iconUrl;
        boolean refreshUserInfoEntityIsLogin;
        // Reached only when hideSwitch evaluated false, which sets bit 0x1000 or 0x100000. When
        // hideSwitch is true, userInfo is not read, and the icon and name come from the fallbacks
        // below.
        if ((dataDirtyFlags & 0x101000L) != 0) {
            LiveData<UserInfoBean> mineViewModelRefreshUserInfo;
            if (mineViewModel != null) {
                mineViewModelRefreshUserInfo = mineViewModel.userInfo;
            } else {
                mineViewModelRefreshUserInfo = null;
            }
            // Slot 4 is registered only on passes that run this branch.
            updateLiveDataRegistration(4, mineViewModelRefreshUserInfo);
            if (mineViewModelRefreshUserInfo != null) {
                dataInfo = mineViewModelRefreshUserInfo.getValue();
            } else {
                dataInfo = null;
            }
            // An icon URL is taken only when hideSwitch is false and a user value exists.
            if ((dataDirtyFlags & 0x1000L) != 0 && dataInfo != null) {
                iconUrl = dataInfo.getIconUrl();
            } else {
                iconUrl = null;
            }
            if ((dataDirtyFlags & 0x100000L) != 0) {
                if (dataInfo != null) {
                    refreshUserInfoEntityIsLogin = dataInfo.isLogin();
                } else {
                    refreshUserInfoEntityIsLogin = false;
                }
                // Bit 0x80000 marks a logged-in user, which lets the real user name be used below;
                // 0x40000 marks a user who is not logged in.
                if ((dataDirtyFlags & 0x100000L) != 0) {
                    if (refreshUserInfoEntityIsLogin) {
                        dataDirtyFlags |= 0x80000L;
                    } else {
                        dataDirtyFlags |= 0x40000L;
                    }
                }

            } else {
                refreshUserInfoEntityIsLogin = false;
            }
        } else {
            dataInfo = null;
            iconUrl = null;
            refreshUserInfoEntityIsLogin = false;
        }

        long avatarDirtyFlags = dataDirtyFlags & 0xb5L;
        // Whenever hideSwitch is true, loadImage receives a null URL.
        if (avatarDirtyFlags == 0 || loginStateBoolean) {
            iconUrl = null;
        }
        String userName;
        // Name resolution, traced. With hideSwitch false and a logged-in user named A, bits
        // 0x100000 and 0x80000 are set, so A survives both checks below. With hideSwitch false and
        // a logged-out user, the name is my_top_login_title or text_welcome_use, depending on
        // isOpenLoginVip. With hideSwitch true, userInfo is skipped and the pass ends with
        // text_welcome_use.
        if ((dataDirtyFlags & 0x80000L) != 0 && dataInfo != null) {
            userName = dataInfo.getUserName();
        } else {
            userName = null;
        }
        if ((dataDirtyFlags & 0x100000L) != 0) {
            if (!refreshUserInfoEntityIsLogin) {
                if (userNameText.getResources().getBoolean(R.bool.isOpenLoginVip)) {
                    userName = userNameText.getResources().getString(R.string.my_top_login_title);
                } else {
                    userName = userNameText.getResources().getString(R.string.text_welcome_use);
                }
            }
        } else {
            userName = null;
        }
        // If no bit that affects the name changed (0xb1 clear), userNameText is left untouched.
        long userNameDirtyFlags = dataDirtyFlags & 0xb1L;
        if (userNameDirtyFlags != 0) {
            if (loginStateBoolean) {
                userName = userNameText.getResources().getString(R.string.text_welcome_use);
            }
        } else {
            userName = null;
        }

        // Bit 0x80 is set by invalidateAll, so the listeners and the centre line's resource-driven
        // visibility are applied on each full rebind.
        if ((dataDirtyFlags & 0x80L) != 0) {
            this.vipContainer.setOnClickListener(contentClickListener);
            this.avatarImage.setOnClickListener(vipContainerClickListener);
            ViewBindingAdapters.setVisibleGone(this.vipContainerCenterLine, vipContainerCenterLine.getResources().getBoolean(R.bool.is_show_vip_container_background_spit));
            this.vipMoreText.setOnClickListener(moreClickListener);
            this.userNameText.setOnClickListener(titleClickListener);
        }
        if ((dataDirtyFlags & 0xa8L) != 0) {
            ViewBindingAdapters.setVisibleGone(this.vipContainer, vipContainerVisible);
        }
        if ((dataDirtyFlags & 0xa1L) != 0) {
            ViewBindingAdapters.setClickableState(this.avatarImage, avatarOpenLoginVip);
            ViewBindingAdapters.setClickableState(this.userNameText, configOpenLoginVip);
        }
        if (avatarDirtyFlags != 0) {
            // avatarResId is passed as both of the last two arguments; with a null view model or
            // value it arrives as 0.
            app.recorder.login.binding.adapter.image.ImageBindings.loadImage(this.avatarImage, iconUrl, vipCountData, vipCountData);
        }
        // The three texts and their selected state are written together, so a null vipInfo clears
        // all three texts.
        if ((dataDirtyFlags & 0xa2L) != 0) {
            ViewBindingAdapters.setSelectedState(vipIcon, isVip);
            TextViewBindingAdapter.setText(vipMoreText, moreText);
            ViewBindingAdapters.setSelectedState(vipMoreText, isVip);
            TextViewBindingAdapter.setText(vipSloganText, contributionSlogan);
            ViewBindingAdapters.setSelectedState(vipSloganText, isVip);
            TextViewBindingAdapter.setText(vipTitleText, proTitle);
            ViewBindingAdapters.setSelectedState(vipTitleText, isVip);
        }
        if (userNameDirtyFlags != 0) {
            TextViewBindingAdapter.setText(userNameText, userName);
        }

    }

    /**
     * Returns false for an id this layout does not declare, so the caller can tell that the
     * variable was not applied.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        if (BR.mineViewModel == variableId) {
            setLogoutViewModel((app.recorder.login.page.mine.MineViewModel) value);
        } else if (BR.vipHandler == variableId) {
            setVipHandler((app.recorder.login.page.mine.MineFragment.ClickHandler) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Routes an observed change by slot to the handler that sets its dirty bit; a true result
     * makes the base class schedule a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLoginStateData((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeVipInfoData((MutableLiveData<VipInfoEntity>) object, fieldId);
            case 2:
                return onChangeVipCountData((MutableLiveData<Integer>) object, fieldId);
            case 3:
                return onChangeIsVipData((MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeUserInfoData((MutableLiveData<UserInfoBean>) object, fieldId);
        }
        return false;
    }
}
