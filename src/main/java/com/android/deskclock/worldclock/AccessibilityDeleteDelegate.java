/*
 * Adds a custom accessibility action to a world-clock list row so a screen-reader user can delete
 * that city directly. When the node info is built, the action is offered with a localized label.
 * When the action fires, the fragment's shared static deletion state is set, the city is removed
 * from the locations provider, the picker and the fragment's id list, and the adapter may then
 * stop updates if nothing remains. Focus events on rows at index 2 or more are also forwarded to
 * the fragment's focus handler on screens that are not large.
 */
package com.android.deskclock.worldclock;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.android.util.AppUtils;
import com.huawei.deskclock.R;

/**
 * 辅助功能处理列表
 * A delegate to add accessibility action for delete item, so users can delete items directly.
 */

class AccessibilityDeleteDelegate extends View.AccessibilityDelegate {
    /**
     * All fields are fixed at construction; position is used only for the focus-forwarding
     * threshold, and city is the one row this delegate can delete.
     */
    final CityAdapter adapter;
    final View view;
    final WorldClockFragment page;
    final int position;
    final City city;

    AccessibilityDeleteDelegate(CityAdapter adapter, View view, WorldClockFragment page, int position, City city) {
        super();
        this.adapter = adapter;
        this.view = view;
        this.page = page;
        this.position = position;
        this.city = city;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        if (host != null && info != null) {
            // The action id added here must stay identical to the one checked in
            // performAccessibilityAction, or the offered action would never be handled.
            info.addAction(new AccessibilityNodeInfo.AccessibilityAction(33554432,
                    view.getContext().getResources().getString(R.string.quickdelete_worldclock)));
        }
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle arguments) {
        if (host == null) {
            return false;
        }
        // Focus forwarding does not consume the event, so an accessibility-focus action still
        // falls through to the default handling below.
        if (!AppUtils.isLargeScreen(host.getContext()) && page.focusHandler != null && position >= 2) {
            if (action == AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS) {
                page.focusHandler.onItemFocused();
            }
        }
        if (action == 33554432) {
            // The static flag and list record the deletion in progress before the provider row is
            // removed; ListDeleteCallback.notifyResult clears both afterwards.
            WorldClockFragment.isDeleting = true;
            WorldClockFragment.deletingCities.clear();
            WorldClockFragment.deletingCities.add(city);
            // If the fragment has no context, nothing is removed, yet the action is still reported
            // as handled.
            if (page.getContext() != null) {
                // Deletes every location row whose city_index equals this city's id.
                page.getContext().getContentResolver().delete(LocationColumns.LOCATIONS_URI, "city_index = ? ", new String[]{
                        city.getCityId()});
                CityPickerLauncher.removeCity(page.getContext(), city.getCityId());
                page.cityIds.remove(city.getCityId());
                adapter.stopUpdatesIfEmpty(page);
            }
            return true;
        }
        // Any other action gets the default View behaviour.
        return super.performAccessibilityAction(host, action, arguments);
    }
}
