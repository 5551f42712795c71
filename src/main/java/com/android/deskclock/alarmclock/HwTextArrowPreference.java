/*
 * Builds a preference row with a right arrow for the alarm editor, and sizes it to the system font
 * scale, the window mode and the row's key. onCreateView creates the row, caches the content view,
 * sets margins, paddings and the title width, and then reapplies the stored arrow state.
 * onBindView picks a rounded card background by key, so neighbouring rows read as one card.
 * setRepeatSelected and updateArrowVisibility change state that both view callbacks read, so the
 * change only shows on rows created or bound after the call.
 */
package com.android.deskclock.alarmclock;

import android.content.Context;
import android.preference.TextArrowPreference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.deskclock.DeskClockApplication;
import com.android.util.AppUtils;
import com.android.util.UIUtils;
import com.huawei.android.app.HwMultiWindowEx;
import com.huawei.deskclock.R;

public class HwTextArrowPreference extends TextArrowPreference {
    /**
     * Content container found in onCreateView. It stays null until the view is first created, and
     * until then updateArrowVisibility only records the wanted state.
     */
    private View mContentView = null;
    /**
     * Starts at 0 and becomes 1 through setRepeatSelected. It picks the repeat row's margins and
     * whether that row is a top card or a full card.
     */
    private int repeatSelected = 0;
    /**
     * Wanted arrow state, kept so each newly created view gets it; the default true hides the
     * arrow.
     */
    private boolean mHideArrow = true;

    @Override
    protected View onCreateView(ViewGroup parent) {
        View view = super.onCreateView(parent);
        if (view == null) {
            return null;
        }
        // Clears the framework row padding, so the content container's own margins and card
        // background set the spacing.
        view.setPadding(0, 0, 0, 0);
        mContentView = view.findViewById(R.id.preference_emui_content);
        if (UIUtils.isPadMultiWindow(getContext())) {
            UIUtils.setDialogWidth(mContentView, getContext());
        }
        if (mContentView != null && mContentView.getContext() != null) {
            Context context = mContentView.getContext();
            float fontScale = AppUtils.getFontScale(context);
            // Only strictly above 1.75 do the title and bottom spacers grow: 3.2 and up gives
            // 24dp, 2.0 up to 3.2 gives 20dp, and a scale such as 1.9 changes nothing. A scale of
            // 2.5, for example, sets both margins to 20dp.
            if (fontScale > 1.75F) {
                View titleFrame = mContentView.findViewById(R.id.title_frame);
                View bottomView = mContentView.findViewById(R.id.bottom_view);
                if (titleFrame != null && bottomView != null) {
                    ViewGroup.LayoutParams titleLayoutParams = titleFrame.getLayoutParams();
                    ViewGroup.LayoutParams bottomLayoutParams = bottomView.getLayoutParams();
                    // Margins can only be set on MarginLayoutParams; any other params type leaves
                    // both spacers as laid out.
                    ViewGroup.MarginLayoutParams titleFrameLp =
                            titleLayoutParams instanceof ViewGroup.MarginLayoutParams
                                ? (ViewGroup.MarginLayoutParams) titleLayoutParams : null;
                    ViewGroup.MarginLayoutParams bottomViewLp =
                            bottomLayoutParams instanceof ViewGroup.MarginLayoutParams
                                ? (ViewGroup.MarginLayoutParams) bottomLayoutParams : null;
                    if (titleFrameLp != null && bottomViewLp != null) {
                        if (fontScale >= 3.2F) {
                            titleFrameLp.topMargin = (int) context.getResources()
                                    .getDimension(R.dimen.dimen_24dp);
                            bottomViewLp.bottomMargin = (int) context.getResources()
                                    .getDimension(R.dimen.dimen_24dp);
                        } else if (fontScale >= 2.0F) {
                            titleFrameLp.topMargin = (int) context.getResources()
                                    .getDimension(R.dimen.dimen_20dp);
                            bottomViewLp.bottomMargin = (int) context.getResources()
                                    .getDimension(R.dimen.dimen_20dp);
                        }
                    }
                }
            }
        }

        if (mContentView != null && mContentView.getContext() != null) {
            Context context = mContentView.getContext();
            float fontScale = AppUtils.getFontScale(context);
            // Unlike the block above, this test includes 1.75. The voice title gets 16dp top and
            // bottom padding from 1.75 to below 2.0, 20dp up to 3.2 and 24dp beyond, and its left
            // and right padding are kept.
            if (fontScale >= 1.75F) {
                View voiceTitleFrameView = mContentView.findViewById(R.id.title_frame_voice);
                if (voiceTitleFrameView != null) {
                    if (fontScale >= 3.2F) {
                        voiceTitleFrameView.setPadding(voiceTitleFrameView.getPaddingLeft(),
                                (int) context.getResources().getDimension(R.dimen.dimen_24dp),
                                voiceTitleFrameView.getPaddingRight(),
                                (int) context.getResources().getDimension(R.dimen.dimen_24dp));
                    } else if (fontScale >= 2.0F) {
                        voiceTitleFrameView.setPadding(voiceTitleFrameView.getPaddingLeft(),
                                (int) context.getResources().getDimension(R.dimen.dimen_20dp),
                                voiceTitleFrameView.getPaddingRight(),
                                (int) context.getResources().getDimension(R.dimen.dimen_20dp));
                    } else if (fontScale >= 1.75F) {
                        voiceTitleFrameView.setPadding(voiceTitleFrameView.getPaddingLeft(),
                                (int) context.getResources().getDimension(R.dimen.dimen_16dp),
                                voiceTitleFrameView.getPaddingRight(),
                                (int) context.getResources().getDimension(R.dimen.dimen_16dp));
                    }
                }
            }
        }

        if (mContentView != null) {
            View editView = mContentView.findViewById(R.id.preference_emui_press_content);
            // The row key picks the dialog margins for the pressed area, and keys not listed keep
            // the layout's margins. The repeat row uses the ringtone row's margins until
            // setRepeatSelected has been called.
            switch (getKey()) {
                case "Ringtone_layout" :
                    UIUtils.setDialogMargins(editView, false, true);
                    break;
                case "snooze_duration_layout" :
                    UIUtils.setDialogMargins(editView, false, false);
                    break;
                case "repeat_layout" :
                    if (repeatSelected == 0) {
                        UIUtils.setDialogMargins(editView, false, true);
                    } else {
                        UIUtils.setDialogMargins(editView, false, false);
                    }
                    break;
                default :
            }
        }

        if (mContentView != null) {
            Context context = getContext();
            if (context != null) {
                // title text view of the framework preference layout
                TextView textView = mContentView.findViewById(34603110);
                // Caps the title at half the screen width, or at a quarter on a large screen that
                // is neither a narrow window nor in multi-window mode. A 1600-pixel-wide display
                // gives 800 pixels, or 400 in the large-screen case.
                int maxWidth = context.getResources().getDisplayMetrics().widthPixels / 2;
                if (AppUtils.isLargeScreen(context) && !AppUtils.isNarrowWindow()
                        && !HwMultiWindowEx.isInMultiWindowMode()) {
                    maxWidth = maxWidth / 2;
                }
                if (textView != null) {
                    textView.setMaxWidth(maxWidth);
                }
            }
        }
        // Applies the stored arrow state to the new view, because updateArrowVisibility calls made
        // before creation had no view to change.
        updateArrowVisibility(mHideArrow);
        return view;
    }

