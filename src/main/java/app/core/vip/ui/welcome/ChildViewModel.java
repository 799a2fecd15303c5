/*
 * Holds one welcome page's item; the child fragment fills the field from its arguments and reads
 * it while binding.
 */
package app.core.vip.ui.welcome;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import app.core.vip.ui.welcome.SolroVik.WelcomeItem;

public class ChildViewModel extends AndroidViewModel {

    public WelcomeItem welcomeItem;

    public ChildViewModel(@NonNull Application application) {
        super(application);
    }

}
