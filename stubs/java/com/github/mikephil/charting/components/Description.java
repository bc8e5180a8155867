package com.github.mikephil.charting.components;

/**
 * Plain stand-in for the MPAndroidChart chart description: only whether it is enabled.
 */
public class Description {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
