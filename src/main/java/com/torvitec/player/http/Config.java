package com.torvitec.player.http;

import android.net.Uri;

import com.torvitec.player.manager.AppInfoSPManager;

/**
 * The server addresses, as the config request last set them.
 */
public class Config {

    /** The API's base URL (the config's apiUrl), ending in "/". */
    public static String getHttpDomain() {
        return AppInfoSPManager.getInstance().getApiDomain();
    }

    /** The play service's base URL (the config's playUrl), ending in "/". */
    public static String getHttpPlay() {
        return AppInfoSPManager.getInstance().getApiPlay();
    }

    /** Whether the URL is on the API's or the play service's host, the servers that take the user's token. */
    public static boolean isServerUrl(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && (host.equalsIgnoreCase(Uri.parse(String.valueOf(getHttpDomain())).getHost())
                || host.equalsIgnoreCase(Uri.parse(String.valueOf(getHttpPlay())).getHost()));
    }
}
