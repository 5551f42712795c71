/*
 * Builds the per-view animators for a fade scene change on the clock screens. It picks one by the
 * start view's id and by a set of boolean switches that callers flip through setters before the
 * transition runs. createAnimator tries, in order, the dial and second-hand rules, then the reset,
 * ringtone, times, select and empty-alarm views, then the floating buttons, and finally falls back
 * to the stock Fade. Most animators it builds run a float between 1 and 0 over 300 ms and drive
 * the view from an update listener, mostly through the apply methods here, which turn the animated
 * value into alpha and horizontal translation.
 */
package com.android.deskclock.timer;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.transition.Fade;
import android.transition.TransitionValues;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.android.util.Logger;
import com.huawei.deskclock.R;
import com.huawei.deskclock.ui.MyFloatingActionButton;

public class ClockFadeTransition extends Fade {
    public static final int DEFAULT_MODE = 0;

    // Floating buttons handled by the fab animators
    private static final int[] floatingButtonIds = {
            R.id.float_add, R.id.timer_btn_start, R.id.stopwatch_start_tv_btn,
            R.id.stopwatch_stop_tv_btn, R.id.timer_btn_pause,
    };

    /**
     * Mode shared by every instance; the static setter writes it, and it starts as DEFAULT_MODE
     * (0).
     */
    static int sharedMode = DEFAULT_MODE;

    private int timesButtonId = R.id.times_btn;

    private int selectButtonId = R.id.select_btn;

    private boolean resetTranslateEnabled = true;

    private boolean stopwatchTranslateEnabled = true;

    private boolean otherTranslateEnabled = true;

    private boolean reverseTranslate = true;

    private boolean stopwatchReverse = true;

    private boolean alarmReverse = true;

    private boolean alarmResetFull = true;

    private boolean stopwatchAlphaDim = true;

    private boolean timesFabUnclickable = true;

    private boolean otherAlphaDim = true;

    private boolean resetInvert = true;

    private boolean timesHidden = true;

    private boolean timesFabAssistClickable = true;

    private boolean handFadeInverted = true;

    private boolean stopwatchFadeInverted = true;

    private boolean secondHandTransition = false;

    private boolean dialTransition = false;

    private boolean skipHighlight = false;

    private float rotationOffset = 0f;

    MyFloatingActionButton fab;

    public void setTimesHidden(boolean timesHidden) {
        this.timesHidden = timesHidden;
    }

    public void setStopwatchTranslateEnabled(boolean stopwatchTranslateEnabled) {
        this.stopwatchTranslateEnabled = stopwatchTranslateEnabled;
    }

    public void setStopwatchAlphaDim(boolean stopwatchAlphaDim) {
        this.stopwatchAlphaDim = stopwatchAlphaDim;
    }

    public void setTimesFabUnclickable(boolean timesFabUnclickable) {
        this.timesFabUnclickable = timesFabUnclickable;
        Logger.i("FadeTransition", "isTimesFabUnClickable = " + this.timesFabUnclickable);
    }

    public void setResetInvert(boolean resetInvert) {
        this.resetInvert = resetInvert;
    }

    public void setHandFadeInverted(boolean handFadeInverted) {
        this.handFadeInverted = handFadeInverted;
    }

    public void setStopwatchFadeInverted(boolean stopwatchFadeInverted) {
        this.stopwatchFadeInverted = stopwatchFadeInverted;
    }

    /**
     * Replaces the select-button id with -1, so from then on the select branch of createAnimator
     * compares view ids against -1.
     */
    public void clearSelectButtonId() {
        this.selectButtonId = -1;
    }

    /**
     * Same as clearSelectButtonId, for the id matched by the times branch.
     */
    public void clearTimesButtonId() {
        this.timesButtonId = -1;
    }

