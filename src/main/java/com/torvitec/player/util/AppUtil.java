package com.torvitec.player.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.StatFs;
import android.provider.Settings;

import com.torvitec.player.App;
import com.torvitec.player.bean.User;
import com.torvitec.player.manager.AppInfoSPManager;

import java.io.File;
import java.util.Locale;

public class AppUtil {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * "http://" and this device's Wi-Fi address, which a TV on the same network reaches the local
     * server on (port 8896); 127.0.0.1 when the device has no Wi-Fi address.
     */
    public static String getLocalIpStr(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int ip = wm == null || wm.getConnectionInfo() == null ? 0 : wm.getConnectionInfo().getIpAddress();
        if (ip == 0) return "http://127.0.0.1";
        return "http://" + (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
    }

    /** Keeps the signed-in user's profile where the screens read it (AppInfoSPManager). */
    public static void saveUserInfo(User user) {
        AppInfoSPManager sp = AppInfoSPManager.getInstance();
        sp.setUserId(String.valueOf(user.getUserid()));
        sp.setUsername(user.getName());
        sp.setUserAvator(user.getAvatar());
        sp.setUserPhone(user.getPhone());
        sp.setUserBalance(user.getBalance());
        sp.setUserIntroduction(user.getIntroduction());
        sp.setInviteCode(user.getInviteCode());
    }

    public static String getDeviceId() {
        return Settings.Secure.getString(App.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean copyToClipboard(String text) {
        ClipboardManager cm = (ClipboardManager) App.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null || text == null) return false;
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        return true;
    }

    /** The folder of the downloads (and their m3u8 keys), made if missing; ends with a separator. */
    public static String getDownloadPath() {
        String path = DownloadUtil.DOWNLOAD_DIR + DownloadUtil.DOWNLOAD_SUB_DIR;
        new File(path).mkdirs();
        return path;
    }

    /** Free space of the download storage in gigabytes, e.g. "12.34". */
    public static String getAvailableSize() {
        File dir = new File(DownloadUtil.DOWNLOAD_DIR);
        StatFs stat = new StatFs(dir.exists() ? dir.getPath() : dir.getParentFile().getPath());
        return String.format(Locale.US, "%.2f", stat.getAvailableBytes() / (1024f * 1024f * 1024f));
    }

    public static long getFolderSize(File file) {
        if (!file.isDirectory()) return file.length();
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) size += getFolderSize(f);
        }
        return size;
    }

    public static boolean deleteDirectory(String path) {
        File dir = new File(path);
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) deleteDirectory(f.getAbsolutePath());
                else f.delete();
            }
        }
        return dir.delete();
    }

    /** Whether the file decodes as an image. */
    public static boolean isImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outMimeType != null;
    }

    /** The extension in lower case without the dot, e.g. "png"; "" when there is none. */
    public static String getExtName(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot + 1).toLowerCase(Locale.US);
    }
}
