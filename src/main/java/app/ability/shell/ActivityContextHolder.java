/*
 * Holds an activity as a plain Context, behind a WeakReference and as the activity itself. When
 * the activity implements ActionCallback it is also kept as the callback; otherwise callback stays
 * null. getColor2 resolves a colour resource against the context's theme.
 */
package app.ability.shell;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

public class ActivityContextHolder {
    public Context context;
    public WeakReference contextRef;
    public Activity activity;
    public ActionCallback callback;

    public ActivityContextHolder(Activity activity) {
        this.context = activity;
        this.contextRef = new WeakReference(this.context);
        this.activity = activity;
        if (activity instanceof ActionCallback) {
            this.callback = (ActionCallback) activity;
        }
    }

    public int getColor2(int colorResId) {
        return this.context.getResources().getColor(colorResId, this.context.getTheme());
    }
}
