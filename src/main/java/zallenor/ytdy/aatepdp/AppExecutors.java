/*
 * Holds three executors for disk work, network work and main-thread work. The public constructor
 * builds two separate pools of three threads each, plus an executor that posts tasks to the main
 * looper.
 */
package zallenor.ytdy.aatepdp;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppExecutors {
    private final Executor diskExecutor;
    private final Executor networkExecutor;
    /**
     * Executor that runs tasks on the android 'main' thread
     **/
    private final Executor mainThreadExecutor;

    private AppExecutors(Executor diskExecutor,
                         Executor networkExecutor,
                         Executor mainThreadExecutor) {
        this.diskExecutor = diskExecutor;
        this.networkExecutor = networkExecutor;
        this.mainThreadExecutor = mainThreadExecutor;
    }

    public Executor getDiskExecutor() {
        return diskExecutor;
    }


    public Executor getNetworkExecutor() {
        return networkExecutor;
    }

    public Executor getMainThreadExecutor() {
        return mainThreadExecutor;
    }

    public AppExecutors() {
        // Each call creates two new thread pools, so sharing one instance avoids spawning extra
        // threads.
        this(Executors.newFixedThreadPool(3),
                Executors.newFixedThreadPool(3),
                new MainThreadExecutor());
    }

    public static class MainThreadExecutor implements Executor {

        /**
         * The Handler is bound to the main looper, so commands run on the main thread in the order
         * they were posted.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());

        /**
         * Private, but the enclosing AppExecutors can still call it through the public
         * constructor.
         */
        private MainThreadExecutor() {
        }

        @Override
        public void execute(@NonNull Runnable command) {
            handler.post(command);
        }
    }
}
