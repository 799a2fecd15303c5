/*
 * Binds the VIP container layout to a MineViewModel and a click proxy. The view model's LiveData
 * fields isLoading, vipInfo, avatarRes, isAuthorized and userInfo are observed in local slots 0 to
 * 4, and each change sets a dirty bit through onFieldChange, as do the two setters.
 * executeBindings snapshots and clears those bits, reads only the LiveData whose bits or derived
 * bits are set, and updates the avatar, name, VIP texts and container visibility. Four
 * OnClickCallback ids route clicks from the views to the listener.
 */
package app.core.voice.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pridelor.libvipinfo.http.entity.VipInfoEntity;
import com.pridelor.login.http.entity.bean.UserInfoBean;
import com.pridelor.voicechanger.R;
import com.pridelor.voicechanger.ui.mine.MyTopContainerFragment;
import zallenor.ytdy.aatepdp.ttpdeaytd.ViewBindingAdapters;
import app.recorder.login.binding.adapter.image.ImageBindings;
import org.melnodex.audio.changer.BR;
import app.main.voice.ui.mine.MineViewModel;
import app.core.main.generated.callback.OnClickCallback;

/**
 * Binding for the VIP container layout. Dirty bits: 0x1 loading, 0x2 vipInfo, 0x4 titleIndex, 0x8
 * authorized, 0x10 userInfo, 0x20 viewModel, 0x40 listener, 0x80 full rebind. Bits from 0x100 up
 * are set only inside executeBindings.
 */
