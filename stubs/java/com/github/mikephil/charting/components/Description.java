package com.github.mikephil.charting.components;

/**
 * Plain stand-in for the MPAndroidChart chart description: setEnabled only.
 */
public class Description {

    public void setEnabled(boolean enabled) {
    }
}
