package app.common.main.splash;

import zallenor.ytdy.aatepdp.BaseFragment;

/**
 * The splash page when it is shown as a fragment; its creation never triggers the limited splash ad.
 */
public abstract class SplashFragment extends BaseFragment {
}
