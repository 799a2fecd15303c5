/*
 * Holds a thread pool that is built on first use from the sizes given to the constructor, with
 * keepAliveTime read as milliseconds. The volatile field is checked twice around a lock, so
 * concurrent first calls build only one executor.
 */
package executor;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskPool {
    public volatile ThreadPoolExecutor executor;
    public int corePoolSize;
    public int maximumPoolSize;
    public long keepAliveTime;

    public TaskPool(int corePoolSize, int maximumPoolSize, long keepAliveTime) {
        this.corePoolSize = corePoolSize;
        this.maximumPoolSize = maximumPoolSize;
        this.keepAliveTime = keepAliveTime;
    }

    public void execute(Runnable command) {
        // Called only to build the executor before it is used.
        getExecutor();
        executor.execute(command);
    }

    public final ThreadPoolExecutor getExecutor() {
        if (executor == null) {
            // The lock is the class object, shared by every TaskPool and by
            // ThreadPools.getTaskPool.
            synchronized (TaskPool.class) {
                if (executor == null) {
                    // The queue is unbounded, so no threads are added past corePoolSize, and
                    // AbortPolicy rejects only after shutdown.
                    executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.MILLISECONDS,
                            new LinkedBlockingQueue<Runnable>(),
                            Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
                }
            }
        }
        return executor;
    }

}
