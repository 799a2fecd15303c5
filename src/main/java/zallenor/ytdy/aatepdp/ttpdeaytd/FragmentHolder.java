package zallenor.ytdy.aatepdp.ttpdeaytd;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * 获取 Fragment 的实例
 */
public class FragmentHolder {

    /**
     * Static: each construction overwrites it, so only the last fragment is held, until it is destroyed.
     */
    public static Fragment fragment;

    public FragmentHolder(Fragment fragment) {
        FragmentHolder.fragment = fragment;
        if (fragment != null) {
            fragment.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY && FragmentHolder.fragment == source) {
                        FragmentHolder.fragment = null;
                    }
                }
            });
        }
    }
}
