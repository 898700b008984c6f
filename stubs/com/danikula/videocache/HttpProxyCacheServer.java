package com.danikula.videocache;

/**
 * Stand-in for the video cache proxy behind App.getProxy(context).getProxyUrl(url). In its
 * plainest working form it keeps no cache: the address to play is the source address itself, so
 * the player reads straight from the source.
 */
public class HttpProxyCacheServer {

    public String getProxyUrl(String url) {
        return url;
    }
}
