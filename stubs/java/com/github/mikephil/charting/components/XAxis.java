package com.github.mikephil.charting.components;

/**
 * Plain stand-in for the MPAndroidChart x axis: an axis whose position can be set (only the
 * position the app names).
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    public void setPosition(XAxisPosition pos) {
    }
}
