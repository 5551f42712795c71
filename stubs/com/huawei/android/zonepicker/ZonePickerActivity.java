/* Stand-in for the phone's system time-zone picker: lists the cities of ZonePickerCities, leaving out those in
   the "excluded_unique_ids" extra, and returns the one tapped in the extras id (zone id), name and unique_id
   (city id). Asked from a world clock widget (request_type 5 first city, 6 second city, with the widget id), it
   stores the city in the clock app's widgets table itself and tells the app with com.android.desk.syncData. */
package com.huawei.android.zonepicker;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class ZonePickerActivity extends Activity implements AdapterView.OnItemClickListener {
    private final List<ZonePickerCities.Entry> shown = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> excluded = getIntent().getStringArrayListExtra("excluded_unique_ids");
        List<String> names = new ArrayList<>();
        for (ZonePickerCities.Entry city : ZonePickerCities.getCities()) {
            if (excluded == null || !excluded.contains(city.id)) {
                shown.add(city);
                names.add(city.name);
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(this);
        setContentView(list);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ZonePickerCities.Entry city = shown.get(position);
        int type = getIntent().getIntExtra("request_type", 0);
        int widgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        if ((type == 5 || type == 6) && widgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            saveWidgetCity(widgetId, type == 5 ? "first_" : "second_", city);
        }
        setResult(RESULT_OK, new Intent().putExtra("id", city.timeZone).putExtra("name", city.name)
                .putExtra("unique_id", city.id));
        finish();
    }

    private void saveWidgetCity(int widgetId, String prefix, ZonePickerCities.Entry city) {
        Uri widgets = Uri.parse("content://com.android.deskclock/widgets");
        ContentValues values = new ContentValues();
        values.put(prefix + "timezone", city.timeZone);
        values.put(prefix + "city", city.id);
        String[] args = {String.valueOf(widgetId)};
        if (getContentResolver().update(widgets, values, "widget_id=?", args) == 0) {
            values.put("widget_id", widgetId);
            getContentResolver().insert(widgets, values);
        }
        sendBroadcast(new Intent("com.android.desk.syncData").setPackage(getPackageName()),
            "com.android.deskclock.huawei.permission.SYNC_DATA");
    }
}
