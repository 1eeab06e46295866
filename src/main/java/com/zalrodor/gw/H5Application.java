/*
 * Runs the parent container's application startup, then logs one debug line.
 */
package com.zalrodor.gw;

import android.util.Log;

import com.gartavia.container.JuHeGameApplication;

public class H5Application extends JuHeGameApplication {

    @Override
    public void onCreate() {
        // Android requires onCreate overrides to call super first.
        super.onCreate();
        Log.d("kxd", "H5Application");
    }

}
