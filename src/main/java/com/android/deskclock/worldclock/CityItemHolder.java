/*
 * Holds the views of one row on the city sort screen: city name, offset label, drag handle and
 * remove button, each looked up once by id when the row is created, so a missing id leaves that
 * field null. CityListAdapter binds a City to these views and attaches the drag and delete
 * listeners.
 */
package com.android.deskclock.worldclock;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.deskclock.R;

public class CityItemHolder extends RecyclerView.ViewHolder {
    private ImageView dragHandle;
    private ClockDValueTextView gmtValue;
    private TextView label;
    private ImageView removeButton;

    public CityItemHolder(@NonNull View view) {
        super(view);
        this.label = (TextView) view.findViewById(R.id.city_label);
        this.removeButton = (ImageView) view.findViewById(R.id.image_remove_city);
        this.dragHandle = (ImageView) view.findViewById(R.id.drag_handle);
        this.gmtValue = (ClockDValueTextView) view.findViewById(R.id.gmt_d_value);
    }

    public TextView getLabel() {
        return this.label;
    }

    public ImageView getRemoveButton() {
        return this.removeButton;
    }

    public ImageView getDragHandle() {
        return this.dragHandle;
    }

    public ClockDValueTextView getGmtValue() {
        return this.gmtValue;
    }
}
