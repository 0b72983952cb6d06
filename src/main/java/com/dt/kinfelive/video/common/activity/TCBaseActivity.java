package com.dt.kinfelive.video.common.activity;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the video module's screens; a FragmentActivity so that they can show dialog fragments.
 */
public class TCBaseActivity extends FragmentActivity {
}
