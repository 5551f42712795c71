/*
 * Turns raw beat data, stored as flat pairs of a time in ms and a level, into pairs whose times
 * are fractions of loopTime. transferBeatData first inserts midpoints between adjacent nonzero
 * beats, then scales levels so the largest is 1, then limits how fast levels change between close
 * points, and finally divides the times by loopTime. When the first beat lies within 200 ms of
 * zero, it adds zero-level and wrap-around points so the loop joins up.
 */
package com.huawei.hwwave.animator;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;

public final class RhythmDataUtil {
    private static final boolean IS_DEBUG = false;

    private static final String TAG = "RhythmDataUtil";

    private static final int DATA_INDEX = 1;

    private static final int DATA_INTERVAL = 2;

    private static final int MIN_INTERVAL = 200;

    private static final int MID_POINT_MIN = 400;

    private static final float HALF = 0.5f;

    private static final float SMOOTH_VALUE = 0.0025f;

    private RhythmDataUtil() {
    }

    // 音频数据归一化
    private static float[] increaseData(float[] beatData) {
        float max = 0.0f;
        for (int i = 0; i < beatData.length; i += DATA_INTERVAL) {
            if (beatData[i + DATA_INDEX] > max) {
                max = beatData[i + DATA_INDEX];
            }
        }
        // If max is 0, or already at least 1, the input array comes back unchanged; a max of 0.5
        // doubles every level.
        if (!(max >= 1.0f || max == 0.0f)) {
            float[] newData = new float[beatData.length];
            // The copy keeps the times and leaves the input array as it was.
            System.arraycopy(beatData, 0, newData, 0, newData.length);
            for (int i = 0; i < newData.length; i += DATA_INTERVAL) {
                newData[i + DATA_INDEX] = beatData[i + DATA_INDEX] / max;
            }
            return newData;
        }
        return beatData;
    }

    // 识别缺少的数据并补齐
    private static float[] patchData(float[] beatData) {
        float midValue;
        ArrayList<Float> midPointData = new ArrayList<>();
        // Stops before the last pair, which is appended after the loop; the array needs at least
        // one pair.
        for (int i = 0; i < beatData.length - DATA_INTERVAL; i += DATA_INTERVAL) {
            midPointData.add(beatData[i]);
            midPointData.add(beatData[i + DATA_INDEX]);
            if (beatData[i + DATA_INDEX] != 0.0f && beatData[i + DATA_INTERVAL + DATA_INDEX] != 0.0f) {
                float midTime = beatData[i] + ((beatData[i + DATA_INTERVAL] - beatData[i]) * HALF);
                // The midpoint level falls as the gap grows: times 0 and 200 with levels 0.8 and
                // 0.6 give (100, 0.6 * 0.5 = 0.3), and at 400 ms or more the level is 0.
                if (beatData[i + DATA_INTERVAL] - beatData[i] < MID_POINT_MIN) {
                    midValue = Math.min(beatData[i + DATA_INDEX], beatData[i + DATA_INTERVAL + DATA_INDEX])
                        * (1.0f - ((beatData[i + DATA_INTERVAL] - beatData[i]) * SMOOTH_VALUE));
                } else {
                    midValue = 0.0f;
                }
                midPointData.add(midTime);
                midPointData.add(midValue);
            }
        }
        midPointData.add(beatData[beatData.length - DATA_INTERVAL]);
        midPointData.add(beatData[beatData.length - 1]);
        float[] newData = new float[midPointData.size()];
        for (int i = 0; i < newData.length; i++) {
            newData[i] = midPointData.get(i);
        }
        return newData;
    }

    private static float[] smoothData(float[] beatData) {
        float lastX = 0.0f;
        float lastY = 0.0f;
        // Works in place. When a point comes under 200 ms after the previous one, its level may
        // move at most gap/200 from the previous level; starting from (0, 0), a point at (100,
        // 0.9) becomes (100, 0.5).
        for (int i = 0; i < beatData.length - 1; i += DATA_INTERVAL) {
            float minInterval = (beatData[i] - lastX) / MIN_INTERVAL;
            if (beatData[i] - lastX < MIN_INTERVAL && Math.abs(lastY - beatData[i + DATA_INDEX]) > minInterval) {
                if (lastY > beatData[i + DATA_INDEX]) {
                    beatData[i + DATA_INDEX] = lastY - minInterval;
                } else {
                    beatData[i + DATA_INDEX] = lastY + minInterval;
                }
            }
            lastX = beatData[i];
            lastY = beatData[i + DATA_INDEX];
        }
        return beatData;
    }

    public static float[] transferBeatData(float[] beatData, float loopTime) {
        // Invalid input yields an empty array rather than an exception.
        if (beatData == null || beatData.length == 0 || loopTime == 0.0f) {
            Log.e(TAG, "Data is invalid:" + Arrays.toString(beatData) + " totalTime" + loopTime);
            return new float[0];
        } else if (beatData.length % 2 != 0) {
            Log.e(TAG, "Data is invalid:" + Arrays.toString(beatData));
            return new float[0];
        } else {
            // patchData always returns a new array, so the in-place smoothing never alters the
            // caller's data.
            float[] preparedData = smoothData(increaseData(patchData(beatData)));
            ArrayList<Float> transformedData = new ArrayList<>();
            // With a loopTime of 1000 and a first time of 100, this prepends (-0.1, 0) and later
            // appends (0.9, 0) and (1.1, first level), repeating the first beat one loop later.
            if (preparedData[0] < MIN_INTERVAL) {
                transformedData.add(Float.valueOf((preparedData[0] - MIN_INTERVAL) / loopTime));
                transformedData.add(Float.valueOf(0.0f));
            }
            for (int i = 0; i < preparedData.length; i += DATA_INTERVAL) {
                transformedData.add(Float.valueOf(preparedData[i] / loopTime));
                transformedData.add(Float.valueOf(preparedData[i + DATA_INDEX]));
            }
            if (preparedData[0] < MIN_INTERVAL) {
                transformedData.add(Float.valueOf(((preparedData[0] + loopTime) - MIN_INTERVAL) / loopTime));
                transformedData.add(Float.valueOf(0.0f));
                transformedData.add(Float.valueOf((preparedData[0] + loopTime) / loopTime));
                transformedData.add(Float.valueOf(preparedData[1]));
            }
            float[] transData = new float[transformedData.size()];
            for (int i = 0; i < transData.length; i++) {
                transData[i] = transformedData.get(i);
            }
            return transData;
        }
    }
}
