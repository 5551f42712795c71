package com.android.deskclock.voice;

import android.annotation.TargetApi;
import android.os.Build;

/**
 * An empty type; VoiceController treats a non-null instance as initialised.
 */
@TargetApi(Build.VERSION_CODES.M)
class VoiceSession {
}