    /**
     * Returns the first rule that yields an animator; each later block runs only while
     * transitionAnimator and then niftyAnimator are still null.
     */
    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues,
            TransitionValues endValues) {
        Logger.i("FadeTransition", "startValues = " + startValues);
        Logger.i("FadeTransition", "endValues = " + endValues);
        View startView = startValues != null ? startValues.view : null;
        // A view with no start values or no start view gets the stock Fade stretched to 300 ms. super may return null
        // when there is nothing to animate, and that null is passed on.
        if (startView == null) {
            Animator animator = super.createAnimator(sceneRoot, startValues, endValues);
            if (animator != null) {
                return animator.setDuration(300);
            }
            return null;
        }
        Animator transitionAnimator = null;

        if (startView != null) {
            // The second-hand shadow goes to FadeTransitionListener unless dialTransition is on, in
            // which case it joins the dial views below.
            if (dialTransition || startView.getId() != R.id.secondhand_shadow) {
                // With secondHandTransition on, the ring, clock, dial, alarm-time and ring-parent
                // views skip the rules below and fade out in the else branch; with it off, every
                // id gets through.
                if (!secondHandTransition || ((startView.getId() != R.id.stopwatch_ring_view)
                        && (startView.getId() != R.id.analog_clock)
                        && (startView.getId() != R.id.analog_clock_dial) && (startView.getId() != R.id.alarm_time)
                        && (startView.getId() != R.id.stopwatch_ring_parent))) {
                    // Second-hand fade: AlphaZeroListener drops alpha to 0 on the first frame
                    // instead of easing it.
                    if (secondHandTransition && (startView.getId() == R.id.secondhand)) {
                        transitionAnimator = createFadeOutAnimator(startView);
                    } else if (dialTransition && ((startView.getId() == R.id.time_show) ||
                            (startView.getId() == R.id.world_clock_head_item) ||
                            (startView.getId() == R.id.analog_clock) || (startView.getId() == R.id.digital_clock) ||
                            (startView.getId() == R.id.secondhand) || (startView.getId() == R.id.secondhand_shadow) ||
                            (startView.getId() == R.id.analog_clock_dial) || (startView.getId() == R.id.honor_analog_clock))) {
                        // Views of the dial group are held fully opaque for the 300 ms, since
                        // AlphaOneListener ignores the animated value. This rule is checked before
                        // the plain analog-clock rule, so with dialTransition on the analog clock
                        // never reaches getMode.
                        Logger.i("FadeTransition", "ALARM_CLOCK_DIAL_PARENT startView = " + startView);
                        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(1f, 0f);
                        alphaAnimator.addUpdateListener(new AlphaOneListener(startView));
                        alphaAnimator.setDuration(300);
                        transitionAnimator = alphaAnimator;
                    } else if (startView.getId() == R.id.analog_clock) {
                        // Reached only with both secondHandTransition and dialTransition off; the
                        // listener receives the mode read once when the animator is created, not
                        // on each frame.
                        int currentMode = getMode();
                        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(1f, 0f);
                        alphaAnimator.addUpdateListener(new AlphaAnimatorUpdateListener(
                                currentMode, startView));
                        alphaAnimator.setDuration(300);
                        transitionAnimator = alphaAnimator;
                    }

                } else {
                    // Ring, clock, dial, alarm-time or ring-parent view while secondHandTransition
                    // is on.
                    transitionAnimator = createFadeOutAnimator(startView);
                }
            } else {
                ValueAnimator shadowAnimator = ValueAnimator.ofFloat(0f, 1f);
                shadowAnimator.addUpdateListener(new FadeTransitionListener(this, startView));
                shadowAnimator.setDuration(300);
                transitionAnimator = shadowAnimator;
            }
        }

        if (transitionAnimator != null) {
            return transitionAnimator;
        }

        // Second rule set, reached only when the first produced nothing; each matched id gets a
        // 1-to-0 animator driven by its apply method, except no_alarm, which runs 0 to 1.
        ValueAnimator niftyAnimator = null;
        if (startView != null) {
            if (startView.getId() == R.id.timer_btn_reset) {
                niftyAnimator = ValueAnimator.ofFloat(1f, 0f);
                niftyAnimator.addUpdateListener(animation -> applyTimerResetAnimation(startView, animation));
                niftyAnimator.setDuration(300);
            } else if (startView.getId() == R.id.stopwatch_reset_tv_btn) {
                niftyAnimator = ValueAnimator.ofFloat(1f, 0f);
                niftyAnimator.addUpdateListener(animation -> applyStopwatchResetAnimation(startView, animation));
                niftyAnimator.setDuration(300);
            } else if (startView.getId() == R.id.alarmclock_reset_btn) {
                niftyAnimator = ValueAnimator.ofFloat(1f, 0f);
                niftyAnimator.addUpdateListener(animation -> applyAlarmResetAnimation(startView, animation));
                niftyAnimator.setDuration(300);
            } else if (startView.getId() == R.id.stopwatch_meter_times_tv_btn) {
                niftyAnimator = ValueAnimator.ofFloat(1f, 0f);
                niftyAnimator.addUpdateListener(animation -> applyStopwatchMeterAnimation(startView, animation));
                niftyAnimator.setDuration(300);
            } else if (startView.getId() == R.id.timer_select_ringtone) {
                niftyAnimator = ValueAnimator.ofFloat(1f, 0f);
                niftyAnimator.addUpdateListener(animation -> applyTimerSelectAnimation(startView, animation));
                niftyAnimator.setDuration(300);
            } else if (startView.getId() == timesButtonId) {
                niftyAnimator = ValueAnimator.ofFloat(1f, 0f);
                niftyAnimator.addUpdateListener(animation -> updateOtherButtons(animation, startView));
                niftyAnimator.setDuration(300);
            } else if (startView.getId() == selectButtonId) {
                niftyAnimator = ValueAnimator.ofFloat(1f, 0f);
                niftyAnimator.addUpdateListener(animation -> updateOtherButtons(animation, startView));
                niftyAnimator.setDuration(300);
            } else if (startView.getId() == R.id.no_alarm) {
                niftyAnimator = ValueAnimator.ofFloat(0f, 1f);
                niftyAnimator.addUpdateListener(new ViewAlphaUpdateListener(startView));
                niftyAnimator.setDuration(300);
            }
        }
        if (niftyAnimator != null) {
            return niftyAnimator;
        }
        // Floating buttons are matched on the end view first; that animator hands the transition
        // and the end view to FabAnimatorListener as a lifecycle listener rather than an update
        // listener.
        if ((endValues != null) && (endValues.view != null) && isTransitionButton(endValues.view.getId())) {
            ValueAnimator fabAnimator = ValueAnimator.ofFloat(0f, 1f);
            fabAnimator.addListener(new FabAnimatorListener(this, endValues.view));
            fabAnimator.setDuration(300);
            return fabAnimator;
        }
        else if (!skipHighlight && isTransitionButton(startView.getId())) {
            // A floating button present only at the start gets an animator updated by
            // PlaceholderAnimatorListener.INSTANCE; setSkipHighlight(true) drops this case so the
            // view reaches the stock Fade. Unlike the other branches, no setDuration call is made
            // here.
            ValueAnimator fabAnimator = ValueAnimator.ofFloat(0f, 1f);
            fabAnimator.addUpdateListener(PlaceholderAnimatorListener.INSTANCE);
            return fabAnimator;
        }

        // Fallback for any view no rule matched: the stock Fade stretched to 300 ms, or null when
        // Fade has nothing to animate.
        Animator animator = super.createAnimator(sceneRoot, startValues, endValues);
        if (animator == null) {
            return null;
        }
        return animator.setDuration(300);
    }

    /**
     * Returns true only for ids listed in floatingButtonIds.
     */
    private boolean isTransitionButton(int viewId) {
        for (int floatingButtonId : floatingButtonIds) {
            if (floatingButtonId == viewId) {
                return true;
            }
        }
        return false;
    }

    public void setFab(MyFloatingActionButton fab) {
        this.fab = fab;
    }

    public void setDialTransition(boolean dialTransition) {
        this.dialTransition = dialTransition;
    }

    public void setSecondHandTransition(boolean secondHandTransition) {
        this.secondHandTransition = secondHandTransition;
    }

    public void setReverseTranslate(boolean reverseTranslate) {
        this.reverseTranslate = reverseTranslate;
    }

    public void setResetTranslateEnabled(boolean resetTranslateEnabled) {
        this.resetTranslateEnabled = resetTranslateEnabled;
    }

    public void setAlarmResetFull(boolean alarmResetFull) {
        this.alarmResetFull = alarmResetFull;
    }

    public void setAlarmReverse(boolean alarmReverse) {
        this.alarmReverse = alarmReverse;
    }

    public void setOtherTranslateEnabled(boolean otherTranslateEnabled) {
        this.otherTranslateEnabled = otherTranslateEnabled;
    }

    public void setOtherAlphaDim(boolean otherAlphaDim) {
        this.otherAlphaDim = otherAlphaDim;
    }

    public void setSkipHighlight(boolean skipHighlight) {
        this.skipHighlight = skipHighlight;
    }

    public void setStopwatchReverse(boolean stopwatchReverse) {
        this.stopwatchReverse = stopwatchReverse;
    }
    /**
     * Drives timer_btn_reset. The animated value falls from 1 to 0, so alpha = 1 − value fades the
     * button in. With resetInvert off, alpha = (0.5 − min(value, 0.5))·2 stays 0 for the first
     * half and reaches 1 at the end, e.g. value 0.25 gives 0.5. The offset runs 100 → 0 px with
     * reverseTranslate on, and 0 → 100 px with it off.
     */
    public void applyTimerResetAnimation(View view, ValueAnimator animation) {

        Object animatedValue = animation.getAnimatedValue();
        float progress;
        // A non-float animated value counts as 0, the animation's end state.
        if (animatedValue instanceof Float) {
            progress = (float)animatedValue;
        } else {
            progress = 0.f;
        }
        float alpha = 1.0f - progress;
        if (resetTranslateEnabled) {
            if (!resetInvert) {
                alpha = (0.5f - (progress < 0.5f ? progress : 0.5f)) * 2.0f;
            }
            float offset;
            if (reverseTranslate) {
                offset = progress * 100.0f;
            } else {
                offset = (1.0f - progress) * 100.0f;
            }
            // Translation is skipped while the view is fully transparent; the check reads the
            // alpha left by the previous frame, because setAlpha comes after it.
            if (view.getAlpha() != 0f) {
                view.setTranslationX(offset);
            }
            Logger.i("FadeTransition", "TIMER_BTN_RESET -> move = " + offset);
        }
        // The 1e-4 tolerance avoids a setAlpha call when the value has not visibly changed.
        if (Math.abs(view.getAlpha() - alpha) > 1e-4) {
            view.setAlpha(alpha);
        }
    }

    /**
     * Same alpha and offset rules as applyTimerResetAnimation, driven by the same
     * resetTranslateEnabled, resetInvert and reverseTranslate switches, for
     * stopwatch_reset_tv_btn.
     */
    public void applyStopwatchResetAnimation(View view, ValueAnimator animation) {

        Object animatedValue = animation.getAnimatedValue();
        float progress;
        if (animatedValue instanceof Float) {
            progress = (float)animatedValue;
        } else {
            progress = 0.f;
        }
        float alpha = 1.0f - progress;
        if (resetTranslateEnabled) {
            if (!resetInvert) {
                alpha = (0.5f - (progress < 0.5f ? progress : 0.5f)) * 2.0f;
            }
            float offset;
            if (reverseTranslate) {
                offset = progress * 100.0f;
            } else {
                offset = (1.0f - progress) * 100.0f;
            }
            if (view.getAlpha() != 0f) {
                view.setTranslationX(offset);
            }
        }
        if (Math.abs(view.getAlpha() - alpha) > 1e-4) {
            view.setAlpha(alpha);
        }
        Logger.i("FadeTransition", "STOPWATCH_BTN_RESET -> alpha = " + alpha);
    }

    /**
     * With reverseTranslate on, the alarm reset button is hidden at once. Otherwise alpha =
     * (max(value, 0.5) − 0.5)·2 fades it out during the first half as the value falls from 1 to
     * 0.5, scaled by 0.3 when alarmResetFull is off: value 0.75 gives 0.5, or 0.15. Translation
     * runs 0 → 100 px.
     */
    public void applyAlarmResetAnimation(View view, ValueAnimator animation) {
            if (!reverseTranslate) {

                Object animatedValue = animation.getAnimatedValue();

                float value;

                if (animatedValue instanceof Float) {
                    value = (float)animatedValue;
                } else {
                    value = 0.0f;
                }
                Logger.d("FadeTransition", "ALARM_CLOCK_BTN_RESET -> value = " + value);
                float alpha = (value > 0.5f ? value : 0.5f) - 0.5f;
                alpha *= 2f * (alarmResetFull ? 1f : 0.3f);
                if (Math.abs(view.getAlpha() - alpha) > 1e-4) {
                    view.setAlpha(alpha);
                    Logger.d("FadeTransition", "ALARM_CLOCK_BTN_RESET -> alpha = " + alpha);
                }
                float transX = (1.0f - value) * 100.f;
                if (view.getAlpha() != 0f) {
                    view.setTranslationX(transX);
                    Logger.d("FadeTransition", "ALARM_CLOCK_BTN_RESET -> move = " + transX);
                }
            } else {
                if (view.getAlpha() != 0f) {
                    view.setAlpha(0f);
                }
            }
    }

    /**
     * Drives stopwatch_meter_times_tv_btn from the stopwatch switches. With translation on, the
     * offset runs 0 → −100 px when stopwatchReverse is off and −100 → 0 px when it is on;
     * stopwatchAlphaDim picks between the same two alpha curves as the reset methods.
     */
    public void applyStopwatchMeterAnimation(View view, ValueAnimator animation) {

        Object animatedValue = animation.getAnimatedValue();
        float progress;
        if (animatedValue instanceof Float) {
            progress = (float)animatedValue;
        } else {
            progress = 0.f;
        }
        float alpha = 1.0f - progress;
        if (stopwatchTranslateEnabled) {
            if (!stopwatchAlphaDim) {
                alpha = (0.5f - (progress < 0.5f ? progress : 0.5f)) * 2.0f;
            }
            float offset;
            if (!stopwatchReverse) {
                offset = (progress - 1.f) * 100.0f;
            } else {
                offset = -progress * 100.0f;
            }
            if (view.getAlpha() != 0f) {
                view.setTranslationX(offset);
            }
            Logger.i("FadeTransition", "STOPWATCH_BTN_RESET -> move = " + offset);
        } else {
            // Without translation, stopwatchFadeInverted compresses alpha into 0.3–1, e.g. value
            // 0.5 gives 0.3 + 0.7·0.5 = 0.65; with it off, alpha stays 1 − value.
            if (stopwatchFadeInverted) {
                //1 to 0.3
                alpha = 0.3f + 0.7f * alpha;
            }
        }
        if (Math.abs(view.getAlpha() - alpha) > 1e-4) {
            view.setAlpha(alpha);
        }
    }

    /**
     * Drives timer_select_ringtone. With otherTranslateEnabled, the offset runs −100 → 0 px when
     * alarmReverse is on and 0 → −100 px when it is off, and handFadeInverted picks the alpha
     * curve. Unlike the other apply methods, translation here is set on every frame regardless of
     * alpha.
     */
    public void applyTimerSelectAnimation(View view, ValueAnimator animation) {

        Object animatedValue = animation.getAnimatedValue();
        float progress;
        if (animatedValue instanceof Float) {
            progress = (float)animatedValue;
        } else {
            progress = 0.f;
        }
        float alpha = 1.0f - progress;
        if (otherTranslateEnabled) {
            if (!handFadeInverted) {
                alpha = (0.5f - (progress < 0.5f ? progress : 0.5f)) * 2.0f;
            }
            float offset;
            if (alarmReverse) {
                offset = -progress;
            } else {
                offset = (progress - 1.f);
            }
            offset *= 100.f;
            view.setTranslationX(offset);
        } else {
            // Without translation, both alpha curves stay within 0.3–1: otherAlphaDim uses 0.3 +
            // 0.7·(1 − value), the other branch 0.3 + 0.7·value, so value 0.2 gives 0.86 or 0.44.
            if (otherAlphaDim) {
                //1 to 0.3
                alpha = 0.3f + 0.7f * alpha;
            } else {
                //0.3 to 1
                alpha = 0.3f + (progress) * 0.7f;
            }
        }
        if (Math.abs(view.getAlpha() - alpha) > 1e-4) {
            view.setAlpha(alpha);
        }
    }

    /**
     * Shared by the times and select buttons. When timesHidden is on, the view is only forced to
     * alpha 0. Otherwise it fades out over the first half like the alarm reset button (value 0.75
     * gives 0.5) and slides 0 → −100 px.
     */
    private void updateOtherButtons(ValueAnimator animation, View view) {
        if (!timesHidden) {

            Object animatedValue = animation.getAnimatedValue();
            float value;
            if (animatedValue instanceof Float) {
                value = (float)animatedValue;
            } else {
                value = 0.0f;
            }

            float alpha = (value > 0.5f ? value : 0.5f) - 0.5f;
            alpha *= 2f * 1f;
            if (Math.abs(view.getAlpha() - alpha) > 1e-4) {
                view.setAlpha(alpha);
            }
            Logger.i("FadeTransition", "otherBtnTimes -> alpha = " + alpha);

            float offset = (value - 1f) * 100.0f;
            if (view.getAlpha() != 0f) {
                view.setTranslationX(offset);
            }
            Logger.i("FadeTransition", "otherBtnTimes -> move = " + offset);
        } else {
            if (view.getAlpha() != 0f) {
                view.setAlpha(0f);
            }
        }
    }

    /**
     * Static, so it changes the mode for every instance at once, including transitions already
     * built.
     */
    public static void setSharedMode(int mode) {
        sharedMode = mode;
    }

    @NonNull
    private Animator createFadeOutAnimator(View startView) {
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(1f, 0f);
        alphaAnimator.addUpdateListener(new AlphaZeroListener(startView));
        alphaAnimator.setDuration(300);
        return alphaAnimator;
    }

    public void setTimesFabAssistClickable(boolean timesFabAssistClickable) {
        this.timesFabAssistClickable = timesFabAssistClickable;
        Logger.i("FadeTransition",
            "isTimesFabAssistFromClickable = " + this.timesFabAssistClickable);
    }

}
