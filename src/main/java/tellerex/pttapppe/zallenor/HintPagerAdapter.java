/*
 * Pager adapter for a BannerView that makes a small list of pages look endless. With more than one
 * real page it reports Integer.MAX_VALUE pages, maps each pager position to a real index with
 * modulo, and starts the pager near the middle so the user can swipe both ways. Views are made
 * once per real index through createView and reused when detached. It also registers itself with
 * the banner as the delegate that tells the hint indicator the real count and the current real
 * page.
 */
package tellerex.pttapppe.zallenor;

import android.annotation.TargetApi;
import android.database.DataSetObserver;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;

import qcom.common.banner.BannerView;

public abstract class HintPagerAdapter extends PagerAdapter {

  private final BannerView bannerView;

  /**
   * Views tagged with their real index; emptied on notifyDataSetChanged so views built for old
   * data are not reused.
   */
  private final ArrayList<View> cachedViews = new ArrayList<>();

  public HintPagerAdapter(BannerView bannerView) {
    this.bannerView = bannerView;
    // Registering here lets the banner's indicator query counts from this adapter from the start.
    bannerView.setHintViewDelegate(new HintDelegateImpl());
  }

  /**
   * 实际返回的数量
   *
   * @return real count
   */
  public abstract int getRealCount();

  /**
   * 创建View
   *
   * @param container viewPager
   * @param position  真实
   * @return view
   */
  public abstract View createView(ViewGroup container, int position);

  /**
   * Writes ViewPager's private current-item field by reflection, so the start position changes
   * without a scroll; if the field is missing or inaccessible the error is only printed.
   */
  @TargetApi(Build.VERSION_CODES.KITKAT)
  private void setViewPagerPosition(int position) {
    try {
      Field declaredField = ViewPager.class.getDeclaredField("mCurItem");
      declaredField.setAccessible(true);
      declaredField.set(bannerView.getViewPager(), position);
    } catch (NoSuchFieldException | IllegalAccessException e) {
      e.printStackTrace();
    }
  }

  /**
   * Only moves when there are at least two pages and the pager is still at 0. Example: with 4
   * pages, 1073741823 % 4 = 3, so it starts at 1073741820, which maps to real index 0.
   */
  private void centerStartPosition() {
    if (getRealCount() > 1
        && bannerView.getViewPager().getCurrentItem() == 0
        && getRealCount() > 0) {
      final int centerListIndex = Integer.MAX_VALUE / 2;
      setViewPagerPosition(centerListIndex - centerListIndex % getRealCount());
    }
  }

  private View getOrCreateView(ViewGroup container, int position) {
    // 有等待复用的就复用，没有就新开一个
    View result = null;
    // A cached view is reused only if it was made for this real index and is not attached; with 2
    // pages, neighbours on both sides map to index 1, so two views for it can exist.
    for (View cachedView : cachedViews) {
      if ((int) cachedView.getTag() == position
          && cachedView.getParent() == null) {
        result = cachedView;
        break;
      }
    }
    if (result == null) {
      result = createView(container, position);
      result.setTag(position);
      cachedViews.add(result);
    }
    return result;
  }

  @Override
  public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
    return view == object;
  }

  @Override
  public int getItemPosition(@NonNull Object object) {
    // POSITION_NONE makes the pager destroy and rebuild every page on each data change.
    return POSITION_NONE;
  }

  @Override
  public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    container.removeView((View) object);
  }

  @Deprecated
  @Override
  public final int getCount() {
    // 单个不开启轮播
    return getRealCount() <= 1 ? getRealCount() : Integer.MAX_VALUE;
  }

  @NonNull
  @Override
  public Object instantiateItem(@NonNull ViewGroup container, int position) {
    // The modulo turns the virtual position into a real index, so index 0 repeats every
    // getRealCount positions.
    View itemView = getOrCreateView(container, position % getRealCount());
    container.addView(itemView);
    return itemView;
  }

  @Override
  public void notifyDataSetChanged() {
    // The cache is dropped before re-centring, so pages are rebuilt from the new data.
    cachedViews.clear();
    centerStartPosition();
    super.notifyDataSetChanged();
  }

  @Override
  public void registerDataSetObserver(@NonNull DataSetObserver observer) {
    super.registerDataSetObserver(observer);
    centerStartPosition();
  }

  public class HintDelegateImpl implements HintViewDelegate {

    private HintDelegateImpl() {}

    @Override
    public void requestCount(int screenWidthPercent, int margin, HintViewCallback callback) {
      if (callback != null) {
        callback.setCount(HintPagerAdapter.this.getRealCount(), margin);
      }
    }

    @Override
    public void requestCurrentPage(int currentPosition, HintViewCallback callback) {
      // The count check avoids division by zero. Example: position 1073741825 with 4 pages gives
      // real index 1.
      if (callback != null && getRealCount() > 0) {
        callback.setCurrent(currentPosition % HintPagerAdapter.this.getRealCount());
      }
    }
  }
}
