/*
 * Data-binding adapter that loads an image into an ImageView with Glide, using the url attribute
 * when it is non-empty and otherwise the defaultRes resource.
 */
package app.recorder.login.binding.adapter.image;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ImageBindings {

    /**
     * With requireAll = false a layout may set any subset of the attributes, and unset ints arrive
     * as 0; the placeholder is applied only on the url path.
     */
    @BindingAdapter(value = {"url", "placeholderRes", "defaultRes"}, requireAll = false)
    public static void loadImage(ImageView imageView, String url, int placeholderRes, int defaultRes) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(imageView.getContext())
                    .load(url)
                    .apply(new RequestOptions().placeholder(placeholderRes))
                    .into(imageView);
        } else {
            Glide.with(imageView.getContext())
                    .load(defaultRes)
                    .into(imageView);
        }
    }
}
