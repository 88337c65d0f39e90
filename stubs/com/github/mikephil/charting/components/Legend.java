/*
 * Stand-in for the chart library's Legend (the chart library is not served by Maven Central):
 * the chart draws no legend, so its setter does nothing.
 */
package com.github.mikephil.charting.components;

public class Legend {

    public void setEnabled(boolean enabled) {
    }
}
