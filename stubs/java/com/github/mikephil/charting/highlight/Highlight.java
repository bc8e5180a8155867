package com.github.mikephil.charting.highlight;

/**
 * Plain stand-in for the MPAndroidChart highlight: only the data set index the app reads.
 */
public class Highlight {

    private int dataSetIndex;

    public int getDataSetIndex() {
        return dataSetIndex;
    }
}
