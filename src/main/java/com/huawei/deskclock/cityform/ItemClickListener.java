package com.huawei.deskclock.cityform;

import android.view.View;

import com.android.deskclock.SafeClickListener;

/**
 * 城市列表单击事件监听器
 */
class ItemClickListener extends SafeClickListener {
    final CityListAdapter adapter;
    final int position;

    /**
     * position is fixed when the listener is built and passed on to pickCity.
     */
    ItemClickListener(CityListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onMultiClick(View v) {
        FaCityManagerActivity.pickCity(adapter.activity, position);
    }
}
