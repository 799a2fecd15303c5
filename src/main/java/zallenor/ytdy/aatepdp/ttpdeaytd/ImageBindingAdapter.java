package zallenor.ytdy.aatepdp.ttpdeaytd;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import app.image.loader.ImageLoader;
import app.image.loader.request.ImageOptions;
import app.image.loader.request.ImageRequestListener;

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
                                 ImageRequestListener<Drawable> requestListener) {
        // A null or empty url loads nothing and leaves the current image. With requireAll false,
        // an omitted placeholder arrives as 0 and an omitted listener as null.
        if (!TextUtils.isEmpty(url) && imageView.getContext() != null) {
            //使用第三方图片加载框架
            ImageLoader.with(imageView.getContext()).load(url)
                    .apply(new ImageOptions().placeholder(placeholderRes)).listener(requestListener).into(imageView);
        }
    }
}
