/*
 * Provides one shared instance for ring-tone rhythm work. It keeps a list of beat observers to
 * notify, derives the current phase from a start time and period set by callers, parses beat
 * arrays stored as text, and starts beat decoding of a ring-tone uri with results delivered
 * through a BeatDecodeCallback.
 */
package com.huawei.deskclock.ring;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.android.util.Logger;
import com.huawei.hwwave.mircore.MirDecode;

import java.util.ArrayList;
import java.util.Iterator;

public class RingRhythmManager {
    private static RingRhythmManager ringRhythmManager = null;
    private ArrayList<BeatObserver> beatObservers = new ArrayList<>();
    private long period;
    private long startTime;

    private RingRhythmManager() {
    }

    /**
     * Creates the instance on first call; synchronized so concurrent first calls share one object.
     */
    public static synchronized RingRhythmManager getInstance() {
        if (ringRhythmManager == null) {
            ringRhythmManager = new RingRhythmManager();
        }
        return ringRhythmManager;
    }

    /**
     * An observer already present, judged by equals, is not added twice.
     */
    public void addObserver(BeatObserver observer) {
        ArrayList<BeatObserver> arrayList = this.beatObservers;
        if (arrayList.contains(observer)) {
            Logger.debug("ClockRingManager", "has already register.");
        } else {
            arrayList.add(observer);
        }
    }

    /**
     * Accepts only text shaped like "[a,b,...]". For example, "[0.5,1.25]" gives {0.5, 1.25}. An
     * entry that fails to parse stays 0, so "[1,x]" gives {1.0, 0.0}. Anything else, including
     * "[]", gives an empty array.
     */
    public float[] parseBeatString(String beatStr) {

        // 判断字符串是否为空
        if (TextUtils.isEmpty(beatStr)) {
            return new float[0];
        }
        String body;
        if (beatStr.startsWith("[") && beatStr.endsWith("]")) {
            int start = beatStr.indexOf("[");
            int end = beatStr.indexOf("]");
            if (start == -1 || end == -1) {
                return new float[0];
            }
            // 要截取子字符串的长度超过字符串长度
            if (end > beatStr.length() || end < start) {
                return new float[0];
            }
            body = beatStr.substring(start + 1, end);
            if (body.isEmpty()) {
                return new float[0];
            }
        } else {
            return new float[0];
        }
        // String.split drops trailing empty pieces, so "[1,]" yields a single element.
        String[] split = body.split(",");
        float[] result = new float[split.length];

        for (int i = 0; i < split.length; i++) {
            try {
                result[i] = Float.parseFloat(split[i]);
            } catch (NumberFormatException e) {
                Logger.error("ClockRingManager", " can not format.");
            }
        }
        return result;
    }

    /**
     * Milliseconds elapsed into the current period. For example, start 1000, now 3500 and period
     * 1000 give 500. A period of 0 returns 0, avoiding a modulo by zero.
     */
    public long getCurrentPhase() {
        long currentTime = System.currentTimeMillis();
        long period = this.period;
        if (period != 0) {
            return (currentTime - this.startTime) % period;
        }
        return 0;
    }

    /**
     * Observers are called in the order they were added.
     */
    public void notifyObservers(int beats) {
        Iterator<BeatObserver> it = this.beatObservers.iterator();
        while (it.hasNext()) {
            it.next().onBeat(beats);
        }
    }

    public void removeObserver(BeatObserver observer) {
        this.beatObservers.remove(observer);
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * A null uri or a failed MirDecode construction returns without decoding, so the listener is
     * never called.
     */
    public void decodeBeats(Context context, Uri uri, final BeatDataListener beatDataListener) {
        Logger.debug("ClockRingManager", "uri = " + uri);
        if (uri == null) {
            return;
        }
        MirDecode mirDecode = null;
        try {
            mirDecode = new MirDecode(context, uri, 8000);
        } catch (IllegalArgumentException e) {
            Logger.error("ClockRingManager", "Set data source failed with io or argument error!");
        }
        if (mirDecode == null) {
            return;
        }
        mirDecode.setCallback(new BeatDecodeCallback(this, beatDataListener));
        mirDecode.start();
    }

    /**
     * 0 makes getCurrentPhase always return 0.
     */
    public void setPeriod(long period) {
        this.period = period;
    }
}
