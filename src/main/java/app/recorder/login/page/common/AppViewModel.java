/*
 * ViewModel that only passes the Application to AndroidViewModel and adds no state or behaviour.
 */
package app.recorder.login.page.common;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

public class AppViewModel extends AndroidViewModel {


    public AppViewModel(@NonNull Application application) {
        super(application);
    }
}
