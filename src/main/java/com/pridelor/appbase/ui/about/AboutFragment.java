/*
 * Renders the about page as a list of string titles through AboutAdapter and maps each tapped
 * title to a browser URL or a navigation action. Items are identified by comparing their text with
 * string resources. Whether the two hideable items show depends on hidesSwitch, which the config
 * observer fills from AppConfigEntity and which is read at bind time. Toolbar colors, divider
 * visibility and the status bar style all come from resources.
 */
package com.pridelor.appbase.ui.about;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pridelor.appbase.R;
import com.pridelor.appbase.ui.web.BrowserActivity;
import com.pridelor.libbase.http.entity.AppConfigEntity;

import java.util.Objects;

import zallenor.ytdy.aatepdp.BaseApplication;
import zallenor.ytdy.aatepdp.BaseFragment;
import zallenor.ytdy.aatepdp.TabEntry;
import app.core.base.adapter.BaseItemAdapter;
import appkit.lib.base.info.AppInfo;
import app.vip.ViewModeConstants;
import app.vip.core.databinding.ItemAboutBinding;
import appkit.lib.feature.ui.about.AboutViewModel;

public class AboutFragment extends BaseFragment {

//隐藏关键字
    public static String faceKeyword= "facefusion";
    /**
     * Assigned in initFragment. It must be non-null before getBindingConfig builds the binding and
     * before the config observer posts to it.
     */
    private AboutViewModel aboutViewModel;

    /**
     * Starts as null, which makes shouldHideItem hide both of its items until a config arrives.
     */
    private String hidesSwitch;

    private void observeAppConfig() {
        //配置 ViewModel 观察 AppConfig 实体配置
        getConfigViewModel().appConfigLiveData.observe(getViewLifecycleOwner(),
                new Observer<AppConfigEntity>() {
                    @Override
                    public void onChanged(AppConfigEntity appConfigEntity) {
                        // A null config is ignored, so hidesSwitch keeps whatever value it had
                        // before.
                        if (appConfigEntity != null) {
            // 从应用配置实体中获取隐藏开关信息
                            hidesSwitch = appConfigEntity.getHidesSwitch();
                            // A null switch from config becomes "". Example: null would hide the
                            // two items, while "" does not contain faceKeyword, so they are shown.
                            if (hidesSwitch == null) {
                                hidesSwitch = "";
                            }
            //启用应用配置
                            aboutViewModel.enabled.postValue(true);
                        }
                    }

                });
    }

    public void openPermissionInfo() {
        openBrowser(BrowserActivity.APP_PERMISSION_INFO_URL);
    }

    public void openDeveloperInfo() {
        openBrowser(BrowserActivity.DEVELOPER_INFO_URL);
    }

    public void openTripartiteInfo() {
        openBrowser(BrowserActivity.TRIPARTITE_INFO_URL);
    }

    public void openPersonalInfo() {
        openBrowser(BrowserActivity.PERSONAL_INFO_URL);
    }

    public void openIndividualityAdSettings() {
        // Navigates inside the fragment's own NavController instead of opening a browser.
        getNavController().navigate(R.id.showIndividualityAdSettingFragment);
    }

    public void openTermsOfService() {
        openBrowser(BrowserActivity.EXTRA_BASE_URL);
    }

    public void openPrivacyPolicy() {
        openBrowser(BrowserActivity.SECRET_URL);
    }

    private void openBrowser(String appBaseUrl) {
        // The page URL and host activity are handed to BrowserActivity.startBrowser.
        BrowserActivity.startBrowser(appBaseUrl, getHostActivity());

    }

    @Override
    public boolean shouldAdjustStatusBar() {
        return true;
    }

    @Override
    public String getPageName() {
        return "关于页面";
    }

    //绑定配置
    @Override
    public TabEntry getBindingConfig() {
        // Binds aboutViewModel under VIEW_MODEL_VARIABLE. It also supplies a new AboutAdapter,
        // built on the item_about layout, as the ITEM_VARIABLE extra.
        return new TabEntry(R.layout.about_fragment,ViewModeConstants.VIEW_MODEL_VARIABLE,aboutViewModel)
        .addExtra(ViewModeConstants.ITEM_VARIABLE, new AboutAdapter(activity,R.layout.item_about));
    }

    @Override
    public void initFragment() {
        // Obtained through getSelfViewModel, so aboutViewModel comes from this fragment's own
        // scope.
        aboutViewModel = getSelfViewModel(AboutViewModel.class);
    }

