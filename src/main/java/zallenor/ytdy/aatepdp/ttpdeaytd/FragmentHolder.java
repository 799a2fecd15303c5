package zallenor.ytdy.aatepdp.ttpdeaytd;

import androidx.fragment.app.Fragment;

/**
 * 获取 Fragment 的实例
 */
public class FragmentHolder {

    /**
     * Static: each construction overwrites it, so only the last fragment is held, process-wide.
     */
    public static Fragment fragment;

    public FragmentHolder(Fragment fragment) {
        FragmentHolder.fragment = fragment;
    }
}
