/*
 * Forwards Aria's start, running, complete and fail events for download tasks to the
 * DownloadService passed to setListener, which must be set before any event arrives.
 */
package com.torvitec.player.activity;

import com.arialyy.aria.core.scheduler.NormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class DownloadService$$DownloadListenerProxy extends NormalTaskListener<DownloadTask> {
  private DownloadService obj;

  @Override
  public void onTaskComplete(DownloadTask task) {
    obj.taskComplete(task);
  }

  @Override
  public void onTaskRunning(DownloadTask task) {
    obj.running(task);
  }

  @Override
  public void onTaskStart(DownloadTask task) {
    obj.onTaskStart(task);
  }

  @Override
  public void onTaskFail(DownloadTask task, Exception e) {
    obj.taskFail(task,e);
  }

  @Override
  public void setListener(Object obj) {
    // The cast throws ClassCastException if the object passed in is not a DownloadService.
    this.obj = (DownloadService) obj;
  }
}
