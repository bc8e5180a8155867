package com.github.mikephil.charting.components;

/**
 * Plain stand-in for the MPAndroidChart y axis: an axis with nothing of its own.
 */
public class YAxis extends AxisBase {
}
