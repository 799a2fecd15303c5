/*
 * Builds two shared executors lazily, each with double-checked locking. One is a single-thread
 * executor that runs tasks one at a time in submission order, which AudioRecorder relies on so
 * that conversion follows writing. The other is a four-thread TaskPool.
 */
package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPools {
    private static final long KEEP_ALIVE_MILLIS = 3000L;
    public static volatile ExecutorService singleExecutor;
    public static volatile TaskPool taskPool;

    public static ExecutorService getSingleExecutor() {
        if (singleExecutor == null) {
            synchronized (ExecutorService.class) {
                if (singleExecutor == null) {
                    singleExecutor = Executors.newSingleThreadExecutor();
                }

            }
        }

        return singleExecutor;
    }

    public static TaskPool getTaskPool() {
        if (taskPool == null) {
            synchronized (TaskPool.class) {
                if (taskPool == null) {
                    // Four core and four maximum threads, with idle threads kept for 3000 ms.
                    taskPool = new TaskPool(4, 4, KEEP_ALIVE_MILLIS);
                }
            }
        }
        return taskPool;
    }
}
