/*
 * Base lifecycle-aware service that applies the app locale to its context and logs each lifecycle
 * callback. Its ViewModelProvider uses the BaseApplication's store, so services get the same view
 * model instances as other users of that store, for example one AppConfigViewModel. When the
 * configuration changes, the chosen app locale is applied again unless the app follows the system
 * locale.
 */
package zallenor.ytdy.aatepdp;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleService;
import androidx.lifecycle.ViewModelProvider;

import app.language.locale.LocaleManager;
import app.log.QLog;

public abstract class BaseService extends LifecycleService {
    private ViewModelProvider.Factory viewModelFactory;

    @SuppressWarnings("WeakerAccess")
    @NonNull
    private Application requireApplication(@NonNull Service service) {
        Application application = service.getApplication();
        if (application == null) {
            throw new IllegalStateException("Your service is not yet attached to "
                    + "Application. You can't request ViewModel before onCreate call.");
        }
        return application;
    }

    @NonNull
    private ViewModelProvider.Factory getViewModelFactory(Service service) {
        Application application = requireApplication(service);
        // The factory is created lazily and cached for the life of this service.
        if (viewModelFactory == null) {
            viewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(application);
        }
        return viewModelFactory;
    }

    @Override
    public void attachBaseContext(Context base) {
        QLog.debug(getClass().getSimpleName(), "attachBaseContext()");
        // The base context is wrapped before super is called, so the resources this service loads
        // use the app's chosen locale.
        base = LocaleManager.wrap(base);
        super.attachBaseContext(base);
    }

    // ViewModels are stored in the application's ViewModelStore
    @NonNull
    public ViewModelProvider getViewModelProvider() {
        // The application context must be a BaseApplication, or this cast throws. View models
        // therefore live as long as the application, not this service.
        return new ViewModelProvider((BaseApplication) getApplicationContext(), getViewModelFactory(this));
    }

    @Override
    public IBinder onBind(@NonNull Intent intent) {
        QLog.debug(getClass().getSimpleName(), "onBind()");
        return super.onBind(intent);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        QLog.debug(getClass().getSimpleName(), "onConfigurationChanged()");
        // When the app follows the system locale, the new configuration already has the right
        // locale and nothing more is done.
        if (!LocaleManager.isFollowingSystem()) {
            LocaleManager.changeLocale(this, LocaleManager.getAppLocale());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        QLog.debug(getClass().getSimpleName(), "onCreate()");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        QLog.debug(getClass().getSimpleName(), "onDestroy()");
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        QLog.debug(getClass().getSimpleName(), "onStartCommand()");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        QLog.debug(getClass().getSimpleName(), "onTaskRemoved()");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        QLog.debug(getClass().getSimpleName(), "onTrimMemory()");
    }
}
