package com.umeng.socialize.media;

import android.content.Context;

/**
 * Plain stand-in for the Umeng share SDK's image: the system chooser shares text only, so the
 * picture is not kept.
 */
public class UMImage {

    public UMImage(Context context, int resId) {
    }
}
