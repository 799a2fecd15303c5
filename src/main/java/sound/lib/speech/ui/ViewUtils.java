/*
 * Wraps layout inflation and a few resource lookups; inflate2 calls inflateWithParent with no
 * parent, which calls inflate3 and attaches only when a parent is given, while dpToPx and
 * getString2 read from AudioSynthesizer's context.
 */
package sound.lib.speech.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.audio.AudioSynthesizer;

public
class ViewUtils {

    /**
     * @param layoutId layout文件id
     * @param root  layout根视图
     * @param attachToRoot 是否将当前视图添加到根视图
     */
    public static final View inflate3(Context context, int layoutId, ViewGroup root,
            boolean attachToRoot) {
        return LayoutInflater.from(context).inflate(layoutId, root, attachToRoot);
    }
    public static final android.view.View inflateWithParent(Context context, int layoutId, ViewGroup root) {
        return ViewUtils.inflate3(context, layoutId, root, root != null);
    }

    public static final View inflate2(Context context, int layoutId) {
        return inflateWithParent(context, layoutId, null);
    }

    public static
    int dpToPx(float dpValue) {
        final float scale = AudioSynthesizer.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results: 10dp at density 2.75 gives 27.5
        // + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static
    String getString2(int stringResId) {
        return AudioSynthesizer.getContext().getString(stringResId);
    }
}
