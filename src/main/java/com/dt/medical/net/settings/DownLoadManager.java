/*
 * Streams a response body into a new file named from the current time and the body's media
 * subtype, in the app's external files folder or its internal one.
 */
package com.dt.medical.net.settings;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Writes a downloaded body into the app's download folder and reports failures to the CallBack.
 */
public class DownLoadManager {
    private CallBack callBack;

    private DownLoadManager(CallBack callBack) {
        this.callBack = callBack;
    }

    public static DownLoadManager getInstance(CallBack callBack) {
        // Each call makes a new manager, so downloads share no state.
        return new DownLoadManager(callBack);
    }

    public void writeResponseBodyToDisk(Context context, ResponseBody body) {
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when external storage is not available.
        if (dir == null) dir = context.getFilesDir();
        // For "application/pdf" the name ends in ".pdf"; with no content type it ends in ".bin".
        String type = body.contentType() == null ? "bin" : body.contentType().subtype();
        File file = new File(dir, "download_" + System.currentTimeMillis() + "." + type);
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            // Removes the partly written file so that a failed download leaves nothing behind.
            file.delete();
            if (callBack != null) callBack.onError(e);
        }
    }
}
