/*
 * Holds one drawable with its drawing position, pixel size and visible and pressed flags;
 * setDrawablePosition sets only the drawable and the position.
 */
package com.android.alarmclock;

import android.graphics.drawable.Drawable;

class DialDrawable {
	Drawable drawable;
	float drawableX;
	float drawableY;
	int widthPx;
	int heightPx;
	boolean visible;
	boolean pressed;
	void setDrawablePosition(Drawable dialDrawable, float x, float y) {
		drawable = dialDrawable;
		drawableX = x;
		drawableY = y;
	}
	DialDrawable() {
		super();
	}
}
