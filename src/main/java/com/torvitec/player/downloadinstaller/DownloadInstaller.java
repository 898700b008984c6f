package com.torvitec.player.downloadinstaller;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an APK into the app's cache, reporting the percentage, then hands it to the system
 * installer through the app's FileProvider. With isForceGrantUnKnowSource set, an app not yet
 * allowed to install packages opens that setting instead of the installer.
 */
public class DownloadInstaller {
    private final Context context;
    private final String downloadApkUrl;
    private final boolean isForceGrantUnKnowSource;
    private final DownloadProgressCallBack callBack;

    public DownloadInstaller(Context context, String downloadApkUrl, boolean isForceGrantUnKnowSource,
                             DownloadProgressCallBack callBack) {
        this.context = context.getApplicationContext();
        this.downloadApkUrl = downloadApkUrl;
        this.isForceGrantUnKnowSource = isForceGrantUnKnowSource;
        this.callBack = callBack;
    }

    public void start() {
        new Thread(() -> {
            try {
                File apk = download();
                callBack.onInstallStart();
                new Handler(Looper.getMainLooper()).post(() -> install(apk));
            } catch (Exception e) {
                callBack.downloadException(e);
            }
        }, "apk-download").start();
    }

    private File download() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(downloadApkUrl).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("HTTP " + connection.getResponseCode() + " for " + downloadApkUrl);
            }
            long total = connection.getContentLengthLong();
            File apk = new File(context.getCacheDir(), "upgrade.apk");
            int last = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    if (progress != last) {
                        last = progress;
                        callBack.downloadProgress(progress);
                    }
                }
            }
            if (last != 100) {
                callBack.downloadProgress(100);
            }
            return apk;
        } finally {
            connection.disconnect();
        }
    }

    private void install(File apk) {
        if (isForceGrantUnKnowSource && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && !context.getPackageManager().canRequestPackageInstalls()) {
            Intent setting = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                    Uri.parse("package:" + context.getPackageName()));
            context.startActivity(setting.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return;
        }
        Uri uri = FileProvider.getUriForFile(context, "com.easy.decide.provider.fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
