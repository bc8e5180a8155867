package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * Plain stand-in for the MPAndroidChart line data set: the members the app calls; nothing
 * reads what they are given.
 */
public class LineDataSet implements ILineDataSet {

    public enum Mode {
        HORIZONTAL_BEZIER
    }

    public LineDataSet(List<Entry> values, String label) {
    }

    public void setMode(Mode mode) {
    }

    public void setLineWidth(float width) {
    }

    public void setCircleSize(float size) {
    }

    public void setCircleRadius(float radius) {
    }

    public void setCircleColor(int color) {
    }

    public void setCircleColorHole(int color) {
    }

    public void setValueTextColor(int color) {
    }

    public void setValueFormatter(IValueFormatter f) {
    }

    public void setColor(int color) {
    }
}
