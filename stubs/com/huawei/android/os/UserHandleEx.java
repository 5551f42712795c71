/* Stand-in for the Huawei platform class UserHandleEx: wraps an android.os.UserHandle. */
package com.huawei.android.os;

import android.os.UserHandle;

public class UserHandleEx {
    private final UserHandle userHandle;

    private UserHandleEx(UserHandle userHandle) {
        this.userHandle = userHandle;
    }

    public static UserHandleEx of(int userId) {
        return new UserHandleEx(UserHandle.of(userId));
    }

    public UserHandle getUserHandle() {
        return userHandle;
    }
}
