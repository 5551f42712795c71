/* Stand-in for the Huawei platform class ContextEx: creates a package context for a user through Context. */
package com.huawei.android.content;

import android.content.Context;
import android.content.pm.PackageManager;

import com.huawei.android.os.UserHandleEx;

public class ContextEx {
    public static Context createPackageContextAsUser(Context context, String packageName, int flags,
            UserHandleEx user) throws PackageManager.NameNotFoundException {
        return context.createPackageContextAsUser(packageName, flags, user.getUserHandle());
    }
}
