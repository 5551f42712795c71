/*
 * Supplies one list row per recorded lap, reading the laps straight from the owning stopwatch
 * page's list instead of keeping its own copy. When no recycled view is given, it picks a layout
 * from the font scale and device type, caps the width of the total-time text, adds column,
 * landscape or safe-inset padding, and stores a holder in the view's tag. Recycled rows reuse that
 * holder. Every row is then filled with its lap number, the interval marked with "+", the total
 * time and spoken descriptions for both times.
 */
package com.android.deskclock.stopwatch;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.deskclock.LapViewHolder;
import com.android.util.AppUtils;
import com.android.util.Logger;
import com.huawei.deskclock.R;
import com.huawei.immersion.Vibetonz;
import com.huawei.uikit.hwcolumnsystem.widget.HwColumnSystem;

import java.util.Locale;

class LapAdapter extends BaseAdapter {
    public static final int VIEW_TYPE_LAP = 0;

    /**
     * The page is the source of the laps list, the landscape flag, the strings and the
     * accessible-time conversion used below.
     */
    final StopWatchPage fragment;
    private Context context;
    private LayoutInflater inflater;
    private boolean visible = true;

    LapAdapter(StopWatchPage fragment, Context context) {
        this.fragment = fragment;
        this.inflater = context.getSystemService(LayoutInflater.class);
        this.context = context;

        // When vibration is on, the constructor stores a Vibetonz instance on the page. Otherwise
        // it leaves the page's field untouched.
        if (Vibetonz.isVibrateOn(fragment.getContext())) {
            fragment.vibetonz = Vibetonz.getInstance();
        }
    }

    @Override
    public int getCount() {
        // A null laps list counts as zero rows, so the list stays empty instead of failing.
        return fragment.laps == null ? 0 : fragment.laps.size();
    }

