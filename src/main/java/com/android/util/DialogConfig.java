package com.android.util;

/**
 * The message and button texts of a confirm dialog (see UIUtils.createAlertDialog).
 */
public class DialogConfig {
    public final CharSequence content;

    /** String id of the positive button. */
    public final int positive;

    /** String id of the negative button. */
    public final int negative;

    public DialogConfig(String content, int positive, int negative) {
        this.content = content;
        this.positive = positive;
        this.negative = negative;
    }
}
