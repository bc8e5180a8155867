package com.igexin.sdk;

import android.content.Context;

/**
 * Plain stand-in for the Getui push SDK's manager: no push service runs here, so stopService
 * does nothing.
 */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void stopService(Context context) {
    }
}
