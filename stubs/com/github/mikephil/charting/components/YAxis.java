/*
 * Stand-in for the chart library's YAxis (the chart library is not served by Maven Central):
 * holds the range that the chart scales its lines to.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    /**
     * Fixed at 0 to 100 unless set; the library fits the range to the data.
     */
    private float minValue = 0f;
    private float maxValue = 100f;

    public void setAxisMinValue(float min) {
        minValue = min;
    }

    public void setAxisMaxValue(float max) {
        maxValue = max;
    }

    public float getAxisMinimum() {
        return minValue;
    }

    public float getAxisMaximum() {
        return maxValue;
    }
}
