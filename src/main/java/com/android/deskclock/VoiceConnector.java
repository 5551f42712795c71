package com.android.deskclock;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.android.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Talks to the voice-briefing service of the voice assistant app through a Messenger. A request is
 * a Message whose what is the request code and whose obj is the request Intent; the service
 * answers to the given Handler with the same what and an Intent carrying the reply extras.
 */
public class VoiceConnector implements ServiceConnection {
    private static final String TAG = "VoiceConnector";
    private final Messenger replyTo;
    private final List<Message> pending = new ArrayList<>();
    private Messenger service;
    private boolean bound;

    public VoiceConnector(Handler handler) {
        replyTo = new Messenger(handler);
    }

    /**
     * Sends the request, binding first when needed; requests made while the bind is under way go
     * out once it connects. Returns false when there is no such service to bind to or sending fails.
     */
    public synchronized boolean sendRequest(Context context, String action, String pkg, Intent payload, int code) {
        Message message = Message.obtain(null, code, payload);
        message.replyTo = replyTo;
        if (service != null) {
            return send(message);
        }
        if (!bound) {
            bound = context.getApplicationContext().bindService(new Intent(action).setPackage(pkg), this,
                    Context.BIND_AUTO_CREATE);
            if (!bound) {
                Logger.error(TAG, "sendRequest: cannot bind " + pkg);
                return false;
            }
        }
        pending.add(message);
        return true;
    }

    private boolean send(Message message) {
        try {
            service.send(message);
            return true;
        } catch (RemoteException e) {
            Logger.error(TAG, "send failed: " + message.what);
            return false;
        }
    }

    public synchronized void unbind(Context context) {
        if (bound && context != null) {
            context.getApplicationContext().unbindService(this);
        }
        bound = false;
        service = null;
        pending.clear();
    }

    @Override
    public synchronized void onServiceConnected(ComponentName name, IBinder binder) {
        service = new Messenger(binder);
        for (Message message : pending) {
            send(message);
        }
        pending.clear();
    }

    @Override
    public synchronized void onServiceDisconnected(ComponentName name) {
        service = null;
    }
}
