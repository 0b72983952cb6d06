/*
 * Static helpers that check whether a filesystem path or content URI can be reached and copy bytes
 * between a File and a ParcelFileDescriptor. Both descriptor copies open a pair of streams and
 * hand them to the stream copy. Each closes the output before the input.
 */
package com.dt.kinfelive.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileManagerUtils {

    /**
     * A URI counts as present when the resolver can open it for reading. A null context, a null
     * descriptor or FileNotFoundException give false. The descriptor is closed at once, and a
     * failure to close it is ignored, so the result is still true.
     */
    public static boolean isContentUriExists(Context context, Uri uri) {
        if (context == null)
            return false;
        ContentResolver cr = context.getContentResolver();
        AssetFileDescriptor afd = null;
        try {
            afd = cr.openAssetFileDescriptor(uri, "r");
            if (afd == null) {
                return false;
            } else {
                try {
                    afd.close();
                } catch (IOException e) {
                }
            }
        } catch (FileNotFoundException e) {

            return false;
        }
        return true;
    }

    public static boolean fileIsExists(String strFile) {
        // Resolves the string as a plain filesystem path.
        return new File(strFile).exists();
    }

    /**
     * Writes the whole file into the descriptor. The inner finally closes the output even if
     * copying throws, then the outer one closes the input.
     */
    public static void copy(File file, ParcelFileDescriptor target)
            throws IOException {
        FileInputStream fileInputStream = new FileInputStream(file);
        try {
            FileOutputStream outputStream = new FileOutputStream(
                    target.getFileDescriptor());
            try {
                copy(fileInputStream, outputStream);
            } finally {
                outputStream.close();
            }
        } finally {
            fileInputStream.close();
        }
    }

    /**
     * Reads the descriptor into the target file, which FileOutputStream creates or truncates. The
     * streams are closed in reverse order of opening, as above.
     */
    public static void copy(ParcelFileDescriptor source, File target)
            throws IOException {
        FileInputStream fileInputStream = new FileInputStream(
                source.getFileDescriptor());
        try {
            FileOutputStream outputStream = new FileOutputStream(target);
            try {
                copy(fileInputStream, outputStream);
            } finally {
                outputStream.close();
            }
        } finally {
            fileInputStream.close();
        }
    }

    /**
     * Copies in 4096-byte chunks until read returns -1, writing only the count just read. A
     * 10000-byte source takes writes of 4096, 4096 and 1808. Neither stream is flushed or closed
     * here.
     */
    public static void copy(InputStream fileInputStream,
                            OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[4096];
        int read;
        while ((read = fileInputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, read);
        }
    }
}
