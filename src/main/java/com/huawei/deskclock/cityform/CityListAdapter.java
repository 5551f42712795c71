/*
 * Feeds the activity's cities list into a RecyclerView, one fa_city_list_item row per city.
 * onCreateViewHolder inflates a row and caches its child views in a CityViewHolder.
 * onBindViewHolder then styles the row by its place in the list and wires click and drag listeners
 * that refer back to this adapter. The list is read live from the activity on every call, so the
 * activity has to notify the adapter after changing it.
 */
package com.huawei.deskclock.cityform;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.util.AppUtils;
import com.android.util.Logger;
import com.android.util.UIUtils;
import com.huawei.deskclock.R;

class CityListAdapter extends RecyclerView.Adapter {
    /**
     * Owner of the cities list; both the item count and the bound items come straight from it.
     */
    final FaCityManagerActivity activity;

    CityListAdapter(FaCityManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CityViewHolder cityViewHolder = (CityViewHolder) holder;
        // Guards against stale positions; an out-of-range position only logs a warning and leaves
        // the row as it was.
        if (position >= 0 && position < getItemCount()) {
            CityItem city = (CityItem) activity.cities.get(position);
            // A single city is shown as a standalone card: dialog margins on both sides, no
            // divider, drag handle or top and bottom views, and its label indented by 12dp. No
            // drag listener is attached in this case.
            if (getItemCount() == 1) {
                if (cityViewHolder != null) {
                    UIUtils.setDialogMargins(cityViewHolder.getContent(), true, true);
                    cityViewHolder.getDivider().setVisibility(View.GONE);
                    cityViewHolder.getDragHandle().setVisibility(View.GONE);
                    cityViewHolder.getTopView().setVisibility(View.GONE);
                    cityViewHolder.getBottomView().setVisibility(View.GONE);
                    View cityLabelTempView = cityViewHolder.getCityLabel();
                    if (cityLabelTempView != null && activity.getResources() != null) {
                        ViewGroup.LayoutParams layoutParams = cityLabelTempView.getLayoutParams();
                        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                            ((ViewGroup.MarginLayoutParams) layoutParams).setMarginStart((int) activity.getResources().getDimension(R.dimen.dimen_12dp));
                        }
                    }
                }
            } else {
                // With two or more rows the background shape follows the position. For example,
                // with 3 cities, position 0 gets the top shape and shows the top view and divider,
                // position 2 gets the bottom shape and shows the bottom view without a divider,
                // and position 1 gets the center shape with a divider.
                if (position == 0) {
                    if (cityViewHolder != null) {
                        cityViewHolder.getPressView().setBackground(activity.getDrawable(R.drawable.fa_back_bg_top));
                        cityViewHolder.getDivider().setVisibility(View.VISIBLE);
                        cityViewHolder.getTopView().setVisibility(View.VISIBLE);
                        cityViewHolder.getBottomView().setVisibility(View.GONE);
                    }
                } else if (position == getItemCount() - 1) {
                    if (cityViewHolder != null) {
                        cityViewHolder.getPressView().setBackground(activity.getDrawable(R.drawable.fa_back_bg_bottom));
                        cityViewHolder.getDivider().setVisibility(View.GONE);
                        cityViewHolder.getTopView().setVisibility(View.GONE);
                        cityViewHolder.getBottomView().setVisibility(View.VISIBLE);
                    }
                } else {
                    if (cityViewHolder != null) {
                        cityViewHolder.getPressView().setBackground(activity.getDrawable(R.drawable.fa_back_bg_center));
                        cityViewHolder.getDivider().setVisibility(View.VISIBLE);
                        cityViewHolder.getTopView().setVisibility(View.GONE);
                        cityViewHolder.getBottomView().setVisibility(View.GONE);
                    }
                }
                // Only multi-row lists get a drag listener on the handle; it receives this
                // adapter, the holder and the bound city.
                cityViewHolder.getDragHandle().setOnTouchListener(new ItemDragListener(this, cityViewHolder, city));
            }
            cityViewHolder.getCityName().setText(city.getDisplayName());
            // The click listener keeps the position as it was at bind time.
            cityViewHolder.itemView.setOnClickListener(new ItemClickListener(this, position));
        } else {
            Logger.warn("FaCityManagerActivity", "position is invalid.");
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, because RecyclerView
        // adds the view itself.
        View view = LayoutInflater.from(activity.getBaseContext()).inflate(R.layout.fa_city_list_item, parent, false);
        CityViewHolder viewHolder = new CityViewHolder(view);
        viewHolder.setCityLabel((TextView) view.findViewById(R.id.fa_city_label));
        viewHolder.setCityName((TextView) view.findViewById(R.id.fa_city_name));
        viewHolder.setContent(view.findViewById(R.id.fa_content));
        viewHolder.setDivider(view.findViewById(R.id.fa_divider));
        viewHolder.setPressView(view.findViewById(R.id.fa_press_view));
        viewHolder.setDragHandle(view.findViewById(R.id.fa_drag_handle));
        // The drag handle only gets an accessibility description when the string lookup returns
        // non-null.
        String dragHandleDescribe = AppUtils.getString(activity.getApplicationContext(), R.string.dragitem);
        if (dragHandleDescribe != null) {
            AppUtils.setContentDescription(viewHolder.getDragHandle(), activity.getApplicationContext(), dragHandleDescribe);
        }
        viewHolder.setTopView(view.findViewById(R.id.fa_top_view));
        viewHolder.setBottomView(view.findViewById(R.id.fa_bottom_view));
        // At a font scale of 3.2 or more on a portrait screen that is not large, the label and
        // name are set to fixed sizes of 10sp and 8.75sp. A scale of 3.0, or a landscape screen,
        // keeps the sizes from the layout.
        if (AppUtils.getFontScale(activity.getBaseContext()) >= 3.2f && !AppUtils.isLargeScreen()
                && AppUtils.isPortrait(activity.getBaseContext())) {
            viewHolder.getCityLabel().setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
            viewHolder.getCityName().setTextSize(TypedValue.COMPLEX_UNIT_SP, 8.75f);
        }
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return activity.cities.size();
    }

    @Override
    public long getItemId(int position) {
        // IDs are simply positions, so a city's ID changes whenever it moves.
        return position;
    }
}
