/*
 * Shows a settings list in a fragment that subclasses fill with their own title and icon array
 * resources, hidden rows and click handling. initFragment creates the SettingViewModel.
 * getBindingConfig then hands it and a SettingAdapter to the layout, and onViewCreated loads the
 * items, sets up the toolbar and starts observing the app config. The config's hide value is kept
 * in selectedValue, and bindItem passes it to isItemHidden for every row. Rows for rating, group
 * joining, about and language are handled here; a language change ends the activity and calls
 * onLanguageChanged, and every other title goes to onItemClick.
 */
package app.settings.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import com.pridelor.libbase.R;
import com.pridelor.libbase.http.entity.AppConfigEntity;

import java.util.Locale;

import org.melnodex.audio.changer.BR;
import zallenor.ytdy.aatepdp.BaseFragment;
import zallenor.ytdy.aatepdp.TabEntry;
import base.core.frame.databinding.SettingBinding;
import base.core.frame.databinding.SettingItemBinding;
import zallenor.ytdy.aatepdp.dialog.SingleChoiceDialog;
import app.lib.base.util.MarketHelper;
import sdk.channel.reader.helper.ChannelUtil;
import appkit.lib.base.info.AppInfo;
import app.core.base.adapter.BaseItemAdapter;
import app.log.QLog;
import app.language.locale.LocaleManager;
import app.core.main.bean.HomeVideoEditBean;

public abstract class BaseSettingFragment extends BaseFragment {

    /**
     * Value of selectedValue from construction until a non-null config entity arrives.
     */
    public static final String DEFAULT_VALUE = "default";
    private SettingViewModel viewModel;

    /**
     * Replaced by observeConfig with the config's hide value, or with "" when that value is null;
     * setSelectedValue can also overwrite it.
     */
    private String selectedValue = DEFAULT_VALUE;

    /**
     * 显示设置项左侧图标
     *
     * @param visible 图标显示状态
     */
    public void setLeftIconVisible(int visible) {

        // Like the other style setters, this uses postValue, so it may be called from any thread
        // and the value is delivered later on the main thread. viewModel must already be set by
        // initFragment, or this throws a NullPointerException.
        viewModel.leftIconVisible.postValue(visible);
    }

    @Override
    public void initFragment() {
        viewModel = getSelfViewModel(SettingViewModel.class);
    }

    /**
     * 设置设置项背景色
     *
     * @param backgroundColor 颜色
     */
    public void setBackgroundColor(@ColorRes int backgroundColor) {
        // Posts the color resource id itself, not a resolved color, which matches the id
        // SettingViewModel stores as its default.
        viewModel.backgroundColor.postValue(backgroundColor);
    }

    /**
     * 分割线显示状态
     *
     * @param visible 分割线的显示状态
     */
    public void setDividerVisible(int visible) {
        viewModel.dividerVisible.postValue(visible);
    }

    /**
     * 设置标题文字颜色
     *
     * @param color 颜色
     */
    public void setTitleColor(@ColorRes int color) {
        // Unlike setBackgroundColor, the resource is resolved here against activity into a
        // ColorStateList, so activity must be set before this is called.
        viewModel.titleColor.postValue(ContextCompat.getColorStateList(activity, color));
    }

    /**
     * 设置标题字体大小
     *
     * @param textSize 标题字体大小
     */
    public void setTitleTextSize(float textSize) {
        viewModel.titleTextSize.postValue(textSize);
    }

    /**
     * 设置item的padding
     *
     * @param padding padding的尺寸
     */
    public void setItemPadding(float padding) {
        viewModel.itemPadding.postValue(padding);
    }

    /**
     * 绑定布局、viewModel与adapter
     */
    @Override
    public TabEntry getBindingConfig() {

        // A new SettingAdapter with row layout base_item_set is built on each call, and viewModel
        // must already exist because it is bound under BR.viewModel.
        return new TabEntry(R.layout.base_setting_fragment, BR.viewModel, viewModel)
                .addExtra(BR.adapter, new SettingAdapter(getActivity(), R.layout.base_item_set));
    }


