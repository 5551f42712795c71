/*
 * Shows and reorders the cities of SortCityActivity in a RecyclerView. The list it reads and
 * changes is the activity's own cities field, so every move or removal here is what the activity
 * sees. onCreateViewHolder picks a normal or large-font layout and sizes the row for the device.
 * onBindViewHolder fills a CityItemHolder and attaches the drag, hint and delete handlers, and
 * moveItem applies one drag step to both the list and the view.
 */
package com.android.deskclock.worldclock;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.util.AppUtils;
import com.android.util.ClockUtils;
import com.android.util.Logger;
import com.android.util.UIUtils;
import com.huawei.deskclock.R;
import com.huawei.uikit.hwcolumnsystem.widget.HwColumnSystem;

import java.util.Objects;

public class CityListAdapter extends RecyclerView.Adapter {
    final SortCityActivity activity;
    /**
     * When true, safe insets are not added to the row padding and the card width is left as
     * inflated.
     */
    private boolean fullWidth;
    /**
     * Forces the centred column padding even on devices that are neither a tablet nor a foldable.
     */
    private boolean ipadLayout;
    private LayoutInflater inflater;

    CityListAdapter(SortCityActivity sortCityActivity, Context context, boolean fullWidth, boolean ipadLayout) {
        this.activity = sortCityActivity;
        this.inflater = LayoutInflater.from(context);
        this.fullWidth = fullWidth;
        this.ipadLayout = ipadLayout;
    }

    /**
     * Moves the city and shifts the ones between, as notifyItemMoved shows it. For example,
     * [A,B,C] moved from 0 to 2 gives [B,C,A]. Both indexes must be valid.
     */
    public void moveItem(int from, int to) {
        if (this.activity.cities != null) {
            this.activity.cities.add(to, this.activity.cities.remove(from));
            // The move is announced only while TalkBack is on, and before the view is told about
            // it.
            if (ClockUtils.isTalkBackEnabled(this.activity)) {
                SortCityActivity.announceMove(this.activity, from, to);
            }
            notifyItemMoved(from, to);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view;
        // A font scale under 1.75, such as 1.3, keeps sort_list; 1.75 and above, or a null parent,
        // gives sort_list_aging.
        if (viewGroup != null && AppUtils.getFontScale(viewGroup.getContext()) < 1.75f) {
            view = this.inflater.inflate(R.layout.sort_list, viewGroup, false);
        } else {
            view = this.inflater.inflate(R.layout.sort_list_aging, viewGroup, false);
        }
        if (viewGroup != null) {
            Context context = viewGroup.getContext();
            if (context == null) {
                Logger.error("SortCityActivity", "initRingPadding -> context is null");
            } else if (view == null) {
                Logger.error("SortCityActivity", "sortCityConvertView is null");
            } else {
                HwColumnSystem hwColumnSystem = new HwColumnSystem(context);
                hwColumnSystem.setColumnType(3);
                int suggestWidth = hwColumnSystem.getSuggestWidth();
                if (AppUtils.isTablet() || AppUtils.isFoldableScreen() || this.ipadLayout) {
                    // Centres the row: on a 2000px screen with suggestWidth 1400, each side gets
                    // (2000 - 1400) / 2 = 300.
                    int sidePadding = (context.getResources().getDisplayMetrics().widthPixels - suggestWidth) / 2;
                    view.setPadding(sidePadding, 0, sidePadding, view.getPaddingBottom());
                }
                if (!this.fullWidth) {
                    Rect insets = AppUtils.getSafeInsets();
                    // The insets are added on top of any centring padding already set.
                    view.setPadding(view.getPaddingLeft() + insets.left, view.getPaddingTop(), view.getPaddingRight() + insets.right, view.getPaddingBottom());
                    // On a phone with no side insets, the card is set to the suggested column
                    // width.
                    if (insets.left == 0 && insets.right == 0) {
                        int sortFlag = SortCityActivity.sortFlag;
                        SortCityActivity sortCityActivity = this.activity;
                        Objects.requireNonNull(sortCityActivity);
                        if (!AppUtils.isFoldableScreen() && !AppUtils.isTablet()) {
                            View cardView = view.findViewById(R.id.edit_card_view);
                            if (cardView != null) {
                                ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
                                layoutParams.width = suggestWidth;
                                cardView.setLayoutParams(layoutParams);
                            }
                        }
                    }
                }
            }
        }
        UIUtils.setMarginsForLargeFont(view, R.id.city_show);
        return new CityItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        CityItemHolder cityItemHolder = (CityItemHolder) viewHolder;
        // Out-of-range positions only log. Otherwise fresh drag and delete listeners are attached
        // on each bind, so they refer to this holder and this city.
        if (position >= 0 && position < getItemCount()) {
            final City city = (City) this.activity.cities.get(position);
            cityItemHolder.getDragHandle().setOnTouchListener(new CityDragTouchListener(this, cityItemHolder));
            String dragHint = AppUtils.getResourceString(this.activity.getApplicationContext(), R.string.dragitem);
            if (dragHint != null) {
                AppUtils.setAccessibilityHint(cityItemHolder.getDragHandle(), this.activity.getApplicationContext(), dragHint);
            }
            // The name is looked up again with the activity instead of being taken from the stored
            // display name.
            cityItemHolder.getLabel().setText(city.resolveName(this.activity));
            cityItemHolder.getGmtValue().setTimeZoneId(city.getTimeZone());
            cityItemHolder.getRemoveButton().setVisibility(View.VISIBLE);
            cityItemHolder.getRemoveButton().setOnClickListener(new CityDeleteClickListener(this, city));
            return;
        }
        Logger.error("SortCityActivity", "position is invalid.");
    }

    @Override
    public int getItemCount() {
        return this.activity.cities != null ? this.activity.cities.size() : 0;
    }
}
