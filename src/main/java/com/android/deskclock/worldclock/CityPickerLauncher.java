package com.android.deskclock.worldclock;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import com.huawei.android.zonepicker.ZonePickerActivity;
import com.huawei.android.zonepicker.ZonePickerCities;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The city data behind the city picker. Localized city names are cached by city id until memory
 * runs low or the city data is reloaded.
 */
public final class CityPickerLauncher {
    private static final Map<String, String> NAME_CACHE = new ConcurrentHashMap<>();

    private CityPickerLauncher() {
    }

    /**
     * Opens the city picker for a result. The args carry excluded_unique_ids (cities not offered),
     * request_type and request_description. The result's extras hold id (the zone id), name and
     * unique_id (the city id).
     */
    public static void launchPicker(Activity activity, int requestCode, Bundle args) {
        activity.startActivityForResult(new Intent(activity, ZonePickerActivity.class).putExtras(args), requestCode);
    }

    /** The same for a page, which then gets the result itself. */
    public static void launchPicker(Fragment fragment, int requestCode, Bundle args) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), ZonePickerActivity.class).putExtras(args),
                requestCode);
    }

    /**
     * The same from outside a screen (a home-screen widget): the picker stores the picked city
     * itself, for the widget named in the args.
     */
    public static void launchPicker(Context context, Bundle args) {
        context.startActivity(new Intent(context, ZonePickerActivity.class).putExtras(args)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The city's name as the picker has it; "" for an id the picker does not know. */
    public static String getCityName(Context context, String cityId) {
        String name = NAME_CACHE.get(cityId);
        if (name == null) {
            ZonePickerCities.Entry city = ZonePickerCities.find(cityId);
            if (city == null) {
                return "";
            }
            name = normalizeName(city.name);
            NAME_CACHE.put(cityId, name);
        }
        return name;
    }

    public static void removeCity(Context context, String cityId) {
        if (cityId != null) {
            NAME_CACHE.remove(cityId);
        }
    }

    public static void removeCities(Context context, String[] cityIds) {
        if (cityIds != null) {
            for (String cityId : cityIds) {
                removeCity(context, cityId);
            }
        }
    }

    /** Every city the picker offers. */
    public static List<City> getCityList(Context context) {
        List<City> cities = new ArrayList<>();
        for (ZonePickerCities.Entry city : ZonePickerCities.getCities()) {
            cities.add(new City(city.id, city.timeZone, normalizeName(city.name)));
        }
        return cities;
    }

    /** The saved world clock cities in their order, named as the picker has them now. */
    public static List<City> getAlternateCityList(Context context) {
        List<City> cities = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(LocationColumns.LOCATIONS_URI,
                new String[]{"city_index", "timezone"}, null, null, "sort_order")) {
            while (cursor != null && cursor.moveToNext()) {
                cities.add(new City(context, cursor));
            }
        }
        return cities;
    }

    /** Keeps the names of the cities as the list has them. */
    public static void updateCityList(Context context, List<City> cities) {
        for (City city : cities) {
            if (city.getCityId() != null) {
                NAME_CACHE.put(city.getCityId(), normalizeName(city.getDisplayName()));
            }
        }
    }

    /** A picker name as shown: trimmed, "" for none. */
    public static String normalizeName(String name) {
        return name == null ? "" : name.trim();
    }

    public static void clearCache() {
        NAME_CACHE.clear();
    }
}
