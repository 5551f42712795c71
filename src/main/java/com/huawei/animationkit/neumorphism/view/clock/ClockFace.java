/*
 * Contract for a drawable clock face: callers set colors, labels, text color, center and radius,
 * and scale, then call draw with a canvas.
 */
package com.huawei.animationkit.neumorphism.view.clock;

import android.graphics.Canvas;

/**
 * Draws a clock face with ticks and labels.
 */
public interface ClockFace {
    void setGradientColors(int color1, int color2, int color3);

    void setSolidColors(int color1, int color2);

    void setMinuteColors(int color1, int color2);

    void setGeometry(int centerX, int centerY, int radius);

    void setScale(float scale);

    void draw(Canvas canvas);

    void setLabels(String labels);

    void setTextColor(int color);
}