    /**
     * Binds each HomeVideoEditBean to one row and diffs items with HomeVideoEditBean.DiffCallback.
     * As an inner class it reads the fragment's viewModel and selectedValue at bind time, so a
     * later change to selectedValue only affects rows that are bound again.
     */
    public class SettingAdapter extends BaseItemAdapter<HomeVideoEditBean, SettingItemBinding> {
        private final String tag = SettingAdapter.class.getSimpleName();

        public SettingAdapter(Context context, int layoutRes) {
            super(context, layoutRes, new HomeVideoEditBean.DiffCallback());
            // Kept in the field that bindItem uses to read the arrow integer resources.
            this.context = context;
        }

        @Override
        public void bindItem(SettingItemBinding binding, HomeVideoEditBean item, RecyclerView.ViewHolder holder) {

            // Every row binding gets the same view model as the fragment layout, so rows can read
            // the shared styling LiveData.
            binding.setVariable(BR.viewModel, viewModel);

            String title = item.getTitle();

            // Rows that isItemHidden reports are hidden in rowLayout and divider together, and the
            // divider's background is made transparent. All three calls get the same arguments.
            binding.rowLayout.setVisibility(isItemHidden(title, selectedValue) ? View.GONE : View.VISIBLE);
            binding.divider.setVisibility(isItemHidden(title, selectedValue) ? View.GONE : View.VISIBLE);
            binding.divider.setBackgroundColor(isItemHidden(title, selectedValue) ? getResources()
                    .getColor(R.color.transparent) : getResources().getColor(R.color.color_set_item_line_background));

            binding.iconImage.setImageResource(item.getIcon());

            // Rows are identified by title text. The save-route and version rows never show the
            // arrow, and the others show it only when set_item_right_arrow_visible equals the
            // view_visible integer.
            if (!getBaseActivity(BaseSettingFragment.this).getString(R.string.save_route).equals(title)
                    && !getRootActivity(BaseSettingFragment.this).getString(R.string.my_version_code).equals(title)) {

                boolean arrowVisible = context.getResources().getInteger(R.integer.set_item_right_arrow_visible)
                        == context.getResources().getInteger(R.integer.view_visible);
                binding.arrowView.setVisibility(arrowVisible ? View.VISIBLE : View.GONE);
            } else {
                binding.arrowView.setVisibility(View.GONE);
            }

            if (getParentActivity(BaseSettingFragment.this).getString(R.string.my_version_code).equals(title)) {
                binding.versionText.setVisibility(View.VISIBLE);
            } else {
                binding.versionText.setVisibility(View.GONE);
            }

            // Set on every row even though only the version row shows it; for example, channel
            // "store" and version name "2.0" give "store_2.0".
            binding.versionText.setText(String.format("%s_%s",
                    ChannelUtil.getChannel(getCurrentActivity(BaseSettingFragment.this)),
                    AppInfo.getVersionName(getVersionActivity(BaseSettingFragment.this))));

            binding.saveRouteMark.setVisibility(getSettingsActivity(BaseSettingFragment.this).getString(R.string.save_route).equals(title) ? View.VISIBLE : View.GONE);

            binding.titleText.setText(title);

            // The title is captured at bind time, so a reused row dispatches the title of the item
            // it was last bound to.
            binding.rowLayout.setOnClickListener(view -> handleItemClick(title, view));
        }

        /**
         * Compares the title with string resources in order, and the first match wins; an
         * unmatched title goes to the subclass's onItemClick. Nothing, not even the log line,
         * happens while the activity field is null.
         */
        private void handleItemClick(String title, View v) {

            if (getHostActivity(BaseSettingFragment.this) == null) return;

            QLog.debug(tag, "onClick : " + title);
            if (getResources().getString(R.string.my_evaluate).equals(title)) {

                MarketHelper.getInstance().openMarket(getEvaluateActivity(BaseSettingFragment.this));
            } else if (getResources().getString(R.string.my_join_qq).equals(title)) {
                openJoinQq();
            } else if (getResources().getString(R.string.text_about).equals(title)) {
                // Navigates with the fragment's NavController, so showAboutFragment must be
                // reachable from its current graph.
                getNavController().navigate(R.id.showAboutFragment);
            } else if (getResources().getString(R.string.text_language).equals(title)) {
                showLanguageDialog();
            } else {

                onItemClick(title);
            }
        }
    }

