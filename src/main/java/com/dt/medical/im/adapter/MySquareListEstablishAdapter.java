package com.dt.medical.im.adapter;

import android.content.Context;

/**
 * The groups the user created, drawn like the joined ones; MySquareListFragment shows it above the joined groups
 * and binds no list to it.
 */
public class MySquareListEstablishAdapter extends MySquareListAddAdapter {

    public MySquareListEstablishAdapter(Context context) {
        super(context);
    }
}
