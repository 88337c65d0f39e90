/*
 * Stand-in for the chart library's XAxis (the chart library is not served by Maven Central):
 * the chart draws no x labels, so these setters do nothing.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public void setAvoidFirstLastClipping(boolean enabled) {
    }

    public void setSpaceBetweenLabels(int characters) {
    }

    public void setDrawLabels(boolean enabled) {
    }
}
