/*
 * A City that round-trips through JSON. It is built from an object with cityIndex, timeZone and
 * disPlayName keys, and toString writes the same keys back plus an isEdit flag set to true, so the
 * output can be parsed again by the JSON constructor.
 */
package com.huawei.deskclock.cityform;

import androidx.annotation.NonNull;

import com.android.deskclock.worldclock.City;
import com.android.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 多城市钟的表卡城市元素
 */
public class CityItem extends City {

    /**
     * optString does not throw on a missing key, so a partial object still yields a city instead
     * of failing.
     */
    public CityItem(@NonNull JSONObject cityObject) {
        super(cityObject.optString("cityIndex"),
                cityObject.optString("timeZone"),
                cityObject.optString("disPlayName"));
    }

    /**
     * 转成json
     * @return json
     */
    @Override
    public String toString() {
        JSONObject jo = new JSONObject();
        try {
            jo.putOpt("cityIndex", getCityId());
            jo.putOpt("timeZone", getTimeZone());
            jo.putOpt("disPlayName", getDisplayName());
            jo.putOpt("isEdit", true);
        } catch (JSONException e) {
            Logger.warning("", "json error");
        }
        return jo.toString();
    }

    public CityItem(String cityIndex, String timeZone, String disPlayName) {
        super(cityIndex, timeZone, disPlayName);
    }
}
