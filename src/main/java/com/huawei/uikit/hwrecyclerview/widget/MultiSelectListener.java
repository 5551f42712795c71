/*
 * Passes multi-select gestures from HwCompoundEventDetector to ChoiceModeHelper. Continuous and
 * discrete selections go to the helper's static handlers with the motion event, and the handler's
 * result is returned as whether the event was consumed.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.huawei.uikit.hwunifiedinteract.widget.HwCompoundEventDetector;

class MultiSelectListener implements HwCompoundEventDetector.OnMultiSelectListener
{
    final ChoiceModeHelper helper;
    
    MultiSelectListener(final ChoiceModeHelper helper) {
        this.helper = helper;
    }
    
    @Override
    public boolean onCancel(@NonNull final MotionEvent motionEvent) {
        // Cancel events are never consumed here.
        return false;
    }
    
    @Override
    public boolean onSelectContinuous(final boolean b, @NonNull final MotionEvent motionEvent) {
        return ChoiceModeHelper.handleSelectContinuous(this.helper, motionEvent);
    }
    
    @Override
    public boolean onSelectDiscrete(@NonNull final MotionEvent motionEvent) {
        return ChoiceModeHelper.handleSelectDiscrete(this.helper, motionEvent);
    }
}
