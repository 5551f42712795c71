/*
 * Animates the second hand, or its shadow, by rotation across a scene change. captureStartValues
 * and captureEndValues record the rotation of the view whose transition name is "secondhand" into
 * fromRotation and toRotation. createAnimator files each start and end TransitionValues into a
 * per-name map kept in sharedValues. Once one map holds both a start and an end,
 * createSharedAnimator builds a 300 ms rotation from fromRotation forward to toRotation, and the
 * map is dropped so the next pair starts empty. The shadow is rotated with the values recorded for
 * the second hand.
 */
package com.android.deskclock.timer;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.transition.Transition;
import android.transition.TransitionValues;
import android.view.View;
import android.view.ViewGroup;

import com.android.util.AppUtils;
import com.android.util.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Transition that rotates the second hand (or its shadow) from the start rotation to the end rotation.
 * */
public class SharedSecondHandTransition extends Transition {

    private float toRotation = 0f;

    /**
     * Package-visible because RotationUpdateListener compares frame values against it.
     */
    float fromRotation = 0f;

    private Context context;

    /**
     * Holds the two per-name maps between createAnimator calls, so a start and an end delivered in
     * separate calls still pair up.
     */
    private Map sharedValues = new HashMap(4);

    /**
     * Equal rotations give an animator whose listener does nothing. Otherwise the target is raised
     * by full turns until it is at least fromRotation, so the hand always turns forward: 350 to 5
     * becomes 350 to 365. Spans of at most 10 degrees (355 to 365) use RotationUpdateListener with
     * a step limit of 1; longer ones (350 to 365) use RotationUpdateListener2. Both fold the
     * rotation back below 360 when they end.
     */
    private Animator createSharedAnimator(Map sharedValues) {
        if (fromRotation == toRotation) {

            ValueAnimator rotateAnimator = ValueAnimator.ofFloat(this.fromRotation, this.toRotation);
            rotateAnimator.addUpdateListener(new SharedTransitionUpdateListener(this));
            rotateAnimator.setInterpolator(AppUtils.getInterpolator(context, 0));
            rotateAnimator.setDuration(300);
            return rotateAnimator;
        }

        Logger.d("SharedTransition", "mFromRotation = " + fromRotation +
            " , mToRotation = " + toRotation);

        // Advance the target by full turns until it is not behind the start rotation
        float distance = toRotation;

        while (fromRotation > distance) {
            distance += 360f;
            Logger.i("SharedTransition", "mFromRotation > mToRotation, + 360° = " + distance);
        }

        // The animated view is the end view of whichever map was passed.
        View view = ((TransitionValues)sharedValues.get("TransitionValues_KEY_END")).view;

        if (distance <= fromRotation + 10f) {
            ValueAnimator rotateAnimator = ValueAnimator.ofFloat(this.fromRotation, distance);
            rotateAnimator.addUpdateListener(new RotationUpdateListener(this, view, distance, 1));
            rotateAnimator.addListener(new RotationResetListener(view));
            rotateAnimator.setInterpolator(AppUtils.getInterpolator(context, 0));
            rotateAnimator.setDuration(300);
            return rotateAnimator;
        } else {
            ValueAnimator rotateAnimator = ValueAnimator.ofFloat(this.fromRotation, distance);
            rotateAnimator.addUpdateListener(new RotationUpdateListener2(view));
            rotateAnimator.addListener(new RotationResetListener(view));
            rotateAnimator.setDuration(300);
            rotateAnimator.setInterpolator(AppUtils.getInterpolator(context, 0));
            return rotateAnimator;
        }
    }

    @Override
    public void captureEndValues(TransitionValues endValues) {
        String key = endValues.view.getTransitionName();
        if (key != null) {
            Logger.d("SharedTransition", "EndValues -> getTransitionName = " + key);
            if ("secondhand".equals(key)) {
                toRotation = endValues.view.getRotation();
                Logger.d("SharedTransition", "EndValues -> mToRotation value = "
                    + endValues.view.getRotation());
            }
        }
    }

    @Override
    public void captureStartValues(TransitionValues startValues) {
        String key = startValues.view.getTransitionName();
        if (key != null) {
            if ("secondhand".equals(key)) {
                fromRotation = startValues.view.getRotation();
                Logger.d("SharedTransition", "StartValues -> mFromRotation value = "
                    + startValues.view.getRotation());
            }
        }
    }

    @Override
    public String[] getTransitionProperties() {
        return super.getTransitionProperties();
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues,
        TransitionValues endValues) {

        int type = 0;

        Map second = (Map) sharedValues.get("TransitionValues_KEY_SECOND");
        Map shadow = (Map) sharedValues.get("TransitionValues_KEY_SECOND_SHADOW");

        if (second == null) {
            second = new HashMap(4);
            sharedValues.put("TransitionValues_KEY_SECOND", second);
        }

        if (shadow == null) {
            shadow = new HashMap(4);
            sharedValues.put("TransitionValues_KEY_SECOND_SHADOW", shadow);
        }

        if (startValues != null) {
            View startView = startValues.view;
            // Views without a transition name are no shared hand.
            if (startView != null && startView.getTransitionName() != null) {
                String string = startView.getTransitionName();
                switch (string) {
                    case "secondhand":
                        second.put("TransitionValues_KEY_START", startValues);
                        break;
                    case "secondhandshadow":
                        shadow.put("TransitionValues_KEY_START", startValues);
                        break;
                }
            }
        }

        if (endValues != null) {
            View endView = endValues.view;
            if (endView != null && endView.getTransitionName() != null) {
                String string = endView.getTransitionName();
                switch (string) {
                    case "secondhand":
                        second.put("TransitionValues_KEY_END", endValues);
                        break;
                    case "secondhandshadow":
                        shadow.put("TransitionValues_KEY_END", endValues);
                        break;
                }
            }
        }

        // A map of size 2 holds both a start and an end. The shadow check runs second, so if both
        // maps complete in one call the shadow wins and the second-hand map stays for a later
        // call.
        if (second.size() == 2) {
            type = 1;
        }

        if (shadow.size() == 2) {
            type = 2;
        }

        Logger.i("SharedTransition", "createAnimator -> type =" + type);

        Animator animator = null;

        switch (type) {
            case 1:
                animator = createSharedAnimator(second);
                this.sharedValues.remove("TransitionValues_KEY_SECOND");
                break;
            case 2:
                animator = createSharedAnimator(shadow);
                this.sharedValues.remove("TransitionValues_KEY_SECOND_SHADOW");
                break;
        }
        // null when neither map is complete yet, so that call gets no animator.
        return animator;
    }

    public SharedSecondHandTransition(Context con) {
        this.context = con;
    }
}
