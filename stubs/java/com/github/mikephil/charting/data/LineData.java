package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * Plain stand-in for the MPAndroidChart line data: built from the data sets; notifyDataChanged
 * does nothing.
 */
public class LineData {

    public LineData(List<ILineDataSet> dataSets) {
    }

    public void notifyDataChanged() {
    }
}
