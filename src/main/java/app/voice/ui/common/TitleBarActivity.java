/*
 * Base activity for screens whose layout includes a common title bar. Its setters find the bar's
 * views by id, make them visible and fill in text, icons or colours. The left and right buttons
 * are wired to the overridable onLeftClick and onRightClick. It also resets the font scale to the
 * default whenever a non-default scale is seen, and sets a transparent status bar on creation.
 */
package app.voice.ui.common;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.pridelor.voicechanger.R;

import toolkit.common.util.ResourceHelper;
import com.blankj.utilcode.util.BarUtils;

public class TitleBarActivity extends AppCompatActivity {

    public static boolean fontScaleFixed;
    public Boolean checked = false;
    /**
     * Static, so it counts starts across every instance and subclass in the process; nothing shown
     * here decrements it.
     */
    public static int startCount = 0;

    /**
     * Empty hooks for subclasses, invoked by the listeners that setLeftIcon, setRightIcon and
     * setRightText install.
     */
    public void onLeftClick(View v) {

    }

    public void onRightClick(View v) {

    }

    public void onInitViews() {

    }

    /**
     * Needs a layout containing common_right_text_button. If called before setContentView,
     * findViewById returns null and this throws.
     */
    public void setRightText(String buttonText) {
        findViewById(R.id.common_right_text_button).setVisibility(View.VISIBLE);
        TextView button = findViewById(R.id.common_right_text_button);
        button.setText(buttonText);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightClick(v);
            }
        });
    }

    public void setTitleRes(@StringRes int resId) {
        setTitleText(getString(resId));
    }

    public void setRightIcon(int iconResId) {
        findViewById(R.id.common_right_button).setVisibility(View.VISIBLE);
        ImageButton button = findViewById(R.id.common_right_button);
        button.setImageResource(iconResId);
        // The right icon button and the right text button both route to onRightClick, so a
        // subclass using both must tell them apart by the view passed in.
        findViewById(R.id.common_right_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightClick(v);
            }
        });
    }

    public void setLeftIcon(int iconResId) {
        findViewById(R.id.common_left_button).setVisibility(View.VISIBLE);
        ImageButton button = findViewById(R.id.common_left_button);
        button.setImageResource(iconResId);
        findViewById(R.id.common_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftClick(v);
            }
        });
    }

    /**
     * Takes a colour resource id, not a colour value; ResourceHelper resolves it.
     */
    public void setTitleColor(int colorResId) {
        findViewById(R.id.common_title_text_view).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.common_title_text_view)).setTextColor(ResourceHelper.getColor(colorResId));
    }

    @Override
    public Resources getResources() {
        // Whenever fontScale differs from 1.0, for example 1.3 from a large system font, the
        // configuration is replaced by defaults and pushed into these resources, so text ignores
        // the system font size. setToDefaults also resets the configuration's other fields, not
        // just fontScale.
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        float fontScale = configuration.fontScale;
        if (fontScale != 1.0f) {
            configuration = new Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        if (newConfig.fontScale != 1.0f) {
            // Called only for its side effect of resetting the scale before the superclass handles
            // the change.
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
    }

    @Override
    public void onStart() {
        startCount ++;
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void setWhiteStatusBar() {
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setStatusBarColor(this, ResourceHelper.getColor(R.color.white));
    }

    public void close() {
        finish();
    }

    public void setDarkStatusBarText() {
        BarUtils.setStatusBarLightMode(this, true);
    }

    /**
     * Runs from onCreate. setWhiteStatusBar, setDarkStatusBarText and setStatusBarColor later turn
     * light mode back on for dark status bar icons.
     */
    public void initStatusBar() {
        BarUtils.setStatusBarLightMode(this, false);
        // 透明状态栏
        BarUtils.transparentStatusBar(this);
    }

    public void setTitleText(String titleText) {
        findViewById(R.id.common_title_text_view).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.common_title_text_view)).setText(titleText);
    }

    /**
     * Toggles only the right icon button; the right text button keeps its visibility.
     */
    public void setRightVisible(boolean b) {
        if (b) {
            findViewById(R.id.common_right_button).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.common_right_button).setVisibility(View.GONE);
        }
    }

    public void setTopBackground(int colorResId) {
        findViewById(R.id.rl_common_top).setVisibility(View.VISIBLE);
        ((RelativeLayout) findViewById(R.id.rl_common_top)).setBackgroundColor(ResourceHelper.getColor(colorResId));
    }

    public void setStatusBarColor(int colorResId) {
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setStatusBarColor(this, ResourceHelper.getColor(colorResId));
    }
}
