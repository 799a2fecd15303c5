package app.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import tellerex.pttapppe.yyy.BaseActivity;

/**
 * Base of the pay pages: the layout and its views are found by name, the status bar is
 * transparent, and a page fills itself in initData or setupContent.
 */
public abstract class TransparentStatusActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        initData();
        setupContent();
    }

    public void initData() {
    }

    public void setupContent() {
    }

    public int getIdResId(String name) {
        return getIdIdentifier(name);
    }

    public int getViewId(String name) {
        return getIdIdentifier(name);
    }

    public int getStringResId(String name) {
        return getStringIdentifier(name);
    }

    public int getStringId(String name) {
        return getStringIdentifier(name);
    }

    public int getLayoutResId(String name) {
        return getLayoutIdentifier(name);
    }
}
