/*
 * Download helper over the Aria library, keyed by download URL. Constructing it registers the
 * instance with Aria, so the annotated task methods receive events for its tasks. startDownload
 * checks the network, then creates a new task, recreates a finished one whose file is gone, or
 * hands an existing one to resumeDownload. Task events are narrowed by entity state to
 * Callback.onRunning and onComplete, and failures go to onError; with no callback set, events are
 * only logged. The owner calls unRegister to stop receiving events.
 */
package com.pridelor.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.AriaManager;
import com.arialyy.aria.core.config.DownloadConfig;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.inf.IEntity;
import com.arialyy.aria.core.task.DownloadTask;

import java.io.File;
import java.util.List;

import com.arialyy.annotations.Download;

public class DownloadTool {
    private static final String TAG = "DownloadTool";

    /**
     * Null until setCallback; while it is null, the private onComplete, onError and onRunning
     * helpers drop the event.
     */
    private Callback callback;

    public interface Callback {

        void onRunning(DownloadEntity downloadEntity);

        void onComplete(DownloadEntity downloadEntity);

        void onError(DownloadEntity downloadEntity, Exception e);
    }

    public DownloadTool() {
        register();
    }

    private void createTask(String url, String savePath) {
        Aria.download(this)
                .load(url)     //读取下载地址
                .setFilePath(savePath) //设置文件保存的完整路径
                .create();   //创建并启动下载
    }

    public static String extractFileName(String url) {
        String fileName;
        if(TextUtils.isEmpty(url)){
            return "";
        }
        int start = url.lastIndexOf("/");
        if (start >= 0) {
            fileName = url.substring(start + 1);
        } else {
            fileName = url;
        }
        return fileName;
    }

    // 通用
    private void generalTask(String url, String savePath) {
        String saveFilePath;
        if (!TextUtils.isEmpty(savePath)) {
            createTask(url, savePath);
        } else {
            // With no save path, the file goes into the app cache directory under the URL's file
            // name, for example <cache>/b.apk.
            String fileName = extractFileName(url);
            Context ctx = AriaManager.getInstance().getAPP();
            saveFilePath = ctx.getCacheDir().getAbsolutePath() + File.separator + fileName;
            createTask(url, saveFilePath);
        }
    }

    public static void init(Context context) {
        Aria.init(context);
    }

    public void buildDownloadConfig(Context context) {
        DownloadConfig downloadConfig = Aria.get(context).getDownloadConfig();
        // Caps Aria at three tasks running at once; this applies only when a caller invokes
        // buildDownloadConfig.
        downloadConfig.setMaxTaskNum(3);
    }

    public void register() {
        Aria.download(this).register();
    }

