package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/**
 * Plain stand-in for the MPAndroidChart axis label formatter.
 */
public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
