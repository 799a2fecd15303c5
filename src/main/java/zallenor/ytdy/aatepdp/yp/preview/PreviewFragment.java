/*
 * Shows a swipeable full-screen gallery of images whose URLs a subclass supplies. It starts at the
 * subclass's initial URL, or at the first image when that URL is missing from the list. Each page
 * is a zoomable PhotoView loaded by Glide. Tapping a page toggles the TitleViewModel's visible
 * flag, and the fragment observes it to switch between layout-fullscreen and immersive-sticky UI.
 * Page changes update currentUrl and the title, and the layout's delete, edit and share handlers
 * pass currentUrl to the abstract callbacks. initFragment must set the view model before
 * getBindingConfig and onViewCreated run, as both read it.
 */
package zallenor.ytdy.aatepdp.yp.preview;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import org.melnodex.audio.changer.BR;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.pridelor.libbase.R;

import java.util.Arrays;
import java.util.List;

import com.bumptech.glide.Glide;
import zallenor.ytdy.aatepdp.BaseFragment;
import zallenor.ytdy.aatepdp.TabEntry;
import pay.sdk.media.databinding.PreviewBinding;
import app.core.base.util.DimensionUtils;

public abstract class PreviewFragment extends BaseFragment {

    private TitleViewModel viewModel;

    /**
     * URL of the page on screen. It stays null while the URL list is empty.
     */
    private String currentUrl;
    private String[] urls;
    private PreviewBinding binding;

    /**
     * Does nothing for an empty array, so the handlers then receive null. The position must lie
     * within the array.
     */
    private void selectPage(int position) {
        if (urls.length > 0) {
            currentUrl = urls[position];
            viewModel.setTitle(urls[position]);
        }
    }

    /**
     * Runs only when the device has a navigation bar. The icon's bottom margin becomes the bar
     * height, and the text's becomes 26dp, which is 78px at density 3. Both views must sit in a
     * ConstraintLayout or the casts fail.
     */
    private void adjustMargins() {
        if (DimensionUtils.hasNavigationBar(requireContext())) {
            int navHeight = DimensionUtils.getNavigationBarHeight(requireContext());
            ImageView icon = binding.actionIcon;
            ConstraintLayout.LayoutParams iconLp = (ConstraintLayout.LayoutParams) icon.getLayoutParams();
            iconLp.bottomMargin = navHeight;
            // Editing LayoutParams fields in place does not trigger a new layout pass, so it is
            // requested explicitly.
            icon.requestLayout();

            TextView text = binding.actionText;
            ConstraintLayout.LayoutParams textLp = (ConstraintLayout.LayoutParams) text.getLayoutParams();
            textLp.bottomMargin = DimensionUtils.dpToPx(requireContext(), 26f);
            text.requestLayout();
        }
    }

    @Override
    public void initFragment() {
        viewModel = getSelfViewModel(TitleViewModel.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        urls = getUrls();
        String initialUrl = getInitialUrl();
        List<String> list = Arrays.asList(urls);
        // Example: urls {a, b, c} with initial b gives index 1; an initial URL absent from the
        // list, or null, gives -1 and falls back to 0.
        int index = list.indexOf(initialUrl);
        if (index == -1) {
            index = 0;
        }
        // Called directly because the page listener is added only after setCurrentItem, so it
        // never reports the starting page.
        selectPage(index);

        // The binding supplied by the base class must be a PreviewBinding for this cast.
        binding = (PreviewBinding) getBinding();
        binding.viewPager.setAdapter(new PreviewPagerAdapter(urls, viewModel));
        binding.viewPager.setCurrentItem(index);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                selectPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });

        // Must follow the binding assignment above, since it reads binding's views.
        adjustMargins();

        // LiveData delivers the current value on subscription, so the starting true applies
        // layout-fullscreen at once. The view lifecycle owner stops delivery after the view is
        // destroyed.
        viewModel.visible.observe(getViewLifecycleOwner(), fullscreen -> {
            applyFullscreen(fullscreen);
        });
    }

    private void applyFullscreen(Boolean fullscreen) {
        // Auto-unboxing would throw on null, but the view model sets the value in its constructor
        // and only ever flips it.
        if (fullscreen) {
            setLayoutFullscreenUi(binding.viewPager);
        } else {
            setImmersiveStickyUi(binding.viewPager);
        }
    }

    @Override
    public TabEntry getBindingConfig() {
        // The view model is bound as vm and a click handler as click. It must already be set here,
        // or the layout receives null.
        return new TabEntry(R.layout.image_preview_fragment, BR.vm, viewModel)
                .addExtra(BR.click, new PreviewClickHandler());
    }

    /**
     * Each handler reads currentUrl at click time, so it acts on whichever page is showing.
     */
    public class PreviewClickHandler {

        public void delete() {
            onDelete(currentUrl);
        }

        public void onEdit() {
            PreviewFragment.this.onEdit(currentUrl);
        }

        public void share() {
            PreviewFragment.this.onShare(currentUrl);
        }

        public void goBack() {
            getNavController().navigateUp();
        }
    };

    /**
     * Builds one PhotoView per page on demand and removes it when the pager discards it. The view
     * itself is the page key, which is why isViewFromObject compares identity.
     */
    public static class PreviewPagerAdapter extends PagerAdapter {

        public String[] urls;
        public TitleViewModel viewModel;

        public PreviewPagerAdapter(String[] urls, TitleViewModel viewModel) {
            this.urls = urls;
            this.viewModel = viewModel;
        }

        @Override
        public int getCount() {
            return urls.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public View instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            // The tap flips the shared view model's visible flag, which the fragment observes.
            photoView.setOnClickListener(v -> onImageClick(v));
            Glide.with(photoView)
                    .load(urls[position])
                    .thumbnail(0.33f)
                    .into(photoView);
            // -1 is MATCH_PARENT, so each image fills the page in both directions.
            container.addView(photoView, -1, -1);
            return photoView;
        }

        private void onImageClick(View v) {
            viewModel.toggleVisible();
        }
    }

    /**
     * Subclasses supply the URLs and starting URL and handle share, edit and delete for the URL on
     * screen, which may be null.
     */
    public abstract String[] getUrls();
    public abstract String getInitialUrl();
    public abstract void onShare(String currentUrl);
    public abstract void onEdit(String currentUrl);
    public abstract void onDelete(String currentUrl);
}
