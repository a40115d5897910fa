// Stand-in for the framework's file helpers (com.bravivio.android.base), which can't be had here.
package com.bravivio.android.base.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class FileUtils {

    /**
     * The extension of the url's last path segment without its dot ("png"), or "" when it has none.
     */
    public static String getFileExtName(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        if (name == null || name.lastIndexOf('.') < 0) {
            return "";
        }
        return name.substring(name.lastIndexOf('.') + 1);
    }

    /**
     * Asks the media scanner to add the image to the gallery.
     */
    public static void saveImageToGallery(Context context, File file) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
