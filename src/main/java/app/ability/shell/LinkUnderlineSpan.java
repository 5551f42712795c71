/*
 * Colours linked text in the free install dialog with the dialog's functional blue while removing
 * the underline that UnderlineSpan would otherwise draw.
 */
package app.ability.shell;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

import com.huawei.deskclock.R;

public class LinkUnderlineSpan extends UnderlineSpan {
    public final FreeInstallDialog owner;

    public LinkUnderlineSpan(FreeInstallDialog activityContextHolder) {
        this.owner = activityContextHolder;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        textPaint.setColor(this.owner.getColor2(R.color.emui_functional_blue));
        // This runs after the super call, so it turns off the underline the superclass has just
        // turned on.
        textPaint.setUnderlineText(false);
    }
}
