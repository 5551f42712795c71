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

/**
 * Processes voice commands on its own thread and reports results through the one registered
 * callback. Without a callback, results are dropped.
 */
public class HiVoiceController {
    private b.c.e.c callback;
    private VoiceCommand command;
    private Context context;
    private Handler handler;
    private HandlerThread handlerThread;
    private HiVoiceJsonManager resultBuilder;

    public HiVoiceController(Context context2) {
        this.context = context2;
        // The thread must be started before its looper is taken for the Handler.
        HandlerThread handlerThread2 = new HandlerThread("HiVoiceController");
        this.handlerThread = handlerThread2;
        handlerThread2.start();
        this.handler = new Handler(this.handlerThread.getLooper());
        this.command = null;
    }

    static void handleVoiceEvent(HiVoiceController controller2, Intent intent) {
        Objects.requireNonNull(controller2);
        Logger.info("HiVoiceController", "handleVoiceEvent");
        if (intent == null) {
            Logger.error("HiVoiceController", "intent is null");
            return;
        }
        if (controller2.command != null) {
            controller2.command = null;
        }
        // Each event replaces the previous command. If parsing fails, the builder from an earlier
        // event is kept.
        controller2.command = new VoiceCommand(intent);
        if (!controller2.command.isParseSucceeded()) {
            Logger.error("HiVoiceController", "mHiVoiceParseJson is invalid");
            return;
        }
        Bundle result;
        synchronized (controller2) {
            if (controller2.resultBuilder != null) {
                controller2.resultBuilder = null;
            }
            // The builder is kept after the event so later timer broadcasts can update it.
            // handleReceiver ignores every broadcast until one event has parsed.
            controller2.resultBuilder = new HiVoiceJsonManager(controller2.context, controller2.command);
            controller2.resultBuilder.processJson();
            result = controller2.createResultBundle(controller2.command.getResultType(),
                    controller2.resultBuilder.getResult());
        }
        controller2.sendResult(result);
    }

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
     * Quitting drops pending events. The handler still points at the dead looper, so later posts
     * never run.
     */
    public void finish() {
        Logger.info("HiVoiceController", "finish");
        HandlerThread handlerThread2 = this.handlerThread;
        if (handlerThread2 != null) {
            handlerThread2.quit();
            this.handlerThread = null;
        }
    }

    public void handleEvent(Intent intent) {
        Logger.info("HiVoiceController", "handleEvent");
        this.handler.post(new HandleEventTask(this, intent));
    }

    /**
     * Runs on the receiver's thread, not the handler thread.
     */
    public void handleReceiver(Intent intent) {
        if (this.resultBuilder != null) {
            if (intent == null || intent.getAction() == null) {
                Logger.error("HiVoiceController", "Intent is null or the action is null.");
                return;
            }
            Logger.info("HiVoiceController", "handleRecevier action = " + intent.getAction());
            Bundle result = null;
            if ("huawei.deskclock.ACTION_HIVOICE_ALARM_CHANGE".equals(intent.getAction())) {
                // Alarm changes send a fixed result, while timer state is rebuilt through the kept
                // builder.
                result = createResultBundle("alarm_result",
                        "{\"resultCode\": 0,\"command\": \"alarm.change\"}");
            } else if (intent.getAction().equals("huawei.deskclock.ACTION_HIVOICE_TIMER_STATE")) {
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
     * One entry keyed by status, for example "alarm_result" mapped to the JSON text.
     */
    private Bundle createResultBundle(String status, String result) {
        Bundle bundle = new Bundle();
        bundle.putCharSequence(status, result);
        return bundle;
    }

    public void setCallback(b.c.e.c cVar) {
        this.callback = cVar;
    }
}
