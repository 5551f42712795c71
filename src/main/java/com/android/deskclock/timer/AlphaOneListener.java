/*
 * Update listener that keeps a view fully opaque on every frame, ignoring the animated value, and
 * writes alpha only when it isn't already 1.
 */
package com.android.deskclock.timer;

import android.animation.ValueAnimator;
import android.view.View;

public final class AlphaOneListener implements ValueAnimator.AnimatorUpdateListener {
  public final View view;

  @Override
  public final void onAnimationUpdate(ValueAnimator animator) {
    View target = this.view;
    if (target.getAlpha() != 1.0F) target.setAlpha(1.0F);
  }

  public AlphaOneListener(View view) {
    this.view = view;
  }
}
