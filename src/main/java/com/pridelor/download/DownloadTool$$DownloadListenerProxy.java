/*
 * Relays each Aria download-task event to the matching DownloadTool method, for example
 * onTaskStart to taskStart and onTaskFail to taskFail with its exception. setListener supplies the
 * DownloadTool and must come before any event, because every forward calls through that field.
 */
package com.pridelor.download;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class DownloadTool$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
    private DownloadTool tool;

    @Override
    public void setListener(Object obj) {
        // The cast throws ClassCastException for anything other than a DownloadTool.
        tool = (DownloadTool) obj;
    }

    @Override
    public void onPre(DownloadTask task) {
        tool.onPre(task);
    }

    @Override
    public void onWait(DownloadTask task) {
        tool.onWait(task);
    }

    @Override
    public void onTaskStart(DownloadTask task) {
        tool.taskStart(task);
    }

    @Override
    public void onTaskResume(DownloadTask task) {
        tool.taskResume(task);
    }

    @Override
    public void onTaskStop(DownloadTask task) {
        tool.taskStop(task);
    }

    @Override
    public void onTaskCancel(DownloadTask task) {
        tool.taskCancel(task);
    }

    @Override
    public void onTaskFail(DownloadTask task, Exception e) {
        tool.taskFail(task, e);
    }

    @Override
    public void onTaskComplete(DownloadTask task) {
        tool.taskComplete(task);
    }

    @Override
    public void onTaskRunning(DownloadTask task) {
        tool.taskRunning(task);
    }
}
