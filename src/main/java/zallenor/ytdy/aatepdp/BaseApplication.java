/*
 * Abstract base Application that sets up process-wide services once and leaves empty hooks for
 * subclasses to override. attachBaseContext wraps the context with LocaleManager and may disable
 * the finalizer watchdog. onCreate then starts storage, language, the HTTP client and activity
 * tracking, and builds an application-scoped ViewModelStore. The AppConfigViewModel kept there
 * chains two LiveData: a true isDomesticLiveData value calls onAgreementAccepted and sets
 * userAgreementLiveData, and a true value there flushes the logs LocalSettings queued. Storage
 * must be initialized before any LocalSettings read, so the order of steps in onCreate matters.
 */
package zallenor.ytdy.aatepdp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.pridelor.libbase.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import app.core.analytics.Analytics;
import core.base.app.exception.ReportedException;
import core.base.app.http.CommonParamsProcessor;
import core.base.app.util.ParamCipher;
import core.base.app.util.ProcessUtils;
import core.base.app.util.SystemServiceProxy;
import app.log.QLog;
import app.lib.log.crash.CrashReportHelper;
import app.language.locale.LocaleChangeListener;
import app.language.locale.LocaleManager;

import network.http.core.model.HttpHeaders;
import network.http.core.model.HttpParams;

import sdk.channel.reader.helper.ChannelUtil;

import support.lifecycle.monitor.ActivityMonitor;
import app.core.lifecycle.ComponentState;
import network.http.core.HttpManager;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * des:基类Application
 */
public abstract class BaseApplication extends Application implements ViewModelStoreOwner {
    private static final String TAG = BaseApplication.class.getSimpleName();
    /**
     * Set in onCreate, so getInstance returns null until the platform has called onCreate on this
     * object, for example from code run in attachBaseContext.
     */
    private static Application application;

    public static Application getInstance() {
        return application;
    }
    /**
     * Created in onCreate before the first getViewModelProvider call; getViewModelStore hands it
     * out, so view models obtained through it are kept for as long as this Application holds the
     * store.
     */
    private ViewModelStore viewModelStore;
    /**
     * 此Factory会提供给ViewModelProvider用来实我的ViewModel对象。
     */
    private ViewModelProvider.Factory factory;

    private AppConfigViewModel appViewModel;

    private SessionManager sessionManager;

    public static String getTag() {
        return TAG;
    }

    @Override
    public void attachBaseContext(Context base) {
        // Wrapping happens before onCreate, so every later resource lookup goes through the
        // context that LocaleManager.wrap returns.
        super.attachBaseContext(LocaleManager.wrap(base));
        disableFinalizerWatchdog();
    }

    public AppConfigViewModel getAppViewModel() {
        return appViewModel;
    }