    @Override
    public Object getItem(int pos) {
        final int count = getCount();
        // Positions outside 0..count-1 return null instead of throwing.
        if (pos < 0 || pos >= count) {
            return null;
        }
        return fragment.laps.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // Row ids are just positions, so an id names a slot and not a particular lap.
        return pos;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        LapViewHolder holder;
        View ret = convertView;

        // Layout choice and padding happen only for freshly inflated rows. A recycled row keeps
        // whatever was set up when it was first built.
        if (convertView == null) {
            if (!AppUtils.isTablet()) {
                // Pick the layout by the current font scale
                float scale = AppUtils.getFontScale(this.context);
                // Phone tiers: 3.2 and up gets the largest layout, 2 to 3.2 the larger layout,
                // 1.75 to 2 the larger layout plus margins, and anything below that the plain
                // layout. For example, scale 1.8 inflates lap_view_aging_larger and then adds 16dp
                // top and bottom margins.
                if (scale >= 3.2f) {
                ret = inflater.inflate(R.layout.lap_view_aging_largest,
                        parent, false);
                } else if (scale >= 2f) {
                    ret = inflater.inflate(R.layout.lap_view_aging_larger,
                            parent, false);
                } else if (scale >= 1.75f) {
                    ret = inflater.inflate(R.layout.lap_view_aging_larger,
                            parent, false);
                    applyItemMargins(ret, scale);
                } else {
                    ret = inflater.inflate(R.layout.lap_view,
                            parent, false);
                }
            } else {
                // Tablets have only two tiers, but the margins still follow applyItemMargins'
                // scale steps. For example, scale 3.5 gives the larger layout with 24dp margins.
                float scale = AppUtils.getFontScale(this.context);
                ret = scale >= 1.75f
                    ? inflater.inflate(R.layout.lap_view_aging_larger, parent, false)
                    : inflater.inflate(R.layout.lap_view, parent, false);
                if (scale >= 1.75f) {
                    applyItemMargins(ret, scale);
                }
            }

            // The holder caches the three text views so that later binds of a recycled row skip
            // the findViewById lookups.
            holder = new LapViewHolder();
            holder.setLapNumber((TextView) ret.findViewById(R.id.lap_number));
            holder.setLapTime((TextView) ret.findViewById(R.id.lap_time));
            holder.setLapTotal((TextView) ret.findViewById(R.id.lap_total));

            if (context == null) {
                Logger.warn("StopWatchPage", "initTimeWidth -> mContext is null");
            } else {
                final TextView fullTimeTextView = ret.findViewById(R.id.lap_total);
                final LinearLayout layoutDetail = ret.findViewById(R.id.list_item_anim);
                if (fullTimeTextView != null && layoutDetail != null) {
                    final DisplayMetrics displayMetrics = AppUtils.getDisplayMetrics(context);
                    if (displayMetrics != null) {
                        // In landscape, the display's height in pixels is taken as the width
                        // available to the row.
                        final int screenWidth =
                                fragment.mIsLandScreen ? displayMetrics.heightPixels : displayMetrics.widthPixels;
                        final int parentPadding = layoutDetail.getPaddingStart()
                                + layoutDetail.getPaddingEnd();

                        // Parent's width minus the padding adjustments
                        final int parentWidth = screenWidth - parentPadding;
                        // The total-time text may take at most two thirds of that width. For
                        // example, a width of 1080 with 96 of padding gives 984, so the cap is
                        // 656.
                        final int maxWidth = 2 * parentWidth / 3;
                        Logger.warn("StopWatchPage",
                                "initTimeWidth -> parentWidth = " + parentWidth);
                        Logger.warn("StopWatchPage",
                                "initTimeWidth -> textWidth = " + maxWidth);
                        fullTimeTextView.setMaxWidth(maxWidth);
                        // On large screens or tablets outside a compact window, the row is centred
                        // in the column system's suggested width. The leftover screen width is
                        // split equally between start and end padding, and this replaces any
                        // earlier padding. For example, a width of 2560 with a suggestion of 1600
                        // gives 480 on each side.
                        if ((AppUtils.isLargeScreenDevice() || AppUtils.isTablet()) && !AppUtils.isCompactWindow(context)) {
                            HwColumnSystem system = new HwColumnSystem(context);
                            system.setColumnType(3);
                            int suggestedWidth = system.getSuggestWidth();
                            int parentDis = (context.getResources().getDisplayMetrics().widthPixels - suggestedWidth) / 2;
                            //左右平分
                            ret.setPadding(parentDis, 0, parentDis, 0);
                        }
                    }
                } else {
                    Logger.warn("StopWatchPage", "initTimeWidth -> fullTimeTextView or layoutDetail is null");
                }
            }

            if (context == null) {
                Logger.warn("StopWatchPage", "initRingPadding -> context is null");
            } else if (fragment.mIsLandScreen) {
                final FrameLayout frameLayout = ret.findViewById(R.id.card_view_parent);
                // Landscape rows get 48dp of start-side padding on the card parent unless the
                // device is a tablet outside a compact window. The padding goes on the right in
                // RTL layouts and on the left otherwise.
                if (frameLayout != null && !(AppUtils.isTablet() && !AppUtils.isCompactWindow(context))) {
                    final int padding = (int) context.getResources().getDimension(R.dimen.dimen_48dp);
                    if (AppUtils.isRtlLayout()) {
                        frameLayout.setPadding(0,0,padding, 0);
                    } else {
                        frameLayout.setPadding(padding,0,0, 0);
                    }
                }
            } else {
                // In portrait, the safe-inset widths are added to the current left and right
                // padding, which may already hold the column padding set above.
                final Rect rect = AppUtils.getSafeInsets();
                ret.setPadding(ret.getPaddingLeft() + rect.left, ret.getPaddingTop(),
                        ret.getPaddingRight() + rect.right, ret.getPaddingBottom());
            }
            ret.setTag(holder);
        } else {
            // A recycled view without a holder in its tag is returned as it is, without being
            // bound to this position.
            if (!(ret.getTag() instanceof LapViewHolder)) {
                return ret;
            }
            holder = (LapViewHolder) ret.getTag();
        }

        // Interval time of this lap
        final long interval = fragment.laps != null && fragment.laps.size()
                > pos ? fragment.laps.get(pos).roundedTime : 0;
        // Total is the stopwatch total time recorded for this lap
        final long total = fragment.laps != null && fragment.laps.size()
                > pos ? fragment.laps.get(pos).elapsedTime : 0;

        // Lap numbers are position based.
        holder.getLapNumber().setText(String.format(Locale.getDefault(), "%02d",
                fragment.laps.size() - pos));

        // Set the total time
        final String totalTxt = TimeFormatter.formatTime(total, false);
        // Despite its name, this holds the formatted interval, not the running total.
        final String accumulatedTime = TimeFormatter.formatTime(interval, false);

        // Both descriptions are a label string followed by the time as converted by the page, so
        // screen readers speak a labelled duration rather than the raw digits.
        holder.getLapTime().setContentDescription(fragment.getString(R.string.interval)
                + fragment.toAccessibleTime(accumulatedTime));
        holder.getLapTotal().setContentDescription(fragment.getString(R.string.total_duration)
                + fragment.toAccessibleTime(totalTxt));

        // The "+" goes at the end of the string when the default locale is right-to-left, and at
        // the front otherwise.
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            holder.getLapTime().setText(accumulatedTime + "+");
        } else {
            holder.getLapTime().setText("+"+ accumulatedTime);
        }

        holder.getLapTotal().setText(totalTxt);

        holder.getLapNumber().setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        holder.getLapTime().setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        holder.getLapTotal().setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return ret;
    }

    /**
     * Sets equal top and bottom margins on the item's content layout by scale: 24dp at 3.2 and up,
     * 20dp from 2, and 16dp below 2. It returns without change when the view, its context, the
     * content layout or its margin parameters are missing.
     */
    private void applyItemMargins(View rootView, float scale) {
        if (rootView == null || rootView.getContext() == null) {
            return;
        }
        Context context = rootView.getContext();
        View contentLayout = rootView.findViewById(R.id.ll_item_content);
        if (contentLayout == null) {
            return;
        }
        ViewGroup.LayoutParams lp = contentLayout.getLayoutParams();
        ViewGroup.MarginLayoutParams params =
                lp instanceof ViewGroup.MarginLayoutParams
                        ? (ViewGroup.MarginLayoutParams) lp : null;
        if (params == null) {
            return;
        }

        // Resources.getDimension returns pixels, so this value is already in pixels despite the dp
        // in its name. The cast truncates any fraction.
        int topBottomDp;
        if (scale >= 3.2f) {
            topBottomDp = (int) context.getResources().getDimension(R.dimen.dimen_24dp);
        } else if (scale >= 2f) {
            topBottomDp = (int) context.getResources().getDimension(R.dimen.dimen_20dp);
        } else {
            topBottomDp = (int) context.getResources().getDimension(R.dimen.dimen_16dp);
        }

        params.topMargin = topBottomDp;
        params.bottomMargin = topBottomDp;
    }
}
