package com.android.deskclock.voice;

import android.app.Activity;
import android.app.VoiceInteractor;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.os.BuildCompat;

import com.android.deskclock.DeskClockApplication;

/**
 * Holds the application context and a voice session, and finishes or aborts an activity's voice
 * interaction with a spoken prompt. init must run first: completeRequest and abortRequest return
 * silently while no session exists. init also publishes the dynamic shortcuts on Android 7.1 and
 * later.
 */
public final class VoiceController {
    /**
     * Lazily created by the synchronized getInstance and shared by every caller.
     */
    private static VoiceController instance;

    private Context appContext;

    private VoiceSession session;

    public synchronized static VoiceController getInstance() {
        if (instance == null) {
            instance = new VoiceController();
        }
        return instance;
    }

    private VoiceController() {

    }

    /**
     * init app context and voice session
     *
     * @param context app context
     */
    public void init(@NonNull Context context) {
        // The stored value is the application context. Repeat calls passing the application
        // context therefore do nothing, while an activity context differs each time and rebuilds
        // the session and shortcuts.
        if (appContext != context) {
            appContext = context.getApplicationContext();
            session = new VoiceSession();
            // ShortcutManager exists only from API level 25.
            if (BuildCompat.isAtLeastNMR1()) {
                ShortcutController.getInstance(DeskClockApplication.getInstance())
                        .refreshShortcuts(true);
            }
        }
    }

    public  void completeRequest(Activity activity, String prompt) {
        // Complete the request only while a voice session exists.
        if (session != null) {
            VoiceInteractor voiceInteractor = activity.getVoiceInteractor();
            // An activity not started through a voice interaction has no interactor, so nothing is
            // submitted.
            if (voiceInteractor != null) {
                // Send request done
                VoiceInteractor.Prompt speakingPrompt = new VoiceInteractor.Prompt(prompt);
                VoiceInteractor.CompleteVoiceRequest completeRequest =
                        new VoiceInteractor.CompleteVoiceRequest(speakingPrompt, null);
                voiceInteractor.submitRequest(completeRequest);
            }
        }
    }

    public  void abortRequest(Activity activity, String prompt) {
        // Abort the request only while a voice session exists.
        if (session != null) {
            VoiceInteractor voiceInteractor = activity.getVoiceInteractor();
            if (voiceInteractor != null) {
                // Send request failed
                VoiceInteractor.Prompt speakingPrompt = new VoiceInteractor.Prompt(prompt);
                // The request is built with null extras, like the completion request.
                VoiceInteractor.AbortVoiceRequest abortVoiceRequest =
                        new VoiceInteractor.AbortVoiceRequest(speakingPrompt, null);
                voiceInteractor.submitRequest(abortVoiceRequest);
            }
        }
    }
}
