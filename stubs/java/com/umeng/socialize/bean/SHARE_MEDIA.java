package com.umeng.socialize.bean;

/**
 * Plain stand-in for the Umeng share SDK's platform list: only the two platforms the app names.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE
}