public class VipContainerBindingImpl extends VipContainerBindingBase implements OnClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the center-line view is found by ID, landing at index 9 of the 10-slot array. The
        // views at indices 0 to 8 are cast in the constructor.
        sViewsWithIds.put(R.id.csl_vip_container_center_line, 9);
    }
    @NonNull
    private final View centerLine;
    @Nullable
    private final View.OnClickListener mCallbackOne;
    @Nullable
    private final View.OnClickListener mCallbackFour;
    @Nullable
    private final View.OnClickListener mCallbackClose;
    @Nullable
    private final View.OnClickListener mCallbackTwo;
    /**
     * -1 marks every bit dirty until the constructor's invalidateAll replaces it with 0x80.
     */
    private long mDirtyFlags = -1L;

    /**
     * Maps the 10 binding slots from the root's tags and IDs, then delegates to the private
     * constructor.
     */
    public VipContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private VipContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of LiveData slots, matching cases 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.view.View) bindings[9]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
                , (android.widget.ImageView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
        );
        this.vipContainer.setTag(null);
        this.avatarView.setTag(null);
        this.vipBadge.setTag(null);
        this.vipIcon.setTag(null);
        // bindings[3] is kept here rather than passed to the base class, which instead receives
        // the ID-mapped view at index 9.
        this.centerLine = (android.view.View) bindings[3];
        this.centerLine.setTag(null);
        this.moreTextView.setTag(null);
        this.nameView.setTag(null);
        this.sloganView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackOne = new OnClickCallback(this, 1);
        mCallbackFour = new OnClickCallback(this, 4);
        mCallbackClose = new OnClickCallback(this, 3);
        mCallbackTwo = new OnClickCallback(this, 2);
        invalidateAll();
    }

    private boolean onChangeTitleIndex(MutableLiveData<Integer> MutableLiveDataInteger, int fieldId) {
        // Only the whole-object notification BR._all marks the slot dirty. Returning true lets the
        // base class schedule a rebind, while false drops the event.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoading(MutableLiveData<Boolean> MutableLiveDataBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAuthorized(MutableLiveData<Boolean> MutableLiveDataBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x10, which feeds the avatar and name masks 0xb5 and 0xb1 but not the VIP text mask
     * 0xa2.
     */
    private boolean onChangeUserInfo(MutableLiveData<UserInfoBean> MutableLiveDataUserInfoBean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x2; among the masks after 0xbf, only 0xa2, for the badge and VIP texts, covers it.
     */
    private boolean onChangeVipInfo(MutableLiveData<VipInfoEntity> MutableLiveDataVipInfoEntity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x40 is outside the 0xbf mask in executeBindings, so a new listener redraws nothing. Clicks read
     * this.listener at the moment they happen.
     */
    @Override
    public void setListener(@Nullable MyTopContainerFragment.ClickProxy Listener) {
        this.listener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable MineViewModel ViewModel) {
        // 0x20 is in every mask of executeBindings except the 0x80-only listener block. A new view
        // model therefore rebinds all data-driven views and re-registers its LiveData.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs. 0x80 belongs to every mask in executeBindings, so all views are
        // rebound on the next pass.
        synchronized (this) {
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings: 0 loading, 1
        // vipInfo, 2 avatarRes, 3 isAuthorized, 4 userInfo. An unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeLoading((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeVipInfo((MutableLiveData<VipInfoEntity>) object, fieldId);
            case 2:
                return onChangeTitleIndex((MutableLiveData<Integer>) object, fieldId);
            case 3:
                return onChangeAuthorized((MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeUserInfo((MutableLiveData<UserInfoBean>) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onCallbackClick(int sourceId, View callbackArg_0) {
        // Ids 1 (avatar) and 2 (name) go to onLoginClick, while 3 (container) and 4 (more text) go
        // to onVipClick. With no listener set, the click does nothing.
        switch (sourceId) {
            case 1: {
                MyTopContainerFragment.ClickProxy listener = this.listener;
                boolean listenerJavaLangObjectNull = false;
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onLoginClick();
                }
                break;
            }
            case 2: {
                MyTopContainerFragment.ClickProxy listener = this.listener;
                boolean listenerJavaLangObjectNull = false;
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onLoginClick();
                }
                break;
            }
            case 3: {
                MyTopContainerFragment.ClickProxy listener = this.listener;
                boolean listenerJavaLangObjectNull = false;
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onVipClick();
                }
                break;
            }
            case 4: {
                MyTopContainerFragment.ClickProxy listener = this.listener;
                boolean listenerJavaLangObjectNull = false;
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onVipClick();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen under the lock, so changes arriving mid-pass set bits for
        // the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MineViewModel viewModel = this.viewModel;
        boolean isLoadling;
        int titleIndexValue;
        boolean shouldColorResourcesBooleanIsOpenLoginDpt;
        boolean shouldColorResourcesBooleanIsOpenLoginVip;
        String vipSlogan;
        boolean vipSelected;
        String vipTitle;
        String moreTextSelected;
        boolean booleanGetViewModelIsAuthorizedDpt;
        // 0xbf is every input bit except the listener bit 0x40. When none is set, all derived
        // values fall back to false, 0 or null.
        if ((dirtyFlags & 0xbfL) != 0L) {
            // 0xb5 covers loading, avatarRes, userInfo, view model and full rebind, which are the
            // inputs of the avatar and name.
            if ((dirtyFlags & 0xb5L) != 0L) {
                LiveData viewModelIsLoading;
                LiveData viewModelTitleIndex;
                if (viewModel != null) {
                    viewModelIsLoading = viewModel.isLoading;
                    viewModelTitleIndex = viewModel.avatarRes;
                } else {
                    viewModelIsLoading = null;
                    viewModelTitleIndex = null;
                }
                // Registering slots 0 and 2 here, with null when there is no view model, is what
                // makes later changes to these LiveData reach onFieldChange.
                updateLiveDataRegistration(0, viewModelIsLoading);
                updateLiveDataRegistration(2, viewModelTitleIndex);
                Boolean isLoadingValue = viewModelIsLoading != null ? (Boolean) viewModelIsLoading.getValue() : null;
                Integer titleIndexGetValue = viewModelTitleIndex != null ? (Integer) viewModelTitleIndex.getValue() : null;
                // safeUnbox turns null into false or 0, so a missing view model reads as not
                // loading with avatarRes 0.
                isLoadling = ViewDataBinding.safeUnbox(isLoadingValue);
                titleIndexValue = ViewDataBinding.safeUnbox(titleIndexGetValue);
                if ((dirtyFlags & 0xa1L) != 0L) {
                    if (isLoadling) {
                        dirtyFlags = dirtyFlags | 0x200L | 0x20000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x100L | 0x10000L;
                    }
                }
                // The bits derived here drive the userInfo block below. 0x1000 (not loading, under
                // 0xb5) triggers reading the avatar URL, and 0x100000 (not loading, under 0xb1)
                // triggers the login check. While loading neither is set, so userInfo is not read.
                if ((dirtyFlags & 0xb5L) != 0L) {
                    if (isLoadling) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0xb1L) != 0L) {
                    if (isLoadling) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                if ((dirtyFlags & 0xa1L) != 0L) {
                    // Avatar and name are activated only when not loading and the isOpenLoginVip
                    // bool resource is true.
                    shouldColorResourcesBooleanIsOpenLoginDpt = isLoadling ? false : avatarView.getResources().getBoolean(R.bool.isOpenLoginVip);
                    shouldColorResourcesBooleanIsOpenLoginVip = isLoadling ? false : nameView.getResources().getBoolean(R.bool.isOpenLoginVip);
                } else {
                    shouldColorResourcesBooleanIsOpenLoginVip = false;
                    shouldColorResourcesBooleanIsOpenLoginDpt = false;
                }
            } else {
                // If only vipInfo or isAuthorized changed, loading and avatarRes are not read and
                // default to false and 0. Avatar and name are not redrawn on such a pass, since
                // avatarDirty and nameDirty are zero.
                isLoadling = false;
                shouldColorResourcesBooleanIsOpenLoginVip = false;
                titleIndexValue = 0;
                shouldColorResourcesBooleanIsOpenLoginDpt = false;
            }
            // Runs for vipInfo, view model or full rebind changes. A null entity yields null texts
            // and not-VIP.
            long vipInfoDirty = dirtyFlags & 0xa2L;
            if (vipInfoDirty != 0L) {
                LiveData viewModelVipInfo;
                if (viewModel != null) {
                    viewModelVipInfo = viewModel.vipInfo;
                } else {
                    viewModelVipInfo = null;
                }
                updateLiveDataRegistration(1, viewModelVipInfo);
                VipInfoEntity vipInfoEntity;
                if (viewModelVipInfo != null) {
                    vipInfoEntity = (VipInfoEntity) viewModelVipInfo.getValue();
                } else {
                    vipInfoEntity = null;
                }
                if (vipInfoEntity != null) {
                    vipSlogan = vipInfoEntity.slogan;
                    vipSelected = vipInfoEntity.isVip;
                    vipTitle = vipInfoEntity.title;
                } else {
                    vipTitle = null;
                    vipSlogan = null;
                    vipSelected = false;
                }
                if (vipInfoDirty != 0L) {
                    dirtyFlags |= vipSelected ? 0x8000L : 0x4000L;
                }
                // For example, isVip true picks my_vip_container_more_text_selected, while false
                // or a missing entity picks the unselected string.
                moreTextSelected = moreTextView.getResources()
                        .getString(vipSelected ? R.string.my_vip_container_more_text_selected
                        : R.string.my_vip_container_more_text_unselected);
            } else {
                moreTextSelected = null;
                vipTitle = null;
                vipSlogan = null;
                vipSelected = false;
            }
            // 0xa8 means isAuthorized, view model or full rebind changed, and the value read
            // decides the container's visibility.
            if ((dirtyFlags & 0xa8L) != 0L) {
                LiveData viewModelIsAuthorized;
                if (viewModel != null) {
                    viewModelIsAuthorized = viewModel.isAuthorized;
                } else {
                    viewModelIsAuthorized = null;
                }
                updateLiveDataRegistration(3, viewModelIsAuthorized);
                booleanGetViewModelIsAuthorizedDpt = ViewDataBinding.safeUnbox(
                        viewModelIsAuthorized != null ? (Boolean) viewModelIsAuthorized.getValue() : null);
            } else {
                booleanGetViewModelIsAuthorizedDpt = false;
            }
        } else {
            isLoadling = false;
            shouldColorResourcesBooleanIsOpenLoginVip = false;
            moreTextSelected = null;
            booleanGetViewModelIsAuthorizedDpt = false;
            titleIndexValue = 0;
            shouldColorResourcesBooleanIsOpenLoginDpt = false;
            vipTitle = null;
            vipSlogan = null;
            vipSelected = false;
        }
        UserInfoBean userInfoBean;
        String iconUrl;
        boolean hasLogin;
        // Runs only when one of the not-loading bits 0x1000 or 0x100000 was derived above, so slot
        // 4 is registered only on a pass that is not loading.
        if ((dirtyFlags & 0x101000L) != 0L) {
            LiveData viewModelUserInfo;
            if (viewModel != null) {
                viewModelUserInfo = viewModel.userInfo;
            } else {
                viewModelUserInfo = null;
            }
            updateLiveDataRegistration(4, viewModelUserInfo);
            if (viewModelUserInfo != null) {
                userInfoBean = (UserInfoBean) viewModelUserInfo.getValue();
            } else {
                userInfoBean = null;
            }
            // The icon URL is taken only under 0x1000, that is, when avatar inputs changed while
            // not loading.
            iconUrl = (dirtyFlags & 0x1000L) != 0L && userInfoBean != null ? userInfoBean.getIconUrl() : null;
            long loginDirty = dirtyFlags & 0x100000L;
            if (loginDirty != 0L) {
                if (userInfoBean != null) {
                    hasLogin = userInfoBean.isLogin();
                } else {
                    hasLogin = false;
                }
                if (loginDirty != 0L) {
                    // 0x80000 marks a logged-in user, whose name is then taken from the bean
                    // below.
                    if (hasLogin) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
            } else {
                hasLogin = false;
            }
        } else {
            userInfoBean = null;
            iconUrl = null;
            hasLogin = false;
        }
        // Example: with avatarRes 5 and loading true, avatarDirty is nonzero, so loadImage gets a
        // null URL and 5 as both of its last two arguments.
        long avatarDirty = dirtyFlags & 0xb5L;
        // no avatar is shown while loading
        if (avatarDirty == 0L || isLoadling) {
            iconUrl = null;
        }
        String userName;
        if ((dirtyFlags & 0x80000L) != 0L && userInfoBean != null) {
            userName = userInfoBean.getUserName();
        } else {
            userName = null;
        }
        // A logged-out user gets my_top_login_title when isOpenLoginVip is true, else
        // text_welcome_use, while a logged-in user keeps the bean's name. Without 0x100000
        // (loading, or no name input changed), the name is reset to null here.
        if ((dirtyFlags & 0x100000L) != 0L) {
            if (!hasLogin) {
                Resources resources;
                int titleRes;
                if (nameView.getResources().getBoolean(R.bool.isOpenLoginVip)) {
                    resources = nameView.getResources();
                    titleRes = R.string.my_top_login_title;
                } else {
                    resources = nameView.getResources();
                    titleRes = R.string.text_welcome_use;
                }
                userName = resources.getString(titleRes);
            }
        } else {
            userName = null;
        }
        long nameDirty = 0xb1L & dirtyFlags;
        // While loading, the name is always text_welcome_use. Example after invalidateAll, not
        // loading, logged in: 0x1000, 0x100000 and 0x80000 get set, so nameView shows
        // getUserName(). Logged out, it shows one of the resource strings instead.
        if (nameDirty != 0L) {
            if (isLoadling) {
                userName = nameView.getResources().getString(R.string.text_welcome_use);
            }
        } else {
            userName = null;
        }
        // Click listeners and the center-line visibility depend on nothing observable, so they are
        // set only on a full rebind.
        if ((dirtyFlags & 0x80L) != 0L) {
            this.vipContainer.setOnClickListener(mCallbackClose);
            this.avatarView.setOnClickListener(mCallbackOne);
            ViewBindingAdapters.setVisibleGone(this.centerLine,
                    this.centerLine.getResources().getBoolean(R.bool.is_show_vip_container_background_spit));
            this.moreTextView.setOnClickListener(mCallbackFour);
            this.nameView.setOnClickListener(mCallbackTwo);
        }
        if ((dirtyFlags & 0xa8L) != 0L) {
            ViewBindingAdapters.setVisibleGone(this.vipContainer, booleanGetViewModelIsAuthorizedDpt);
        }
        if ((dirtyFlags & 0xa1L) != 0L) {
            ViewBindingAdapters.setActivatedState(this.avatarView, shouldColorResourcesBooleanIsOpenLoginDpt);
            ViewBindingAdapters.setActivatedState(this.nameView, shouldColorResourcesBooleanIsOpenLoginVip);
        }
        if (avatarDirty != 0L) {
            ImageBindings.loadImage(this.avatarView, iconUrl, titleIndexValue, titleIndexValue);
        }
        // Badge, more text, slogan and title all take the same isVip selected state, so all four
        // switch together.
        if ((dirtyFlags & 0xa2L) != 0L) {
            ViewBindingAdapters.setSelectedState(this.vipBadge, vipSelected);
            TextViewBindingAdapter.setText(this.moreTextView, moreTextSelected);
            ViewBindingAdapters.setSelectedState(this.moreTextView, vipSelected);
            TextViewBindingAdapter.setText(this.sloganView, vipSlogan);
            ViewBindingAdapters.setSelectedState(this.sloganView, vipSelected);
            TextViewBindingAdapter.setText(this.titleView, vipTitle);
            ViewBindingAdapters.setSelectedState(this.titleView, vipSelected);
        }
        if (nameDirty != 0L) {
            TextViewBindingAdapter.setText(this.nameView, userName);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.vm sets the view model and BR.click sets the listener. Any other id returns false.
        if (BR.vm == variableId) {
            setViewModel((MineViewModel) variable);
        } else if (BR.click == variableId) {
            setListener((MyTopContainerFragment.ClickProxy) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
