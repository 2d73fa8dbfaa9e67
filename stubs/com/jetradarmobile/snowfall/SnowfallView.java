// Stand-in for the Snowfall library's SnowfallView: white snowflakes falling and drifting while the view is shown.
package com.jetradarmobile.snowfall;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

public class SnowfallView extends View {

    private static final int COUNT = 40;
    private final float[] x = new float[COUNT];
    private final float[] y = new float[COUNT];
    private final float[] speed = new float[COUNT];
    private final float[] drift = new float[COUNT];
    private final float[] radius = new float[COUNT];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();

    public SnowfallView(Context context) {
        this(context, null);
    }

    public SnowfallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < COUNT; i++) {
            radius[i] = density * (1.5f + random.nextFloat() * 2.5f);
            speed[i] = density * (1f + random.nextFloat() * 3f);
            drift[i] = density * (random.nextFloat() - 0.5f);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        for (int i = 0; i < COUNT; i++) {
            x[i] = random.nextFloat() * w;
            y[i] = random.nextFloat() * h;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        for (int i = 0; i < COUNT; i++) {
            y[i] += speed[i];
            x[i] = (x[i] + drift[i] + w) % w;
            if (y[i] - radius[i] > h) {
                y[i] = -radius[i];
                x[i] = random.nextFloat() * w;
            }
            canvas.drawCircle(x[i], y[i], radius[i], paint);
        }
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
