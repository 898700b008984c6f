package com.arialyy.aria.core.scheduler;

import com.arialyy.aria.core.task.ITask;

/**
 * Stand-in for the name under which older Aria releases served the base of the
 * $$DownloadListenerProxy classes. Aria 3.8.16 names that base AptNormalTaskListener; this class
 * bridges the two names, so Aria's scheduler, which loads each proxy by name and calls it as an
 * AptNormalTaskListener, reaches the proxies.
 */
public abstract class NormalTaskListener<TASK extends ITask> extends AptNormalTaskListener<TASK> {
}
