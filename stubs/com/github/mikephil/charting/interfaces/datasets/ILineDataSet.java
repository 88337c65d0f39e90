/*
 * Stand-in for the chart library's ILineDataSet (the chart library is not served by Maven Central):
 * a line's entries and what the chart draws it with.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet {

    int getEntryCount();

    Entry getEntryForIndex(int index);

    boolean addEntry(Entry e);

    int getColor();

    float getLineWidth();
}
