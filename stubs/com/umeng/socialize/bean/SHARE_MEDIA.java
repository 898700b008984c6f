package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng share SDK's share targets that the app names.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
