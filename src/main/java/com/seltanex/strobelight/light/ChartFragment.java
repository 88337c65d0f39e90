/*
 * Draws a scrolling real-time line chart of two series, the measured level and the target, both in
 * percent. onCreateView inflates the layout, styles the chart with white text on a translucent
 * black background, fixes the left axis to 0–100 and installs an empty LineData. addPoint then
 * creates the two data sets on first use and appends one entry to each per call, keeping the view
 * on the newest points. addPoint needs onCreateView to have run first, since chart is assigned
 * only there.
 */
package com.seltanex.strobelight.light;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.seltanex.strobelight.R;

public class ChartFragment extends Fragment {

    private LineChart chart;
    private int baseYear = 2015;
    int pointCount = 0;

    /**
     * Index 0 makes the level series in the default colour and index 1 the white target series;
     * both are smoothed, without circles or value labels.
     */
    private LineDataSet createDataSet(int index) {
        LineDataSet set = new LineDataSet(null, (index%2) == 0 ? "Volumn" : "Base");
        if ((index%2) == 1)
            set.setColor(Color.WHITE);
        set.setLineWidth(2f);
        set.setDrawValues(false);
        set.setDrawStepped(false);
        set.setDrawCircles(false);
        set.setDrawHorizontalHighlightIndicator(false);
        set.setDrawCubic(true);
        return set;
    }

    /**
     * Does nothing if the chart holds no LineData; otherwise a missing set 0 means neither series
     * exists yet.
     */
    public void addPoint(double lvl, double target) {
        LineData data = chart.getData();

        if (data != null) {
            ILineDataSet set1 = data.getDataSetByIndex(0);
            ILineDataSet set2 = data.getDataSetByIndex(1);

            if (set1 == null) {
                set1 = createDataSet(0);
                set2 = createDataSet(1);
                data.addDataSet(set1);
                data.addDataSet(set2);
            }

            // Each point needs one x label, so an empty one keeps the label count equal to the
            // entry count.
            data.addXValue("");
            // The x index is the set's current entry count, so entries append at 0, 1, 2 and so
            // on.
            data.addEntry(new Entry((float)lvl, set1.getEntryCount()),0);
            data.addEntry(new Entry((float) target, set2.getEntryCount()),1);
            chart.notifyDataSetChanged();

            // limit the number of visible entries
            chart.setVisibleXRangeMaximum(120);
            // Keeps the newest points in view: after 200 points the view moves to x = 79.
            chart.moveViewToX(data.getXValCount() - 121);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_realtime_linechart, container, false);

        chart = rootView.findViewById(R.id.chart1);

        // no description text
        chart.setDescription("");
        chart.setNoDataTextDescription("You need to provide data for the chart.");

        // enable touch gestures
        chart.setTouchEnabled(true);

        // enable scaling and dragging
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setDrawGridBackground(false);

        // if disabled, scaling can be done on x- and y-axis separately
        chart.setPinchZoom(true);

        // set an alternative background color
        chart.setBackgroundColor(Color.argb(128,0,0,0));

        // Starting with empty data lets addPoint find a non-null LineData on its first call.
        LineData data = new LineData();
        data.setValueTextColor(Color.WHITE);

        // add empty data
        chart.setData(data);

        // get the legend (only possible after setting data)
        Legend l = chart.getLegend();
        l.setEnabled(false);

        XAxis xl = chart.getXAxis();
        xl.setTextColor(Color.WHITE);
        xl.setDrawGridLines(false);
        xl.setAvoidFirstLastClipping(true);
        xl.setSpaceBetweenLabels(5);
        xl.setDrawAxisLine(true);
        xl.setDrawLabels(false);
        xl.setEnabled(true);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setTextColor(Color.WHITE);
        leftAxis.setAxisMaxValue(100f);
        leftAxis.setAxisMinValue(0f);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(true);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        return rootView;
    }
}
