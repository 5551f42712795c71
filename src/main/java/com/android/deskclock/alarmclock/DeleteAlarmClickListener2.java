/*
 * Closes the DeleteAlarmActivity when the clicked view carries the platform's icon1 id, reporting
 * event 31 first and then switching to a fade transition.
 */
package com.android.deskclock.alarmclock;

import android.app.Activity;
import android.view.View;

import com.android.util.AndroidSystemUtils;

import java.util.Objects;

public final class DeleteAlarmClickListener2 implements View.OnClickListener {

  public final DeleteAlarmActivity activity;

  public DeleteAlarmClickListener2(DeleteAlarmActivity deleteAlarmActivity) {
      this.activity = deleteAlarmActivity;
  }

  @Override
  public final void onClick(View view) {
      Activity activity = this.activity;
      Objects.requireNonNull(activity);
      // The id is resolved by name at run time against the android package, and clicks on any
      // other view do nothing.
      if (view.getId() == activity.getResources().getIdentifier("icon1", "id", "android")) {
          AndroidSystemUtils.reportParam(activity, 31, "");
          activity.finish();
          // This must come after finish so that the fade replaces the default exit animation.
          activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
      }
  }
}
