/*
 * A frame holding a ViewPager, a dot indicator and a main-thread Handler that drives auto-play.
 * setAdapter installs the adapter, asks the hint delegate, when one is set, to size and place the
 * dots, gives every current and later page view a click listener, and starts the timer; each page
 * change goes to the delegate so the dots follow. The timer task re-posts itself, so it runs until
 * pause or release removes it, and setPlayDelay and setAdapter restart it. Page clicks report the
 * Integer tag stored on the page view.
 */
package qcom.common.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import tellerex.pttapppe.zallenor.HintViewDelegate;
import tellerex.pttapppe.zallenor.LargeDotHintView;

/**
 * An auto-playing banner: a ViewPager that moves to the next page every play delay, with a dot
 * indicator over it. The adapter reports the real page count through its hint delegate.
 */
public class BannerView extends FrameLayout {

    public interface OnBannerClickListener {
        void onClick(int index);
    }

    private final ViewPager viewPager;
    private final LargeDotHintView hintView;
    /**
     * The main looper makes the timer task run on the UI thread, where the pager may be changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private HintViewDelegate hintViewDelegate;
    private OnBannerClickListener clickListener;
    private int playDelay;

    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            // With zero or one page nothing moves, but the task still re-posts, so play resumes by
            // itself once the adapter holds more pages.
            if (adapter != null && adapter.getCount() > 1) {
                // Play only moves forward; ViewPager clamps the index to the adapter's last page,
                // so play holds there.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
            // playDelay is read on each run, so the current value always spaces the ticks.
            handler.postDelayed(this, playDelay);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        hintView = new LargeDotHintView(context, Color.argb(136, 255, 255, 255), Color.WHITE);
        addView(hintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Without a delegate the dots never follow the pager.
                if (hintViewDelegate != null) {
                    hintViewDelegate.requestCurrentPage(position, hintView);
                }
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setHintViewDelegate(HintViewDelegate delegate) {
        this.hintViewDelegate = delegate;
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        // Skipped when no delegate is set yet, so setHintViewDelegate must come before setAdapter
        // for the dots to be set up.
        if (hintViewDelegate != null) {
            hintViewDelegate.requestCount(100, 0, hintView);
            hintViewDelegate.requestCurrentPage(viewPager.getCurrentItem(), hintView);
        }
        // Pages the pager has already created never reach the hierarchy listener below, so they
        // are bound here.
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            bindClick(viewPager.getChildAt(i));
        }
        // Replaces any earlier hierarchy listener; each page view the pager adds later, while
        // scrolling, gets the click listener.
        viewPager.setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(android.view.View parent, android.view.View child) {
                bindClick(child);
            }

            @Override
            public void onChildViewRemoved(android.view.View parent, android.view.View child) {
            }
        });
        play();
    }

    /**
     * The click reaches the listener only if a listener is set and the page view's tag is an
     * Integer, so the adapter must tag each page with its index.
     */
    private void bindClick(android.view.View page) {
        page.setOnClickListener(v -> {
            if (clickListener != null && v.getTag() instanceof Integer) {
                clickListener.onClick((Integer) v.getTag());
            }
        });
    }

    public void setHintGravity(int gravity) {
        // The cast holds because the constructor added the indicator to this FrameLayout, so its
        // params are FrameLayout.LayoutParams.
        LayoutParams params = (LayoutParams) hintView.getLayoutParams();
        // BOTTOM is always kept and the caller chooses only the horizontal part: Gravity.END puts
        // the dots bottom-right.
        params.gravity = Gravity.BOTTOM | gravity;
        hintView.setLayoutParams(params);
    }

    public void setIndicatorMargins(int left, int top, int right, int bottom) {
        LayoutParams params = (LayoutParams) hintView.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        hintView.setLayoutParams(params);
    }

    /**
     * A delay of 0 or less stops auto-play, since play removes the task and posts nothing.
     */
    public void setPlayDelay(int playDelay) {
        this.playDelay = playDelay;
        play();
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.clickListener = listener;
    }

    private void play() {
        // Removing first leaves at most one pending task, so repeated calls never make paging
        // faster.
        handler.removeCallbacks(playTask);
        if (playDelay > 0) {
            handler.postDelayed(playTask, playDelay);
        }
    }

    /**
     * Auto-play stays stopped until setPlayDelay or setAdapter calls play again.
     */
    public void pause() {
        handler.removeCallbacks(playTask);
    }

    public void release() {
        // A null token removes every callback and message on this handler, the timer task
        // included.
        handler.removeCallbacksAndMessages(null);
    }
}
