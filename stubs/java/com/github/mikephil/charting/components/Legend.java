package com.github.mikephil.charting.components;

/**
 * Plain stand-in for the MPAndroidChart chart legend: only whether it is enabled.
 */
public class Legend {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
