package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * Plain stand-in for the MPAndroidChart line data set: its entries, label and the styling the app sets.
 */
public class LineDataSet implements ILineDataSet {

    public enum Mode {
        HORIZONTAL_BEZIER
    }

    private List<Entry> values;
    private String label;
    private Mode mode;
    private float lineWidth;
    private float circleSize;
    private float circleRadius;
    private int circleColor;
    private int circleColorHole;
    private int valueTextColor;
    private IValueFormatter valueFormatter;
    private int color;

    public LineDataSet(List<Entry> values, String label) {
        this.values = values;
        this.label = label;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void setCircleSize(float size) {
        circleSize = size;
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public void setCircleColorHole(int color) {
        circleColorHole = color;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public void setValueFormatter(IValueFormatter f) {
        valueFormatter = f;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
