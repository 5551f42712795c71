/*
 * A clickable span that starts MuslimDeclarationActivity from the context of the panel it was
 * built with; a null panel context makes the click do nothing, and no matching activity is only
 * logged.
 */
package com.android.deskclock.alarmclock;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.android.util.Logger;

/**
 * The policy link in the prayer card's agreement text: it opens the declaration screen.
 */
class MuslimPolicyLinkSpan extends ClickableSpan {
    private final MuslimPanel panel;

    MuslimPolicyLinkSpan(MuslimPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        if (panel.context == null) {
            return;
        }
        Intent intent = new Intent(panel.context, MuslimDeclarationActivity.class);
        // Single top reuses the declaration screen when it is already on top instead of stacking a
        // second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        try {
            panel.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.error("MuslimClock", "start MuslimDeclarationActivity error");
        }
    }
}
