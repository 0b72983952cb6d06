package com.dt.medical.util;

import android.app.Activity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Activity释放类
 */
public class DestroyActivityUtil {

    /**
     * One Activity per name, held in a static map for as long as the process lives.
     */
    private static Map<String,Activity> destoryMap = new HashMap<>();

    /**
     * 向Map中添加Activity
     * @param aty
     * @param activityName
     */
    public static void addDestoryActivityToMap(Activity aty,String activityName){
        // Adding under a name already present replaces the earlier Activity.
        destoryMap.put(activityName,aty);
    }

    /**
     * 遍历 所有添加的Activity，并精进行释放
     * @param activityName
     */
    public static void destoryActivity(String activityName){
        Set<String> set = destoryMap.keySet();
        Iterator<String> it = set.iterator();
        if(set.size()>0){
            while (it.hasNext()){
                String key =  it.next();
                // A null activityName throws here. Keys are unique, so at most one Activity is
                // finished.
                if(activityName.equals(key)){
                    destoryMap.get(activityName).finish();
                }
            }
        }
    }

}
