/*
 * Draws a ClockView into a 400 px bitmap with the day style and again with the night style, then
 * checks by pixel that the dial is opaque at the centre and transparent at the corner, and light
 * by day and dark by night. Native graphics mode makes the drawing produce real pixels.
 */
package com.huawei.animationkit.neumorphism.view.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.huawei.deskclock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClockViewTest {
    /**
     * Used for both the exact measure spec and the bitmap, so the view fills the bitmap edge to
     * edge.
     */
    private static final int SIZE = 400;

    @Test
    public void dayAndNightStylesDrawTheDialInTheirOwnColours() {
        ClockView view = new ClockView(RuntimeEnvironment.getApplication());

        view.setStyle(R.style.daytimeClock);
        Bitmap day = draw(view);
        // The dial fits the 400 px box together with its shadows.
        assertTrue(view.getRadius() > 0 && view.getRadius() < SIZE / 2f);
        view.setStyle(R.style.nightClock);
        Bitmap night = draw(view);

        // 200, the centre of the 400 px box, which the dial must cover.
        int c = SIZE / 2;
        // The dial covers the centre; the corner outside it stays empty.
        assertEquals(255, Color.alpha(day.getPixel(c, c)));
        assertEquals(0, Color.alpha(day.getPixel(0, 0)));
        // The day dial is light, the night dial dark.
        assertTrue(luminance(day.getPixel(c, c)) > 0.6f);
        assertTrue(luminance(night.getPixel(c, c)) < 0.3f);
    }

    /**
     * A new ARGB bitmap starts fully transparent, so any pixel the view does not paint keeps alpha
     * 0, which the corner check relies on.
     */
    private static Bitmap draw(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(SIZE, View.MeasureSpec.EXACTLY);
        view.measure(spec, spec);
        view.layout(0, 0, SIZE, SIZE);
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static float luminance(int color) {
        return Color.luminance(color);
    }
}
