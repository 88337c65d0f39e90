/*
 * Stand-in for the chart library's LineChart (the chart library is not served by Maven Central):
 * draws each data set as a line over the visible x range, scaled between the left axis's
 * minimum and maximum, in the set's colour and width. What it doesn't draw or handle
 * (description, touch, grid background) is set to nothing.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends View {
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path line = new Path();
    private LineData data;
    private float visibleXRange = Float.MAX_VALUE;
    private float lowestVisibleX;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public void setDescription(String description) {
    }

    public void setNoDataTextDescription(String text) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * Only redraws here. The library's chart also recomputes its value ranges and axes from the
     * data at this point.
     */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setVisibleXRangeMaximum(float range) {
        visibleXRange = range;
        invalidate();
    }

    public void moveViewToX(float xIndex) {
        lowestVisibleX = Math.max(0f, xIndex);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null)
            return;
        float xRange = Math.max(1f, Math.min(visibleXRange, data.getXValCount() - 1));
        float yMin = axisLeft.getAxisMinimum();
        float yRange = axisLeft.getAxisMaximum() - yMin;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            ILineDataSet set = data.getDataSetByIndex(i);
            line.rewind();
            boolean started = false;
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float x = e.getXIndex() - lowestVisibleX;
                if (x < 0f || x > xRange)
                    continue;
                float px = x / xRange * getWidth();
                float py = getHeight() - (e.getVal() - yMin) / yRange * getHeight();
                if (started) {
                    line.lineTo(px, py);
                } else {
                    line.moveTo(px, py);
                    started = true;
                }
            }
            linePaint.setColor(set.getColor());
            linePaint.setStrokeWidth(set.getLineWidth());
            canvas.drawPath(line, linePaint);
        }
    }
}
