/*
 * Keeps a floating action button in step with a fade animation. The view cannot be clicked while
 * the animation runs, and becomes clickable again when the animation ends or is cancelled. At
 * start, when ClockFadeTransition.sharedMode is 0, the host's fab is made fully opaque and an
 * enabled MyFloatingActionButton gets a flat single-color shadow. At end, the host's fab is hidden
 * and the themed two-color shadow is restored. The listener reads the host's fab field directly,
 * so that state is shared with ClockFadeTransition.
 */
package com.android.deskclock.timer;

import android.animation.Animator;
import android.view.View;

import com.huawei.deskclock.R;
import com.huawei.deskclock.ui.MyFloatingActionButton;

class FabAnimatorListener implements Animator.AnimatorListener {
      final ClockFadeTransition host;
      final View view;

      @Override
      public void onAnimationEnd(Animator animation) {
          if (host.fab != null) {
              host.fab.setAlpha(0.0f);
          }

          if (view != null) {
              view.setClickable(true);
          }

          // The themed shadow is restored only on an enabled button, so a disabled one keeps its
          // current shadow. The invalidate call makes the new colors draw.
          if (view instanceof MyFloatingActionButton && view.isEnabled()) {
              MyFloatingActionButton fab = (MyFloatingActionButton) view;
              fab.setShadowColors(new int[]{fab.getResources().getColor(R.color.emui_fab_shadow_start, fab.getContext().getTheme()), fab.getResources().getColor(R.color.emui_fab_shadow_end, fab.getContext().getTheme())});
              fab.invalidate();
          }
      }

      @Override
      public void onAnimationRepeat(Animator animation) {
      }

      @Override
      public void onAnimationCancel(Animator animation) {
          // Android calls onAnimationEnd after a cancel, so alpha and shadow are reset there. Here
          // only clicking is restored.
          if (view != null) {
                  view.setClickable(true);
             }
      }

      @Override
      public void onAnimationStart(Animator animation) {
          if (view != null) {
              view.setClickable(false);
          }

          if (ClockFadeTransition.sharedMode == 0) {
              if (host.fab != null) {
                  host.fab.setAlpha(1.0f);
              }

              // Both shadow stops get the same color, so the shadow has no gradient while the
              // button fades.
              if (view instanceof MyFloatingActionButton && view.isEnabled()) {
                  MyFloatingActionButton fab = (MyFloatingActionButton) view;
                  int color = fab.getResources().getColor(R.color.translateColor);
                  fab.setShadowColors(new int[]{color, color});
              }
          }
      }

  FabAnimatorListener(ClockFadeTransition clockfadetransition, View view) {
      super();
      host = clockfadetransition;
      this.view = view;
  }
}
