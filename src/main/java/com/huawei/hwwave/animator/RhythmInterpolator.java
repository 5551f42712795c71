/*
 * Maps animation progress to a level by following beat points stored as flat pairs of position and
 * level. getInterpolation clamps its input, uses findRange to locate the pair of points around it,
 * and eases between their levels with a rising or falling cosine curve through CurveMath.
 */
package com.huawei.hwwave.animator;

import android.view.animation.Interpolator;

import androidx.annotation.NonNull;

import common.util.math.curve.CurveMath;

public class RhythmInterpolator implements Interpolator {
    private static final boolean IS_DEBUG = false;

    private static final String TAG = "RhythmInterpolator";

    private static final int MIN_DATA_LENGTH = 2;

    private static final int START_POSITION_INDEX = 0;

    private static final int START_VALUE_INDEX = 1;

    private static final int VALUE_POSITION = 2;

    private static final int END_POSITION_INDEX = 2;

    private static final int END_VALUE_INDEX = 3;

    private static final float HALF = 0.5f;

    private static final float EPSILON = 1.0E-6f;

    private static final float MAX_VALUE = 1.0f;

    private static final float MIN_VALUE = 0.0f;

    private final Interpolator upInterpolator = new UpInterpolator();

    private final Interpolator downInterpolator = new DownInterpolator();

    private final float[] beatData;

    public RhythmInterpolator(@NonNull float[] beatData) {
        this.beatData = beatData;
    }

    /**
     * Binary search for the last point whose position is not after time; it relies on positions
     * being in ascending order. Returns start position, start level, end position and end level.
     * When time is past the last point, the end stays at (1, 0). When time is before the first
     * point, the start stays at (0, 0) and the end is the first point.
     */
    private static float[] findRange(float time, float[] array) {
        float[] values = {0f, 0f, 1f, 0f};
        if (array.length < MIN_DATA_LENGTH) {
            return values;
        }
        int max = (array.length / 2) - 1;
        int mid = max / 2;
        do {
            if (!(array[mid * 2] > time) && (mid + 1 > max || !(array[(mid + 1) * 2] <= time))) {
                values[START_POSITION_INDEX] = array[mid * 2];
                values[START_VALUE_INDEX] = array[(mid * 2) + 1];
                if (mid != max) {
                    values[END_POSITION_INDEX] = array[(mid * 2) + 2];
                    values[END_VALUE_INDEX] = array[(mid * 2) + 3];
                }
                return values;
            }
            if (array[mid * 2] > time) {
                max = mid;
                mid /= 2;
            } else {
                mid = (mid + max + 1) / 2;
            }
        } while (max != 0);
        values[END_POSITION_INDEX] = array[max * 2];
        values[END_VALUE_INDEX] = array[(max * 2) + 1];
        return values;
    }

    @Override
    public float getInterpolation(float input) {
        float result;
        if (input < 0f) {
            return MIN_VALUE;
        }
        if (input > MAX_VALUE) {
            return MAX_VALUE;
        }
        // Fewer than two entries means there is no complete point.
        if (this.beatData == null || this.beatData.length < MIN_DATA_LENGTH) {
            return MIN_VALUE;
        }
        float[] range = findRange(input, this.beatData);
        float startTime = range[START_POSITION_INDEX];
        float startProgress = range[START_VALUE_INDEX];
        float endTime = range[END_POSITION_INDEX];
        float endProgress = range[END_VALUE_INDEX];
        // A zero-length segment is treated as already finished.
        float currentTime = MAX_VALUE;
        if (endTime - startTime > EPSILON) {
            currentTime = (input - startTime) / (endTime - startTime);
        }
        // Rising segments use the up curve, which goes from 0 to 1. Other segments, flat ones
        // included, use the down curve, which goes from 1 to 0, with the two levels passed in
        // swapped order.
        if (startProgress < endProgress) {
            result = CurveMath
                .interpolate(endProgress, startProgress, this.upInterpolator.getInterpolation(currentTime),
                startProgress);
        } else {
            result = CurveMath
                .interpolate(startProgress, endProgress, this.downInterpolator.getInterpolation(currentTime),
                endProgress);
        }
        return result;
    }
}
