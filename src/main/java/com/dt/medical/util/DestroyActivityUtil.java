package com.dt.medical.util;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Activity释放类
 */
public class DestroyActivityUtil {

    /**
     * One Activity per name, held weakly in a static map, so a finished one can be freed.
     */
    private static Map<String,WeakReference<Activity>> destoryMap = new HashMap<>();

    /**
     * 向Map中添加Activity
     * @param aty
     * @param activityName
     */
    public static void addDestoryActivityToMap(Activity aty,String activityName){
        // Adding under a name already present replaces the earlier Activity.
        destoryMap.put(activityName,new WeakReference<>(aty));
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
                Activity aty = destoryMap.get(key).get();
                // A null activityName throws here. Keys are unique, so at most one Activity is
                // finished.
                if(activityName.equals(key)){
                    if(aty != null) aty.finish();
                    it.remove();
                } else if(aty == null || aty.isFinishing()){
                    it.remove();
                }
            }
        }
    }

}
