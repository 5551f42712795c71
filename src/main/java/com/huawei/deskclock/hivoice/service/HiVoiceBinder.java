/*
 * Implements the binder interface "com.huawei.hivoice.ISettingsService" by hand in onTransact and
 * forwards the work to a HiVoiceController it creates. Three transaction codes register a
 * callback, unregister it, or queue an event intent. Each requires the interface token and the
 * HiVoice ability permission from the caller. Broadcast intents reach the controller through
 * handleReceiverIntent, and destroy stops the controller's thread.
 */
package com.huawei.deskclock.hivoice.service;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.android.util.Logger;

public class HiVoiceBinder extends Binder implements IInterface {
    private b.c.e.c callback;
    private HiVoiceController controller;
    private Service service;

    public HiVoiceBinder(HiVoiceService service) {
        // Lets queryLocalInterface return this object to same-process callers that ask for this
        // descriptor.
        attachInterface(this, "com.huawei.hivoice.ISettingsService");
        this.service = service;
        this.controller = new HiVoiceController(service);
    }

    /**
     * Stops the controller's handler thread; the binder keeps its controller reference.
     */
    public void destroy() {
        Logger.info("HiVoiceBinder", "destroy");
        HiVoiceController hiVoiceController = this.controller;
        if (hiVoiceController != null) {
            hiVoiceController.finish();
        }
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Answers the descriptor query with the interface name.
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString("com.huawei.hivoice.ISettingsService");
            return true;
        } else if (code == FIRST_CALL_TRANSACTION) {
            data.enforceInterface("com.huawei.hivoice.ISettingsService");
            if (this.service.checkCallingPermission("huawei.android.permission.ABILITY_FOR_HIVOICE") != PackageManager.PERMISSION_GRANTED) {
                throw new SecurityException("no permission");
            }
            b.c.e.c newCallback = b.c.e.b_2.a(data.readStrongBinder());
            Logger.info("HiVoiceBinder", "registerCallback");
            this.callback = newCallback;
            this.controller.setCallback(newCallback);
            reply.writeNoException();
            return true;
        } else if (code == FIRST_CALL_TRANSACTION + 1) {
            data.enforceInterface("com.huawei.hivoice.ISettingsService");
            if (this.service.checkCallingPermission("huawei.android.permission.ABILITY_FOR_HIVOICE") != PackageManager.PERMISSION_GRANTED) {
                throw new SecurityException("no permission");
            }
            b.c.e.b_2.a(data.readStrongBinder());
            Logger.info("HiVoiceBinder", "unregisterCallback");
            this.callback = null;
            this.controller.setCallback(null);
            reply.writeNoException();
            return true;
        } else if (code != FIRST_CALL_TRANSACTION + 2) {
            return super.onTransact(code, data, reply, flags);
        } else {
            data.enforceInterface("com.huawei.hivoice.ISettingsService");
            // A nonzero int flag means an Intent follows in the parcel. Zero yields a null intent,
            // which handleVoiceEvent later logs and drops.
            Intent intent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
            Logger.info("HiVoiceBinder", "handleEvent");
            // A caller without the permission gets a SecurityException (a RemoteException cannot
            // be written to the reply) and the event is not queued.
            if (this.service.checkCallingPermission("huawei.android.permission.ABILITY_FOR_HIVOICE") == PackageManager.PERMISSION_GRANTED) {
                // Only queues the event. Processing happens on the controller's thread, so this
                // reply returns before any result is sent.
                this.controller.handleEvent(intent);
                reply.writeNoException();
                return true;
            }
            throw new SecurityException("no permission");
        }
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * Called from VoiceBroadcastReceiver, which runs on the main thread because it was registered
     * without a handler.
     */
    public void handleReceiverIntent(Intent intent) {
        HiVoiceController hiVoiceController = this.controller;
        if (hiVoiceController != null) {
            hiVoiceController.handleReceiver(intent);
        }
    }
}
