/*
 * Turns voice-assistant request intents into result bundles for a registered callback. handleEvent
 * posts each request to a private HandlerThread, where handleVoiceEvent parses it into a
 * VoiceCommand, builds a HiVoiceJsonManager and sends that builder's result under the command's
 * result type. The latest builder stays in place, so alarm-change and timer-state broadcasts
 * passed in through handleReceiver can produce follow-up results. Builder access is synchronized
 * on the controller because both the handler thread and the broadcast path touch it.
 */
package com.huawei.deskclock.hivoice.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.RemoteException;

import com.android.util.Logger;
import com.huawei.deskclock.hivoice.HiVoiceJsonManager;
import com.huawei.deskclock.hivoice.VoiceCommand;

import java.util.Objects;

public class HiVoiceController {
    private b.c.e.c callback;
    private VoiceCommand command;
    private Context context;
    private Handler handler;
    private HandlerThread handlerThread;
    private HiVoiceJsonManager resultBuilder;

    /**
     * Starts the handler thread at once, so each controller owns a running thread until finish is
     * called.
     */
    public HiVoiceController(Context context) {
        this.context = context;
        this.handlerThread = new HandlerThread("HiVoiceController");
        this.handlerThread.start();
        this.handler = new Handler(this.handlerThread.getLooper());
        this.command = null;
    }

    /**
     * Runs on the handler thread. A null intent, or a command that fails to parse, ends the
     * request without sending anything, although the failed command has already replaced the
     * previous one.
     */
    static void handleVoiceEvent(HiVoiceController controller, Intent intent) {
        Objects.requireNonNull(controller);
        Logger.info("HiVoiceController", "handleVoiceEvent");
        if (intent == null) {
            Logger.error("HiVoiceController", "intent is null");
            return;
        }
        if (controller.command != null) {
            controller.command = null;
        }
        controller.command = new VoiceCommand(intent);
        if (!controller.command.isParseSucceeded()) {
            Logger.error("HiVoiceController", "mHiVoiceParseJson is invalid");
            return;
        }
        Bundle result;
        synchronized (controller) {
            if (controller.resultBuilder != null) {
                controller.resultBuilder = null;
            }
            // A new builder per request replaces the previous one, so handleReceiver always works
            // with the latest command.
            controller.resultBuilder = new HiVoiceJsonManager(controller.context, controller.command);
            controller.resultBuilder.processJson();
            // The bundle key is the command's result type, and the value is the builder's result
            // string.
            result = controller.createResultBundle(controller.command.getResultType(),
                    controller.resultBuilder.getResult());
        }
        controller.sendResult(result);
    }

    /**
     * Does nothing when no callback is registered; a RemoteException from the callback is logged
     * and the result is dropped.
     */
    private void sendResult(Bundle result) {
        if (this.callback != null) {
            try {
                this.callback.V(result);
            } catch (RemoteException e) {
                Logger.error("HiVoiceController", "onResult error:RemoteException");
            }
        }
    }

    /**
     * Quits the thread's looper and clears the reference, so a second call does nothing.
     */
    public void finish() {
        Logger.info("HiVoiceController", "finish");
        HandlerThread thread = this.handlerThread;
        if (thread != null) {
            thread.quit();
            this.handlerThread = null;
        }
    }

    public void handleEvent(Intent intent) {
        Logger.info("HiVoiceController", "handleEvent");
        this.handler.post(new HandleEventTask(this, intent));
    }

    public void handleReceiver(Intent intent) {
        // Broadcasts are ignored until at least one voice request has created a builder.
        if (this.resultBuilder != null) {
            if (intent == null || intent.getAction() == null) {
                Logger.error("HiVoiceController", "Intent is null or the action is null.");
                return;
            }
            Logger.info("HiVoiceController", "handleRecevier action = " + intent.getAction());
            Bundle result = null;
            // An alarm change sends a fixed JSON string with resultCode 0 under the key
            // "alarm_result", without consulting the builder.
            if ("huawei.deskclock.ACTION_HIVOICE_ALARM_CHANGE".equals(intent.getAction())) {
                result = createResultBundle("alarm_result",
                        "{\"resultCode\": 0,\"command\": \"alarm.change\"}");
            } else if (intent.getAction().equals("huawei.deskclock.ACTION_HIVOICE_TIMER_STATE")) {
                // A timer-state broadcast is fed to the builder, and its new result is sent under
                // the key "timer_result". The lock keeps this from interleaving with
                // handleVoiceEvent replacing the builder.
                synchronized (this) {
                    this.resultBuilder.handleIntent(intent);
                    result = createResultBundle("timer_result",
                            this.resultBuilder.getResult());
                }
            } else {
                Logger.info("HiVoiceController", "handleRecevier do nothing.");
                return;
            }
            sendResult(result);
        }
    }

    /**
     * The status string serves as the bundle key.
     */
    private Bundle createResultBundle(String status, String result) {
        Bundle bundle = new Bundle();
        bundle.putCharSequence(status, result);
        return bundle;
    }

    public void setCallback(b.c.e.c callback) {
        this.callback = callback;
    }
}
