/*
 * Runs in two phases. doInBackground, on a worker thread, records the optional preselected names
 * and parses the region list from the assets. onPostExecute, on the main thread, then either opens
 * an AddressPicker with those settings or reports failure to the Callback. The hide flags and the
 * callback must be set before execute, because the picker reads them only when loading ends. A
 * pick made in the dialog is passed on unchanged to Callback.onAddressPicked.
 */
package com.jaltevel.constructure.utils;

import android.app.Activity;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.util.ConvertUtils;

/**
 * Loads the province / city / county tree from assets/city.json in the background, then shows
 * the address picker. execute() takes nothing, or the province, city and county names to
 * preselect.
 */
public class AddressPickTask extends AsyncTask<String, Void, ArrayList<Province>> {
    /**
     * Held for the whole task, both to open the assets and to host the picker.
     */
    private Activity activity;
    private Callback callback;
    private String selectedProvince = "", selectedCity = "", selectedCounty = "";
    private boolean hideProvince = false;
    private boolean hideCounty = false;

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected ArrayList<Province> doInBackground(String... params) {
        // Each name is taken only if it was supplied, so execute("A") sets the province and leaves
        // city and county at their initial values.
        if (params != null) {
            if (params.length > 0) selectedProvince = params[0];
            if (params.length > 1) selectedCity = params[1];
            if (params.length > 2) selectedCounty = params[2];
        }
        ArrayList<Province> data = new ArrayList<>();
        try {
            // A failure in reading or parsing is only logged. addAll runs only after a full parse,
            // so the list ends up either complete or empty, never partly filled.
            String json = ConvertUtils.toString(activity.getAssets().open("city.json"));
            data.addAll(JSON.parseArray(json, Province.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    protected void onPostExecute(ArrayList<Province> result) {
        // With no callback nothing is shown, not even the picker, and no failure is reported.
        if (callback == null) {
            return;
        }
        // An empty list, which is what a read or parse failure leaves, goes to onAddressInitFailed
        // instead of opening an empty picker.
        if (result.size() > 0) {
            AddressPicker picker = new AddressPicker(activity, result);
            picker.setHideProvince(hideProvince);
            picker.setHideCounty(hideCounty);
            picker.setSelectedItem(selectedProvince, selectedCity, selectedCounty);
            picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
                @Override
                public void onAddressPicked(Province province, City city, County county) {
                    callback.onAddressPicked(province, city, county);
                }
            });
            picker.show();
        } else {
            callback.onAddressInitFailed();
        }
    }

    public interface Callback {
        void onAddressInitFailed();

        void onAddressPicked(Province province, City city, County county);
    }
}
