/*
 * A preference row with an optional delete button inside its content area. setShowDeleteButton
 * controls whether it shows, and a click is forwarded to the delete listener. The flag is applied
 * only when the row view is created, so it must be set before onCreateView runs.
 */
package com.huawei.deskclock.ui;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.android.deskclock.alarmclock.SetAlarmFragment;
import com.huawei.deskclock.R;

public class DeleteButtonPreference extends Preference implements View.OnClickListener {

    private EmptyMarker mDeleteListener;

    private boolean mShowDeleteButton = false;

    public DeleteButtonPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDeleteListener(EmptyMarker deleteListener) {
        mDeleteListener = deleteListener;
    }

    public void setShowDeleteButton(boolean show) {
        mShowDeleteButton = show;
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        View view  = super.onCreateView(parent);
        if (view == null) {
            return null;
        }
        // If the layout lacks this container, the row appears without any delete button and no
        // click wiring.
        View deleteButtonView = view.findViewById(R.id.preference_emui_content);
        if (deleteButtonView != null) {
            deleteButtonView.setVisibility(mShowDeleteButton ? View.VISIBLE : View.GONE);
            View deleteButton = deleteButtonView.findViewById(R.id.delete_alarm);
            if (deleteButton != null) {
                deleteButton.setOnClickListener(this);
            }
        }
        return view;
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored when no listener is set. A set listener must be a SetAlarmFragment,
        // because it is cast to one to clear the alarm being set.
        if (mDeleteListener != null) {
            ((SetAlarmFragment) mDeleteListener).clearSetAlarm();
        }
    }
}
