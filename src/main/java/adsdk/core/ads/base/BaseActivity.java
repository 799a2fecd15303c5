/*
 * Base Activity that inflates its content layout by resource name, calls initViews, and offers
 * shortcuts for starting other activities and reading typed Intent extras. Subclasses supply only
 * getContentLayoutName. Layouts, ids, strings and drawables are resolved at runtime through
 * Resources.getIdentifier against this package. Every extra getter returns the given default (or
 * 0, false or null) when getIntent() yields null, and otherwise the platform's default for a
 * missing key. The home menu item finishes the activity.
 */
package adsdk.core.ads.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Activity基类
 * 封装所有Activity公共方法和行为
 *
 */
public abstract class BaseActivity extends Activity {
    
    // ==================== 生命周期管理 ====================
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is looked up by name on each create; getIdentifier returns 0 when no layout
        // has that name.
        setContentView(getContentLayoutId());
        // Runs after setContentView, so an override of initViews can find views in the inflated
        // layout.
        initViews();
    }
    
    /**
     * 初始化视图和数据
     * 子类可重写此方法进行View绑定和数据初始化
     */
    public void initViews() {
        // 子类可重写
    }
    
    // ==================== 资源ID获取 ====================
    
    /**
     * 获取字符串资源ID
     *
     */
    public int getStringResourceId(String name) {
        // Resolution is by name at runtime, here and in the three lookups below, so a name with no
        // matching resource yields 0 instead of failing at compile time.
        return getResources().getIdentifier(name, "string", getPackageName());
    }
    
    /**
     * 获取View资源ID
     *
     */
    public int getViewId(String name) {
        return getResources().getIdentifier(name, "id", getPackageName());
    }
    
    /**
     * 获取布局资源ID
     *
     */
    public int getLayoutId(String name) {
        return getResources().getIdentifier(name, "layout", getPackageName());
    }
    
    /**
     * 获取Drawable资源ID
     *
     */
    public int getDrawableId(String name) {
        return getResources().getIdentifier(name, "drawable", getPackageName());
    }
    
    /**
     * 获取内容布局ID
     * 根据getContentLayoutName()的返回值获取布局ID
     *
     */
    private int getContentLayoutId() {
        // getContentLayoutName must return the layout's resource name without file extension, e.g.
        // activity_main.
        return getLayoutId(getContentLayoutName());
    }
    
    // ==================== 界面跳转与数据传递 ====================
    
    /**
     * 显示Toast提示
     *
     */
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
    
    /**
     * 界面跳转 - 无额外数据
     *
     */
    public void startActivity(@NonNull Class<?> target) {
        // Explicit Intent to a class in this app, with no extras.
        Intent intent = new Intent(this, target);
        startActivity(intent);
    }
    
    /**
     * 界面跳转 - 携带Parcelable数据
     *
     */
    public void startActivity(@NonNull Class<?> target, 
                              @NonNull String key, 
                              Parcelable value) {
        // A bare null passed as value matches both this overload and the Serializable one, so the
        // caller must cast it.
        Intent intent = new Intent(this, target);
        intent.putExtra(key, value);
        startActivity(intent);
    }
    
    /**
     * 界面跳转 - 携带序列化数据
     *
     */
    public void startActivity(@NonNull Class<?> target, 
                              @NonNull String key, 
                              Serializable value) {
        Intent intent = new Intent(this, target);
        intent.putExtra(key, value);
        startActivity(intent);
    }
    
    /**
     * 界面跳转 - 携带Bundle数据
     *
     */
    public void startActivity(@NonNull Class<?> target, Bundle data) {
        Intent intent = new Intent(this, target);
        // putExtras copies every entry of data into the Intent's extras.
        intent.putExtras(data);
        startActivity(intent);
    }
    
    /**
     * 启动隐式Intent
     *
     */
    public void startActivity(@NonNull String action, @NonNull Uri data) {
        // Implicit Intent: the system picks a handler for action and data, and no component is
        // named.
        Intent intent = new Intent(action, data);
        startActivity(intent);
    }
    
    /**
     * 启动Activity并等待返回结果
     *
     */
    public void startActivityForResult(@NonNull Class<?> target, int requestCode) {
        Intent intent = new Intent(this, target);
        // The result comes back in onActivityResult with this requestCode.
        startActivityForResult(intent, requestCode);
    }
    
    // ==================== 数据获取方法 ====================
    
    /**
     * 获取Activity内容布局名称
     * 子类必须实现此方法，返回布局资源名
     *
     */
    public abstract String getContentLayoutName();
    
    /**
     * 获取String类型参数
     *
     */
    public final String getStringExtra(@NonNull String key) {
        Intent intent = getIntent();
        if (intent == null) {
            return null;
        }
        // Returns null when there is no Intent, and also when the key is absent or holds a
        // non-String value.
        return intent.getStringExtra(key);
    }

    /**
     * 获取String类型参数（带默认值）
     *
     */
    public final String getStringExtraOr(@NonNull String key, String defaultVal) {
        // A stored null and a missing key both give defaultVal.
        String result = getStringExtra(key);
        return result == null ? defaultVal : result;
    }

    /**
     * 获取int类型参数
     *
     */
    public final int getIntExtra(@NonNull String key) {
        Intent intent = getIntent();
        if (intent == null) {
            return 0;
        }
        // A missing key also gives 0, so absence cannot be told apart from a stored 0;
        // getIntExtraOr with a sentinel can make that difference.
        return intent.getIntExtra(key, 0);
    }
    
    /**
     * 获取int类型参数（带默认值）
     *
     */
    public final int getIntExtraOr(@NonNull String key, int defaultVal) {
        Intent intent = getIntent();
        return intent == null ? defaultVal : intent.getIntExtra(key, defaultVal);
    }

    /**
     * 获取short类型参数（带默认值）
     *
     */
    public final int getShortExtra(@NonNull String key, short defaultVal) {
        Intent intent = getIntent();
        // Returns int although it reads a short; the value is widened, so 7 stays 7.
        return intent == null ? defaultVal : intent.getShortExtra(key, defaultVal);
    }


    /**
     * 获取short类型参数（默认为0）
     *
     */
    public final short getShortExtraOrZero(@NonNull String key) {
        Intent intent = getIntent();
        return intent == null ? 0 : intent.getShortExtra(key, (short) 0);
    }

    /**
     * 获取long类型参数（默认为0）
     *
     */
    public final long getLongExtra(@NonNull String key) {
        Intent intent = getIntent();
        // 0 stands for both no Intent and a missing key.
        return intent == null ? 0 : intent.getLongExtra(key, 0);
    }
    
    /**
     * 获取long类型参数（带默认值）
     *
     */
    public final long getLongExtraOr(@NonNull String key, long defaultVal) {
        Intent intent = getIntent();
        return intent == null ? defaultVal : intent.getLongExtra(key, defaultVal);
    }

    /**
     * 获取float类型参数（默认为0）
     *
     */
    public final float getFloatExtra(@NonNull String key) {
        Intent intent = getIntent();
        // Delegates to getFloatExtraOr with 0, which repeats the null check.
        return intent == null ? 0 : getFloatExtraOr(key, 0);
    }
    
    /**
     * 获取float类型参数（带默认值）
     *
     */
    public final float getFloatExtraOr(@NonNull String key, float defaultVal) {
        Intent intent = getIntent();
        return intent == null ? defaultVal : intent.getFloatExtra(key, defaultVal);
    }

    /**
     * 获取double类型参数（默认为0.0）
     *
     */
    public final double getDoubleExtraOrZero(@NonNull String key) {
        Intent intent = getIntent();
        return intent == null ? 0.0 : intent.getDoubleExtra(key, 0.0);
    }

    /**
     * 获取double类型参数（带默认值）
     *
     */
    public final double getDoubleExtraOr(@NonNull String key, double defaultVal) {
        Intent intent = getIntent();
        return intent == null ? defaultVal : intent.getDoubleExtra(key, defaultVal);
    }

    /**
     * 获取boolean类型参数
     *
     */
    public final boolean getBooleanExtra(@NonNull String key) {
        Intent intent = getIntent();
        // False both when there is no Intent and when the key is missing.
        return intent != null && intent.getBooleanExtra(key, false);
    }

    /**
     * 获取boolean类型参数（带默认值）
     *
     */
    public final boolean getBooleanExtraOr(@NonNull String key, boolean defaultVal) {
        Intent intent = getIntent();
        return intent == null ? defaultVal : intent.getBooleanExtra(key, defaultVal);
    }
    
    /**
     * 获取Parcelable类型参数
     *
     */
    public final <T extends Parcelable> T getParcelableExtra(@NonNull String key) {
        Intent intent = getIntent();
        // The cast is unchecked, so a value of another Parcelable type fails with
        // ClassCastException where the result is assigned, not here.
        return intent == null ? null : (T)intent.getParcelableExtra(key);
    }
    
    /**
     * 获取Parcelable数组参数
     *
     */
    public final Parcelable[] getParcelableArrayExtra(@NonNull String key) {
        Intent intent = getIntent();
        return intent == null ? null : intent.getParcelableArrayExtra(key);
    }

    /**
     * 获取Parcelable列表参数
     *
     */
    public final ArrayList<Parcelable> getParcelableArrayListExtra(@NonNull String key) {
        Intent intent = getIntent();
        return intent == null ? null : intent.getParcelableArrayListExtra(key);
    }
    
    /**
     * 获取Serializable类型参数
     *
     */
    public final <T extends Serializable> T getSerializableExtra(@NonNull String key) {
        Intent intent = getIntent();
        // Same unchecked cast as getParcelableExtra, so a type mismatch surfaces at the caller.
        return intent == null ? null : (T) intent.getSerializableExtra(key);
    }

    /**
     * 获取String列表参数
     *
     */
    public final ArrayList<String> getStringArrayListExtra(@NonNull String key) {
        Intent intent = getIntent();
        return intent == null ? null : intent.getStringArrayListExtra(key);
    }
    
    /**
     * 菜单项点击事件处理
     * 处理返回按钮点击
     *
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item finishes the activity, and the event still goes to super, whose result is
        // returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
