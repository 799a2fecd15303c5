/*
 * Data binding adapters that map XML attribute values onto a view's visibility and onto its
 * enabled, selected, activated and clickable states.
 */
package zallenor.ytdy.aatepdp.ttpdeaytd;

import android.view.View;

import androidx.databinding.BindingAdapter;

public class ViewBindingAdapters {  
  
    @BindingAdapter("visibleFormInt")  
    public static void setVisibleForm(View view, int visibleForm) {  
        // 1 means INVISIBLE and 2 means GONE; 0 and every other value, including negatives, fall
        // through to VISIBLE.
        if (visibleForm == 1) {  
            view.setVisibility(View.INVISIBLE);  
        } else if (visibleForm == 2) {  
            view.setVisibility(View.GONE);  
        } else {  
            view.setVisibility(View.VISIBLE);  
        }  
    }  
  
    @BindingAdapter("visibleGone")  
    public static void setVisibleGone(View view, boolean isVisible) {  
        // false gives GONE rather than INVISIBLE, so the view also gives up its space in the
        // layout.
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);  
    }  
  
    @BindingAdapter("enabled")  
    public static void setEnabledState(View view, boolean enabled) {  
        view.setEnabled(enabled);  
    }  
  
    @BindingAdapter("selected")  
    public static void setSelectedState(View view, boolean selected) {  
        view.setSelected(selected);  
    }  

    @BindingAdapter("activated")
    public static void setActivatedState(View view, boolean activated) {
        view.setActivated(activated);
    }

    @BindingAdapter("clickable")
    public static void setClickableState(View view, boolean clickable) {
        view.setClickable(clickable);
    }
}
