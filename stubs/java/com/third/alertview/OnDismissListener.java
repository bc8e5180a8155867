package com.third.alertview;

/**
 * Small working replacement for the com.third alert view dismiss listener the app uses; written
 * from its callers (which implement it but never register it).
 */
public interface OnDismissListener {
    void onDismiss(Object o);
}
