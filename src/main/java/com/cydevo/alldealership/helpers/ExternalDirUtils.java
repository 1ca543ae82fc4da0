/*
 * Returns the named directory inside the app's external files directory, creating it when missing,
 * or null if it cannot be made or any step throws.
 */
package com.cydevo.alldealership.helpers;

import android.content.Context;
import android.util.Log;

import java.io.File;

public class ExternalDirUtils {
    public static File getOrCreateExternalDir(Context context, String name) {
        try {
            File dir = new File(context.getExternalFilesDir(null), name);
            if (dir.exists()) {
                return dir;
            }
            // mkdirs also creates missing parent directories.
            if (dir.mkdirs()) {
                return dir;
            }
            Log.e("ok", "DLF Internal Directory not created");
            return null;
        } catch (Exception e) {
            return null;
        }
    }
}
