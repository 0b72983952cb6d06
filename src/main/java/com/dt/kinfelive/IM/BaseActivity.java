package com.dt.kinfelive.IM;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import com.dt.kinfelive.IM.utils.Constants;

/**
 * Base of the IM screens. logout ends the IM session on this device: the saved auto-login flag
 * takes the given value.
 */
public class BaseActivity extends AppCompatActivity {

    public static void logout(Context context, boolean autoLogin) {
        SharedPreferences shareInfo = context.getSharedPreferences(Constants.USERINFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shareInfo.edit();
        editor.putBoolean(Constants.AUTO_LOGIN, autoLogin);
        editor.commit();
    }
}
