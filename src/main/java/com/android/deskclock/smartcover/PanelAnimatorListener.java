/*
 * Chains animations: when the animator this listens to ends, it starts the follow-up animator held
 * by its PanelRenderer.
 */
package com.android.deskclock.smartcover;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PanelAnimatorListener extends AnimatorListenerAdapter
{
  final PanelRenderer panel;

  PanelAnimatorListener(PanelRenderer paramPanelRenderer)
  {
    this.panel = paramPanelRenderer;
  }

  @Override
  public void onAnimationEnd(Animator paramAnimator)
  {
    super.onAnimationEnd(paramAnimator);
    this.panel.followUpAnimator.start();
  }
}
