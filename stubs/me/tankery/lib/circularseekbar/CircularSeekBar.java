/*
 * Stand-in for the circular seek bar library (not served by Maven Central): a ring in the
 * circle colour with the progress, 0 to 100, drawn over it as an arc in the progress colour,
 * clockwise from the top. A touch sets the progress from its angle round the centre.
 */
package me.tankery.lib.circularseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CircularSeekBar extends View {

    public interface OnCircularSeekBarChangeListener {
        void onProgressChanged(CircularSeekBar circularSeekBar, float progress, boolean fromUser);

        /**
         * Called when a touch on the ring ends.
         */
        void onStopTrackingTouch(CircularSeekBar circularSeekBar);

        /**
         * Called when a touch on the ring starts.
         */
        void onStartTrackingTouch(CircularSeekBar circularSeekBar);
    }

    private static final float STROKE_WIDTH = 12f;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private float progress;
    private OnCircularSeekBarChangeListener listener;

    /**
     * Styling attributes from the layout XML are ignored here, unlike the library.
     */
    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(STROKE_WIDTH);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(STROKE_WIDTH);
    }

    public void setCircleColor(int color) {
        circlePaint.setColor(color);
        invalidate();
    }

    public void setCircleProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setOnSeekBarChangeListener(OnCircularSeekBarChangeListener l) {
        listener = l;
    }

    public void setProgress(float value) {
        setProgress(value, false);
    }

    private void setProgress(float value, boolean fromUser) {
        progress = value;
        invalidate();
        if (listener != null)
            listener.onProgressChanged(this, progress, fromUser);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        ring.set(STROKE_WIDTH, STROKE_WIDTH, getWidth() - STROKE_WIDTH, getHeight() - STROKE_WIDTH);
        canvas.drawOval(ring, circlePaint);
        canvas.drawArc(ring, -90f, progress * 3.6f, false, progressPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && listener != null)
            listener.onStartTrackingTouch(this);

        // the angle clockwise from the top of the ring gives the progress
        double angle = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY()));
        // Any touch on the view moves the progress, not only one on the ring as in the library.
        setProgress((float) ((angle + 360.0) % 360.0 / 3.6), true);

        if (action == MotionEvent.ACTION_UP && listener != null)
            listener.onStopTrackingTouch(this);
        return true;
    }
}
