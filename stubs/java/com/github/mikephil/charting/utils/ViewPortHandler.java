package com.github.mikephil.charting.utils;

/**
 * Plain stand-in for the MPAndroidChart view port handler: only a parameter type here.
 */
public class ViewPortHandler {
}
