/*
 * Builds a JSON array of provinces, each with its city list, from a flat list of province and city
 * name pairs, merging pairs that share a province.
 */
package com.dt.kinfelive.widget;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class EncryptUtil {
    // 按省份归并城市，生成 JSON
    private String createJson(List<regionName> rList){
        Gson gson = new Gson(); // 创建 Gson 对象
        List<region> list = new ArrayList<>();
        String td = "";
        for (regionName item: rList) {
            // Only consecutive pairs merge: for [(A,x),(A,y),(B,z),(A,w)] the result is A with
            // [x,y], B with [z], then A again with [w].
            if (list.size()>0&&list.get(list.size()-1).province.equals(item.aName)){
                td += item.bName+",";
            } else {
                if (list.size()>0) {
                    // Cities are joined with commas and split back, so city names must not contain
                    // commas.
                    list.get(list.size()-1).city_list = td.substring(0, td.length() - 1).split(",");
                }
                region rg = new region();
                rg.province = item.aName;
                list.add(rg);
                td = item.bName + ",";
            }
        }
        if (list.size()>0) {
            list.get(list.size()-1).city_list = td.substring(0, td.length() - 1).split(",");
        }
        return  gson.toJson(list);
    }

    class region {

        public  String province;
        public String[] city_list;


    }
    class regionName{
        public String aName;
        public String bName;
    }



}
