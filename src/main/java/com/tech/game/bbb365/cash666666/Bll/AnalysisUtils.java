package com.tech.game.bbb365.cash666666.Bll;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the "signed today" flag in SharedPreferences.
 */
public class AnalysisUtils {
    private static final String FILE = "signInfo";
    private static final String KEY = "signStatus";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static boolean getSignStatus(Context context) {
        return preferences(context).getBoolean(KEY, false);
    }

    public static void setSignStatus(Context context, boolean status) {
        preferences(context).edit().putBoolean(KEY, status).apply();
    }

    public static void cleanSignStatus(Context context) {
        preferences(context).edit().remove(KEY).apply();
    }
}
