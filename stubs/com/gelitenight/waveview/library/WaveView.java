// Stand-in for the WaveView library's WaveView: a circle filled to half height with two moving sine waves.
package com.gelitenight.waveview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WaveView extends View {

    public enum ShapeType { CIRCLE }

    private final Paint behindPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private final Path wave = new Path();
    private float shift;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setShapeType(ShapeType shapeType) {
    }

    public void setWaveColor(int behindWaveColor, int frontWaveColor) {
        behindPaint.setColor(behindWaveColor);
        frontPaint.setColor(frontWaveColor);
        invalidate();
    }

    public void setBorder(int width, int color) {
        borderPaint.setStrokeWidth(width);
        borderPaint.setColor(color);
        invalidate();
    }

    public void setWaveShiftRatio(float waveShiftRatio) {
        shift = waveShiftRatio % 1f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        float radius = Math.min(w, h) / 2f;
        clip.reset();
        clip.addCircle(w / 2f, h / 2f, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        drawWave(canvas, behindPaint, shift + 0.25f, w, h);
        drawWave(canvas, frontPaint, shift, w, h);
        canvas.restore();
        if (borderPaint.getStrokeWidth() > 0) {
            canvas.drawCircle(w / 2f, h / 2f, radius - borderPaint.getStrokeWidth() / 2f, borderPaint);
        }
    }

    private void drawWave(Canvas canvas, Paint paint, float offset, float w, float h) {
        float amplitude = h * 0.05f;
        wave.reset();
        wave.moveTo(0, h);
        for (int i = 0; i <= 40; i++) {
            wave.lineTo(w * i / 40, h / 2f + amplitude * (float) Math.sin(2 * Math.PI * (i / 40f + offset)));
        }
        wave.lineTo(w, h);
        wave.close();
        canvas.drawPath(wave, paint);
    }
}
