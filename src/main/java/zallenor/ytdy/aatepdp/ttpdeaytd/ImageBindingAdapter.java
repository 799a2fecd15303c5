/*
 * A data binding adapter that loads an image URL into an ImageView with Glide, with an optional
 * placeholder and request listener.
 */
package zallenor.ytdy.aatepdp.ttpdeaytd;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * 数据绑定里面使用的
 */
public final class ImageBindingAdapter {
    /**
     * 加载图片
     *
     * @param imageView        图片视图
     * @param url              图片 url 地址
     * @param placeholderRes   加载中占位图
     * @param requestListener  回调
     */
    @BindingAdapter(value = {"imageUrl"
            , "placeholderRes"
            , "imageRequestListener"}, requireAll = false)
    public static void loadImage(ImageView imageView,
                                 String url,
                                 int placeholderRes,
                                 RequestListener<Drawable> requestListener) {
        // With requireAll false, unset attributes arrive as defaults: a null or empty url skips
        // loading and leaves the current image, while placeholder 0 and a null listener are passed
        // on to Glide.
        if (!TextUtils.isEmpty(url) && imageView.getContext() != null) {
            //使用第三方图片加载框架
            Glide.with(imageView.getContext()).load(url)
                    .apply(new RequestOptions().placeholder(placeholderRes)).listener(requestListener).into(imageView);
        }
    }
}
