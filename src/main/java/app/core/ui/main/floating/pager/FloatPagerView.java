/*
 * Builds a floating overlay panel that shows three pages (RecordLayout, MyVoiceLayout,
 * MyCollectLayout) in a swipeable pager with a synced tab strip and back/close buttons, and adds
 * itself to the window manager as soon as it is constructed. The constructor inflates the layout,
 * sets up the pages and attaches the window, in that order. The view is therefore on screen when
 * the constructor returns, and the owner must call removeFromWindow to take it down. Page changes,
 * and the window turning visible or hidden, send paired begin/end analytics page events named from
 * the page titles. Button clicks are forwarded to an optional Callback.
 */
package app.core.ui.main.floating.pager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.pridelor.voicechanger.R;
import com.pridelor.voicechanger.ui.view.MyVoiceLayout;
import com.pridelor.voicechanger.ui.window.collect.MyCollectLayout;
import com.pridelor.voicechanger.ui.window.record.RecordLayout;

import java.util.ArrayList;
import java.util.List;

import app.log.QLog;
import app.core.analytics.Analytics;
import app.core.voice.databinding.FloatPagerBinding;
import app.voice.main.ui.adapter.EffectPagerAdapter;
import app.core.ui.main.floating.tab.TabInfo;
import app.core.base.util.DimensionUtils;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * The view has only a programmatic constructor that takes a WindowManager, so it cannot be
 * inflated from XML.
 */
@SuppressLint("ViewConstructor")
public class FloatPagerView extends FrameLayout {
    private static final String TAG = FloatPagerView.class.getSimpleName();
    /**
     * Must be non-null at construction, because addToWindow calls addView on it; removeFromWindow
     * reuses it to detach.
     */
    private final WindowManager windowManager;
    private Context context;
    private FloatPagerBinding binding;
    private RecordLayout recordLayout;
    private String[] pageTitles;
    /**
     * One TabInfo per page title, filled once in setupPages.
     */
    private ArrayList<CustomTabEntity> tabs = new ArrayList<>();
    private Callback callback;
    private MyVoiceLayout voiceLayout;
    private MyCollectLayout collectLayout;
    /**
     * The page last selected. The pager starts on page 0, so the first onPageSelected logs the
     * leave of page 0.
     */
    private int selectedPage = 0;

