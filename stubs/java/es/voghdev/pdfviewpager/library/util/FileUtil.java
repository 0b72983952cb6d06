// Stand-in for the unserved pdfviewpager library (es.voghdev.pdfviewpager.library): file names of URLs.
package es.voghdev.pdfviewpager.library.util;

import android.net.Uri;

public class FileUtil {
    /** The last path segment of the URL, e.g. "a.pdf" for "http://host/docs/a.pdf?x=1". */
    public static String extractFileNameFromURL(String url) {
        return Uri.parse(url).getLastPathSegment();
    }
}
