package com.third.alertview;

/**
 * Small working replacement for the com.third alert view click listener the app uses; written from
 * its callers. position indexes the destructive buttons, then the other buttons; cancel is -1.
 */
public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
