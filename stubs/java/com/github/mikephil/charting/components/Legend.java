package com.github.mikephil.charting.components;

/**
 * Plain stand-in for the MPAndroidChart chart legend: setEnabled only.
 */
public class Legend {

    public void setEnabled(boolean enabled) {
    }
}
