/*
 * Forwards every click on the view it is attached to into AlarmClock.addNewAlarm on the held
 * AlarmClock.
 */
package com.android.deskclock.alarmclock;

import android.view.View;

public final class AddAlarmClickListener implements View.OnClickListener {

  public final AlarmClock alarmClock;

  public AddAlarmClickListener(AlarmClock alarmClock) {
    this.alarmClock = alarmClock;
  }

  @Override
  public final void onClick(View view) {
     this.alarmClock.addNewAlarm();
  }
}