    public FloatPagerView(@NonNull Context context, WindowManager windowManager) {
        super(context);
        this.windowManager = windowManager;
        // Attaches the view to the window before returning, so callers always get an overlay that
        // is already added.
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // With attachToRoot set to true, the inflated layout becomes a child of this FrameLayout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_float_pager, this, true);
        binding.buttonBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onBackClick();
                }
            }
        });
        // Clicking buttonNext reports a close, not a move to another page.
        binding.buttonNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCloseClick();
                }
            }
        });
        // setupPages must run before initWindow, because attaching leads to
        // onWindowVisibilityChanged, and its onPageResume reads pageTitles and the pager.
        setupPages();
        initWindow(context);
    }


    /**
     * 界面配置：设置分页信息、添加页面
     */
    private void setupPages() {
        // The title array is indexed by pager position throughout, so it needs at least as many
        // entries as the three pages added below.
        pageTitles = context.getResources().getStringArray(R.array.array_float_page_title);
        List<View> views = new ArrayList<>();
        recordLayout = new RecordLayout(context);

        voiceLayout = new MyVoiceLayout(context);
        voiceLayout.setEmptyIconId(R.mipmap.ic_voice_empty);
        voiceLayout.setEmptyTitle(getContext().getString(R.string.text_voice_empty));
        voiceLayout.setShowCollect(false);

        collectLayout = new MyCollectLayout(context);

        // Insertion order fixes the page indices: 0 record, 1 voice, 2 collect. Titles and
        // selectedPage rely on this order.
        views.add(recordLayout);
        views.add(voiceLayout);
        views.add(collectLayout);
        EffectPagerAdapter adapter = new EffectPagerAdapter(views);
        binding.viewPager.setAdapter(adapter);

        // Tabs come from the titles, not the views, so the tab count follows the string array.
        for (int i = 0; i < pageTitles.length; i++) {
            tabs.add(new TabInfo(pageTitles[i], -1, -1));
        }
        binding.tabLayout.setTabData(tabs);
        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                QLog.debug(TAG, "onTabSelect:" + position);
                // Selecting a tab moves the pager, and the resulting onPageSelected logs analytics
                // and re-syncs the tab, so tab taps and swipes share one path.
                binding.viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
                QLog.debug(TAG, "onTabReselect:" + position);
            }
        });
        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                QLog.debug(TAG, "onPageSelected:" + position);
                // Keeps the tab strip in step when the user swipes.
                binding.tabLayout.setCurrentTab(position);
                // Example: swiping from page 0 to page 1 begins the event for title 1, ends the
                // event for title 0 (read from selectedPage), then stores 1.
                logPageEnter(pageTitles[position]);
                logPageLeave(pageTitles[selectedPage]);
                selectedPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                QLog.debug(TAG, "state:" + state);
            }
        };
        binding.viewPager.addOnPageChangeListener(pageChangeListener);

    }

    private void initWindow(Context context) {
        // 处理window属性
        addToWindow();
    }

    private void addToWindow() {
        // From Android O, app overlays must use TYPE_APPLICATION_OVERLAY; older releases use
        // TYPE_PHONE. Either type requires the overlay permission.
        int windowType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        // Full screen width, with the height wrapped to the content.
        WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                windowType,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        //调整悬浮窗口位置
        wmParams.gravity = Gravity.BOTTOM | Gravity.START;
        // With BOTTOM gravity, y is measured up from the bottom edge, so the panel sits 15 dp
        // above it.
        wmParams.y = DimensionUtils.dp2px(context, 15.0F);
        // FLAG_NOT_TOUCH_MODAL = 32
        // FLAG_NOT_FOCUSABLE = 8 设置不能获取焦点
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR |
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;

        // The flags assigned just above replace the FLAG_NOT_FOCUSABLE passed to the constructor.
        // FLAG_NOT_TOUCH_MODAL lets touches outside the panel reach the windows beneath, and
        // FLAG_NOT_FOCUSABLE keeps key input and the soft keyboard away from it.
        windowManager.addView(this, wmParams);
    }

    /**
     * WindowManager.removeView throws IllegalArgumentException if the view is not currently
     * attached.
     */
    public void removeFromWindow() {
        if (windowManager != null) {
            windowManager.removeView(this);
        }
    }

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public MyCollectLayout getMyCollectLayout() {
        return collectLayout;
    }

    public MyVoiceLayout getMyVoiceLayout() {
        return voiceLayout;
    }

    /**
     * Replaces only the field; the pager keeps showing the layout created in setupPages.
     */
    public void setMyVoiceLayout(MyVoiceLayout voiceLayout) {
        this.voiceLayout = voiceLayout;
    }

    public RecordLayout getRecordLayout() {
        return recordLayout;
    }

    /**
     * Window visibility stands in for foreground and background: VISIBLE begins the page events,
     * and INVISIBLE or GONE ends them, so each begin gets a matching end.
     */
    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            onPageResume();
        } else if (visibility == View.INVISIBLE || visibility == View.GONE) {
            onPagePause();
        }
    }

    /**
     * 切后台：统计当前页面离开
     */
    public void onPagePause() {
        QLog.debug(TAG, "onPagePause");
        Analytics.endPage(getContext(), "悬浮窗页面");
        // The pager's current item picks the title here, not selectedPage; after any
        // onPageSelected the two are equal.
        int currentItem = binding.viewPager.getCurrentItem();
        QLog.debug(TAG, "currentItem:" + currentItem);
        logPageLeave(pageTitles[currentItem]);
    }

    public void logPageLeave(String pageTitle) {
        // The event name wraps the title in a fixed prefix and suffix, so the title strings decide
        // the analytics page names.
        Analytics.endPage(getContext(), "悬浮窗" + pageTitle + "页面");
    }

    /**
     * 切前台：统计当前页面进入
     */
    public void onPageResume() {
        QLog.debug(TAG, "onPageResume");
        Analytics.beginPage(getContext(), "悬浮窗页面");
        int currentItem = binding.viewPager.getCurrentItem();
        QLog.debug(TAG, "currentItem:" + currentItem);
        logPageEnter(pageTitles[currentItem]);
    }

    public void logPageEnter(String pageTitle) {
        Analytics.beginPage(getContext(), "悬浮窗" + pageTitle + "页面");
    }

    /**
     * Both methods run on the UI thread from button clicks. The callback may be left unset,
     * because each click checks for null.
     */
    public interface Callback {
        void onCloseClick();

        void onBackClick();
    }
}