    public void unRegister() {
        Aria.download(this).unRegister();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    private boolean isNetworkAvailable(Context context) {
        ConnectivityManager mConnectivityManager;
        try {
            mConnectivityManager = (ConnectivityManager) context
                    .getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mConnectivityManager == null) {
                return false;
            }
            NetworkInfo[] mNetworkInfoArray = mConnectivityManager.getAllNetworkInfo();
            // Returns true as soon as any network reports CONNECTED; a missing ConnectivityManager
            // or any exception counts as offline.
            if (mNetworkInfoArray.length > 0) {
                for (NetworkInfo mNetworkInfo1 : mNetworkInfoArray) {
                    if (mNetworkInfo1.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return false;
    }

    public void startDownload(DownloadParams params) {
        String url = params.getDownloadUrl();
        boolean connected = isNetworkAvailable(AriaManager.getInstance().getAPP());
        // When offline, no task is created. The error goes out with the stored entity if Aria
        // knows the URL, or with a blank entity otherwise.
        if (!connected) {
            DownloadEntity entity;
            if (Aria.download(this).taskExists(url)) {
                entity = Aria.download(this).getDownloadEntity(url).get(0);
            } else {
                entity = new DownloadEntity();
            }
            onError(entity, new Exception("no network"));
            return;
        }

        String savePath = params.getSavePath();
        if (!Aria.download(this).taskExists(url)) {
            generalTask(url, savePath);
        } else {
            DownloadEntity entity = getDownloadEntity(url);
            // A finished task is restarted only when a save path was given and that file no longer
            // exists; otherwise nothing happens and no callback fires.
            if (entity.isComplete()) {
                if (!TextUtils.isEmpty(savePath)) {
                    File saveFile = new File(savePath);
                    if (!saveFile.exists()) {
                        cancelDownload(entity);
                        // new Handler() binds to the calling thread's Looper, so this branch needs
                        // startDownload to run on a Looper thread such as the main thread. The new
                        // task is created 500 ms after the cancel.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                generalTask(url, savePath);
                            }
                        }, 500);
                    }
                }
            } else {
                // An unfinished task goes to resumeDownload, which stops it if it is running, so a
                // second startDownload on a running URL pauses it.
                resumeDownload(entity);
            }
        }
    }

    /**
     * Returns true when Aria has an entity with a file path and that file is on disk, whether or
     * not the download finished.
     */
    public boolean isDownload(String url) {
        DownloadEntity entity = getDownloadEntity(url);
        if (entity != null) {
            String filePath = entity.getFilePath();
            if (TextUtils.isEmpty(filePath)) {
                return false;
            }
            File file = new File(filePath);
            return file.exists();
        }
        return false;
    }

    public boolean isComplete(String url) {
        DownloadEntity entity = getDownloadEntity(url);
        if (entity != null) {
            return entity.isComplete();
        }
        return false;
    }

    public void resumeDownload(DownloadEntity entity) {
        // A finished task reports onComplete at once, a paused, failed or pending one is
        // restarted, and a running one is stopped; any other state is left alone.
        switch (entity.getState()) {
            case IEntity.STATE_COMPLETE:
                onComplete(entity);
                Log.d(TAG, "任务已完成");
                break;
            case IEntity.STATE_WAIT:
            case IEntity.STATE_STOP:
            case IEntity.STATE_FAIL:
            case IEntity.STATE_OTHER:
            case IEntity.STATE_PRE:
            case IEntity.STATE_POST_PRE:
                if (entity.getId() < 0) {//id小于0，按key重新创建任务
                    Aria.download(this).load(entity.getKey()).create();
                } else {//否则按id恢复任务
                    Aria.download(this).load(entity.getId()).resume();
                }
                break;
            case IEntity.STATE_RUNNING:
                stopDownload(entity);
                break;
        }
    }

    public void stopDownload(DownloadEntity entity) {
        Aria.download(this).load(entity.getId()).stop();
    }

    public void cancelDownload(DownloadEntity entity) {
        Aria.download(this).load(entity.getId()).cancel(false);
    }

    /**
     * The annotated methods below receive Aria's task events; each logs the task and passes it to
     * updateTask.
     */
    @Download.onPre
    public void onPre(DownloadTask task) {
        Log.d(TAG, "onPre:" + task.getTaskName() + ", " + task.getState());
        updateTask(task);
    }

    @Download.onWait
    public void onWait(DownloadTask task) {
        Log.d(TAG, "onWait:" + task.getTaskName() + ", " + task.getState());
        updateTask(task);
    }

    @Download.onTaskStart
    public void taskStart(DownloadTask task) {
        Log.d(TAG, "taskStart:" + task.getTaskName() + ", " + task.getState());
        updateTask(task);
    }

    @Download.onTaskComplete
    public void taskComplete(DownloadTask task) {
        Log.d(TAG, "taskComplete:" + task.getTaskName() + ", " + task.getState());
        updateTask(task);
    }

    @Download.onTaskResume
    public void taskResume(DownloadTask task) {
        Log.d(TAG, "taskResume:" + task.getTaskName() + ", " + task.getState());
        updateTask(task);
    }

    @Download.onTaskStop
    public void taskStop(DownloadTask task) {
        Log.d(TAG, "taskStop:" + task.getTaskName() + ", " + task.getState());
        updateTask(task);
    }

    @Download.onTaskCancel
    public void taskCancel(DownloadTask task) {
        Log.d(TAG, "taskCancel:" + task.getTaskName() + ", " + task.getState());
        updateTask(task);
    }

    @Download.onTaskRunning
    public void taskRunning(DownloadTask task) {
        Log.d(TAG, "taskRunning:" + task.getTaskName() + ", " + task.getState());
        updateTask(task);
    }

    @Download.onTaskFail
    public void taskFail(DownloadTask task, Exception e) {
        // A null task is ignored; otherwise the state update runs before the failure goes to
        // onError.
        if (task != null) {
            Log.d(TAG, "taskFail:" + task.getTaskName() + ", " + task.getState());
            updateTask(task);
            onError(task.getEntity(), e);
        }
    }

    private void updateTask(DownloadTask task) {
        DownloadEntity downloadEntity = task.getEntity();
        // Only COMPLETE and RUNNING reach the callback; wait, stop and cancel states are logged by
        // their event method and go no further.
        switch (downloadEntity.getState()) {
            case IEntity.STATE_COMPLETE:
                onComplete(downloadEntity);
                break;
            case IEntity.STATE_RUNNING:
                onRunning(downloadEntity);
                break;
        }
    }

    public DownloadEntity getDownloadEntity(String url) {
        // May return null when Aria has no task for the URL; isDownload and isComplete check for
        // that case.
        DownloadEntity entity = Aria.download(this).getFirstDownloadEntity(url);
        return entity;
    }

    public List<DownloadEntity> getTaskList() {
        List<DownloadEntity> list = Aria.download(this).getTaskList();
        return list;
    }

    private void onComplete(DownloadEntity entity) {
        if (callback != null) {
            callback.onComplete(entity);
        }
    }

    private void onError(DownloadEntity entity, Exception e) {
        if (callback != null) {
            // A null exception is replaced, so Callback.onError never receives null for it.
            if (e == null) {
                e = new Exception("Exception is null");
            }
            callback.onError(entity, e);
        }
    }

    private void onRunning(DownloadEntity entity) {
        if (callback != null) {
            callback.onRunning(entity);
        }
    }
}
