package com.dt.kinfelive.vo;

import java.util.List;

/**
 * One province of assets/city.json with its cities.
 */
public class CityBean {

    private String province;
    private List<String> city_list;

    public List<String> getCity_list() {
        return city_list;
    }

    public String getPickerViewText() {
        return province;
    }
}
