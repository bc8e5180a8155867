package com.github.mikephil.charting.components;

/**
 * Plain stand-in for the MPAndroidChart x axis: an axis with a position (only the position the app names).
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    private XAxisPosition position = XAxisPosition.BOTTOM;

    public void setPosition(XAxisPosition pos) {
        position = pos;
    }
}
