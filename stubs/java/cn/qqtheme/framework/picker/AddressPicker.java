// Stand-in for AndroidPicker's AddressPicker: a dialog with linked province / city / county wheels.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

public class AddressPicker {

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }

    private final Activity activity;
    private final List<Province> provinces;
    private boolean hideProvince;
    private boolean hideCounty;
    private String selectedProvince;
    private String selectedCity;
    private String selectedCounty;
    private OnAddressPickListener listener;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        this.activity = activity;
        this.provinces = provinces;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    /** Preselects the wheels by area name. */
    public void setSelectedItem(String province, String city, String county) {
        selectedProvince = province;
        selectedCity = city;
        selectedCounty = county;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (provinces.isEmpty()) {
            return;
        }
        final NumberPicker provinceWheel = new NumberPicker(activity);
        final NumberPicker cityWheel = new NumberPicker(activity);
        final NumberPicker countyWheel = new NumberPicker(activity);
        LinearLayout row = new LinearLayout(activity);
        LinearLayout.LayoutParams weight = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        row.addView(provinceWheel, weight);
        row.addView(cityWheel, new LinearLayout.LayoutParams(weight));
        row.addView(countyWheel, new LinearLayout.LayoutParams(weight));
        provinceWheel.setVisibility(hideProvince ? View.GONE : View.VISIBLE);
        countyWheel.setVisibility(hideCounty ? View.GONE : View.VISIBLE);

        fill(provinceWheel, provinces, selectedProvince);
        fill(cityWheel, cities(provinceWheel), selectedCity);
        fill(countyWheel, counties(provinceWheel, cityWheel), selectedCounty);
        provinceWheel.setOnValueChangedListener((p, oldVal, newVal) -> {
            fill(cityWheel, cities(provinceWheel), null);
            fill(countyWheel, counties(provinceWheel, cityWheel), null);
        });
        cityWheel.setOnValueChangedListener((p, oldVal, newVal) ->
                fill(countyWheel, counties(provinceWheel, cityWheel), null));

        new AlertDialog.Builder(activity)
                .setView(row)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (listener == null) {
                        return;
                    }
                    Province province = provinces.get(provinceWheel.getValue());
                    List<City> cities = cities(provinceWheel);
                    City city = cities.isEmpty() ? null : cities.get(cityWheel.getValue());
                    List<County> counties = counties(provinceWheel, cityWheel);
                    County county = hideCounty || counties.isEmpty() ? null : counties.get(countyWheel.getValue());
                    listener.onAddressPicked(province, city, county);
                })
                .show();
    }

    private List<City> cities(NumberPicker provinceWheel) {
        List<City> cities = provinces.get(provinceWheel.getValue()).getCities();
        return cities == null ? new ArrayList<City>() : cities;
    }

    private List<County> counties(NumberPicker provinceWheel, NumberPicker cityWheel) {
        List<City> cities = cities(provinceWheel);
        if (cities.isEmpty()) {
            return new ArrayList<>();
        }
        List<County> counties = cities.get(Math.min(cityWheel.getValue(), cities.size() - 1)).getCounties();
        return counties == null ? new ArrayList<County>() : counties;
    }

    private static void fill(NumberPicker wheel, List<? extends Area> areas, String selectedName) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, areas.size() - 1));
        String[] names = new String[Math.max(1, areas.size())];
        names[0] = "";
        int selected = 0;
        for (int i = 0; i < areas.size(); i++) {
            names[i] = areas.get(i).getAreaName();
            if (names[i] != null && names[i].equals(selectedName)) {
                selected = i;
            }
        }
        wheel.setDisplayedValues(names);
        wheel.setValue(selected);
        wheel.setWrapSelectorWheel(false);
    }
}
