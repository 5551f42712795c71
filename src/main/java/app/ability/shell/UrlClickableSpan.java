/*
 * Makes a stretch of dialog text open a web link. Tapping it starts a VIEW activity for the URL
 * through the dialog's context, then notifies the dialog's action callback if one is set.
 */
package app.ability.shell;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import base.util.CurveMath;

import java.util.Objects;

public class UrlClickableSpan extends ClickableSpan {
    public final FreeInstallDialog owner;
    public final String url;

    public UrlClickableSpan(FreeInstallDialog activityContextHolder, String str) {
        this.owner = activityContextHolder;
        this.url = str;
    }

    @Override
    public void onClick(View view) {
        FreeInstallDialog holder = this.owner;
        String link = this.url;
        Objects.requireNonNull(holder);
        // Links without a scheme are opened over https
        Uri uri = Uri.parse(!link.startsWith("http://") && !link.startsWith("https://") ? CurveMath.concat("https://", link) : link);
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(uri);
        // 268435456 is FLAG_ACTIVITY_NEW_TASK, which is needed when the starting context is not an
        // Activity.
        intent.addFlags(268435456);
        holder.context.startActivity(intent);
        // The callback is optional; when it is null, the click only opens the link.
        ActionCallback callback = this.owner.callback;
        if (callback != null) {
            callback.onAction();
        }
    }
}
