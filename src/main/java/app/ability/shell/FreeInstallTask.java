/*
 * Runs one connection attempt to an ability that may need installing first, by talking to the
 * bundle manager binder through raw Parcel transactions. The intent is queried against installed
 * abilities. More than one match is logged and dropped. No match sends a silent-install request. A
 * single match is converted to AbilityInfo, and the module's upgrade flag is then fetched. The
 * flag decides between an upgrade check, which also registers a pending connection with the
 * manager, and an upgrade install. Each transaction writes the interface token first and recycles
 * both parcels in finally. A reply int of 0 counts as success, and failures are mostly logged
 * rather than thrown.
 */
package app.ability.shell;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;

public class FreeInstallTask implements Runnable {
    /**
     * Shared manager that answers the ability query, stores pending connections and is handed to
     * the install callbacks.
     */
    public final FreeInstallManager manager;
    public final Intent intent;
    public final Context context;
    public final ServiceConnection connection;

    public FreeInstallTask(FreeInstallManager manager, Intent intent, Context context, ServiceConnection connection) {
        this.manager = manager;
        this.intent = intent;
        this.context = context;
        this.connection = connection;
    }

    @Override
    public void run() {
        boolean succeeded = false;
        // The caller's intent is changed in place: the on-demand extra is set to false before the
        // query and before it is sent to the bundle manager.
        if (intent.getBooleanExtra("ohos.extra.param.key.INSTALL_ON_DEMAND", false)) {
            intent.putExtra("ohos.extra.param.key.INSTALL_ON_DEMAND", false);
        }
        // Clears flag bit 2048 on the same intent before querying.
        intent.removeFlags(2048);
        // The list elements are treated as AbilityInfo2 further down; their count decides which
        // branch runs.
        ArrayList list = manager.queryAbilityInfos(intent);
        String errorMsg;
        if (list.size() > 1) {
            errorMsg = "connectFreeInstallAbility selectAbility failed, more than one ability match";
        } else {
            // No matching ability: a silent install is requested, and the method returns whatever
            // the outcome.
            if (list.size() != 1) {
                // 没有匹配的Ability时进行静默安装
                SilentInstallCallback silentCallback = new SilentInstallCallback(manager, context, intent, connection);
                IBinder binder = BundleManagerHelper.getBmsProxy();
                if (binder == null) {
                    Log.e("AbilityProxy", "silentInstall getBmsProxy failed");
                } else {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    data.writeInterfaceToken("OHOS.AppExecFwk.IBundleMgr");
                    AbilityIntent abilityIntent = new AbilityIntent(intent);
                    // The int 1 marks a present intent ahead of the flattened AbilityIntent, the
                    // same presence-flag pattern used by the parcelable types here.
                    data.writeInt(1);
                    abilityIntent.writeToParcel(data, 0);
                    data.writeStrongBinder(silentCallback);
                    try {
                        // Transaction 73 carries the intent and the callback binder. The reply's
                        // first int only decides whether a failure is logged.
                        binder.transact(73, data, reply, 0);
                        int result = reply.readInt();
                        if (result != 0) {
                            Log.e("AbilityProxy", "silentInstall failed, result is" + result);
                        } else {
                            succeeded = true;
                        }
                    } catch (RemoteException e) {
                        Log.e("AbilityProxy", "silentInstall transact accur exception:" + e.getMessage());
                    } finally {
                        // Recycling in finally returns both pooled parcels whether the transaction
                        // succeeded or threw.
                        data.recycle();
                        reply.recycle();
                    }
                }
                if (!succeeded) {
                    Log.e("AbilityProxy", "silentInstallServiceAbility silentInstall failed");
                }
                return;
            }
            // A null conversion skips the install logic and ends with the selectAbility failure
            // log.
            AbilityInfo abilityInfo = AbilityInfoConverter.toAbilityInfo((AbilityInfo2) list.get(0));
            if (abilityInfo != null) {
                ComponentName component = intent.getComponent();
                // Without a component there are no package and class names to query, so nothing is
                // sent and no callback runs.
                if (component == null) {
                    Log.e("AbilityProxy", "upgradeCheckAndInstallServiceAbility intent ComponentName is null");
                } else {
                    String packageName = component.getPackageName();
                    String className = component.getClassName();
                    // Stays -1 if the names are null, the binder is missing or the transaction
                    // throws, which sends control into the upgrade-check branch.
                    int upgradeFlag = -1;
                    if (packageName != null && className != null) {
                        IBinder binder = BundleManagerHelper.getBmsProxy();
                        if (binder != null) {
                            Parcel data = Parcel.obtain();
                            Parcel reply = Parcel.obtain();
                            data.writeInterfaceToken("OHOS.AppExecFwk.IBundleMgr");
                            data.writeString(packageName);
                            data.writeString(className);
                            try {
                                // Transaction 72 takes package then class name and replies with
                                // the module's upgrade flag as an int.
                                binder.transact(72, data, reply, 0);
                                upgradeFlag = reply.readInt();
                            } catch (RemoteException e) {
                                Log.e("AbilityProxy", "getModuleUpgradeFlag transact accur exception:" + e.getMessage());
                            } finally {
                                data.recycle();
                                reply.recycle();
                            }
                        } else {
                            Log.e("AbilityProxy", "getModuleUpgradeFlag getBmsProxy failed");
                        }
                    } else {
                        Log.e("AbilityProxy", "getModuleUpgradeFlag intent is null when first free install");
                    }
                    // Only flags 1 and 2 go straight to upgrade install. Every other value,
                    // including the fallback -1, registers a pending connection and runs an
                    // upgrade check.
                    if (upgradeFlag != 1 && upgradeFlag != 2) {
                        manager.addPendingConnection(context, abilityInfo, intent, connection);
                        UpgradeCheckCallback checkCallback = new UpgradeCheckCallback();
                        IBinder binder = BundleManagerHelper.getBmsProxy();
                        if (binder == null) {
                            Log.e("AbilityProxy", "upgradeCheck getBmsProxy failed");
                        } else {
                            Parcel data = Parcel.obtain();
                            Parcel reply = Parcel.obtain();
                            data.writeInterfaceToken("OHOS.AppExecFwk.IBundleMgr");
                            AbilityIntent abilityIntent = new AbilityIntent(intent);
                            data.writeInt(1);
                            abilityIntent.writeToParcel(data, 0);
                            data.writeStrongBinder(checkCallback);
                            try {
                                binder.transact(75, data, reply, 0);
                                int result = reply.readInt();
                                if (result != 0) {
                                    Log.e("AbilityProxy", "upgradeCheck failed, result is" + result);
                                } else {
                                    succeeded = true;
                                }
                            } catch (RemoteException e) {
                                Log.e("AbilityProxy", "upgradeCheck transact accur exception:" + e.getMessage());
                            } finally {
                                data.recycle();
                                reply.recycle();
                            }
                        }
                        if (!succeeded) {
                            Log.e("AbilityProxy", "upgradeCheckAndInstallPageAbility upgradeCheck fail");
                            // When the check cannot be sent or returns nonzero, the callback is
                            // finished locally with code 5 and an empty message.
                            checkCallback.onFinished(5, "");
                        }
                    } else {
                        UpgradeInstallCallback installCallback = new UpgradeInstallCallback(manager, context, intent, connection);
                        IBinder binder = BundleManagerHelper.getBmsProxy();
                        if (binder == null) {
                            Log.e("AbilityProxy", "upgradeInstall getBmsProxy failed");
                        } else {
                            Parcel data = Parcel.obtain();
                            Parcel reply = Parcel.obtain();
                            data.writeInterfaceToken("OHOS.AppExecFwk.IBundleMgr");
                            AbilityIntent abilityIntent = new AbilityIntent(intent);
                            data.writeInt(1);
                            abilityIntent.writeToParcel(data, 0);
                            // The upgrade flag goes between the intent and the callback binder in
                            // transaction 74.
                            data.writeInt(upgradeFlag);
                            data.writeStrongBinder(installCallback);
                            try {
                                binder.transact(74, data, reply, 0);
                                int result = reply.readInt();
                                if (result != 0) {
                                    Log.e("AbilityProxy", "upgradeInstall failed, result is" + result);
                                } else {
                                    succeeded = true;
                                }
                            } catch (RemoteException e) {
                                Log.e("AbilityProxy", "upgradeInstall transact accur exception:" + e.getMessage());
                            } finally {
                                data.recycle();
                                reply.recycle();
                            }
                        }
                        if (!succeeded) {
                            Log.e("AbilityProxy", "upgradeCheckAndInstallPageAbility upgradeInstall fail");
                            // A local failure finishes the callback with code 5.
                            // UpgradeInstallCallback logs the code and still tries to connect the
                            // inner ability.
                            installCallback.onFinished(5, "");
                        }
                    }
                }
                return;
            }
            // Reached only when the single match could not be converted.
            errorMsg = "connectFreeInstallAbility selectAbility failed";
        }
        Log.e("AbilityProxy", errorMsg);
    }
}
