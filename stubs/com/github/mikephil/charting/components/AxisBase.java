/*
 * Stand-in for the chart library's axis base (the chart library is not served by Maven Central):
 * the chart draws no axis lines, labels or grid, so these setters do nothing.
 */
package com.github.mikephil.charting.components;

public class AxisBase {

    public void setEnabled(boolean enabled) {
    }

    public void setTextColor(int color) {
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }
}
