/*
 * Draws a single-line chart inside a swipe-refresh fragment. initChartView must be called first
 * with the inflated view: it finds the LineChart and turns off the grid, borders, right axis,
 * description, legend and touch. Either updateData or updateData2 then replaces the chart's data
 * with one smoothed line. Each builds a map from x position to axis label, installs a formatter
 * that reads labels from that map, and animates the new line in. The fragment also listens for
 * value selection and logs the chosen entry.
 */
package com.elsario.ui.tab.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;

import com.base.common.main.utils.ColorUtil;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.elsario.R;
import com.elsario.data.response.elsario.GetShareInfoRes;
import com.elsario.ui.BaseSwipeRefreshLayoutFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tab1LineChartFragment extends BaseSwipeRefreshLayoutFragment implements OnChartValueSelectedListener {
    private LineChart mChart;
    /**
     * Two line colours; both update methods apply only the first.
     */
    private int[] mColors = {ColorUtil.rgb("#ffbf5d"), ColorUtil.rgb("#d5e173")};

    protected void initChartView(View view) {
        mChart = (LineChart) view.findViewById(R.id.chart1);
        // An empty no-data text leaves the chart blank until data is set.
        mChart.setNoDataText("");
        mChart.setOnChartValueSelectedListener(this);
        mChart.setDrawGridBackground(false);            //设置网格框
        mChart.getDescription().setEnabled(false);
        mChart.setDrawBorders(false);
        mChart.getAxisRight().setEnabled(false);
        mChart.getAxisLeft().setDrawAxisLine(false);
        mChart.getAxisRight().setDrawAxisLine(false);
        mChart.getAxisRight().setDrawGridLines(false);
        mChart.getXAxis().setDrawGridLines(false);
        mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mChart.setTouchEnabled(false);
        // scaling can now only be done on x- and y-axis separately
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);
        mChart.setPinchZoom(false);
        mChart.getLegend().setEnabled(false);               //设置标注
        ColorDrawable background = new ColorDrawable(Color.TRANSPARENT);
        mChart.setBackground(background);
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        Log.i("VAL SELECTED", "Value: " + e.getY() + ", xIndex: " + e.getX() + ", DataSet index: " + h.getDataSetIndex());
    }

    @Override
    public void onNothingSelected() {
    }

    /**
     * Plots integers as y values at x positions 1 to n, labelling each position with its value
     * plus 2. For example, [3, 8] gives the points (1,3) and (2,8), labelled "5" and "10", so the
     * labels come from the data, not from the position.
     */
    public void updateData(List<Integer> list) {
        // Clears any highlighted value before the new data replaces the old.
        mChart.resetTracking();
        final Map<Integer, String> xVals = new HashMap<>();
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        ArrayList<Entry> values1 = new ArrayList<>();
        int i = 0;
        for (Integer m : list) {
            i++;
            values1.add(new Entry(i, m));
            xVals.put(i, "" + (m + 2));
        }
        IAxisValueFormatter formatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Casts the axis value to an int key. A position with no key, such as 0 here,
                // yields null from the map.
                return xVals.get((int) value);
            }
        };
        mChart.getXAxis().setValueFormatter(formatter);
        // A granularity of 1 keeps axis labels on whole steps, so each label lands on a key in the
        // map.
        mChart.getXAxis().setGranularity(1f);
        LineDataSet d = new LineDataSet(values1, "");
        d.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        d.setLineWidth(1);
        // Zero circle size and radius, plus transparent colours, hide the point markers and leave
        // only the curve.
        d.setCircleSize(0);
        d.setCircleRadius(0);
        d.setCircleColor(Color.TRANSPARENT);//设置圆点颜色
        d.setCircleColorHole(Color.TRANSPARENT);
        // The value text is transparent, so the formatter below, which blanks zeros and truncates
        // other values to whole numbers, has no visible effect unless this colour changes.
        d.setValueTextColor(Color.TRANSPARENT);     //设置顶点文字颜色
        IValueFormatter yFormatter = new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // For example, 7.9 prints "7" and 0 prints an empty string.
                return value == 0 ? "" : "" + (int) value;
            }
        };
        d.setValueFormatter(yFormatter);
        d.setColor(mColors[0]);
        dataSets.add(d); // add the datasets
        LineData data = new LineData(dataSets);
        mChart.setData(data);
        // Animates the y values over 2000 ms with an ease-out curve. The notify calls then
        // recompute the data and chart bounds before invalidate redraws.
        mChart.animateY(2000, Easing.EasingOption.EaseOutQuart);
        mChart.getData().notifyDataChanged();
        mChart.notifyDataSetChanged();
        mChart.invalidate();//刷新chart图
    }

    /**
     * Plots each item's sy string, parsed as a float, against x positions from 0, labelled with
     * the item's rq. For example, an sy of "12.5" on the first item gives the point (0, 12.5) with
     * that item's rq as its label. Null or empty lists return before the chart is touched.
     */
    public void updateData2(List<GetShareInfoRes.ListModel> list) {
        try {
            if (list == null || list.size() == 0) return;
            mChart.resetTracking();
            final Map<Integer, String> xVals = new HashMap<>();
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            ArrayList<Entry> values1 = new ArrayList<>();
            int i = 0;
            for (GetShareInfoRes.ListModel m : list) {
                // A non-numeric sy throws, and the catch below prints the error. The chart keeps
                // its previous data, since setData has not run yet.
                float s = Float.parseFloat(m.sy);
                values1.add(new Entry(i, s));
                xVals.put(i, m.rq);
                i++;
            }
            IAxisValueFormatter formatter = new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return xVals.get((int) value);
                }
            };
            mChart.getXAxis().setValueFormatter(formatter);
            mChart.getXAxis().setGranularity(1f);
            LineDataSet d = new LineDataSet(values1, "");
            d.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            d.setLineWidth(1);
            d.setCircleSize(0);
            d.setCircleRadius(0);
            d.setCircleColor(Color.TRANSPARENT);//设置圆点颜色
            d.setCircleColorHole(Color.TRANSPARENT);
            d.setValueTextColor(Color.TRANSPARENT);     //设置顶点文字颜色
            IValueFormatter yFormatter = new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return value == 0 ? "" : "" + (int) value;
                }
            };
            d.setValueFormatter(yFormatter);
            d.setColor(mColors[0]);
            dataSets.add(d); // add the datasets
            LineData data = new LineData(dataSets);
            mChart.setData(data);
            mChart.animateY(2000, Easing.EasingOption.EaseOutQuart);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
            mChart.invalidate();//刷新chart图
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
