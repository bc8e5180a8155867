package com.github.mikephil.charting.interfaces.datasets;

/**
 * Plain stand-in for the MPAndroidChart line data set interface: only a type here.
 */
public interface ILineDataSet {
}
