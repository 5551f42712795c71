package com.android.deskclock.alarmclock;

import android.app.Activity;
import android.os.Bundle;

import com.huawei.deskclock.R;

/**
 * The prayer-alarm statement: how the prayer times use the location. Opened from the declaration
 * menu and from the policy link of the prayer card.
 */
public class MuslimDeclarationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.muslim_declaration);
        setContentView(R.layout.muslim_declaration);
    }
}
