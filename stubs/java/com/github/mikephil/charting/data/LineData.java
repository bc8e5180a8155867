package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * Plain stand-in for the MPAndroidChart line data: the list of data sets; notifyDataChanged does nothing.
 */
public class LineData {

    private List<ILineDataSet> dataSets;

    public LineData(List<ILineDataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public void notifyDataChanged() {
    }
}
