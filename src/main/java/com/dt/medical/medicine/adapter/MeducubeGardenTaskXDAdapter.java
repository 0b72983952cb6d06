/*
 * Reuses every row, label and click rule of MeducubeGardenTaskAdapter unchanged and adds only a
 * type of its own.
 */
package com.dt.medical.medicine.adapter;

import android.content.Context;

/**
 * 药园第二组任务（medicinegardentaskType 1）的列表，行与回调同 MeducubeGardenTaskAdapter。
 */
public class MeducubeGardenTaskXDAdapter extends MeducubeGardenTaskAdapter {

    public MeducubeGardenTaskXDAdapter(Context context) {
        super(context);
    }
}
