package com.huawei.deskclock.ui;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * A placeholder shape with a word in its middle, for buttons that have no word: a {@code <shape>}
 * given in XML as {@code <drawable class="com.huawei.deskclock.ui.LabelDrawable">} with
 * android:text, android:textColor and android:textSize.
 */
public class LabelDrawable extends GradientDrawable {
    // Sorted by id, as obtainAttributes needs.
    private static final int[] ATTRS = {android.R.attr.textSize, android.R.attr.textColor, android.R.attr.text};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";

    @Override
    public void inflate(Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme)
            throws XmlPullParserException, IOException {
        // Read before the shape reads its child elements: attrs moves with the parser.
        TypedArray a = r.obtainAttributes(attrs, ATTRS);
        paint.setTextSize(a.getDimension(0, 0));
        paint.setColor(a.getColor(1, Color.WHITE));
        text = String.valueOf(a.getText(2));
        a.recycle();
        paint.setTextAlign(Paint.Align.CENTER);
        super.inflate(r, parser, attrs, theme);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        canvas.drawText(text, getBounds().exactCenterX(),
                getBounds().exactCenterY() - (paint.ascent() + paint.descent()) / 2, paint);
    }

    /** No shared state: a copy made from the shape's state would lose the word. */
    @Override
    public ConstantState getConstantState() {
        return null;
    }
}
