package com.torvitec.player.http;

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
}
