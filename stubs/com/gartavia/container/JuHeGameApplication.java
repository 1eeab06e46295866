// Stand-in for the JuHe SDK (com.gartavia), a sign-in, billing and data-report service that no registry serves.
package com.gartavia.container;

import android.app.Application;
import android.util.Log;

public class JuHeGameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("JuHeSdk", "JuHeGameApplication onCreate");
    }
}
