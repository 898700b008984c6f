package com.torvitec.player.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.torvitec.player.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves share images and hands them to WeChat's share screens.
 */
public class ImageUtil {
    private static final String WX_PACKAGE = "com.tencent.mm";

    /** Writes the bitmap as a PNG into dir and returns its file Uri; null when there is nothing to write. */
    public static Uri savaWaterparkFile(String dir, Bitmap bitmap) {
        if (bitmap == null) return null;
        File folder = new File(dir);
        folder.mkdirs();
        File file = new File(folder, "share_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return Uri.fromFile(file);
    }

    /** Asks the media scanner to list the saved image in the gallery. */
    public static void saveToPhotoAlbum(Uri uri) {
        if (uri == null) return;
        App.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }

    /** Shares the image to a WeChat friend; type is the share kind the callers pass (3, an image). */
    public static void startShareWX(int type, Activity activity, Uri uri) {
        share(activity, uri, "com.tencent.mm.ui.tools.ShareImgUI");
    }

    /** Shares the image to WeChat Moments. */
    public static void startShareWXC(int type, Activity activity, Uri uri) {
        share(activity, uri, "com.tencent.mm.ui.tools.ShareToTimeLineUI");
    }

    private static void share(Activity activity, Uri uri, String screen) {
        if (activity == null || uri == null) return;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setComponent(new ComponentName(WX_PACKAGE, screen));
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastManager.showToast("未安装微信");
        }
    }
}