    /**
     * 进入QQ群聊天界面
     */
    private void openJoinQq() {

        // The intent carries only the URI from join_qq_link, with no explicit action or component.
        Intent intent = new Intent();
        intent.setData(Uri.parse(activity.getResources().getString(R.string.join_qq_link)));
        // Any exception from startActivity, such as no app handling the URI, is caught and
        // dropped, so the click then has no effect.
        try {

            startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * 进入语言设置对话框
     */
    public void showLanguageDialog() {

        String[] languages = activity.getResources().getStringArray(R.array.languages);
        boolean hasOtherLanguage = false;
        //加入系统当前语言类型
        String systemLocale = LocaleManager.getSystemLocale().getLanguage();

        // Locale.CHINA and Locale.TAIWAN share the language "zh", so every Chinese system locale
        // gets the Chinese suffix on the first entry, and every other system language gets the
        // English one.
        if (Locale.CHINA.getLanguage().equals(systemLocale) || Locale.TAIWAN.getLanguage().equals(systemLocale)) {
            languages[0] += "（中文）";
        } else {
            languages[0] += "（English）";
        }

        // True when the system language is neither "zh" nor "en", for example "fr".
        if (!(Locale.CHINA.getLanguage().equals(systemLocale)
                || Locale.TAIWAN.getLanguage().equals(systemLocale)
                || Locale.ENGLISH.getLanguage().equals(systemLocale))) {
            hasOtherLanguage = true;
        }

        SingleChoiceDialog dialog = SingleChoiceDialog.newInstance2();
        // The lambda needs an effectively final value, and hasOtherLanguage is reassigned above.
        boolean finalHasOtherLanguage = hasOtherLanguage;
        /**
         * 监听对话框选中项
         */
        dialog.setOnSelectListener(language -> applyLanguage(finalHasOtherLanguage, language));

        // Preselection is 0 while following the system, 1 for an app language of "zh", and 2 for
        // "en" only when the system language is "zh" or "en". For example, a "fr" system with an
        // English app gives 0.
        int index = 0;
        if (!LocaleManager.isFollowingSystem()) {
            Locale locale = LocaleManager.getAppLocale();
            if (!Locale.CHINA.getLanguage().equals(locale.getLanguage())) {
                index = Locale.ENGLISH.getLanguage().equals(locale.getLanguage()) && !hasOtherLanguage ? 2 : 0;
            } else {
                index = 1;
            }
        }
        // These keys must match the argument names SingleChoiceDialog reads.
        dialog.putIntArgument("ARGUMENTS_INDEX", index);
        dialog.putStringArgument("ARGUMENTS_TITLE",
                activity.getResources().getString(R.string.text_select_language));

        dialog.putStringArrayArgument("ARGUMENTS_ARRAY", languages);
        dialog.show(getChildFragmentManager(), "SingleChoiceDialog");
    }

    /**
     * 应用用户选择的语言
     *
     * @param hasOtherLanguage 是否是其他语言
     * @param language         选择的语言
     */
    private void applyLanguage(boolean hasOtherLanguage, String language) {

        boolean isChangeLanguage;
        // Labels are matched exactly, and the suffixed first entry matches neither literal. It
        // therefore follows the system, except when the system language is another one: with a
        // "fr" system, picking the first entry switches to English.
        if (language.equals("简体中文")) {

            isChangeLanguage = LocaleManager.changeLocale(activity, Locale.CHINA);
        } else if (language.equals("English")) {

            isChangeLanguage = LocaleManager.changeLocale(activity, Locale.ENGLISH);
        } else if (hasOtherLanguage) {

            isChangeLanguage = LocaleManager.changeLocale(activity,
                    Locale.ENGLISH);
        } else {

            isChangeLanguage = LocaleManager.followSystemLocale(activity);
        }

        //应用语言需要重新启动页面
        if (isChangeLanguage) {

            activity.finish();
            onLanguageChanged();
            activity.overridePendingTransition(R.anim.activity_alpha_in, R.anim.activity_alpha_out);
        }
    }

    /**
     * Tied to the view lifecycle, so observation stops when the view is destroyed and starts again
     * on each onViewCreated. A null entity is ignored, and each non-null one updates selectedValue
     * and posts finished as true.
     */
    private void observeConfig() {
        getConfigViewModel().appConfigLiveData.observe(getViewLifecycleOwner(), new Observer<AppConfigEntity>() {
            @Override
            public void onChanged(AppConfigEntity entity) {
                if (entity != null) {

                    selectedValue = entity.getHidesSwitch();

                    if (selectedValue == null) {
                        selectedValue = "";
                    }
                    viewModel.finished.postValue(true);
                }
            }
        });
    }

    /**
     * 判断哪些项需要隐藏
     *
     * @param title 标题
     * @return 是/否
     */
    public boolean isItemHidden(String title, String selectedValue) {
        // Default keeps every row; subclasses receive DEFAULT_VALUE, the config's hide value or
        // "".
        return false;
    }

    /**
     * 处理点击事件
     */
    public abstract void onItemClick(String title);

    /**
     * 加载标题资源
     *
     * @return 标题资源id
     */
    public int getTitleArrayRes() {
        // Returning 0 makes loadItems use R.array.array_set_item_title.
        return 0;
    }

    /**
     * 加载图标资源
     *
     * @return 图标资源id
     */
    public int getIconArrayRes() {
        // Returning 0 makes loadItems use R.array.array_set_item_icon.
        return 0;
    }

    /**
     * 是否调整状态栏
     *
     * @return 是/否
     */
    @Override
    public boolean shouldAdjustStatusBar() {
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation and replaces the whole list; it must come after initFragment
        // has created viewModel.
        viewModel.loadItems(getTitleArrayRes(), getIconArrayRes());
        setTitleRes(R.string.text_set);
        setNavigationIcon(ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_back_black, null));
        ((SettingBinding) getBinding()).toolbar.toolbar.setVisibility(isHeaderVisible() ? View.VISIBLE : View.GONE);

        // Started after the binding is set up, so the first config value can update selectedValue
        // before rows are bound again.
        observeConfig();
    }

    /**
     * Read once in onViewCreated; subclasses return false to hide the toolbar.
     */
    public boolean isHeaderVisible() {
        return true;
    }

    /**
     * 切换语言后，处理自定义界面修改
     */
    public abstract void onLanguageChanged();

    /**
     * These static accessors expose private state. Each get…Activity returns the same
     * activity field.
     */
    public static SettingViewModel getViewModel(BaseSettingFragment baseSettingFragment) {
        return baseSettingFragment.viewModel;
    }

    public static AppCompatActivity getCurrentActivity(BaseSettingFragment baseSettingFragment) {
        return baseSettingFragment.activity;
    }

    public static AppCompatActivity getHostActivity(BaseSettingFragment baseSettingFragment) {
        return baseSettingFragment.activity;
    }


    public static NavController getNavController(BaseSettingFragment baseSettingFragment) {
        return baseSettingFragment.getNavController();
    }


    public static AppCompatActivity getParentActivity(BaseSettingFragment baseSettingFragment) {
        return baseSettingFragment.activity;
    }

    public static AppCompatActivity getSettingsActivity(BaseSettingFragment baseSettingFragment) {
        return baseSettingFragment.activity;
    }

    public static AppCompatActivity getBaseActivity(BaseSettingFragment baseSettingFragment) {
        return baseSettingFragment.activity;
    }


    /**
     * Returns the assigned value. Rows already bound keep their earlier hiding result until they
     * are bound again.
     */
    public static String setSelectedValue(BaseSettingFragment baseSettingFragment, String selectedValue) {
        return baseSettingFragment.selectedValue = selectedValue;
    }

  public static String getSelectedValue(BaseSettingFragment baseSettingFragment) {
        return baseSettingFragment.selectedValue;
    }
  public static AppCompatActivity getRootActivity(BaseSettingFragment baseSettingFragment) {
        return baseSettingFragment.activity;
    }
    public static AppCompatActivity getVersionActivity(BaseSettingFragment baseSettingFragment) {
        return baseSettingFragment.activity;
    }

    public static AppCompatActivity getEvaluateActivity(BaseSettingFragment baseSettingFragment) {
        return baseSettingFragment.activity;
    }

    /**
     * Gives code outside the class a way to run the private openJoinQq.
     */
    public static void openJoinQq(BaseSettingFragment baseSettingFragment) {
        baseSettingFragment.openJoinQq();
    }

}
