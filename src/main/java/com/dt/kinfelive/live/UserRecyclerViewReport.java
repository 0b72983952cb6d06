package com.dt.kinfelive.live;

import android.content.Context;

import java.util.ArrayList;

/**
 * The picture list of the user report screen: the same adapter as LiveRecyclerViewReport.
 */
public class UserRecyclerViewReport extends LiveRecyclerViewReport {

    public UserRecyclerViewReport(Context context, ArrayList<String> data) {
        super(context, data);
    }
}
