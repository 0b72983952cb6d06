/*
 * Screen with one restart button that relaunches the app from GuidePageActivity. A click schedules
 * a one-shot alarm for that activity about 100 ms ahead, then calls the application's
 * finishActivity(). The launch arrives through the alarm, after this click handler has returned.
 */
package com.dt.medical.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dt.kinfelive.GuidePageActivity;
import com.dt.kinfelive.R;
import com.dt.kinfelive.TCApplication;
import com.dt.medical.base.BaseActivity;

public class ErrorPage extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_page);

        findViewById(R.id.btn_restart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCApplication instance = TCApplication.instance();
                Intent intent = new Intent(instance.getApplicationContext(), GuidePageActivity.class);
                // Request code 0 with the same intent target means any earlier pending intent of
                // this shape is matched rather than duplicated.
                PendingIntent restartIntent = PendingIntent.getActivity(instance.getApplicationContext(), 0, intent,
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                AlarmManager mgr = (AlarmManager) instance.getSystemService(Context.ALARM_SERVICE);
                // RTC is wall-clock time and does not wake a sleeping device, so the launch can be
                // held until the device wakes.
                mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, restartIntent);
                instance.finishActivity();
            }
        });
    }
}
