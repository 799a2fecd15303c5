/*
 * View model with no state or behavior beyond its constructor; the repeat-bind dialog and its
 * binding refer to it only as a type.
 */
package app.common.login.ui.repeatbind;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

public class BindPhoneViewModel extends AndroidViewModel {


    public BindPhoneViewModel(@NonNull Application application) {
        super(application);
    }
}