    @Override
    public Object getSystemService(String name) {
        // Every system service, whatever its name, is passed through SystemServiceProxy.wrap, and
        // callers get whatever that returns instead of the platform object.
        Object serviceImplSourceObject = super.getSystemService(name);
        return SystemServiceProxy.INSTANCE.wrap(name, serviceImplSourceObject);
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        QLog.debug(getClass().getSimpleName(), "onConfigurationChanged()");
        // When the app uses its own locale rather than the system one, that locale is applied
        // again after every configuration change; when it follows the system, the new
        // configuration is left as is.
        if (!LocaleManager.isFollowingSystem()) {
            LocaleManager.changeLocale(this, LocaleManager.getAppLocale());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        QLog.debug(getClass().getSimpleName(),"onCreate()");
        application = this;
        // Each foreground switch reported by ActivityMonitor is logged and then sent to the
        // overridable onForeground or onBackground.
        ActivityMonitor.getInstance().registerForegroundListener(new ActivityMonitor.ForegroundListener() {
            @Override
            public void onForegroundChanged(boolean foreground) {
                if (foreground) {
                    Log.i(BaseApplication.getTag(), "onForeground");
                    onForeground();
                } else {
                    Log.i(BaseApplication.getTag(), "onBackground");
                    onBackground();
                }
            }
        });
        // Must come before any LocalSettings read, because MMKV has to be initialized before
        // defaultMMKV is used; the agreement observers below read LocalSettings.
        LocalSettings.getInstance().initStorage(this);
        initLanguage();
        initHttp();
        registerActivityLifecycle();

        sessionManager = new SessionManager();

        // The store has to exist before getViewModelProvider, which reads it through
        // getViewModelStore; with a null store the provider cannot be built.
        viewModelStore = new ViewModelStore();
        appViewModel = getViewModelProvider().get(AppConfigViewModel.class);
        // observeForever has no lifecycle owner, so handleAgreement receives every value while the
        // process runs; the observer is never removed here.
        getAppViewModel().isDomesticLiveData.observeForever(this::handleAgreement);

        // On a true value, and only when the queue is non-empty, each queued LocalSettings line is
        // logged with its key as tag, the queue is cleared so each line is written once, and a
        // single report is sent.
        getAppViewModel().userAgreementLiveData.observeForever(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    LinkedHashMap<String, String> pendingLogs = LocalSettings.getInstance().getPendingLogs();
                    if (pendingLogs != null && pendingLogs.size() > 0) {
                        for (Map.Entry<String, String> entry : pendingLogs.entrySet()) {
                            QLog.debug(entry.getKey(), entry.getValue());
                        }
                        pendingLogs.clear();
                        CrashReportHelper.reportException(new ReportedException("开启sp缓存"));
                    }

                }
            }
        });
    }

    /**
     * Empty hook; subclasses override it, and onBackground, to react to the foreground listener
     * registered in onCreate.
     */
    public void onForeground() {

    }

    public void onBackground() {

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        QLog.debug(getClass().getSimpleName(),"onLowMemory()");
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        QLog.debug(getClass().getSimpleName(),"onTerminate()");
    }

    /**
     * Returns true here, so initHttp adds the encrypting interceptor; a subclass returning false
     * gets the header isEncrypt=0 and no interceptor.
     */
    public boolean isEncryptEnabled() {
        return true;
    }

    /**
     * 是否在前台
     */
    public boolean isAppForeground() {
        return ActivityMonitor.getInstance().isForeground();
    }

    /**
     * 获取SessionManager
     */
    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public ViewModelProvider getViewModelProvider() {
        // A new provider is built on each call, but it reads the same store and the cached
        // factory, so repeated get calls for one class return the same view model instance.
        return new ViewModelProvider((BaseApplication) getApplicationContext(),
                createViewModelFactory(this));
    }

    /**
     * Create viewModel factory.
     *
     * @param application the application
     * @return the viewModel factory
     */
    private ViewModelProvider.Factory createViewModelFactory(Application application) {
        if (factory == null) {
            factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application);
        }
        return factory;
    }

    /**
     * The channel the APK was packed for, as the channel reader finds it.
     */
    public String getChannel() {
        return ChannelUtil.getChannel(this);
    }

    /**
     * The suffix the about page shows after the version name; a subclass may give one, none here.
     */
    public String getVersionSuffix() {
        return "";
    }

    public String getCurrentProcessName() {
        return ProcessUtils.getProcessName(this);
    }

    private void initHttp() {
        HttpManager.init(this);
        // Every request goes to this base URL and gets the appLanguage parameter from
        // LanguageParamsProcessor.
        String baseUrl = ApiUrls.apiBaseUrl;
        HttpManager.getInstance()
                .setBaseUrl(baseUrl)
                .addParamsProcessor(new LanguageParamsProcessor());


        HttpHeaders headers = new HttpHeaders();
        // The company header is the developer_path string with every slash removed; for example a
        // value of /abc/ becomes abc.
        headers.put("company", getString(R.string.developer_path).replace("/", ""));

        // The interceptor re-reads isEncrypt on each request, so a request whose isEncrypt header
        // reads 0 when it gets there is sent and returned untouched.
        if (isEncryptEnabled()) {
            headers.put("isEncrypt", "1");

            // 加密GET请求参数并解密响应内容，请求头isEncrypt为"0"时跳过
            HttpManager.getInstance().addInterceptor(chain -> {
                Request originalRequest = chain.request();

                ParamCipher cipher = new ParamCipher();
                if ("0".equals(originalRequest.header("isEncrypt"))) {
                    return chain.proceed(originalRequest);
                }
                Request encryptRequest = originalRequest;
                // Only GET queries are encrypted; other methods keep their URL and body, though
                // their responses still go through decryption.
                if ("GET".equals(encryptRequest.method())) {
                    String oriUrlStr = encryptRequest.url().toString();

                    // The URL is decoded before splitting, so the cipher gets plain text. Example:
                    // for /list?a=1&b=2 the part after the last ? is a=1&b=2; it is encrypted and
                    // the URL becomes /list? followed by the cipher text. A URL without ? is left
                    // unchanged.
                    String decode = URLDecoder.decode(oriUrlStr, "utf-8");
                    String[] split = decode.split("\\?");
                    if (split.length > 1) {
                        String oriParams = split[split.length - 1];
                        String encryptParams = cipher.encrypt(oriParams);
                        String encryptUrlStr = split[0] + "?" + encryptParams;
                        encryptRequest = encryptRequest.newBuilder().url(encryptUrlStr).build();
                    }
                }
                Response response = chain.proceed(encryptRequest);
                // string() reads the whole body, and a response body can be read only once, so the
                // response is rebuilt below with a new body.
                String responseString = response.body().string();
                ResponseBody body;
                // If decryption throws, the raw text is passed on, so responses that fail to
                // decrypt still reach the caller; either way the content type becomes text/plain.
                try {
                    String decrypted = cipher.decrypt(responseString);
                    body = ResponseBody.create(MediaType.parse("text/plain"), decrypted);
                } catch (Exception e) {
                    body = ResponseBody.create(MediaType.parse("text/plain"), responseString);
                }

                return response.newBuilder().body(body).build();
            });
        } else {
            headers.put("isEncrypt", "0");
        }
        HttpManager.getInstance().addCommonHeaders(headers);
    }

    public void onInitFinished() {
    }

    public void setLanguageParam(String params) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("appLanguage", params);
    }

    /**
     * Does nothing unless the device model contains one of the three listed model names and the
     * API level is below 28. Then it uses reflection to clear the FinalizerWatchdogDaemon's
     * inherited thread field, or, if that throws, to call the superclass stop method. Any failure
     * is printed rather than thrown.
     */
    private void disableFinalizerWatchdog() {
        String model = Build.MODEL;
        QLog.debug(TAG,model);
        if (TextUtils.isEmpty(model) || !(model.contains("OPPO R9") || model.contains("OPPO A57") || model.contains("OPPO A37"))) {
            return;
        }

        if (Build.VERSION.SDK_INT >= 28) {
            QLog.warn(TAG,"stopWatchDog, do not support after Android P, just return");
            return;
        }

        try {
            // INSTANCE is a static field, hence get(null); thread and stop are looked up on the
            // superclass, where this code expects them to be declared.
            Class<?> clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");

            Field field = clazz.getDeclaredField("INSTANCE");
            field.setAccessible(true);
            Object watchDog = field.get(null);

            try {
                Field thread = clazz.getSuperclass().getDeclaredField("thread");
                thread.setAccessible(true);
                thread.set(watchDog, null);
            } catch (Throwable throwable) {
                throwable.printStackTrace();

                try {
                    Method method = clazz.getSuperclass().getDeclaredMethod("stop");
                    method.setAccessible(true);
                    method.invoke(watchDog);
                } catch (Throwable stopThrowable) {
                    stopThrowable.printStackTrace();
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public static class LanguageParamsProcessor extends CommonParamsProcessor<LanguageParamsProcessor> {

        private LanguageParamsProcessor() {
        }

        @Override
        public TreeMap<String, String> addParams(TreeMap<String, String> params) {
            // Adds appLanguage to the same map it returns: the app locale's language when the user
            // chose one, otherwise the system locale's, for example zh for a Chinese locale.
            params.put("appLanguage", !LocaleManager.isFollowingSystem() ? LocaleManager.getAppLocale().getLanguage() : LocaleManager.getSystemLocale().getLanguage());
            return params;
        }
    }

    private void initLanguage() {
        LocaleManager.init(this);
        LocaleManager.setListener(new LocaleChangeListener() {
            @Override
            public void onSystemLocaleChanged(Locale oldLocale, Locale newLocale) {
                Log.d("MultiLanguages", "监听到系统切换了语种，旧语种：" + oldLocale + "，新语种：" + newLocale + "，是否跟随系统：" + LocaleManager.isFollowingSystem());
                BaseApplication.this.onSystemLocaleChanged(oldLocale, newLocale);
            }

            @Override
            public void onAppLocaleChanged(Locale oldLocale, Locale newLocale) {
                Log.d("MultiLanguages", "监听到应用切换了语种，旧语种：" + oldLocale + "，新语种：" + newLocale);
                BaseApplication.this.onAppLocaleChanged(oldLocale, newLocale);
            }
        });
        // 判断上次保存的是否跟随系统
        if (LocaleManager.isFollowingSystem()) {
            // Locale.CHINA and Locale.TAIWAN share the language code zh, so this test keeps zh and
            // en and switches anything else to English; for example a system language of fr leads
            // to changeLocale(ENGLISH), zh-TW does not.
            String language = LocaleManager.getSystemLocale().getLanguage();
            if (!Locale.CHINA.getLanguage().equals(language) && !Locale.TAIWAN.getLanguage().equals(language) && !Locale.ENGLISH.getLanguage().equals(language)) {
                // 不支持该语言时切换为英文
                LocaleManager.changeLocale(this, Locale.ENGLISH);
            }

        }
    }

    /**
     * 系统语种发送了改变
     *
     * @param oldLocale 旧的语种
     * @param newLocale 新的语种
     */
    public void onSystemLocaleChanged(Locale oldLocale, Locale newLocale) {

    }

    /**
     * 应用语种发送了改变
     *
     * @param oldLocale 旧的语种
     * @param newLocale 新的语种
     */
    public void onAppLocaleChanged(Locale oldLocale, Locale newLocale) {

    }

    /**
     * Sends every activity lifecycle step except saving state to ActivityMonitor as a
     * ComponentState, and brackets an analytics page between resume and pause.
     */
    private void registerActivityLifecycle() {
        // Activity生命周期监听
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
                ActivityMonitor.getInstance().dispatchState(activity, ComponentState.CREATED);
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                ActivityMonitor.getInstance().dispatchState(activity, ComponentState.DESTROYED);
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                ActivityMonitor.getInstance().dispatchState(activity, ComponentState.PAUSED);
                // Activities implementing UntrackedActivity are left out of analytics; the others
                // use their simple class name as the page name, the same value in beginPage and
                // endPage.
                if (!(activity instanceof UntrackedActivity)) {
                    Analytics.endPage(activity, activity.getClass().getSimpleName());
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                ActivityMonitor.getInstance().dispatchState(activity, ComponentState.RESUMED);
                if (!(activity instanceof UntrackedActivity)) {
                    Analytics.beginPage(activity, activity.getClass().getSimpleName());
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                ActivityMonitor.getInstance().dispatchState(activity, ComponentState.STARTED);
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                ActivityMonitor.getInstance().dispatchState(activity, ComponentState.STOPPED);
            }
        });
    }

    /**
     * Called for every isDomesticLiveData value; only true runs onAgreementAccepted and then sets
     * userAgreementLiveData to true, which triggers the log flush in onCreate. Because it uses
     * setValue, it must run on the main thread.
     */
    private void handleAgreement(Boolean isFirstLaunch) {
        if (isFirstLaunch) {
            onAgreementAccepted();
            getAppViewModel().userAgreementLiveData.setValue(true);
        }
    }

    public void onAgreementAccepted() {

    }

}
