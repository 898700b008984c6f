package com.torvitec.player.util;

import android.os.Environment;

import java.io.File;

/**
 * Where downloaded videos are kept: DOWNLOAD_DIR + DOWNLOAD_SUB_DIR + file name.
 */
public class DownloadUtil {
    public static final String DOWNLOAD_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "Tomato" + File.separator;
    public static final String DOWNLOAD_SUB_DIR = "Download" + File.separator;
}