    public HwTextArrowPreference(Context context) {
        this(context, null);
    }

    public HwTextArrowPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Records the state first so a later onCreateView can apply it. If the view and the arrow
     * already exist, it hides or shows the arrow at once.
     */
    public void updateArrowVisibility(boolean hideArrow) {
        mHideArrow = hideArrow;
        if (mContentView == null) {
            return;
        }
        View arrow = mContentView.findViewById(R.id.iv_arrow_right);
        if (arrow == null) {
            return;
        }

        arrow.setVisibility(hideArrow ? View.GONE : View.VISIBLE);
        setHideArrow(!hideArrow);
    }

    /**
     * One-way switch: nothing sets the value back to 0. Only rows created or bound after this call
     * use the repeat-selected margins and the full card background.
     */
    public void setRepeatSelected() {
        this.repeatSelected = 1;
    }

    @Override
    protected void onBindView(@NonNull View view) {
        super.onBindView(view);
        // Picks the card background by key. Top-rounded rows start a group, bottom-rounded rows
        // end it, full cards stand alone, and unknown keys get the plain rounded background.
        View contentView = view.findViewById(R.id.preference_emui_content);
        switch (getKey()) {
            case "Ringtone_layout":
                contentView.setBackground(getContext().getDrawable(R.drawable.round_rectangle_card_top_bg));
                break;
            case "edit_voice_layout":
                contentView.setBackground(getContext().getDrawable(R.drawable.round_rectangle_card_bottom_bg));
                // The font scale comes from the application context here, not the row's own
                // context. Below 1.75 the edit voice row gets a 4dp bottom padding inside its
                // card.
                float fontScale = AppUtils.getFontScale(DeskClockApplication.getInstance());
                int contentBottomPadding = (int) getContext().getResources().getDimension(R.dimen.dimen_4dp);
                if (fontScale < 1.75F) {
                    contentView.setPadding(0, 0, 0, contentBottomPadding);
                }
                break;
            case "voice_layout":
                // The voice row is a standalone card, so its outer padding is cleared as well.
                view.setPadding(0, 0, 0, 0);
                contentView.setBackground(getContext().getDrawable(R.drawable.round_rectangle_card_bg));
                break;
            case "snooze_duration_layout":
                contentView.setBackground(getContext().getDrawable(R.drawable.round_rectangle_card_bottom_bg));
                break;
            case "repeat_layout":
                if (repeatSelected == 0) {
                    contentView.setBackground(getContext().getDrawable(R.drawable.round_rectangle_card_top_bg));
                } else {
                    contentView.setBackground(getContext().getDrawable(R.drawable.round_rectangle_card_bg));
                }
                break;
            case "muslim_ring_duration_layout":
                contentView.setBackground(getContext().getDrawable(R.drawable.round_rectangle_card_bottom_bg));
                break;
            case "muslim_ringtone_layout":
                contentView.setBackground(getContext().getDrawable(R.drawable.round_rectangle_card_top_bg));
                break;
            default:
                contentView.setBackground(getContext().getDrawable(R.drawable.round_rectangle_bg));
        }
    }
}
