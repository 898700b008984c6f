package com.torvitec.player.downloadinstaller;

/**
 * What DownloadInstaller reports, from its download thread: the percentage downloaded, a failed
 * download, and the hand-over of the finished file to the installer.
 */
public interface DownloadProgressCallBack {
    void downloadProgress(int progress);

    void downloadException(Exception e);

    void onInstallStart();
}
