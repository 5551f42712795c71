/* Stand-in for the phone's system city database behind its time-zone picker: one city for each region/city
   time-zone id of the platform, named after the id's last part, with ids such as "c312". */
package com.huawei.android.zonepicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

public final class ZonePickerCities {
    private static final String[] REGIONS = {"Africa/", "America/", "Asia/", "Atlantic/", "Australia/", "Europe/",
        "Indian/", "Pacific/"};

    private static List<Entry> cities;

    /** One city: its id, its time-zone id and its name. */
    public static final class Entry {
        public final String id;
        public final String timeZone;
        public final String name;

        Entry(String id, String timeZone, String name) {
            this.id = id;
            this.timeZone = timeZone;
            this.name = name;
        }
    }

    private ZonePickerCities() {
    }

    /**
     * All cities, by name. A city's id is its place in the sorted list of the platform's zone ids, so
     * it stays the same between runs; a name that comes twice keeps its first zone.
     */
    public static synchronized List<Entry> getCities() {
        if (cities == null) {
            String[] zones = TimeZone.getAvailableIDs();
            Arrays.sort(zones);
            List<Entry> list = new ArrayList<>();
            Set<String> names = new HashSet<>();
            for (int i = 0; i < zones.length; i++) {
                String name = zones[i].substring(zones[i].lastIndexOf('/') + 1).replace('_', ' ');
                if (isCityZone(zones[i]) && names.add(name)) {
                    list.add(new Entry("c" + i, zones[i], name));
                }
            }
            list.sort((a, b) -> a.name.compareTo(b.name));
            cities = Collections.unmodifiableList(list);
        }
        return cities;
    }

    /** The city of the id; null for an unknown id. */
    public static Entry find(String id) {
        for (Entry entry : getCities()) {
            if (entry.id.equals(id)) {
                return entry;
            }
        }
        return null;
    }

    private static boolean isCityZone(String zone) {
        for (String region : REGIONS) {
            if (zone.startsWith(region)) {
                return true;
            }
        }
        return false;
    }
}
