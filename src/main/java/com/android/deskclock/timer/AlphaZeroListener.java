/*
 * Update listener that keeps a view fully transparent on every frame, ignoring the animated value,
 * and writes alpha only when it isn't already 0.
 */
package com.android.deskclock.timer;

import android.animation.ValueAnimator;
import android.view.View;

public final class AlphaZeroListener implements ValueAnimator.AnimatorUpdateListener {
  public final View view;

  @Override
  public final void onAnimationUpdate(ValueAnimator animator) {
    View target = this.view;
    if (target.getAlpha() != 0.0F) target.setAlpha(0.0F);
  }

  public AlphaZeroListener(View view) {
    this.view = view;
  }
}
