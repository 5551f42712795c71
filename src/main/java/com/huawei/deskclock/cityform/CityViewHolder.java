/*
 * Holds the child views of one city row so binding does not search the view tree again.
 * CityListAdapter.onCreateViewHolder fills every field through the setters right after inflation,
 * and onBindViewHolder reads them back through the getters. Until a setter has run, its getter
 * returns null.
 */
package com.huawei.deskclock.cityform;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class CityViewHolder extends RecyclerView.ViewHolder {
    private TextView cityLabel;
    private TextView cityName;
    /**
     * The bottom view is shown only on the last row of a multi-row list; the top view is shown
     * only on the first. Both are hidden for a single city.
     */
    private View bottomView;
    private View content;
    private View divider;
    /**
     * Receives the ItemDragListener in multi-row lists and is hidden when only one city is listed.
     */
    private View dragHandle;
    /**
     * Carries the top, center or bottom background chosen for the row's position.
     */
    private View pressView;
    private View topView;

    public CityViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public View getBottomView() {
        return bottomView;
    }

    public TextView getCityLabel() {
        return cityLabel;
    }

    public TextView getCityName() {
        return cityName;
    }

    public View getContent() {
        return content;
    }

    public View getDivider() {
        return divider;
    }

    public View getDragHandle() {
        return dragHandle;
    }

    public View getPressView() {
        return pressView;
    }

    public View getTopView() {
        return topView;
    }

    public void setBottomView(View bottomView) {
        this.bottomView = bottomView;
    }

    public void setCityLabel(TextView cityLabel) {
        this.cityLabel = cityLabel;
    }

    public void setCityName(TextView cityName) {
        this.cityName = cityName;
    }

    public void setContent(View content) {
        this.content = content;
    }

    public void setDivider(View divider) {
        this.divider = divider;
    }

    public void setDragHandle(View dragHandle) {
        this.dragHandle = dragHandle;
    }

    public void setPressView(View pressView) {
        this.pressView = pressView;
    }

    public void setTopView(View topView) {
        this.topView = topView;
    }
}