    //视图创建
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //设置标题
        setTitleRes(R.string.text_about);
        //设置主题
        setNavigationIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.about_fragment_toolbar_back_icon, null));
        setBackgroundColor(activity.getResources().getColor(R.color.about_fragment_background));
        setDividerColor(activity.getResources().getColor(R.color.about_fragment_toolbar_bottom_line_color));
        setTitleTextColor(activity.getResources().getColor(R.color.about_fragment_toolbar_title_text_color));
        // An integer value of 0 shows the divider, and any other value hides it.
        if(activity.getResources().getInteger(R.integer.about_fragment_toolbar_bottom_line_visible)==0){
            showDivider();
        }else{
            hideDivider();
        }
        // The observer uses the view lifecycle owner, so each newly created view registers one
        // observer that stops with that view.
        observeAppConfig();
    }

    private AppCompatActivity getHostActivity() {
        return activity;
    }

    //生命周期
    @Override
    public void onResume() {
        super.onResume();
        //设置状态栏状态
        if(activity.getResources().getBoolean(R.bool.about_fragment_status_bar_dark)){
            setStatusBarDark();
        }else{
        setStatusBarLight();
        }

    }


    //内置适配器
    public class AboutAdapter extends BaseItemAdapter<String,ItemAboutBinding>{

        public AboutAdapter(Context context, int itemLayoutId) {
            // Both callbacks treat two rows as the same only when their strings are equal. A
            // changed title therefore counts as a remove plus an insert.
            super(context, itemLayoutId, new DiffUtil.ItemCallback<String>() {
                @Override
                public boolean areItemsTheSame(@NonNull String oldItem, @NonNull String newItem) {
                    if(oldItem!=null&&newItem!=null){
                    return oldItem.equals(newItem);
                    }
                    return false;
                }

                @Override
                public boolean areContentsTheSame(@NonNull String oldItem, @NonNull String newItem) {
                    if(oldItem!=null&&newItem!=null){
                        return Objects.equals(oldItem, newItem);
                    }
                    return false;
                }
            });
        }



        @Override
        public void bindItem(ItemAboutBinding binding, String item
                , RecyclerView.ViewHolder holder) {
            // 按配置隐藏条目
            ViewGroup itemContainer = binding.root;
            // Visibility is set on every bind because views are recycled. Skipping this would
            // leave a reused row hidden or shown from its previous item.
            itemContainer.setVisibility(shouldHideItem(item,hidesSwitch)?View.GONE:View.VISIBLE);
            binding.titleText.setText(item);
            // Only the row whose text equals the current-version string shows right-hand text.
            // Every other row shows the arrow button instead.
            boolean isVersion =activity.getResources().getString(R.string.about_fragment_text_current_version).equals(item);
            binding.rightText.setVisibility(isVersion?View.VISIBLE:View.GONE);
            binding.rightIconButton.setVisibility(!isVersion?View.VISIBLE:View.GONE);

            if (isVersion) {
                String versionName = AppInfo.getVersionName(getHostActivity());
                String versionSuffix = ((BaseApplication) getHostActivity().getApplicationContext()).getVersionSuffix();

                // Example: versionName "1.2.0" with suffix "beta" displays "1.2.0_beta". A
                // versionName that already contains the suffix is shown unchanged.
                if (versionName.contains(versionSuffix) )  {
                    binding.rightText.setText(versionName);
                }else {
                    binding.rightText.setText(String.format("%s_%s",versionName,versionSuffix));
                }


            }


            // A new listener is attached on each bind. It captures this row's item, so a recycled
            // view always acts on its current title.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!shouldIgnoreClick(item)) { // 检查是否忽略点击
                        onItemClicked(item);
                    }

                }
            });
        }



    }

    // 判断是否忽略点击事件
    public boolean shouldIgnoreClick(String item) {
        // 默认不忽略点击
        return false;
    }

    // 判断条目是否需要隐藏
    public boolean shouldHideItem(String item , String hidesSwitch) {

        // Only the info-title and work-recommend items can be hidden. Example: a hidesSwitch of
        // "x,facefusion" hides them, while "x" keeps them visible.
        if ( activity.getResources().getString(R.string.about_fragment_text_info_title).equals(item) ||
                activity.getResources().getString(R.string.about_fragment_text_app_work_recommend).equals(item)){
         // 配置为空或包含关键字时隐藏
                return hidesSwitch == null || hidesSwitch.contains(faceKeyword);
            }

        // Every other title is always shown, whatever hidesSwitch holds.
        return false;
    }





    // 处理条目点击
    public void onItemClicked(String item) {
        // Titles are checked in order and the first match wins. A title with no match, such as the
        // version row, does nothing on click.
        if (activity.getResources().getString(R.string.about_fragment_text_setting_private).equals(item)) {
            openPrivacyPolicy();
        }else if (activity.getResources().getString(R.string.about_fragment_text_setting_terms_of_service).equals(item)) {
            openTermsOfService();
        }else if(activity.getResources().getString(R.string.about_fragment_text_personal_information).equals(item)){
            openPersonalInfo();
        }else if(activity.getResources().getString(R.string.about_fragment_text_tripartite_information).equals(item)){
            openTripartiteInfo();
        }else if(activity.getResources().getString(R.string.about_fragment_text_permissionInfo).equals(item)){
            openPermissionInfo();
        }else if(activity.getResources().getString(R.string.about_fragment_text_developer).equals(item)){
            openDeveloperInfo();
        }else if(activity.getResources().getString(R.string.about_fragment_text_individuality_setting_title).equals(item)){
            openIndividualityAdSettings();
        }else if( activity.getResources().getString(R.string.about_fragment_text_info_title).equals(item)){
            // The two hideable items open their URLs directly rather than through named open
            // methods.
            openBrowser(BrowserActivity.FACE_PERMISSION_INFO_URL);
        }else if(activity.getResources().getString(R.string.about_fragment_text_app_work_recommend).equals(item)){
            openBrowser(BrowserActivity.APP_WORK_RECOMMEND_URL);
        }

    }

}
