// Stand-in for the JuHe SDK (com.gartavia), a sign-in, billing and data-report service that no registry serves.
// These utilities read the app itself and do that work for real.
package com.gartavia.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public class JuHeUtils {

    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("JuHeSdk", "getAppVersionCode: " + e);
            return 0;
        }
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("JuHeSdk", "getAppVersionName: " + e);
            return "";
        }
    }

    public static String getBundleId(Context context) {
        return context.getPackageName();
    }
}
