// Stand-in for the Crosswalk web runtime (org.xwalk.core), which no registry serves.
// The runtime is ready at once: onXWalkReady runs on the first onResume, after the subclass's onCreate.
package org.xwalk.core;

import android.app.Activity;

public abstract class XWalkActivity extends Activity {

    private boolean xWalkReady;

    protected abstract void onXWalkReady();

    @Override
    protected void onResume() {
        super.onResume();
        if (!xWalkReady) {
            xWalkReady = true;
            onXWalkReady();
        }
    }
}
