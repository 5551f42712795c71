/* Stand-in for the phone's system time-zone picker: lists the cities of ZonePickerCities, leaving out those in
   the "excluded_unique_ids" extra, and returns the one tapped in the extras id (zone id), name and unique_id
   (city id). */
package com.huawei.android.zonepicker;

import android.app.Activity;
import android.content.Intent;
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
        setResult(RESULT_OK, new Intent().putExtra("id", city.timeZone).putExtra("name", city.name)
                .putExtra("unique_id", city.id));
        finish();
    }
}
