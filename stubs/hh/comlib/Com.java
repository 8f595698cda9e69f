// Stand-in for the outside library hh.comlib, which no registry serves: only what this app calls.
package hh.comlib;

import android.content.Context;
import android.content.pm.PackageManager;

import java.nio.charset.StandardCharsets;

public class Com {

    /** The application's meta-data string under key, or null when there is none. */
    public static String getAppMetaData(Context context, String key) {
        try {
            return context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString(key);
        } catch (Exception e) {
            return null;
        }
    }

    public static String byteToString(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
