/*
 * Holds one province with its city names; the picker shows the province name, returned by
 * getPickerViewText, as the row's label.
 */
package com.dt.kinfelive.vo;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * One province of assets/city.json with its cities.
 */
public class CityBean implements IPickerViewData {

    private String province;
    private List<String> city_list;

    public List<String> getCity_list() {
        return city_list;
    }

    @Override
    public String getPickerViewText() {
        return province;
    }
}
