/*
 * Lays out two equal-width NumberPicker wheels for province and city, reading locations from
 * LocationDao. Changing the province reloads the city wheel with the locations whose parent id is
 * that province's id. The getters turn the current wheel positions back into names.
 */
package com.belnorex.meng.dialog.city;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.belnorex.frame.dao.LocationDao;
import com.belnorex.frame.dao.TxLocationDo;

import java.util.List;

/**
 * 省、市两级滚轮（数据来自 LocationDao）
 */
public class CityPicker extends LinearLayout {
    private LocationDao dao;
    private List<TxLocationDo> provinces;
    private List<TxLocationDo> cities;
    private NumberPicker provincePicker;
    private NumberPicker cityPicker;

    public CityPicker(Context context) {
        super(context);
        // The context must be an Activity, because it is cast for the DAO.
        dao = LocationDao.getInstance((Activity) context);
        dao.initData((Activity) context);
        provinces = dao.getProvinces();
        provincePicker = addPicker();
        cityPicker = addPicker();
        setValues(provincePicker, provinces);
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showCities();
            }
        });
        showCities();
    }

    private NumberPicker addPicker() {
        NumberPicker picker = new NumberPicker(getContext());
        // Width 0 with weight 1 gives each of the two pickers half of the row.
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private void showCities() {
        cities = dao.getLocationsByFid(provinces.get(provincePicker.getValue()).getLid());
        setValues(cityPicker, cities);
    }

    private static void setValues(NumberPicker picker, List<TxLocationDo> list) {
        // At least one entry is kept so the wheel has a valid range; an empty city list shows a
        // single blank value.
        String[] names = new String[Math.max(1, list.size())];
        names[0] = "";
        for (int i = 0; i < list.size(); i++) {
            names[i] = list.get(i).getName();
        }
        // Clearing the displayed values first keeps the old array from being paired with the new
        // range while min and max change.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        // Resets to the first entry, so switching province always selects that province's first
        // city.
        picker.setValue(0);
    }

    public String getProvince_string() {
        return provinces.get(provincePicker.getValue()).getName();
    }

    public String getUserCity() {
        // Returns an empty string when the province has no cities, which matches the blank wheel
        // entry.
        return cities.isEmpty() ? "" : cities.get(cityPicker.getValue()).getName();
    }

    /** 显示用：省 + 市 */
    public String getCity_string() {
        return getProvince_string() + getUserCity();
    }
}
